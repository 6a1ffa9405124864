/*
 * Shows one page of a yearly result. newInstance packs the birth date, gender and target date into
 * the arguments, onCreateView reads them back and asks a YearlyResultFetcher for that year's data.
 * bindYearly then fills in the comment text, the ruler line, a period graph image and a row of 13
 * year labels. The graph sits in a horizontal scroll view that follows a 0–100 seek bar and drives
 * it back, with scrollRange from onCreateView as the shared scale. Views are bound in onCreateView
 * and released in onDestroyView, so the bound fields are only usable between those two calls.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.ZeroPeriod;
import jp.co.weltalin.android.fortune.yfortune.model.ZeroYearly;

import app.fortune.BaseFragment;
import app.fortune.ScreenUtils;
import app.fortune.YearlyResultFetcher;

import org.threeten.bp.LocalDate;

public class ZeroResultYearlyPageFragment extends BaseFragment implements ViewTreeObserver.OnScrollChangedListener,
        SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.ruler_graph)
    TextView rulerGraph;
    @BindView(R.id.year_labels)
    LinearLayout yearLabels;
    @BindView(R.id.destiny_graph)
    ImageView densityGraphImage;
    @BindView(R.id.yearly_comment_text)
    TextView yearlyCommentText;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.graph_scroll)
    HorizontalScrollView graphScroll;

    /**
     * Width in px of the visible graph area: the screen's short side minus 30dp.
     */
    int viewWidth;
    /**
     * Number of px the graph can move: 455dp minus viewWidth. Both scroll listeners scale by this
     * value.
     */
    int scrollRange;

    Unbinder unbinder;
    YearlyResultFetcher presenter;
    private LocalDate targetDate;
    private LocalDate birthDate;
    private Gender gender;
    private final String tag = ZeroResultYearlyPageFragment.class.getSimpleName();

    /**
     * The last value passed to bindYearly, returned by getYearly. It stays null until bindYearly
     * is called.
     */
    private ZeroYearly yearly;

    /**
     * Dates are stored as epoch days and the gender as text. onCreateView reads them back with
     * LocalDate.ofEpochDay and Gender.valueOf, so the gender's toString must give its constant
     * name.
     */
    static ZeroResultYearlyPageFragment newInstance(LocalDate birth, Gender sex, LocalDate target) {
        ZeroResultYearlyPageFragment f = new ZeroResultYearlyPageFragment();
        Bundle args = new Bundle();
        args.putLong("BIRTH", birth.toEpochDay());
        args.putString("GENDER", sex.toString());
        args.putLong("DAY", target.toEpochDay());
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_zero_result_yearly_page, container, false);

        unbinder = ButterKnife.bind(this, root);

        Bundle args = getArguments();
        birthDate = LocalDate.ofEpochDay(args.getLong("BIRTH"));
        gender = Gender.valueOf(args.getString("GENDER"));
        targetDate = LocalDate.ofEpochDay(args.getLong("DAY"));

        // The fetcher is given this fragment. bindYearly is the public method here that takes a
        // ZeroYearly.
        presenter = new YearlyResultFetcher(this);
        presenter.fetchYearly(birthDate, gender, targetDate);

        // Example at 2 px per dp with a 720 px short side: viewWidth = 720 - 60 = 660, and
        // scrollRange = 910 - 660 = 250.
        viewWidth = ScreenUtils.getShortSide(getContext()) - ScreenUtils.dpToPx(getContext(), 30.0F);
        scrollRange = ScreenUtils.dpToPx(getContext(), 455.0F) - viewWidth;

        // The two listeners keep the graph and the seek bar in step: a scroll sets the progress,
        // and a progress change sets the scroll.
        graphScroll.getViewTreeObserver().addOnScrollChangedListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbind, because unbind sets graphScroll to null.
        graphScroll.getViewTreeObserver().removeOnScrollChangedListener(this);
        unbinder.unbind();
    }

    private TextView createYearLabel(Context context, String year) {
        // Width 0 with weight 1 makes every label take an equal share of the row's width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        TextView textView = new TextView(context);
        textView.setText(year);
        textView.setLayoutParams(lp);
        textView.setTextSize(11);
        textView.setTextColor(ContextCompat.getColor(context, R.color.zero_base_text_color));
        textView.setGravity(Gravity.CENTER);

        return textView;
    }

    public void bindYearly(ZeroYearly yearly) {
        // The data is stored before the period check, so getYearly returns it even when no graph
        // is drawn.
        this.yearly = yearly;

        yearlyCommentText.setText(yearly.getYearlyComment());
        rulerGraph.setText(getString(R.string.zero_ruler_graph, yearly.getRuleStar()));
        ZeroPeriod density = ZeroPeriod.getEnum(yearly.getDestiny());

        // If the destiny value has no matching period, only the comment and ruler text are set.
        // The image and the year labels are left as they were.
        if (density == null) {
            return;
        }
        densityGraphImage.setImageResource(density.getImageResId());

        // 13年分のラベルを生成
        LocalDate beginDate = targetDate.minusYears(density.getId() - 1);
        // The labels start density.getId() - 1 years before the target year. With id 3 they run
        // from two years before the target year to ten years after it.
        for (int i = 0; i < 13; i++) {
            yearLabels.addView(createYearLabel(getContext(), String.valueOf(beginDate.plusYears(i).getYear())));
        }
    }

    @Override
    public void onScrollChanged() {
        int x = graphScroll.getScrollX();
        // Progress is truncated toward zero. With scrollRange 250, x = 127 gives 127 / 250 * 100 =
        // 50.8, which becomes 50.
        int progress = (int) ((float) x / scrollRange * 100);
        seekBar.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This maps back from progress to px. Progress 50 with scrollRange 250 scrolls to x = 125.
        graphScroll.scrollTo((int) (scrollRange * ((float) progress / 100f)), 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    public ZeroYearly getYearly() {
        return yearly;
    }
}
