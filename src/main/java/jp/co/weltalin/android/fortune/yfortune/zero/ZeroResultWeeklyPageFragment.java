/*
 * Shows one week of Zero fortune results: a chart of five scored categories per day, a weekly
 * comment, and the week's lucky color, food and charm. newInstance packs birth date, gender and
 * fortune day into the arguments as epoch days and a gender string; onCreateView binds the views,
 * unpacks those arguments and asks a WeeklyResultFetcher for the weekly and the daily result.
 * setWeekly renders the comment and the chart, and showDaily fills the week heading and lucky
 * items. Both write to bound views, so they only work between onCreateView and onDestroyView.
 * renderChart puts stacked bars and five lines on one CombinedChart and labels each day through
 * DayLabelFormatter.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.model.ZeroDaily;
import jp.co.weltalin.android.fortune.yfortune.model.ZeroWeekly;

import app.fortune.DateUtils;
import app.fortune.ScreenUtils;
import app.fortune.WeeklyResultFetcher;
import app.fortune.BaseFragment;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

public class ZeroResultWeeklyPageFragment extends BaseFragment {

    private final String logTag = ZeroResultWeeklyPageFragment.class.getSimpleName();

    /**
     * These six views are assigned when ButterKnife.bind runs in onCreateView and set back to null
     * by the unbind in onDestroyView.
     */
    @BindView(R.id.week_text) TextView weekText;
    @BindView(R.id.lucky_color_text) TextView luckyColorText;
    @BindView(R.id.lucky_food_text) TextView luckyFoodText;
    @BindView(R.id.lucky_charm_text) TextView luckyCharmText;
    @BindView(R.id.weekly_comment_text) TextView weeklyCommentText;
    @BindView(R.id.weekly_chart) CombinedChart weeklyChart;
    private LocalDate fortuneDay;
    /**
     * Last result passed to setWeekly; it stays null until then, and getWeekly returns whatever is
     * held.
     */
    private ZeroWeekly weekly;
    private LocalDate birthDate;
    private Gender gender;

    WeeklyResultFetcher presenter;

    Unbinder unbinder;

    @Override
    protected String getLogTag() {
        return logTag;
    }

    public ZeroWeekly getWeekly() {
        return weekly;
    }

    /**
     * The keys "BIRTH", "GENDER" and "DAY" must match the ones read in onCreateView; dates are
     * stored as epoch days so each fits in a long.
     */
    static ZeroResultWeeklyPageFragment newInstance(LocalDate birthDate,
            Gender gender,
            LocalDate fortuneDay) {
        ZeroResultWeeklyPageFragment fragment = new ZeroResultWeeklyPageFragment();
        Bundle args = new Bundle();
        args.putLong("BIRTH", birthDate.toEpochDay());
        args.putString("GENDER", gender.toString());
        args.putLong("DAY", fortuneDay.toEpochDay());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zero_result_weekly_page, container, false);
        // Binding must come first because every later step that touches a view field needs it; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Retrieve parameters from bundle.
        Bundle args = getArguments();
        birthDate = LocalDate.ofEpochDay(args.getLong("BIRTH"));
        // valueOf needs the stored string to equal a constant name, so this round trip depends on
        // Gender's toString returning that name.
        gender = Gender.valueOf(args.getString("GENDER"));
        fortuneDay = LocalDate.ofEpochDay(args.getLong("DAY"));

        // The fetcher is given this fragment, and the two fetches are separate requests; setWeekly
        // and showDaily are the public methods that render weekly and daily results.
        presenter = new WeeklyResultFetcher(this);
        presenter.fetchWeekly(birthDate, gender, fortuneDay);

        presenter.fetchDaily(birthDate, gender, fortuneDay);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // From here on the view fields are null, so setWeekly and showDaily must not run until a
        // new view is created.
        unbinder.unbind();
    }

    public void setWeekly(final ZeroWeekly weekly) {
        // Kept before rendering so getWeekly can hand this week's data to other code.
        this.weekly = weekly;

        // Render weekly info.
        weeklyCommentText.setText(weekly.getWeeklyComment());
        renderChart(weekly);
    }

    /**
     * Builds one stacked bar and five line points per weekday from the model, then fixes the axes,
     * hides the legend and redraws.
     */
    private void renderChart(final ZeroWeekly weekly) {

        List<BarEntry> combinedEntries = new ArrayList<>();
        List<Entry> generalLineEntries = new ArrayList<>();
        List<Entry> loveLineEntries = new ArrayList<>();
        List<Entry> healthLineEntries = new ArrayList<>();
        List<Entry> jobLineEntries = new ArrayList<>();
        List<Entry> moneyLineEntries = new ArrayList<>();
        // DayOfWeek.values() runs Monday to Sunday and getValue gives 1 to 7, so the index is 0 to
        // 6 and serves as both x position and label index; Wednesday, value 3, lands at x = 2.
        for (DayOfWeek day : DayOfWeek.values()) {
            int index = day.getValue() - 1;
            // Each bar stacks the five category points in the fixed order general, love, health,
            // job, money, so its total height is their sum.
            BarEntry combinedEntry = new BarEntry(index, new float[] {
                    weekly.getGeneralPoint(day),
                    weekly.getLovePoint(day),
                    weekly.getHealthPoint(day),
                    weekly.getJobPoint(day),
                    weekly.getMoneyPoint(day)});
            combinedEntries.add(combinedEntry);

            // Each category gets its own line, plotted at the model's stacked value over the same
            // x positions as the bars.
            generalLineEntries.add(new Entry(index, weekly.getStackedGeneralPoint(day)));
            loveLineEntries.add(new Entry(index, weekly.getStackedLovePoint(day)));
            healthLineEntries.add(new Entry(index, weekly.getStackedHealthPoint(day)));
            jobLineEntries.add(new Entry(index, weekly.getStackedJobPoint(day)));
            moneyLineEntries.add(new Entry(index, weekly.getStackedMoneyPoint(day)));
        }

        // Generate bar data.
        int[] barColors = new int[] {
                ContextCompat.getColor(getContext(), R.color.zero_weekly_graph_general_bar_color),
                ContextCompat.getColor(getContext(), R.color.zero_weekly_graph_love_bar_color),
                ContextCompat.getColor(getContext(), R.color.zero_weekly_graph_health_bar_color),
                ContextCompat.getColor(getContext(), R.color.zero_weekly_graph_job_bar_color),
                ContextCompat.getColor(getContext(), R.color.zero_weekly_graph_money_bar_color)
        };
        BarDataSet barDataSet = new BarDataSet(combinedEntries, "");
        // For stacked bars the chart picks segment colors from this list by stack position, so
        // this order must match the order of the five values in each BarEntry.
        barDataSet.setColors(Arrays.asList(
                barColors[0], barColors[1], barColors[2],
                barColors[3], barColors[4]));
        barDataSet.setDrawValues(false);
        List<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextColor(Color.WHITE);
        // The width is in x-axis units; with bars one unit apart, 0.3 leaves a wide gap between
        // days.
        barData.setBarWidth(0.3f);

        // Generate line data.
        int[] lineColors = new int[] {
                ContextCompat.getColor(getContext(), R.color.zero_weekly_graph_general_line_color),
                ContextCompat.getColor(getContext(), R.color.zero_weekly_graph_love_line_color),
                ContextCompat.getColor(getContext(), R.color.zero_weekly_graph_health_line_color),
                ContextCompat.getColor(getContext(), R.color.zero_weekly_graph_job_line_color),
                ContextCompat.getColor(getContext(), R.color.zero_weekly_graph_money_line_color)
        };
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(createLineDataSet(generalLineEntries, lineColors[0]));
        lineDataSets.add(createLineDataSet(loveLineEntries, lineColors[1]));
        lineDataSets.add(createLineDataSet(healthLineEntries, lineColors[2]));
        lineDataSets.add(createLineDataSet(jobLineEntries, lineColors[3]));
        lineDataSets.add(createLineDataSet(moneyLineEntries, lineColors[4]));
        LineData lineData = new LineData(lineDataSets);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        combinedData.setData(lineData);

        weeklyChart.setData(combinedData);

        weeklyChart.setHighlightPerDragEnabled(false);
        weeklyChart.setHighlightPerTapEnabled(false);

        XAxis xAxis = weeklyChart.getXAxis();
        // Half a unit of padding on each side keeps the first and last bars, at x 0 and 6, fully
        // inside the plot.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(6.5f);
        xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.zero_border_color));
        xAxis.setGridLineWidth(ScreenUtils.dpToPx(getContext(), 0.5f));
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(),
                R.color.transparent));
        xAxis.setTextSize(12f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels start from the week date, parsed from the model's "yyyyMMdd" string, so index 0
        // names that day.
        xAxis.setValueFormatter(new DayLabelFormatter(
                DateUtils.parseDate(weekly.getWeekDate(), "yyyyMMdd")));

        weeklyChart.setScaleEnabled(false);

        YAxis leftYAxis = weeklyChart.getAxisLeft();
        YAxis rightYAxis = weeklyChart.getAxisRight();

        leftYAxis.setDrawGridLines(false);
        rightYAxis.setDrawGridLines(false);

        leftYAxis.setDrawLabels(false);
        leftYAxis.setEnabled(false);
        // Both y axes are hidden and fixed at 0 to 50, so bar heights keep the same scale from
        // week to week instead of stretching to each week's maximum.
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setAxisMaximum(50f);

        rightYAxis.setDrawLabels(false);
        rightYAxis.setEnabled(false);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setAxisMaximum(50f);

        weeklyChart.setHorizontalScrollBarEnabled(true);

        Legend legend = weeklyChart.getLegend();
        legend.setEnabled(false);

        weeklyChart.setDescription(null);

        // Redraws the chart so the new data and settings show.
        weeklyChart.invalidate();
    }

    /**
     * One color serves the line, its dots and their holes, which draws each point as a solid dot
     * of radius 3.
     */
    private LineDataSet createLineDataSet(List<Entry> lineEntries, int lineColor) {
        LineDataSet lineDataSet = new LineDataSet(lineEntries, "");
        lineDataSet.setColor(lineColor);
        lineDataSet.setCircleColor(lineColor);
        lineDataSet.setCircleColorHole(lineColor);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawValues(false);
        return lineDataSet;
    }

    public void showDaily(final ZeroDaily daily) {
        // Turns the week's start date from "yyyyMMdd" into a Japanese week heading, with month and
        // day written without leading zeros.
        weekText.setText(DateUtils.reformatDate(daily.getStartWeekDate(), "yyyyMMdd",
                "yyyy年M月d日の週"));
        luckyColorText.setText(daily.getLuckyColor());
        luckyFoodText.setText(daily.getLuckyFood());
        luckyCharmText.setText(daily.getLuckyCharm());
    }

    /**
     * Holds seven "M/d" labels, the start day and the six days after it, in the order of the
     * chart's x indices.
     */
    class DayLabelFormatter implements IAxisValueFormatter {

        private List<String> dayLabels = new ArrayList<>();

        DayLabelFormatter(final LocalDate startWeekDay) {

            String day1DayLabel = DateUtils.formatDate(startWeekDay, "M/d");
            dayLabels.add(day1DayLabel);

            String day2DayLabel = DateUtils.formatDate(startWeekDay.plusDays(1), "M/d");
            dayLabels.add(day2DayLabel);

            String day3DayLabel = DateUtils.formatDate(startWeekDay.plusDays(2), "M/d");
            dayLabels.add(day3DayLabel);

            String day4DayLabel = DateUtils.formatDate(startWeekDay.plusDays(3), "M/d");
            dayLabels.add(day4DayLabel);

            String day5DayLabel = DateUtils.formatDate(startWeekDay.plusDays(4), "M/d");
            dayLabels.add(day5DayLabel);

            String day6DayLabel = DateUtils.formatDate(startWeekDay.plusDays(5), "M/d");
            dayLabels.add(day6DayLabel);

            String day7DayLabel = DateUtils.formatDate(startWeekDay.plusDays(6), "M/d");
            dayLabels.add(day7DayLabel);
        }

        @Override
        public String getFormattedValue(final float value, final AxisBase axis) {
            // The axis passes an x position and the cast truncates it; 2.0 gives the label for the
            // start day plus two days.
            return dayLabels.get((int) (value));
        }
    }

}
