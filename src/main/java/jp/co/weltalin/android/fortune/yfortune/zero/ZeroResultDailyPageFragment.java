/*
 * Shows one day's fortune for a given birth date, gender and target day. newInstance packs the
 * three values into the argument bundle. onCreateView binds the views, reads the values back and
 * passes them to a DailyResultFetcher built around this fragment. showDaily fills the five
 * category rows (point text, comment and meter), the week section and the lucky items, and keeps
 * the data for getDaily. The view fields are set by ButterKnife.bind and nulled by unbind in
 * onDestroyView, so showDaily only works between those two calls.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.model.ZeroDaily;
import jp.co.weltalin.android.fortune.yfortune.view.LuckyMeterView;

import app.fortune.BaseFragment;
import app.fortune.ButterKnifeSetters;
import app.fortune.DailyResultFetcher;
import app.fortune.DateUtils;

import org.threeten.bp.LocalDate;

public class ZeroResultDailyPageFragment extends BaseFragment {

    @BindView(R.id.lucky_color_text) TextView luckyColorText;
    @BindView(R.id.lucky_food_text) TextView luckyFoodText;
    @BindView(R.id.lucky_charm_text) TextView luckyCharmText;

    @BindView(R.id.general_lucky_point) TextView generalLuckyPoint;
    @BindView(R.id.general_comment_text) TextView generalCommentText;
    @BindView(R.id.general_lucky_meter) LuckyMeterView generalLuckyMeter;
    @BindView(R.id.job_lucky_point) TextView jobLuckyPoint;
    @BindView(R.id.job_comment_text) TextView jobCommentText;
    @BindView(R.id.job_lucky_meter) LuckyMeterView jobLuckyMeter;
    @BindView(R.id.health_lucky_point) TextView healthLuckyPoint;
    @BindView(R.id.health_comment_text) TextView healthCommentText;
    @BindView(R.id.health_lucky_meter) LuckyMeterView healthLuckyMeter;
    @BindView(R.id.money_lucky_point) TextView moneyLuckyPoint;
    @BindView(R.id.money_comment_text) TextView moneyCommentText;
    @BindView(R.id.money_lucky_meter) LuckyMeterView moneyLuckyMeter;
    @BindView(R.id.love_lucky_point) TextView loveLuckyPoint;
    @BindView(R.id.love_comment_text) TextView loveCommentText;
    @BindView(R.id.love_lucky_meter) LuckyMeterView loveLuckyMeter;

    @BindView(R.id.week_text) TextView weekText;
    /**
     * The week border, week text and week lucky items are toggled together as one list; week_text
     * is also bound on its own to weekText.
     */
    @BindViews({R.id.week_border, R.id.week_text, R.id.week_lucky_items})
    List<View> weekView;

    private LocalDate birthDate;
    private Gender gender;
    private LocalDate targetDate;

    private final String logTag = ZeroResultDailyPageFragment.class.getSimpleName();

    DailyResultFetcher presenter;

    Unbinder unbinder;

    /**
     * Dates travel as epoch-day longs and the gender as its toString() text. onCreateView reverses
     * both, so Gender.valueOf needs that text to be the constant's name.
     */
    static ZeroResultDailyPageFragment newInstance(LocalDate birthDate, Gender gender, LocalDate targetDate) {
        Bundle args = new Bundle();
        args.putLong("BIRTH", birthDate.toEpochDay());
        args.putString("GENDER", gender.toString());
        args.putLong("DAY", targetDate.toEpochDay());

        ZeroResultDailyPageFragment fragment = new ZeroResultDailyPageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_zero_result_daily_page, container, false);
        unbinder = ButterKnife.bind(this, v);

        Bundle args = getArguments();
        // A missing "BIRTH" or "DAY" key reads as 0, which LocalDate.ofEpochDay turns into the
        // epoch start day.
        birthDate = LocalDate.ofEpochDay(args.getLong("BIRTH"));
        gender = Gender.valueOf(args.getString("GENDER"));
        targetDate = LocalDate.ofEpochDay(args.getLong("DAY"));

        // A new fetcher is made and asked for data on each view creation, so a recreated view
        // fetches again.
        presenter = new DailyResultFetcher(this);
        presenter.fetchDaily(birthDate, gender, targetDate);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    /**
     * Holds the last result passed to showDaily. It is null until then, so callers of getDaily
     * must handle null.
     */
    private ZeroDaily daily;

    public ZeroDaily getDaily() {
        return daily;
    }

    /**
     * Each point arrives as text. It is shown as-is and parsed with Integer.valueOf for the meter,
     * so an empty or non-numeric point throws NumberFormatException before the later rows are
     * filled.
     */
    public void showDaily(ZeroDaily daily) {
        this.daily = daily;

        generalLuckyPoint.setText(daily.getGeneralPoint());
        generalCommentText.setText(daily.getGeneralComment());
        generalLuckyMeter.setValue(Integer.valueOf(daily.getGeneralPoint()));

        loveLuckyPoint.setText(daily.getLovePoint());
        loveCommentText.setText(daily.getLoveComment());
        loveLuckyMeter.setValue(Integer.valueOf(daily.getLovePoint()));

        healthLuckyPoint.setText(daily.getHealthPoint());
        healthCommentText.setText(daily.getHealthComment());
        healthLuckyMeter.setValue(Integer.valueOf(daily.getHealthPoint()));

        jobLuckyPoint.setText(daily.getJobPoint());
        jobCommentText.setText(daily.getJobComment());
        jobLuckyMeter.setValue(Integer.valueOf(daily.getJobPoint()));

        moneyLuckyPoint.setText(daily.getMoneyPoint());
        moneyCommentText.setText(daily.getMoneyComment());
        moneyLuckyMeter.setValue(Integer.valueOf(daily.getMoneyPoint()));

        // Without a start week date the whole week section is hidden
        if (TextUtils.isEmpty(daily.getStartWeekDate())) {
            ButterKnife.apply(weekView, ButterKnifeSetters.VISIBILITY, View.GONE);
        } else {
            // The start week date is read as yyyyMMdd and shown as a week-of label in the second
            // pattern.
            weekText.setText(DateUtils.reformatDate(daily.getStartWeekDate(), "yyyyMMdd", "yyyy年M月d日の週"));
        }
        luckyColorText.setText(daily.getLuckyColor());
        luckyFoodText.setText(daily.getLuckyFood());
        luckyCharmText.setText(daily.getLuckyCharm());
    }
}
