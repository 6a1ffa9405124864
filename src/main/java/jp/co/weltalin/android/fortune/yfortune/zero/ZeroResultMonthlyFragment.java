/*
 * Shows monthly fortunes as a swipeable pager with one page per month, built from the birth date
 * and gender stored in the arguments. onCreateView creates the analytics tracker and registers
 * this fragment as tab and page listener. It then calls showBirthdayInfo, which builds a
 * MonthPagerAdapter and opens it on the current month. Prev/next buttons and swipes both end in
 * onPageSelected, which uses a shared flag and the last position to log a swipe event only for
 * real swipes, and logs a page view on each selection. The share texts read the ZeroMonthly of the
 * page currently shown.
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
import jp.co.weltalin.android.fortune.yfortune.model.ZeroMonthly;

import app.fortune.AnalyticsTracker;
import app.fortune.DateUtils;
import app.fortune.YConnectLoginHelper;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;

public class ZeroResultMonthlyFragment extends ZeroResultBaseFragment implements ViewPager.OnPageChangeListener {

    private final String logTag = ZeroResultMonthlyFragment.class.getSimpleName();

    MonthPagerAdapter adapter;

    Unbinder unbinder;

    static ZeroResultMonthlyFragment newInstance(LocalDate birth, Gender gender) {
        Bundle args = new Bundle();
        args.putLong("BIRTH", birth.toEpochDay());
        args.putString("GENDER", gender.toString());

        ZeroResultMonthlyFragment fragment = new ZeroResultMonthlyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_zero_result_monthly, container, false);
        unbinder = ButterKnife.bind(this, v);

        // The tracker must exist before showBirthdayInfo, because setCurrentItem there can call
        // onPageSelected, which uses it.
        tracker = new AnalyticsTracker(trackingId);

        tabLayout.addOnTabSelectedListener(this);
        pager.addOnPageChangeListener(this);

        // The arguments must hold the keys written by newInstance; the gender text goes back
        // through Gender.valueOf.
        Bundle args = getArguments();
        birthDate = LocalDate.ofEpochDay(args.getLong("BIRTH"));
        gender = Gender.valueOf(args.getString("GENDER"));

        showBirthdayInfo(birthDate, gender);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed while the tab layout and pager fields are still set, so unbind has
        // to run last.
        tabLayout.removeOnTabSelectedListener(this);
        pager.removeOnPageChangeListener(this);
        unbinder.unbind();
    }

    /**
     * Does nothing on the first page. The flag is set before setCurrentItem because the move can
     * reach onPageSelected, which clears it. The event then logs the month of the new current
     * item.
     */
    @OnClick(R.id.prev_invalidator) public void onPrev() {
        if (pager.getCurrentItem() != 0) {
            pageChangeFromButton = true;
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            trackEvent("slctmt", "prev", 0, adapter.getMonthKey(pager.getCurrentItem()));
        }
    }

    /**
     * Works like onPrev but stops at the last page, index getCount() - 1.
     */
    @OnClick(R.id.next_invalidator) public void onNext() {
        if (pager.getCurrentItem() != adapter.getCount() - 1) {
            pageChangeFromButton = true;
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            trackEvent("slctmt", "next", 0, adapter.getMonthKey(pager.getCurrentItem()));
        }
    }

    // Set by the prev/next buttons so that the resulting page change is not tracked as a swipe
    private boolean pageChangeFromButton = false;
    /**
     * Stays -1 until the first selection, so the first page shown never counts as a swipe.
     */
    private int lastPosition = -1;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example: with lastPosition 5, a swipe to 4 logs prev_sw with page 4's month key, while
        // reselecting 5 logs no swipe event. Button moves skip this block entirely.
        if (!pageChangeFromButton) {
            if (lastPosition != -1) {
                if (position < lastPosition) {
                    trackEvent("slctmt", "prev_sw", 0, adapter.getMonthKey(position));
                } else if (position > lastPosition) {
                    trackEvent("slctmt", "next_sw", 0, adapter.getMonthKey(position));
                }
            }
        }

        // The flag is reset on every selection, so only the page change right after a button press
        // is excluded.
        pageChangeFromButton = false;
        lastPosition = position;

        // A page view is sent for every selection, whether it comes from a button, a swipe or the
        // initial setCurrentItem.
        tracker.trackPageWithParams(trackingParams, buildPageParams(adapter.getMonthKey(position)));
        AnalyticsTracker.sendPageView(getContext(), trackingId);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
        setSelectedResult(R.id.zero_monthly_result);
    }

    @Override
    public String getTweetText() {
        // instantiateItem gives the page fragment for the current position. Its monthly stays null
        // until loaded, and in that case no text is built.
        ZeroResultMonthlyPageFragment f = adapter.getPageFragment(pager, pager.getCurrentItem());
        ZeroMonthly monthly = f.getMonthly();
        if (monthly == null) {
            return null;
        }
        Ruler ruler = Ruler.getEnum(monthly.getRuleStar());
        String monthText;
        // When the fortune date's year and month equal the data's month date, the this-month label
        // is used; otherwise the label is the fortune date's month number.
        if (DateUtils.formatDate(monthly.getFortuneLocalDate(), "yyyyMM").equals(monthly.getMonthDate())) {
            monthText = "今月";
        } else {
            monthText = DateUtils.formatDate(monthly.getFortuneLocalDate(), "M月");
        }
        // Only the first 40 characters of the comment go into the tweet; Math.min keeps a shorter
        // comment, such as one of 25 characters, whole.
        return getString(R.string.zero_month_tweet_string_format,
                ruler.getLabel(), monthText, monthly.getDestiny(),
                monthly.getMonthlyComment().substring(0, Math.min(40, monthly.getMonthlyComment().length())), ruler.getUrlPathString());
    }

    @Override
    public String getLineText() {
        ZeroResultMonthlyPageFragment f = adapter.getPageFragment(pager, pager.getCurrentItem());
        ZeroMonthly monthly = f.getMonthly();
        if (monthly == null) {
            return null;
        }
        String monthText;
        if (DateUtils.formatDate(monthly.getFortuneLocalDate(), "yyyyMM").equals(monthly.getMonthDate())) {
            monthText = "今月";
        } else {
            monthText = DateUtils.formatDate(monthly.getFortuneLocalDate(), "M月");
        }
        // The LINE text carries the comment's first line and the link from getFacebookText, which
        // reads the same page's data again.
        return getString(R.string.zero_month_share_string_format,
                monthly.getRuleStar(), monthText, monthly.getDestiny(),
                monthly.getMonthlyComment().split("\n")[0], getFacebookText());
    }

    @Override
    public String getFacebookText() {
        ZeroResultMonthlyPageFragment f = adapter.getPageFragment(pager, pager.getCurrentItem());
        ZeroMonthly monthly = f.getMonthly();
        if (monthly == null) {
            return null;
        }
        Ruler ruler = Ruler.getEnum(monthly.getRuleStar());
        // The link is built from the ruler's path string, the data's month date and the gender's
        // parameter string.
        return getString(R.string.zero_month_share_link_format, ruler.getUrlPathString(), monthly.getMonthDate(), gender.getParamsString());
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    @Override
    public void showBirthdayInfo(LocalDate birthdate, Gender gender) {
        super.showBirthdayInfo(birthdate, gender);
        // A new adapter is built on each call, with its month range fixed from today's date at
        // that moment.
        adapter = new MonthPagerAdapter(getChildFragmentManager(), birthdate, gender);

        pager.setAdapter(adapter);
        // false skips the scroll animation, so the pager opens straight on the current month.
        pager.setCurrentItem(adapter.getCurrentPosition(), false);
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    AnalyticsTracker getTracker() {
        return tracker;
    }

    /**
     * Each event carries a single month parameter holding the given key.
     */
    void trackEvent(String slctElement, String action, int value, String monthKey) {
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("month", monthKey);
        }};
        tracker.trackEventWithParams(slctElement, action, value, params);
    }

    private HashMap<String, String> buildPageParams(final String month) {
        return new HashMap<String, String>() {{
            put("pagetype", "result");
            put("conttype", "zero_m");
            put("ftnname", "zero");
            // The login status is read at each call, so each page view reports the state at that
            // moment.
            put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
            put("month", month);
        }};
    }

    // One page per month, from January 2009 through next month
    class MonthPagerAdapter extends FragmentStatePagerAdapter {

        LocalDate currentMonth;
        int currentPosition;
        LocalDate startMonth;
        LocalDate endMonth;
        int pageCount;

        LocalDate birthDate;
        Gender gender;

        MonthPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        MonthPagerAdapter(FragmentManager fm, LocalDate birthDate, Gender gender) {
            this(fm);
            // Every month is moved to its first day so MONTHS.between counts whole months exactly.
            // Example: if the end month is 24 months after the start, pageCount is 25 and
            // currentPosition is 23. The current month is therefore always the second-to-last
            // page, and next month is the last.
            currentMonth = LocalDate.now().withDayOfMonth(1);
            startMonth = LocalDate.of(2009, 1, 1).withDayOfMonth(1);
            endMonth = LocalDate.now().plusMonths(1).withDayOfMonth(1);
            pageCount = (int) ChronoUnit.MONTHS.between(startMonth, endMonth) + 1;

            currentPosition = (int) ChronoUnit.MONTHS.between(startMonth, currentMonth);

            this.birthDate = birthDate;
            this.gender = gender;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the first day of its month, counted from startMonth by position.
            return ZeroResultMonthlyPageFragment.newInstance(birthDate, gender, startMonth.plusMonths(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            LocalDate date = startMonth.plusMonths(position);
            return DateUtils.formatDate(date, "M月の運勢");
        }

        ZeroResultMonthlyPageFragment getPageFragment(ViewPager pager, int position) {
            // Returns the fragment the adapter holds for that position, or creates it, and casts
            // it to the page type.
            return (ZeroResultMonthlyPageFragment) instantiateItem(pager, position);
        }

        int getCurrentPosition() {
            return currentPosition;
        }

        String getMonthKey(int position) {
            // Gives the month key in yyyyMM form used in the analytics parameters; position 0
            // gives the start month's key.
            return DateUtils.formatDate(startMonth.plusMonths(position), "yyyyMM");
        }
    }

    private AnalyticsTracker tracker;
    private final String trackingId = "YOUR_TRACKING_ID";

    /**
     * A fixed parameter map sent with every page view alongside the map from buildPageParams.
     */
    private HashMap<String, String> trackingParams = new HashMap<String, String>() {{
        put("snsbtn", "tw,fb,line");
        put("slctterm", "day,week,year");
        put("slctmt", "prev,next,prev_sw,next_sw");
        put("shihai", "shihai");
        put("graph", "swiper,swipel");
        put("zerosei", "zerosei");
        put("slctbt", "confirm,cancel");
        put("slctsex", "woman,man");
        put("btmmenu", "zero,shihai,zerosei,graph,zerooff");
    }};
}
