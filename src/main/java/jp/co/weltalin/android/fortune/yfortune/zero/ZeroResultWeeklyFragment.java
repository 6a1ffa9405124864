/*
 * Hosts the weekly result screen: a ViewPager with one page per week, from a fixed first week up
 * to the week holding the last day of next month. It opens on the current week. Tabs, prev/next
 * buttons and swipes all move the pager. Each page selection sends a page view with the week's
 * yyyyMMdd date. A move caused by the buttons is logged as prev/next, and one caused by a swipe as
 * prev_sw/next_sw. The share texts for tweet, LINE and Facebook read the ZeroWeekly held by the
 * page fragment currently shown. They return null until that page has its data.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.Ruler;
import jp.co.weltalin.android.fortune.yfortune.model.ZeroWeekly;

import app.fortune.AnalyticsTracker;
import app.fortune.DateUtils;
import app.fortune.YConnectLoginHelper;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * birthDate, gender, tabLayout and pager are not declared here, so they come from
 * ZeroResultBaseFragment.
 */
public class ZeroResultWeeklyFragment extends ZeroResultBaseFragment implements ViewPager.OnPageChangeListener {
    WeekPagerAdapter pagerAdapter;
    Unbinder unbinder;
    private final String tag = ZeroResultWeeklyFragment.class.getSimpleName();

    private AnalyticsTracker analytics;
    /**
     * The same id is passed to the AnalyticsTracker constructor and to sendPageView.
     */
    private final String serviceId = "YOUR_SPACE_ID";

    /**
     * Maps each event category to its comma-separated list of allowed actions, and goes with every
     * page-view call in onPageSelected.
     */
    private HashMap<String, String> clickParams = new HashMap<String, String>() {{
        put("snsbtn", "tw,fb,line");
        put("slctterm", "day,month,year");
        put("slctweek", "prev,next,prev_sw,next_sw");
        put("shihai", "shihai");
        put("zerosei", "zerosei");
        put("slctbt", "confirm,cancel");
        put("slctsex", "woman,man");
        put("btmmenu", "zero,shihai,zerosei,graph,zerooff");
    }};

    static ZeroResultWeeklyFragment newInstance(LocalDate birthDate, Gender gender) {
        ZeroResultWeeklyFragment fragment = new ZeroResultWeeklyFragment();
        Bundle args = new Bundle();
        args.putLong("BIRTH", birthDate.toEpochDay());
        args.putString("GENDER", gender.toString());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Login status is read each time the map is built, so every page view reports the state at
     * that moment.
     */
    private HashMap<String, String> buildPageParams(String week) {
        return new HashMap<String, String>() {{
            put("pagetype", "result");
            put("conttype", "zero_w");
            put("ftnname", "zero");
            String status = YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout";
            put("status", status);
            put("week", week);
        }};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zero_result_weekly, container, false);
        unbinder = ButterKnife.bind(this, view);
        // analytics is created before the page listener is added and before showBirthdayInfo moves
        // the pager, because onPageSelected uses it.
        analytics = new AnalyticsTracker(serviceId);
        tabLayout.addOnTabSelectedListener(this);
        pager.addOnPageChangeListener(this);

        Bundle args = getArguments();
        birthDate = LocalDate.ofEpochDay(args.getLong("BIRTH"));
        gender = Gender.valueOf(args.getString("GENDER"));

        // Builds the adapter and jumps to the current week.
        showBirthdayInfo(birthDate, gender);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before unbind clears the bound views.
        tabLayout.removeOnTabSelectedListener(this);
        pager.removeOnPageChangeListener(this);
        unbinder.unbind();
    }

    @OnClick
    public void onNext() {
        // Does nothing on the last page.
        if (pager.getCurrentItem() != pagerAdapter.getCount()-1) {
            // Tells onPageSelected this move came from a button, so it is not also logged as a
            // swipe.
            programmaticPageChange = true;
            // After setCurrentItem, getCurrentItem already gives the new index, so the logged week
            // is the destination week.
            pager.setCurrentItem(pager.getCurrentItem()+1, true);
            // ボタンによる次週への遷移
            trackEvent("slctweek", "next", 0,
                    pagerAdapter.getDateString(pager.getCurrentItem()));
        }
    }

    /**
     * Set by onNext/onPrev and cleared on the next onPageSelected.
     */
    private boolean programmaticPageChange = false;
    /**
     * Starts at −1, so the first selection, the jump to the current week, is never counted as a
     * swipe.
     */
    private int lastPage = -1;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // スワイプによる前週/次週への遷移
        if (!programmaticPageChange && lastPage != -1) {
            // Equal positions log no swipe event; only a real change of page direction counts.
            if (position < lastPage) {
                trackEvent("slctweek", "prev_sw", 0, pagerAdapter.getDateString(position));
            } else if (position > lastPage) {
                trackEvent("slctweek", "next_sw", 0, pagerAdapter.getDateString(position));
            }
        }
        // Cleared on every selection, so only the one selection that follows a button press is
        // skipped.
        programmaticPageChange = false;
        lastPage = position;
        // Sent for every selection, whether it came from a swipe, a button or a tab.
        analytics.trackPageWithParams(clickParams, buildPageParams(pagerAdapter.getDateString(position)));
        AnalyticsTracker.sendPageView(getContext(), serviceId);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick
    public void onPrev() {
        // Does nothing on the first page.
        if (pager.getCurrentItem() != 0) {
            programmaticPageChange = true;
            pager.setCurrentItem(pager.getCurrentItem()-1, true);
            // ボタンによる前週への遷移
            trackEvent("slctweek", "prev", 0,
                    pagerAdapter.getDateString(pager.getCurrentItem()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setSelectedResult(R.id.zero_weekly_result);
    }

    @Override
    public String getTweetText() {
        // getFragmentAt returns the page fragment for the current position through
        // instantiateItem.
        ZeroResultWeeklyPageFragment current = pagerAdapter.getFragmentAt(pager, pager.getCurrentItem());
        ZeroWeekly weekly = current.getWeekly();
        // The page has not received its data yet, so there is nothing to share.
        if (weekly == null) {
            return null;
        }

        Ruler ruler = Ruler.getEnum(weekly.getRuleStar());
        // Keeps at most the first 40 characters: a 100-character comment gives 40, a 12-character
        // one stays whole.
        String comment = weekly.getWeeklyComment().substring(0, Math.min(40, weekly.getWeeklyComment().length()));
        // Moves to the Monday of the result's Monday–Sunday week; a Sunday goes back six days.
        LocalDate monday = weekly.getFortuneLocalDate().with(DayOfWeek.MONDAY);

        // The current week gets a fixed literal; any other week gets its Monday formatted with the
        // week pattern.
        return getString(R.string.zero_week_tweet_string_format,
                ruler.getLabel(),
                monday.equals(LocalDate.now().with(DayOfWeek.MONDAY)) ? "今週" : DateUtils.formatDate(weekly.getFortuneLocalDate().with(DayOfWeek.MONDAY), "M月d日の週"),
                comment,
                ruler.getUrlPathString()
        );
    }

    @Override
    public String getLineText() {
        ZeroResultWeeklyPageFragment current = pagerAdapter.getFragmentAt(pager, pager.getCurrentItem());
        ZeroWeekly weekly = current.getWeekly();
        if (weekly == null) {
            return null;
        }

        LocalDate monday = weekly.getFortuneLocalDate().with(DayOfWeek.MONDAY);

        // Uses the comment's first line only, and ends with the Facebook link text built from the
        // same current page.
        return getString(R.string.zero_week_share_string_format,
                weekly.getRuleStar(),
                monday.equals(LocalDate.now().with(DayOfWeek.MONDAY)) ? "今週" : DateUtils.formatDate(weekly.getFortuneLocalDate().with(DayOfWeek.MONDAY), "M月d日の週"),
                weekly.getWeeklyComment().split("\n")[0],
                getFacebookText()
        );
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    @Override
    public void showBirthdayInfo(LocalDate birthDate, Gender gender) {
        super.showBirthdayInfo(birthDate, gender);
        pagerAdapter = new WeekPagerAdapter(getChildFragmentManager(), birthDate, gender);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(pagerAdapter.getInitialPosition(), false);
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    AnalyticsTracker getTracker() {
        return analytics;
    }

    /**
     * A page position is the number of weeks after firstWeekStart, so position p shows the week
     * starting firstWeekStart.plusWeeks(p).
     */
    class WeekPagerAdapter extends FragmentStatePagerAdapter {
        LocalDate birthDate;
        Gender gender;
        LocalDate currentWeekStart;
        LocalDate firstWeekStart;
        LocalDate lastWeekStart;
        int pageCount;
        int initialPosition;

        WeekPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        WeekPagerAdapter(FragmentManager fm, LocalDate birthDate, Gender gender) {
            this(fm);
            // Monday of this week; a Sunday moves back six days.
            currentWeekStart = LocalDate.now().with(DayOfWeek.MONDAY);
            // Fixed first page: the Monday of the week that holds the start date.
            firstWeekStart = LocalDate.of(2009, 1, 1).with(DayOfWeek.MONDAY);
            // Two months ahead, then day 1, then back one day: this is the last day of next month.
            // Its Monday starts the final page.
            lastWeekStart = LocalDate.now().plusMonths(2).withDayOfMonth(1).minusDays(1).with(DayOfWeek.MONDAY);
            // +1 makes the range include both ends: 0 whole weeks between first and last gives one
            // page.
            pageCount = (int) ChronoUnit.WEEKS.between(firstWeekStart, lastWeekStart) + 1;
            // The current week's offset from the first page; ten weeks apart gives position 10.
            initialPosition = (int) ChronoUnit.WEEKS.between(firstWeekStart, currentWeekStart);
            this.birthDate = birthDate;
            this.gender = gender;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment gets the Monday of its own week as its target date.
            return ZeroResultWeeklyPageFragment.newInstance(birthDate, gender, firstWeekStart.plusWeeks(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // firstWeekStart is already a Monday, so with(MONDAY) leaves it unchanged; the tab
            // shows that Monday with the week pattern.
            return DateUtils.formatDate(firstWeekStart.with(DayOfWeek.MONDAY).plusWeeks(position), "M月d日の週");
        }

        String getDateString(int position) {
            // Same week start, as yyyyMMdd, used as the analytics week value.
            return DateUtils.formatDate(firstWeekStart.with(DayOfWeek.MONDAY).plusWeeks(position), "yyyyMMdd");
        }

        int getInitialPosition() {
            return initialPosition;
        }

        ZeroResultWeeklyPageFragment getFragmentAt(ViewPager pager, int position) {
            // instantiateItem returns the fragment the adapter already holds for that position, or
            // makes one.
            return (ZeroResultWeeklyPageFragment) instantiateItem(pager, position);
        }
    }

    @Override
    public String getFacebookText() {
        // Returns null while the current page has no data.
        ZeroResultWeeklyPageFragment current = pagerAdapter.getFragmentAt(pager, pager.getCurrentItem());
        ZeroWeekly weekly = current.getWeekly();
        if (weekly == null) {
            return null;
        }

        Ruler ruler = Ruler.getEnum(weekly.getRuleStar());
        return getString(R.string.zero_week_share_link_format,
                ruler.getUrlPathString(),
                DateUtils.formatDate(weekly.getFortuneLocalDate().with(DayOfWeek.MONDAY), "yyyyMMdd"),
                gender.getParamsString()
        );
    }

    /**
     * Sends the week's yyyyMMdd date as the only extra parameter with the event.
     */
    void trackEvent(String category, String action, int value, String week) {
        final String finalWeek = week;
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("week", finalWeek);
        }};
        analytics.trackEventWithParams(category, action, value, params);
    }
}
