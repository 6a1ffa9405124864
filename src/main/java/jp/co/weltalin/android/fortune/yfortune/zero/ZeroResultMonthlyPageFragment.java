/*
 * Shows one month's result page: a comment, a ruler line, a destiny graph image that scrolls
 * sideways, and two rows of month and year labels under the graph. onCreateView reads birth date,
 * gender and target date from the arguments that newInstance stored, then starts a
 * MonthlyResultFetcher with them. showMonthly takes a ZeroMonthly, keeps it for getMonthly, and
 * fills the views. The seek bar and the horizontal scroll view drive each other through
 * scrollRange: moving the bar scrolls the graph, and scrolling the graph moves the bar.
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
import jp.co.weltalin.android.fortune.yfortune.model.ZeroMonthly;

import app.fortune.BaseFragment;
import app.fortune.MonthlyResultFetcher;
import app.fortune.ScreenUtils;

import org.threeten.bp.LocalDate;

public class ZeroResultMonthlyPageFragment extends BaseFragment
        implements SeekBar.OnSeekBarChangeListener, ViewTreeObserver.OnScrollChangedListener {
    @BindView(R.id.month_labels)
    LinearLayout monthLabels;
    @BindView(R.id.ruler_graph)
    TextView rulerGraph;
    @BindView(R.id.year_labels)
    LinearLayout yearLabels;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.monthly_comment_text)
    TextView monthlyCommentText;
    @BindView(R.id.graph_scroll)
    HorizontalScrollView graphScroll;
    @BindView(R.id.destiny_graph)
    ImageView densityGraphImage;
    /**
     * Created in onCreateView with this fragment and asked to fetch the month for the argument
     * values.
     */
    MonthlyResultFetcher presenter;
    Unbinder unbinder;
    private LocalDate birthDate;
    private Gender gender;
    private LocalDate targetDate;
    private ZeroMonthly monthly;
    private final String tag = ZeroResultMonthlyPageFragment.class.getSimpleName();
    /**
     * Visible graph width in pixels: the screen's short side less a 30dp margin.
     */
    int viewportWidth;
    /**
     * Pixels the graph can scroll: a 455dp graph width less viewportWidth, used to map seek
     * progress to scroll offset and back.
     */
    int scrollRange;

    /**
     * The dates are stored as epoch-day longs and the gender as its enum name, under the keys
     * onCreateView reads back.
     */
    static ZeroResultMonthlyPageFragment newInstance(LocalDate birthDate, Gender gender, LocalDate target) {
        ZeroResultMonthlyPageFragment fragment = new ZeroResultMonthlyPageFragment();
        Bundle args = new Bundle();
        args.putLong("BIRTH", birthDate.toEpochDay());
        args.putString("GENDER", gender.toString());
        args.putLong("DAY", target.toEpochDay());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Width 0 with weight 1 gives every label an equal share of its row, so the month and year
     * rows line up column by column.
     */
    private TextView createLabel(Context context, String text) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        final TextView textView = new TextView(context);
        textView.setText(text);
        textView.setLayoutParams(param);
        textView.setTextSize(11);
        textView.setTextColor(ContextCompat.getColor(context, R.color.zero_base_text_color));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zero_result_monthly_page, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        birthDate = LocalDate.ofEpochDay(args.getLong("BIRTH"));
        gender = Gender.valueOf(args.getString("GENDER"));
        targetDate = LocalDate.ofEpochDay(args.getLong("DAY"));

        presenter = new MonthlyResultFetcher(this);
        presenter.fetchMonthly(birthDate, gender, targetDate);

        // Example: with a short side of 1080px, and dpToPx giving 90 for 30dp and 1365 for 455dp,
        // viewportWidth is 990 and scrollRange is 375.
        viewportWidth = ScreenUtils.getShortSide(getContext()) - ScreenUtils.dpToPx(getContext(), 30f);
        scrollRange = ScreenUtils.dpToPx(getContext(), 455f) - viewportWidth;
        // Both listeners are this fragment, so the scroll position and seek progress stay in step
        // in either direction.
        graphScroll.getViewTreeObserver().addOnScrollChangedListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs before unbinder.unbind(), because unbinding sets graphScroll to null.
        graphScroll.getViewTreeObserver().removeOnScrollChangedListener(this);
        unbinder.unbind();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read as a percentage of scrollRange: progress 40 with scrollRange 375
        // scrolls to x = (int) 150.0 = 150.
        graphScroll.scrollTo((int) (scrollRange * (progress / 100f)), 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onScrollChanged() {
        // The reverse mapping: scrollX 150 with scrollRange 375 gives 0.4 × 100 = 40, truncated to
        // an int.
        this.seekBar.setProgress((int) ((float) graphScroll.getScrollX() / scrollRange * 100));
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    public ZeroMonthly getMonthly() {
        return monthly;
    }

    /**
     * Stores the result first, so getMonthly returns it even when the early return below skips the
     * graph and labels.
     */
    public void showMonthly(ZeroMonthly monthly) {
        this.monthly = monthly;
        monthlyCommentText.setText(monthly.getMonthlyComment());
        rulerGraph.setText(getString(R.string.zero_ruler_graph, monthly.getRuleStar()));
        ZeroPeriod zeroPeriod = ZeroPeriod.getEnum(monthly.getDestiny());
        // If the destiny value maps to no ZeroPeriod, the image and both label rows are left as
        // they are.
        if (zeroPeriod == null) {
            return;
        }
        densityGraphImage.setImageResource(zeroPeriod.getImageResId());
        // Moves the labels back so the target month falls in column id − 1; with id 3 the row
        // starts two months before the target month.
        LocalDate labelStart = this.targetDate.minusMonths(zeroPeriod.getId() - 1);
        // Thirteen columns cover labelStart through labelStart plus 12 months; a start in month 5
        // gives 5…12, 1…5.
        for (int i = 0; i < 13; i++) {
            monthLabels.addView(createLabel(getContext(), getString(R.string.zero_month,
                    labelStart.plusMonths(i).getMonthValue())));
            // A year label appears only under January. Every other column gets an empty label, so
            // the two rows keep the same column count.
            if (labelStart.plusMonths(i).getMonthValue() == 1) {
                yearLabels.addView(createLabel(getContext(), String.valueOf(labelStart.plusMonths(i).getYear())));
            } else {
                yearLabels.addView(createLabel(getContext(), ""));
            }
        }
    }
}
