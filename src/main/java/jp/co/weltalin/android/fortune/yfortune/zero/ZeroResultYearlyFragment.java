/*
 * Yearly Zero fortune screen: a ViewPager with one page per year, from a fixed first year up to
 * the current year (or the next one during December), opened on the current year. It reads birth
 * date and gender from the arguments, builds YearPagerAdapter through showBirthdayInfo, and logs
 * page views and year-change events. It tells arrow taps from swipes through the arrowNavigated
 * flag and the last selected position. Share texts for tweets, LINE and Facebook come from the
 * yearly result held by the page now shown, and each is null until that page has its data.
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
import jp.co.weltalin.android.fortune.yfortune.model.ZeroYearly;

import app.fortune.AnalyticsTracker;
import app.fortune.DateUtils;
import app.fortune.YConnectLoginHelper;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Zero占いの年間結果画面です。
 */
public class ZeroResultYearlyFragment extends ZeroResultBaseFragment
        implements ViewPager.OnPageChangeListener {

    private final String logTag = ZeroResultYearlyFragment.class.getSimpleName();

    /**
     * Created in onCreateView; sendEvent and onPageSelected both rely on it.
     */
    private AnalyticsTracker tracker;
    private final String trackerId = "YOUR_ANALYTICS_SPACE_ID";
    /**
     * onPrev and onNext set this just before changing the page, so the following onPageSelected
     * doesn't also log a swipe; onPageSelected clears it every time.
     */
    private boolean arrowNavigated;
    /**
     * Stays -1 until the first page selection, so that selection is never counted as a swipe.
     */
    private int currentPosition;

    YearPagerAdapter pagerAdapter;

    Unbinder unbinder;

    static ZeroResultYearlyFragment newInstance(final LocalDate birthDate, final Gender gender) {
        ZeroResultYearlyFragment fragment = new ZeroResultYearlyFragment();
        Bundle args = new Bundle();
        args.putLong("BIRTH", birthDate.toEpochDay());
        args.putString("GENDER", gender.toString());
        fragment.setArguments(args);
        return fragment;
    }

    public ZeroResultYearlyFragment() {
        arrowNavigated = false;
        currentPosition = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_zero_result_yearly, container, false);
        unbinder = ButterKnife.bind(this, view);
        tracker = new AnalyticsTracker(trackerId);

        // The listeners are added before showBirthdayInfo sets the adapter and jumps to the
        // current year, so any page selection that jump causes already reaches onPageSelected and
        // is logged as a page view.
        tabLayout.addOnTabSelectedListener(this);
        pager.addOnPageChangeListener(this);

        // 引数にあるユーザーの生年月日と性別を取得しておく。
        Bundle args = getArguments();
        birthDate = LocalDate.ofEpochDay(args.getLong("BIRTH"));
        gender = Gender.valueOf(args.getString("GENDER"));

        showBirthdayInfo(birthDate, gender);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        tabLayout.removeOnTabSelectedListener(this);
        pager.removeOnPageChangeListener(this);

        unbinder.unbind();
    }

    @OnClick
    public void onPrev() {
        // On the first page there is no earlier year; returning here also skips the event.
        if (pager.getCurrentItem() == 0) {
            return;
        }

        arrowNavigated = true;
        // ViewPager reports the selection while setCurrentItem runs, so onPageSelected clears the
        // flag before the event below is sent, and getCurrentItem already returns the new
        // position, which makes the event record the year being moved to.
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        sendEvent("slctyear",
                "prev", 0,
                pagerAdapter.getYearAt(pager.getCurrentItem()));
    }

    @OnClick
    public void onNext() {
        // On the last page there is no later year, so nothing moves and no event is sent.
        if (pager.getCurrentItem() == pagerAdapter.getCount() - 1) {
            return;
        }

        arrowNavigated = true;
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        sendEvent("slctyear",
                "next", 0,
                pagerAdapter.getYearAt(pager.getCurrentItem()));
    }

    @Override
    public void onPageScrolled(final int position,
            final float positionOffset,
            final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // A swipe is found by comparing with the previous position: going from 5 to 4 logs
        // "prev_sw" with the year at 4, and reselecting the same position logs nothing.
        if (!arrowNavigated && currentPosition != -1) {
            if (position < currentPosition) {
                sendEvent("slctyear",
                        "prev_sw", 0,
                        pagerAdapter.getYearAt(position));
            } else if (position > currentPosition) {
                sendEvent("slctyear",
                        "next_sw", 0,
                        pagerAdapter.getYearAt(position));
            }
        }

        arrowNavigated = false;
        currentPosition = position;

        // Each selection, by arrow or by swipe, logs a page view with the shared pageOptions and
        // the selected year.
        tracker.trackPageWithParams(pageOptions, createPageParams(pagerAdapter.getYearAt(position)));
        AnalyticsTracker.sendPageView(getContext(), trackerId);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
        setSelectedResult(R.id.zero_yearly_result);
    }

    @Override
    public String getTweetText() {
        // instantiateItem returns the fragment the adapter already holds for that position when
        // there is one, so this reads the data of the page on screen.
        ZeroResultYearlyPageFragment page = pagerAdapter.getPageAt(pager,
                pager.getCurrentItem());
        ZeroYearly yearly = page.getYearly();

        if (yearly == null) {
            return null;
        }

        Ruler rule = Ruler.getEnum(yearly.getRuleStar());

        // The comment is cut to at most 40 characters; Math.min keeps substring in range, so a
        // 25-character comment is used whole.
        return getString(R.string.zero_year_tweet_string_format,
                yearly.getRuleStar(),
                DateUtils.formatDate(yearly.getFortuneLocalDate(), "yyyy年"),
                yearly.getDestiny(),
                yearly.getYearlyComment().substring(0, Math.min(40, yearly.getYearlyComment().length())),
                rule.getUrlPathString());
    }

    @Override
    public String getLineText() {
        ZeroResultYearlyPageFragment page = pagerAdapter.getPageAt(pager,
                pager.getCurrentItem());
        ZeroYearly yearly = page.getYearly();

        if (yearly == null) {
            return null;
        }

        // LINE text uses only the comment's first line and ends with the Facebook link text built
        // below.
        return getString(R.string.zero_year_share_string_format,
                yearly.getRuleStar(),
                DateUtils.formatDate(yearly.getFortuneLocalDate(), "yyyy年"),
                yearly.getDestiny(),
                yearly.getYearlyComment().split("\n")[0],
                getFacebookText());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFacebookText() {
        ZeroResultYearlyPageFragment page = pagerAdapter.getPageAt(pager,
                pager.getCurrentItem());
        ZeroYearly yearly = page.getYearly();

        if (yearly == null) {
            return null;
        }

        Ruler rule = Ruler.getEnum(yearly.getRuleStar());

        // The link is built from the ruling star's URL path, the yearly model's year date and the
        // gender's parameter string.
        return getString(R.string.zero_year_share_link_format,
                rule.getUrlPathString(),
                yearly.getYearDate(),
                gender.getParamsString());
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    /**
     * Each event carries one parameter, "year", next to the category, action and value.
     */
    void sendEvent(final String slctyearCategory, final String act, final int value,
            final int slctyear) {
        HashMap<String, String> options = new HashMap<String, String>() {
            {
                put("year", String.valueOf(slctyear));
            }
        };

        tracker.trackEventWithParams(slctyearCategory, act, value, options);
    }

    /**
     * Login status is read when this runs, so each page view reports the state at that moment.
     */
    private HashMap<String, String> createPageParams(final int yearValue) {
        return new HashMap<String, String>() {
            {
                put("pagetype", "result");
                put("conttype", "zero_y");
                put("ftnname", "zero");
                put("status", YConnectLoginHelper.getInstance()
                        .isLoggedIn() ? "login"
                        : "logout");
                put("year", String.valueOf(yearValue));
            }
        };
    }

    /**
     * Fixed identifiers for the screen's buttons and selectors, sent with every page view.
     */
    private HashMap<String, String> pageOptions = new HashMap<String, String>() {
        {
            put("snsbtn", "tw,fb,line");
            put("slctterm", "day,week,month");
            put("slctyear", "prev,next,prev_sw,next_sw");
            put("shihai", "shihai");
            put("zerosei", "zerosei");
            put("slctbt", "confirm,cancel");
            put("slctsex", "woman,man");
            put("btmmenu", "zero,shihai,zerosei,graph,zerooff");
        }
    };

    @Override
    public void showBirthdayInfo(final LocalDate birthDate, final Gender gender) {
        super.showBirthdayInfo(birthDate, gender);

        // A new adapter is made on each call; the pager then jumps to the current year without
        // animation, and the tabs are rebuilt from the adapter's page titles.
        pagerAdapter = new YearPagerAdapter(getChildFragmentManager(), birthDate, gender);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(pagerAdapter.getCurrentYearIndex(), false);

        tabLayout.setupWithViewPager(pager);
    }

    /**
     * Position p maps to firstYearStart plus p years, and getItem, getPageTitle and getYearAt all
     * use that same mapping.
     */
    class YearPagerAdapter extends FragmentStatePagerAdapter {

        int pageCount;
        int currentYearIndex;
        LocalDate birthDate;
        Gender gender;
        LocalDate currentYearStart;
        LocalDate firstYearStart;
        LocalDate endYearStart;

        YearPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        YearPagerAdapter(final FragmentManager fm, final LocalDate birthDate, final Gender gender) {
            this(fm);

            // With today in year F+10, where F is the first year, and outside December, the end
            // year equals the current year, so pageCount is 11 and currentYearIndex is 10. In
            // December, plusMonths(1) moves the end into the next year, which makes pageCount 12
            // while the screen still opens on this year.
            currentYearStart = LocalDate.now().withDayOfYear(1);
            firstYearStart = LocalDate.of(2009,1,1).withDayOfYear(1);
            endYearStart = LocalDate.now().plusMonths(1).withDayOfYear(1);
            pageCount = (int) ChronoUnit.YEARS.between(firstYearStart, endYearStart) + 1;

            this.currentYearIndex = (int) ChronoUnit.YEARS.between(firstYearStart, currentYearStart);
            this.birthDate = birthDate;
            this.gender = gender;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(final int position) {
            return ZeroResultYearlyPageFragment.newInstance(birthDate, gender,
                    firstYearStart.plusYears(position));
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return DateUtils.formatDate(firstYearStart.plusYears(position), "yyyy年の運勢");
        }

        public int getYearAt(final int position) {
            return firstYearStart.plusYears(position).getYear();
        }

        int getCurrentYearIndex() {
            return currentYearIndex;
        }

        /**
         * The cast holds because getItem only creates ZeroResultYearlyPageFragment pages.
         */
        ZeroResultYearlyPageFragment getPageAt(final ViewPager container, final int position) {
            return (ZeroResultYearlyPageFragment) instantiateItem(container, position);
        }
    }

    @Override
    AnalyticsTracker getTracker() {
        return tracker;
    }
}
