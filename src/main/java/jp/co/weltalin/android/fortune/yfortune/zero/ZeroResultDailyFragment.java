/*
 * Shows one day of a fortune result per page and lets the user move between days by swiping, by
 * the prev and next areas, or by picking a date in a month calendar shown in a second pager.
 * newInstance stores birth date, gender and fortune date as arguments. onCreateView binds the
 * views, reads those arguments back and calls initPagers, which builds a day adapter and a month
 * adapter. Page changes pass through onPageSelected, which sends analytics and uses
 * pageChangedByButton and currentPage to tell swipes from button presses. Share texts are built
 * from the day fragment currently shown, and the event bus is registered between onStart and
 * onStop so calendar date picks reach onDateChangeEvent.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.Ruler;
import jp.co.weltalin.android.fortune.yfortune.model.ZeroDaily;

import app.fortune.AnalyticsTracker;
import app.fortune.DateUtils;
import org.greenrobot.eventbus.EventBus;
import app.fortune.YConnectLoginHelper;
import org.greenrobot.eventbus.Subscribe;
import app.fortune.SwitchableViewPager;
import app.fortune.ZeroResultDailyRefresher;

import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.temporal.ChronoUnit;

public class ZeroResultDailyFragment extends ZeroResultBaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.calender)
    SwitchableViewPager calender;
    @BindView(R.id.next_button)
    ImageView           nextButton;
    @BindView(R.id.prev_button)
    ImageView           prevButton;

    @BindView(R.id.year_month_text)
    TextView yearMonthText;

    /**
     * Both adapters are created in initPagers, so methods that use them, such as the share texts,
     * need initPagers to have run.
     */
    DailyPagerAdapter dailyAdapter;
    MonthPagerAdapter monthAdapter;
    private LocalDate               fortuneDate;
    Unbinder                       unbinder;
    private AnalyticsTracker        tracker;
    private final String            pageName      = ZeroResultDailyFragment.class.getSimpleName();
    private final String            analyticsId   = "YOUR_ANALYTICS_SPACE_ID";
    /**
     * Fixed section tags sent with every page view in onPageSelected.
     */
    private HashMap<String, String> sectionTags   = new HashMap<String, String>() {{
        put("snsbtn", "tw,fb,line");
        put("slctterm", "week,month,year");
        put("slctdate", "prev,next,prev_sw,next_sw");
        put("calender", "prev,next,slctate");
        put("shihai", "shihai");
        put("zerosei", "zerosei");
        put("slctbt", "confirm,cancel");
        put("slctsex", "woman,man");
        put("btmmenu", "zero,shihai,zerosei,graph,zerooff");
    }};
    /**
     * Set just before a programmatic page change so that the onPageSelected call it triggers is
     * not counted as a swipe.
     */
    private boolean                 pageChangedByButton;
    /**
     * Index of the last selected day page. It stays -1 until the first selection, so the first
     * selection never produces a swipe event.
     */
    private int                     currentPage;

    /**
     * Dates are stored as epoch days and the gender as its string form. onCreateView reads them
     * back with ofEpochDay and Gender.valueOf, so the stored string must match a constant name.
     */
    static ZeroResultDailyFragment newInstance(LocalDate birth, Gender gender, LocalDate fortuneDate) {
        ZeroResultDailyFragment fragment = new ZeroResultDailyFragment();
        Bundle args = new Bundle();
        args.putLong("BIRTH", birth.toEpochDay());
        args.putString("GENDER", gender.toString());
        args.putLong("FORTUNE_DATE", fortuneDate.toEpochDay());
        fragment.setArguments(args);
        return fragment;
    }

    public ZeroResultDailyFragment() {
        pageChangedByButton = false;
        currentPage = -1;
    }

    private HashMap<String, String> buildPageParams(final String date) {
        return new HashMap<String, String>() {
            {
                put("pagetype", "result");
                put("conttype", "zero_d");
                put("ftnname", "zero");
                // Login status is read when the map is built, so each page view reports the status
                // at that moment.
                put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
                put("date", date);
            }
        };
    }

    @OnClick
    public void goNextMonth() {
        // Moves the month calendar by one page. The arrow images are updated by
        // calenderPageListener when the page changes.
        calender.setCurrentItem(calender.getCurrentItem() + 1);
        trackEvent("calendar", "next", 0, dailyAdapter.getDateString(pager.getCurrentItem()));
    }

    @OnClick
    public void goPrevMonth() {
        calender.setCurrentItem(calender.getCurrentItem() - 1);
        trackEvent("calendar", "prev", 0, dailyAdapter.getDateString(pager.getCurrentItem()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_zero_result_daily, container, false);
        // Binding must come before the listener setup below, which uses the bound tabLayout and
        // pager.
        unbinder = ButterKnife.bind(this, ret);

        tracker = new AnalyticsTracker(analyticsId);

        tabLayout.addOnTabSelectedListener(this);
        // The listener is added before initPagers, so the initial setCurrentItem there can reach
        // onPageSelected while currentPage is still -1.
        pager.addOnPageChangeListener(this);
        Bundle bundle = getArguments();
        birthDate = LocalDate.ofEpochDay(bundle.getLong("BIRTH"));
        gender = Gender.valueOf(bundle.getString("GENDER"));
        fortuneDate = LocalDate.ofEpochDay(bundle.getLong("FORTUNE_DATE"));

        initPagers(fortuneDate, birthDate, gender);

        return ret;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateChangeEvent(CalenderFragment.SelectedDateEvent event) {
        ((ZeroActivity)getActivity()).showDailyResult(birthDate, gender, event.date);
        trackEvent("calendar", "slctdate", 0, DateUtils.formatDate(event.date, "yyyyMMdd"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tabLayout.removeOnTabSelectedListener(this);
        pager.removeOnPageChangeListener(this);
        // Removes the listener added in initPagers before unbind clears the views that listener
        // touches.
        calender.removeOnPageChangeListener(calenderPageListener);
        unbinder.unbind();
    }

    @OnClick
    public void onNext() {
        // Does nothing on the last page. Otherwise it marks the change as button-driven before
        // moving, so onPageSelected skips the swipe event.
        if (pager.getCurrentItem() != dailyAdapter.getCount() - 1) {
            pageChangedByButton = true;
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            // Runs after setCurrentItem, so the date sent is the date of the new page.
            trackEvent("slctdate", "next", 0, dailyAdapter.getDateString(pager.getCurrentItem()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // swipes are tracked here; button presses are tracked in onNext/onPrev
        if (!pageChangedByButton && currentPage != -1){
            if (position < currentPage) {
                trackEvent("slctdate", "prev_sw", 0, dailyAdapter.getDateString(position));
            }
            else if (position > currentPage) {
                trackEvent("slctdate", "next_sw", 0, dailyAdapter.getDateString(position));
            }
        }
        // Reset on every selection so that only the one change following a button press is
        // excluded.
        pageChangedByButton = false;
        currentPage = position;
        // A page view is sent for each selected day, whether it was reached by swipe or by button.
        tracker.trackPageWithParams(sectionTags, buildPageParams(dailyAdapter.getDateString(position)));
        AnalyticsTracker.sendPageView(getContext(), analyticsId);
    }

    @OnClick
    public void onPrev() {
        // Guards against moving before the first day, since page 0 is startDate.
        if (pager.getCurrentItem() != 0) {
            pageChangedByButton = true;
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            trackEvent("slctdate", "prev", 0, dailyAdapter.getDateString(pager.getCurrentItem()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setSelectedResult(R.id.zero_daily_result);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void scrollCalenderToSelectedMonth() {
        // calender is null once the views are unbound, so the call is skipped then. The jump is
        // not animated.
        if (calender != null) {
            calender.setCurrentItem(monthAdapter.getSelectedMonthIndex(), false);
        }
    }

    @Override
    public String getTweetText() {
        // getFragmentAt returns the page fragment for the current item. A null daily means its
        // data is not there yet, and no text is made.
        ZeroDaily daily = dailyAdapter.getFragmentAt(pager, pager.getCurrentItem()).getDaily();
        if (daily == null) {
            return null;
        }
        Ruler ruler = Ruler.getEnum(daily.getRuleStar());
        String comment = daily.getGeneralComment();
        // Uses the today label when the day is today, otherwise a month-day date. The comment is
        // cut to 40 characters: a 100-character comment keeps its first 40, while a 25-character
        // one is kept whole.
        return getString(R.string.zero_day_tweet_string_format, ruler.getLabel(), daily.getFortuneLocalDate().equals(LocalDate.now()) ? "今日" : DateUtils.formatDate(daily.getFortuneLocalDate(),
                                                                                                                                                    "M月d日"), daily.getGeneralPoint(),
                         comment.substring(0, Math.min(40, comment.length())), ruler.getUrlPathString());
    }

    @Override
    public String getLineText() {
        ZeroDaily daily = dailyAdapter.getFragmentAt(pager, pager.getCurrentItem()).getDaily();
        if (daily == null) {
            return null;
        }
        // Only the first line of the general comment is used, followed by the Facebook link text.
        // That call reads the same current page, so it sees the same daily.
        return getString(R.string.zero_day_share_string_format, Ruler.getEnum(daily.getRuleStar()).getLabel(), daily.getFortuneLocalDate().equals(LocalDate.now()) ? "今日" : DateUtils.formatDate(
                daily.getFortuneLocalDate(), "M月d日"), daily.getGeneralPoint(), daily.getGeneralComment().split("\n")[0], getFacebookText());
    }

    @Override
    protected String getLogTag() {
        return pageName;
    }

    void trackEvent(String category, String action, int value, final String date) {
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("date", date);
            }
        };
        tracker.trackEventWithParams(category, action, value, params);
    }

    @Override
    AnalyticsTracker getTracker() {
        return tracker;
    }

    @Override
    public String getFacebookText() {
        ZeroDaily daily = dailyAdapter.getFragmentAt(pager, pager.getCurrentItem()).getDaily();
        if (daily == null) {
            return null;
        }
        // The link is built from the ruler's path string, the day as yyyyMMdd, and the gender
        // parameter.
        return getString(R.string.zero_day_share_link_format, Ruler.getEnum(daily.getRuleStar()).getUrlPathString(), DateUtils.formatDate(daily.getFortuneLocalDate(), "yyyyMMdd"),
                         gender.getParamsString());
    }

    public void initPagers(LocalDate fortuneDate, LocalDate birthDate, Gender gender) {
        super.showBirthdayInfo(birthDate, gender);
        // Tabs are set up after the adapter and start page are in place, so their titles come from
        // DailyPagerAdapter.getPageTitle.
        dailyAdapter = new DailyPagerAdapter(getChildFragmentManager(), fortuneDate, birthDate, gender);
        pager.setAdapter(dailyAdapter);
        pager.setCurrentItem(dailyAdapter.getFortuneIndex(), false);
        tabLayout.setupWithViewPager(pager);

        monthAdapter = new MonthPagerAdapter(getChildFragmentManager(), fortuneDate);
        calender.setAdapter(monthAdapter);
        calender.addOnPageChangeListener(calenderPageListener);

        Handler handler = new Handler();
        // Schedules a ZeroResultDailyRefresher for this fragment to run about one second later on
        // this thread's looper.
        handler.postDelayed(new ZeroResultDailyRefresher(this), 1000L);
    }

    ViewPager.OnPageChangeListener calenderPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // Shows the month title and switches each arrow to its off image at the matching end:
            // the last page dims next, and page 0 dims prev.
            yearMonthText.setText(monthAdapter.getPageTitle(position));
            calender.requestLayout();
            if (position == monthAdapter.getCount() - 1) {
                nextButton.setImageResource(R.drawable.calender_right_arrow_off);
            }
            else {
                nextButton.setImageResource(R.drawable.calender_right_arrow_on);
            }
            if (position == 0) {
                prevButton.setImageResource(R.drawable.calender_left_arrow_off);
            }
            else {
                prevButton.setImageResource(R.drawable.calender_left_arrow_on);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };


    class DailyPagerAdapter extends FragmentStatePagerAdapter {
        int pageCount;
        int selectedIndex;
        Gender    gender;
        LocalDate fortuneDate;
        LocalDate startDate;
        LocalDate selectedDate;
        LocalDate endDate;

        DailyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        DailyPagerAdapter(FragmentManager fm, LocalDate selectedDate, LocalDate birthDate, Gender gender) {
            this(fm);
            this.selectedDate = selectedDate;
            // from the first day of two months before the selected date to the last day of next month
            this.startDate = selectedDate.minusMonths(2).withDayOfMonth(1);
            // endDate is computed from today, not from selectedDate. It is the last day of the
            // month after the current one.
            this.endDate = LocalDate.now().plusMonths(2).withDayOfMonth(1).minusDays(1);
            // Both ends are counted, so a start and end three days apart give 4 pages.
            // selectedIndex is the selected date's offset in days from startDate, which is page 0.
            this.pageCount = (int)ChronoUnit.DAYS.between(startDate, endDate) + 1;
            this.selectedIndex = (int)ChronoUnit.DAYS.between(startDate, selectedDate);
            // The field named fortuneDate holds the birth date here. getItem passes it to each
            // page along with that page's own day.
            this.fortuneDate = birthDate;
            this.gender = gender;

        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page's day is startDate plus its position, which matches getPageTitle and
            // getDateString.
            return ZeroResultDailyPageFragment.newInstance(fortuneDate, gender, startDate.plusDays(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return DateUtils.formatJapaneseDate(startDate.plusDays(position));
        }

        int getFortuneIndex() {
            return selectedIndex;
        }

        ZeroResultDailyPageFragment getFragmentAt(ViewPager pager, int position) {
            // instantiateItem returns the fragment already held for that position if there is one,
            // and otherwise creates it.
            return (ZeroResultDailyPageFragment)instantiateItem(pager, position);
        }

        public String getDateString(int index) {
            return DateUtils.formatDate(startDate.plusDays(index), "yyyyMMdd");
        }
    }

    class MonthPagerAdapter extends FragmentStatePagerAdapter {
        LocalDate startMonth;
        LocalDate endMonth;
        int pageCount;
        int selectedMonthIndex;
        LocalDate fortuneDate;
        LocalDate selectedDate;

        MonthPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        MonthPagerAdapter(FragmentManager fm, LocalDate selectedDate) {
            this(fm);
            // Month pages run from this fixed first month up to the month after the current one.
            this.startMonth = LocalDate.of(2009, 1, 1);
            this.selectedDate = selectedDate;
            this.endMonth = LocalDate.now().plusMonths(2).withDayOfMonth(1).minusDays(1);
            YearMonth start = YearMonth.from(startMonth);
            YearMonth selected = YearMonth.from(selectedDate);
            YearMonth end = YearMonth.from(endMonth);
            // Months are counted between YearMonth values, so the day of month does not matter.
            // The count includes both ends, and selectedMonthIndex is the selected month's offset,
            // for example 0 when the selected date falls in the first month.
            this.pageCount = (int)ChronoUnit.MONTHS.between(start, end) + 1;
            this.selectedMonthIndex = (int)ChronoUnit.MONTHS.between(start, selected);
            this.fortuneDate = selectedDate;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Only the selected month's page also receives the day. Other months get only a year
            // and a month.
            if (selectedMonthIndex == position) {
                return CalenderFragment.newInstance(fortuneDate.getYear(), fortuneDate.getMonthValue(), fortuneDate.getDayOfMonth());

            }
            else {
                return CalenderFragment.newInstanceForMonth(startMonth.plusMonths(position).getYear(), startMonth.plusMonths(position).getMonthValue());
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return DateUtils.formatDate(startMonth.plusMonths(position), "yyyy年M月");
        }

        int getSelectedMonthIndex() {
            return selectedMonthIndex;
        }

    }

}
