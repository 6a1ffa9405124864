/*
 * Shows a birthday's fortune results as a row of date pages in a swipeable pager with matching
 * tabs, and records analytics for page views and navigation. newInstance stores the birthday as an
 * epoch-day long, and onCreateView binds the views and gives the rebuilt LocalDate to
 * GettersResultPresenter. showResults later builds the adapter from the loaded pages and opens the
 * middle one. Paging by swipe or by the prev/next controls depends on the login state, which
 * onResume, onNext and onPrev each check. onPageSelected sends the page views, using isNavigating
 * and lastPosition to tell button moves from swipes.
 */
package jp.co.weltalin.android.fortune.yfortune.getters;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Getters;

import app.fortune.GettersResultPresenter;
import app.fortune.ItemPresenter;
import app.fortune.AnalyticsTracker;
import app.fortune.ClickableTextView;
import app.fortune.DateUtils;
import app.fortune.TextHelper;
import app.fortune.SwitchableViewPager;
import app.fortune.YConnectLoginHelper;

import org.threeten.bp.LocalDate;

public class GettersResultFragment extends GettersBaseFragment implements
        TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    protected final String screenId = "YOUR_RESULT_SPACE_ID";
    /**
     * Maps each tracked element to the comma-separated actions it can report. The keys and actions
     * match the trackClick and trackEvent calls here and in the page fragments; for example,
     * "slctdate" covers the prev, next, prev_sw and next_sw events from onNext, onPrev and
     * onPageSelected.
     */
    protected HashMap<String, String> buttonParams = new HashMap<String, String>() {
        {
            put("slcrsl", "basper,today");
            put("slctdate", "prev,next,prev_sw,next_sw");
            put("logbtn", "login");
            put("basper2", "basper2");
            put("snsbtn", "tw,fb,line");
            put("basper3", "basper3");
            put("slctbt", "confirm,cancel");
            put("ftnbt", "btn");
        }
    };
    @BindView(R.id.about_text)
    TextView aboutText;
    private ItemPresenter bannerHelper;
    /**
     * Built fresh on every page selection, so "status" reflects the login state at that moment and
     * "date" is the selected page's yyyyMMdd date.
     */
    protected HashMap<String, String> buildPageParams(String date) {
        return new HashMap<String, String>() {
            {
                put("pagetype", "result");
                put("conttype", "getters");
                put("ftnname", "getters");
                put("service", "fortune");
                put("opttype", "smartphone");
                put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
                put("date", date);
            }
        };
    }
    @BindView(R.id.login_module)
    ImageView loginModule;
    @BindView(R.id.iv_getters_result_banner)
    ClickableTextView mGettersBannerView;
    @BindView(R.id.next_invalidator)
    View nextInvalidator;
    @BindView(R.id.pager)
    SwitchableViewPager pager;
    @BindView(R.id.prev_invalidator)
    View prevInvalidator;
    GettersResultPresenter presenter;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    private AnalyticsTracker tracker;
    ResultPagerAdapter pagerAdapter;
    Unbinder unbinder;
    // Set while a page change comes from the prev/next buttons, so it is not tracked again as a swipe
    private boolean isNavigating = false;
    /**
     * -1 means no page has been selected yet, so the first selection, made by showResults, is
     * never counted as a swipe.
     */
    private int lastPosition = -1;
    private final String TAG = GettersResultFragment.class.getSimpleName();

    /**
     * Serves one GettersResultPageFragment per Getters entry. The state-saving base adapter lets
     * off-screen pages be destroyed and later rebuilt from their arguments.
     */
    class ResultPagerAdapter extends FragmentStatePagerAdapter {
        List<Getters> pages;

        ResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The pages list is kept by reference, and getCount, getItem and getPageTitle all read it
         * directly.
         */
        ResultPagerAdapter(FragmentManager fm, List<Getters> pages) {
            this(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return GettersResultPageFragment.newInstance(this.pages.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tabs take their titles from here once setupWithViewPager links them to the
            // pager.
            return this.pages.get(position).getDateHeaderFormat();
        }

        /**
         * Clamps the position into range before formatting, so analytics always gets a real page's
         * date as yyyyMMdd. With 7 pages, -1 reads page 0 and 9 reads page 6.
         */
        public String formatDate(int position) {
            if (position < 0) {
                position = 0;
            } else if (position >= getCount()) {
                position = getCount() - 1;
            }
            return DateUtils.formatDate(this.pages.get(position).getFortuneLocalDate(), "yyyyMMdd");
        }
    }

    @Override
    protected String getLogTag() {
        return this.TAG;
    }

    /**
     * Routes the banner through ItemPresenter with the hosting GettersActivity as router, so the
     * cast fails unless this fragment is attached to that activity type.
     */
    private void setUpBanner() {
        this.bannerHelper = new ItemPresenter();
        this.bannerHelper.setRouter((GettersActivity) getActivity());
        this.bannerHelper.attachView(this.mGettersBannerView);
    }

    /**
     * The birthday is stored as its epoch-day count under "BIRTHDAY", so the argument Bundle holds
     * only a long. onCreateView reverses this with LocalDate.ofEpochDay.
     */
    static GettersResultFragment newInstance(LocalDate birthday) {
        GettersResultFragment result = new GettersResultFragment();
        Bundle args = new Bundle();
        args.putLong("BIRTHDAY", birthday.toEpochDay());
        result.setArguments(args);
        return result;
    }

    @OnClick
    public void login() {
        // Does nothing when already logged in, so a second tap neither restarts login nor records
        // another "logbtn" event.
        if (!YConnectLoginHelper.getInstance().isLoggedIn()) {
            YConnectLoginHelper.getInstance().login(getActivity());
            this.tracker.trackEventValue("logbtn", "login", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.fragment_getters_result, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        this.tabLayout.addOnTabSelectedListener(this);
        setSelectedTabId(R.id.getters_tab_today_result);
        updateCopyrightText();
        updateFooterLayout();
        // Reads the argument that newInstance writes, so the fragment has to be created through
        // newInstance.
        LocalDate birthday = LocalDate.ofEpochDay(getArguments().getLong("BIRTHDAY"));
        this.presenter = new GettersResultPresenter(this);
        // pagerAdapter stays null until showResults runs, and onNext checks for that.
        this.presenter.loadFortune(birthday);
        setUpBanner();
        this.aboutText.setText(TextHelper.fromHtml(getString(R.string.getters_top_about_text)));
        this.tracker = new AnalyticsTracker(this.screenId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listeners are removed before unbind because unbind clears the pager and tabLayout
        // fields.
        this.tabLayout.removeOnTabSelectedListener(this);
        this.pager.removeOnPageChangeListener(this);
        this.unbinder.unbind();
    }

    @OnClick
    public void onNext() {
        // Moves forward only when the user is logged in, the pages have arrived and the current
        // page is not the last. With 7 pages, tapping next on page 6 does nothing.
        if (YConnectLoginHelper.getInstance().isLoggedIn() && this.pagerAdapter != null && this.pager.getCurrentItem() != this.pagerAdapter.getCount() - 1) {
            // Set before setCurrentItem, so the onPageSelected call it triggers records the page
            // view but not a "next_sw" swipe.
            this.isNavigating = true;
            int nextPage = this.pager.getCurrentItem() + 1;
            this.pager.setCurrentItem(nextPage, true);
            trackClick("slctdate", "next", 0, this.pagerAdapter.formatDate(nextPage));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Runs on every page change, whether it comes from showResults, the buttons or a swipe. Moving
     * from 3 to 2 logs "prev_sw", moving from 3 to 4 logs "next_sw", and reselecting the same page
     * logs neither. Each call then clears the flag, remembers the position and sends the page view
     * with that page's date.
     */
    @Override
    public void onPageSelected(int position) {
        if (!this.isNavigating && this.lastPosition != -1) {
            if (position < this.lastPosition) {
                trackClick("slctdate", "prev_sw", 0, this.pagerAdapter.formatDate(position));
            } else if (position > this.lastPosition) {
                trackClick("slctdate", "next_sw", 0, this.pagerAdapter.formatDate(position));
            }
        }
        this.isNavigating = false;
        this.lastPosition = position;
        this.tracker.trackPageWithParams(this.buttonParams, buildPageParams(this.pagerAdapter.formatDate(position)));
        AnalyticsTracker.sendPageView(getContext(), this.screenId);
    }

    @OnClick
    public void onPrev() {
        // Moves back only when the user is logged in and the pager is not already on page 0.
        if (YConnectLoginHelper.getInstance().isLoggedIn() && this.pager.getCurrentItem() != 0) {
            // Set before the page change for the same reason as in onNext, so the move is not
            // logged again as "prev_sw".
            this.isNavigating = true;
            int prevPage = this.pager.getCurrentItem() - 1;
            this.pager.setCurrentItem(prevPage, true);
            trackClick("slctdate", "prev", 0, this.pagerAdapter.formatDate(prevPage));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login state is rechecked on every resume, so returning from the login flow unlocks
        // paging and hides the login module without rebuilding the view.
        if (YConnectLoginHelper.getInstance().isLoggedIn()) {
            this.loginModule.setVisibility(View.GONE);
            // The normal and selected text colors are set to the same base color, so selection
            // shows through the scaling in onTabSelected rather than through color.
            this.tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.getters_base_text_color), ContextCompat.getColor(getContext(), R.color.getters_base_text_color));
            this.pager.setPagingEnabled(true);
            return;
        }
        this.loginModule.setVisibility(View.VISIBLE);
        this.pager.setPagingEnabled(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The code relies on child 0 of the TabLayout being a group that holds one LinearLayout
        // per tab in tab order, so the tab's position indexes its view.
        LinearLayout tabView = (LinearLayout) ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        // The selected tab is enlarged to 130 percent, and onTabUnselected restores it to 1.0.
        tabView.setScaleX(1.3f);
        tabView.setScaleY(1.3f);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LinearLayout tabView = (LinearLayout) ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        tabView.setScaleX(1.0f);
        tabView.setScaleY(1.0f);
    }

    @Override
    AnalyticsTracker getTracker() {
        return this.tracker;
    }

    /**
     * Every click event carries the page's date as its only extra parameter.
     */
    void trackClick(String element, String action, int value, String date) {
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("date", date);
            }
        };
        this.tracker.trackEventWithParams(element, action, value, params);
    }

    public void showResults(List<Getters> results) {
        // Passes the first result's base personality number to the activity. An empty list skips
        // this step but still installs an empty adapter.
        if (results.size() > 0) {
            ((GettersActivity) getActivity()).setCharacter(results.get(0).getBasePersonalityNum());
        }
        this.pagerAdapter = new ResultPagerAdapter(getChildFragmentManager(), results);
        this.pager.setAdapter(this.pagerAdapter);
        // The listener is added after setAdapter and before setCurrentItem. This way, when the
        // jump below changes the page, it reaches onPageSelected while lastPosition is still -1.
        this.pager.addOnPageChangeListener(this);
        this.tabLayout.setupWithViewPager(this.pager);
        // Opens the middle page without animation. For example, 7 results open page 3, and 6
        // results also open page 3.
        this.pager.setCurrentItem(results.size() / 2, false);
    }

    /**
     * GettersResultPageFragment calls this to report its button clicks through this screen's
     * tracker.
     */
    void trackEvent(String element, String action, int value) {
        this.tracker.trackEventValue(element, action, value);
    }
}
