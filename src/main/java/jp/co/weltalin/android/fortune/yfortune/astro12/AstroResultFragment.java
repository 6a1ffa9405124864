/*
 * Shows one zodiac sign's fortune as a swipeable pager of date pages with tabs, a header ad and a
 * timeline that keeps loading as it is scrolled. onCreateView binds the views, reads the sign from
 * the arguments and has AstroResultPresenter load the fortunes and the timeline; the results come
 * in through the public show methods. Logged-out users get a shorter range of dates and a login
 * prompt at the first and last pages. Date changes, page views and timeline taps are reported
 * through AnalyticsTracker. showTimelinesWithAds creates timelineAdapter, so it must run before
 * showTimelines or a FavoriteHolder event.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Ad;
import jp.co.weltalin.android.fortune.yfortune.model.Asterism;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.model.Type;
import jp.co.weltalin.android.fortune.yfortune.top.TimelineAdapter;

import app.fortune.AdClickListener;
import app.fortune.AnalyticsTracker;
import app.fortune.AstroResultPresenter;
import app.fortune.BaseFragment;
import app.fortune.DateUtils;
import org.greenrobot.eventbus.EventBus;
import app.fortune.FavoriteHolder;
import app.fortune.ImageLoader;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.MarketUriChecker;
import app.fortune.NullChecks;
import app.fortune.ScreenUtils;
import org.greenrobot.eventbus.Subscribe;
import app.fortune.TextHelper;
import app.fortune.YConnectLoginHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;

/**
 * Acts as its own pager, tab and timeline listener; onCreateView registers the pager and tab
 * listeners and onDestroyView removes them.
 */
public class AstroResultFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TimelineAdapter.OnItemActionListener, TabLayout.OnTabSelectedListener {

    private static final String TAG = AstroResultFragment.class.getSimpleName();
    private final String serviceId = "YOUR_SPACE_ID";
    private AnalyticsTracker tracker;
    private ZodiacSign sign;
    AstroResultPresenter presenter;
    List<Asterism> asterisms;
    AstroPagerAdapter pagerAdapter;
    TimelineAdapter timelineAdapter;
    @BindView(R.id.ad_image)
    ImageView adImage;
    @BindView(R.id.base_layout)
    CoordinatorLayout baseLayout;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.login_module)
    FrameLayout loginModule;
    @BindView(R.id.login_promotion_text)
    TextView loginPromotionText;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.speech_balloon_start)
    ImageView speechBalloonStart;
    @BindView(R.id.speech_balloon_end)
    ImageView speechBalloonEnd;
    Unbinder unbinder;
    /**
     * Maps each section name to its comma-separated action names and is sent with the page params
     * on every page selection.
     */
    private HashMap<String, String> sectionParams = new HashMap<String, String>() {{
        put("slctdate", "prev,next,prev_sw,next_sw");
        put("ranking", "toprank");
        put("astr", "topastr");
        put("snsbtn", "tw,fb,line");
        put("graph", "swiper,swipel,login");
        put("glogin", "login");
        put("bio", "swiper,swipel");
        put("ranking", "btmrank");
        put("astr", "btmastr");
        put("ad", "ad");
        put("tl", "tag,fav");

    }};
    /**
     * Set by onNext and onPrev just before they move the pager, so the onPageSelected that follows
     * does not also log a swipe; it is cleared there each time.
     */
    private boolean pageChangedByUser = false;
    /**
     * Stays -1 until the first onPageSelected, so the first selected page is never counted as a
     * swipe.
     */
    private int lastPosition = -1;
    /**
     * Login state when the fragment was created; onResume compares it with the current state to
     * spot a login made since then.
     */
    private boolean wasLoggedIn = YConnectLoginHelper.getInstance().isLoggedIn();

    /**
     * Stores the sign's string under "AC"; onCreateView turns it back with ZodiacSign.valueOf, so
     * toString must give a constant name.
     */
    static AstroResultFragment newInstance(ZodiacSign sign) {
        AstroResultFragment f = new AstroResultFragment();
        Bundle args = new Bundle();
        args.putString("AC", sign.toString());
        f.setArguments(args);
        return f;
    }

    @OnClick
    public void login() {
        // A tap on the login module does nothing once the user is logged in.
        if (!YConnectLoginHelper.getInstance().isLoggedIn()) {
            YConnectLoginHelper.getInstance().login(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_astro_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        sign = ZodiacSign.valueOf(getArguments().getString("AC"));

        presenter = new AstroResultPresenter(this);

        // Both loads start before the listeners are attached; their results come back through
        // showAsterisms, showTimelinesWithAds and the other show methods.
        presenter.loadAstro(sign);
        presenter.loadTimelineWithAd();
        tabLayout.addOnTabSelectedListener(this);
        pager.addOnPageChangeListener(this);
        listView.addOnScrollListener(scrollListener);
        // Needed for onFavoriteChange; onDestroyView unregisters it, so a destroyed view gets no
        // events.
        EventBus.getDefault().register(this);

        tracker = new AnalyticsTracker(serviceId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before unbind nulls the bound fields that hold them.
        pager.removeOnPageChangeListener(this);
        tabLayout.removeOnTabSelectedListener(this);
        listView.removeOnScrollListener(scrollListener);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the next page of the timeline whenever a scroll event finds the list at its bottom.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(1) is false once the list cannot move further down.
            if (!recyclerView.canScrollVertically(1)) {
                presenter.loadTimeline();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteChange(FavoriteHolder event) {
        // Redraws the rows so their favorite marks match the stored favorites; timelineAdapter
        // must already exist.
        timelineAdapter.notifyDataSetChanged();
    }

    @OnClick
    public void onNext() {
        // pagerAdapter is null until showAsterisms runs, and on the last page there is nothing to
        // move to.
        if (pagerAdapter != null && pager.getCurrentItem() != pagerAdapter.getCount() - 1) {
            pageChangedByUser = true;
            int newPosition = pager.getCurrentItem() + 1;
            pager.setCurrentItem(newPosition, true);
            trackSelection("slctdate", "next", 0, pagerAdapter.formatDate(newPosition));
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
        // When logged out, the first page shows the login module with the start balloon and the
        // last page shows it with the end balloon; every other page hides all three.
        if (position == 0 && !YConnectLoginHelper.getInstance().isLoggedIn()) {
            loginModule.setVisibility(View.VISIBLE);
            speechBalloonStart.setVisibility(View.VISIBLE);
        } else if (position == pagerAdapter.getCount() - 1 && !YConnectLoginHelper.getInstance().isLoggedIn()) {
            loginModule.setVisibility(View.VISIBLE);
            speechBalloonEnd.setVisibility(View.VISIBLE);
        } else {
            loginModule.setVisibility(View.GONE);
            speechBalloonStart.setVisibility(View.GONE);
            speechBalloonEnd.setVisibility(View.GONE);
        }

        // Only changes not made by the buttons are logged as swipes; the direction comes from
        // comparing with the last position, so going from 7 to 6 logs "prev_sw" with page 6's
        // date.
        if (!pageChangedByUser && lastPosition != -1) {
            if (position < lastPosition) {
                trackSelection("slctdate", "prev_sw", 0, pagerAdapter.formatDate(position));
            } else if (position > lastPosition) {
                trackSelection("slctdate", "next_sw", 0, pagerAdapter.formatDate(position));
            }
        }
        pageChangedByUser = false;
        lastPosition = position;

        // Every selected page sends a page view with the sign in lower case and the page date as
        // yyyyMMdd.
        tracker.trackPageWithParams(sectionParams, buildPageParams(sign.toString().toLowerCase(), pagerAdapter.formatDate(position)));
        AnalyticsTracker.sendPageView(getContext(), serviceId);
    }

    @OnClick
    public void onPrev() {
        // On the first page nothing happens.
        if (pager.getCurrentItem() != 0) {
            pageChangedByUser = true;
            int newPosition = pager.getCurrentItem() - 1;
            pager.setCurrentItem(newPosition, true);
            trackSelection("slctdate", "prev", 0, pagerAdapter.formatDate(newPosition));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (YConnectLoginHelper.getInstance().isLoggedIn()) loginModule.setVisibility(View.GONE);
        else {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getContext().getTheme();
            theme.resolveAttribute(R.attr.astro12ResultLoginStrongFontColor, typedValue, true);
            // Masking with 0x00ffffff drops the alpha byte, so a color of 0xFFE6005A becomes
            // "#e6005a" for the HTML string.
            String hex = "#" + Integer.toHexString(ContextCompat.getColor(getContext(), typedValue.resourceId) & 0x00ffffff);
            loginPromotionText.setText(TextHelper.fromHtml(getString(R.string.login_promotion_text, hex)));
        }
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        // The stored theme is applied only when the config has a theme header.
        if (config.getThemeHeader() != null) {
            applyTheme(config.getTheme());
        }
        // A login made since the fragment was created, for example through the login module,
        // reopens the result screen for the same sign.
        if (!wasLoggedIn && YConnectLoginHelper.getInstance().isLoggedIn()) {
            getAstroActivity().openResultScreen(sign);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab layout's first child holds one view per tab in tab order; the selected one is
        // scaled to 1.3 and onTabUnselected sets it back to 1.0.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        LinearLayout tabView = (LinearLayout) vg.getChildAt(tab.getPosition());
        tabView.setScaleX(1.3f);
        tabView.setScaleY(1.3f);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        LinearLayout tabView = (LinearLayout) vg.getChildAt(tab.getPosition());
        tabView.setScaleX(1.0f);
        tabView.setScaleY(1.0f);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    private void applyTheme(Theme theme) {
        baseLayout.setBackgroundColor(Color.parseColor(theme.getAstro12ResultBackgroundColor()));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(theme.getAstro12ResultSelectedBarColor()));
        tabLayout.setTabTextColors(
                Color.parseColor(theme.getAstro12ResultUnselectedDateFontColor()),
                Color.parseColor(theme.getAstro12ResultSelectedDateFontColor()));
        if (!YConnectLoginHelper.getInstance().isLoggedIn()) {
            // Each balloon's background must be a LayerDrawable whose R.id.balloon layer is a
            // RotateDrawable wrapping a GradientDrawable, or these casts fail.
            LayerDrawable wrapDrawable = (LayerDrawable) speechBalloonStart.getBackground();
            RotateDrawable rotateDrawable = (RotateDrawable) wrapDrawable.findDrawableByLayerId(R.id.balloon);
            GradientDrawable gradientDrawable = (GradientDrawable) rotateDrawable.getDrawable();
            gradientDrawable.setStroke(ScreenUtils.dpToPx(getContext(), 2f), Color.parseColor(theme.getAstro12ResultLoginBorderColor()));
            gradientDrawable.setColor(Color.parseColor(theme.getAstro12ResultBackgroundColor()));

            wrapDrawable = (LayerDrawable) speechBalloonEnd.getBackground();
            rotateDrawable = (RotateDrawable) wrapDrawable.findDrawableByLayerId(R.id.balloon);
            gradientDrawable = (GradientDrawable) rotateDrawable.getDrawable();
            gradientDrawable.setStroke(ScreenUtils.dpToPx(getContext(), 2f), Color.parseColor(theme.getAstro12ResultLoginBorderColor()));
            gradientDrawable.setColor(Color.parseColor(theme.getAstro12ResultBackgroundColor()));

            gradientDrawable = (GradientDrawable) loginPromotionText.getBackground();
            gradientDrawable.setStroke(ScreenUtils.dpToPx(getContext(), 2f), Color.parseColor(theme.getAstro12ResultLoginBorderColor()));
            loginPromotionText.setTextColor(Color.parseColor(theme.getAstro12ResultLoginFontColor()));
            // Here the theme's color string goes into the prompt directly, while onResume and
            // showAsterisms use the hex from the theme attribute.
            loginPromotionText.setText(TextHelper.fromHtml(getString(R.string.login_promotion_text, theme.getAstro12ResultLoginStrongFontColor())));
        }
    }

    /**
     * Page-view parameters; the login status is read at call time, so it follows the current
     * state.
     */
    private HashMap<String, String> buildPageParams(final String astro, final String date) {
        return new HashMap<String, String>() {{
            put("pagetype", "result");
            put("conttype", "12astr");
            put("ftnname", "12astro");
            put("service", "fortune");
            put("opttype", "smartphone");
            put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
            put("astro", astro);
            put("date", date);
        }};
    }

    private AstroActivity getAstroActivity() {
        return (AstroActivity) getActivity();
    }


    @Override
    public void onAdClick(int position, String url) {
        // Market links go to openExternalLink and every other URL to openBrowser.
        if (MarketUriChecker.isMarketUrl(url)) {
            getAstroActivity().openExternalLink(url);

        } else {
            getAstroActivity().openBrowser(url);
        }
        // Reports the tapped row's position counted from 1, so the first row is sent as 1.
        tracker.trackEventValue("tl", "tag", position + 1);
    }

    @Override
    public void onTypeClick(int position, Type type) {
        getAstroActivity().openSection(type);
        tracker.trackEventValue("tl", "tag", position + 1);
    }

    @Override
    public void onFavoriteChanged(Timeline timeline, boolean checked, int position) {
        // Reads the stored favorites, adds or removes the timeline and saves the whole object
        // back.
        Favorite favorite = LegacyPreferenceMigrator.getFavorite(getContext());
        if (checked) {
            favorite.add(timeline);
            LegacyPreferenceMigrator.saveObject(getContext(), favorite);
        } else {
            favorite.remove(timeline);
            LegacyPreferenceMigrator.saveObject(getContext(), favorite);
        }
    }

    public void showError() {
        if (isUnavailable()) return;
        getAstroActivity().showNetworkError();
    }

    public void showAd(final Ad ad) {
        if (isUnavailable()) return;

        // Without an ad the image view is hidden, leaving no empty slot.
        if (ad != null) {
            ImageLoader.with(this).load(ad.getImage()).into(adImage);
            adImage.setOnClickListener(new AdClickListener(this, ad));
        } else {
            adImage.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler for the header ad through AdClickListener; unlike the timeline one, it sends
     * no tracking event.
     */
    public void onAdClick(Ad ad, View v) {
        String url = ad.getUrl();
        if (MarketUriChecker.isMarketUrl(url)) {
            getAstroActivity().openExternalLink(url);

        } else {
            getAstroActivity().openBrowser(url);
        }
    }

    void trackEvent(String category, String action, int level) {
        tracker.trackEventValue(category, action, level);
    }

    public void showAsterisms(List<Asterism> asterisms) {
        if (isUnavailable()) return;
        this.asterisms = asterisms;
        List<Integer> totalPoints = new ArrayList<>();
        List<LocalDate> dates = new ArrayList<>();

        // Builds two lists that run parallel to the asterisms, one total point and one date per
        // entry.
        for (Asterism asterism : asterisms) {
            totalPoints.add(Integer.valueOf(asterism.getTotalPoint()));
            dates.add(asterism.getLocalDate());
        }

        // logged-out users only get a shorter range of days
        if (!YConnectLoginHelper.getInstance().isLoggedIn()) {
            // Needs at least 38 entries, or subList throws. totalPoints, dates and asterisms all
            // keep indices 23–37, which is 15 days. Pages and their titles come from this list.
            totalPoints = totalPoints.subList(23, 38);
            dates = dates.subList(23, 38);
            // Only the local list is cut, so the field keeps every asterism while the pager gets
            // the slice.
            asterisms = this.asterisms.subList(23, 38);
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getContext().getTheme();
            theme.resolveAttribute(R.attr.astro12ResultLoginStrongFontColor, typedValue, true);

            String hex = "#" + Integer.toHexString(ContextCompat.getColor(getContext(), typedValue.resourceId) & 0x00ffffff);

            // Colors the login prompt with the theme's strong-font color, in the same way onResume
            // does.
            loginPromotionText.setText(TextHelper.fromHtml(getString(R.string.login_promotion_text, hex)));
        }

        // Each call makes a new adapter, and onNext and onPageSelected read their bounds and dates
        // from it.
        pagerAdapter = new AstroPagerAdapter(getChildFragmentManager(), sign, asterisms, totalPoints, dates);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        // Opens on the middle page: 15 entries give 15 / 2 = 7, the eighth page.
        pager.setCurrentItem(asterisms.size() / 2, false);
    }

    /**
     * Makes one page fragment per asterism; the tab titles and the dates sent to analytics are
     * read from the same list.
     */
    class AstroPagerAdapter extends FragmentStatePagerAdapter {

        List<Asterism> asterisms;
        List<Integer> totalPoints;
        List<LocalDate> dates;
        ZodiacSign sign;

        /**
         * Leaves every list null; the other constructor chains here and then fills them.
         */
        AstroPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        AstroPagerAdapter(FragmentManager fm, ZodiacSign sign, List<Asterism> asterisms, List<Integer> totalPoints, List<LocalDate> dates) {
            this(fm);
            this.sign = sign;
            this.asterisms = asterisms;
            this.totalPoints = totalPoints;
            this.dates = dates;
        }

        @Override
        public int getCount() {
            return asterisms.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own asterism plus the full point and date lists.
            return AstroResultPageFragment.newInstance(sign, asterisms.get(position), totalPoints, dates);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles use the Japanese date format, while formatDate gives yyyyMMdd for
            // tracking.
            return DateUtils.formatJapaneseDate(asterisms.get(position).getLocalDate());
        }

        public String formatDate(int position) {
            return DateUtils.formatDate(asterisms.get(position).getLocalDate(), "yyyyMMdd");
        }
    }

    /**
     * Sends one event whose only parameter is the date.
     */
    void trackSelection(String sections, String action, int level, String date) {
        HashMap<String, String> param = new HashMap<String, String>() {{
            put("date", date);
        }};
        tracker.trackEventWithParams(sections, action, level, param);
    }

    public void showTimelines(List<Timeline> timelines) {
        if (isUnavailable()) return;
        // The progress row is hidden while rows are appended and comes back only for a non-empty
        // batch, so an empty batch leaves it off.
        timelineAdapter.setShowProgress(false);
        timelineAdapter.addTimelines(timelines);
        if (timelines.size() > 0) {
            timelineAdapter.setShowProgress(true);
        }
        AnalyticsTracker.sendPageView(getContext(), serviceId);

    }

    public void showTimelinesWithAds(List<Timeline> timelines, List<Ad> ads) {
        // Returns early without a context, since the adapter and layout manager both need one.
        if (NullChecks.isNull(getContext())) return;
        if (isUnavailable()) return;

        // Replaces any earlier adapter with one built on this first batch and on this fragment as
        // the item listener.
        timelineAdapter = new TimelineAdapter(getContext(), timelines, this, tracker);
        if (ads != null) {
            timelineAdapter.setAds(ads);
        }
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(llm);
        listView.setAdapter(timelineAdapter);
        // Shows the progress row at the bottom while more items can still be loaded.
        timelineAdapter.setShowProgress(true);
    }
}
