/*
 * Shows love-compatibility results for two zodiac signs as a set of dated pages you can swipe,
 * with one tab per date and analytics sent on every page change. newInstance stores both signs as
 * arguments. onCreateView binds the views, reads the signs back and asks AstroLoveResultPresenter
 * to load results, which arrive through showResults and fill a pager adapter that opens on the
 * middle page. A page change comes either from onNext or onPrev, which set pageChanging first, or
 * from a swipe, and onPageSelected uses that flag with lastPosition to tell the two apart before
 * tracking the page. onResume restyles the views from the stored theme, and onDestroyView detaches
 * listeners before unbinding.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.AsterismLove;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;

import app.fortune.AnalyticsTracker;
import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.ScreenUtils;
import app.fortune.SwitchableViewPager;
import app.fortune.YConnectLoginHelper;
import app.fortune.AstroLoveResultPresenter;
import app.fortune.BaseFragment;

public class AstroLoveResultFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        TabLayout.OnTabSelectedListener {

    private final String tag = AstroLoveSelectFragment.class.getSimpleName();
    /**
     * Analytics site id given to the tracker in onCreateView. onPageSelected passes the same
     * literal to sendPageView.
     */
    private final String siteId = "2080247944";

    private AstroLoveResultPresenter loveHelper;
    private ZodiacSign selfSign, partnerSign;

    @BindView(R.id.pager)
    SwitchableViewPager pager;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.base_layout)
    LinearLayout baseLayout;

    @BindView(R.id.check_another_astro)
    TextView checkAnotherAstroButton;

    Unbinder unbinder;

    LoveResultPagerAdapter adapter;
    /**
     * Set by onNext and onPrev just before they move the pager and cleared in onPageSelected, so a
     * selection they cause is not also counted as a swipe.
     */
    private boolean pageChanging = false;
    /**
     * Position last reported to onPageSelected. It is -1 until the first selection, so that
     * selection is never classified as a swipe.
     */
    private int lastPosition = -1;


    /**
     * Signs travel as their toString text and are read back with ZodiacSign.valueOf. That text
     * must therefore be the constant's name for the round trip to work.
     */
    public static AstroLoveResultFragment newInstance(ZodiacSign self, ZodiacSign partner) {
        AstroLoveResultFragment fragment = new AstroLoveResultFragment();
        Bundle args = new Bundle();
        args.putString("SELF_ZODIAC_SIGN", self.toString());
        args.putString("PARTNER_ZODIAC_SIGN", partner.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getLogTag() {
        return this.tag;
    }

    /**
     * Sent with every page track; it lists the link values used for the slctdate and snsbtn
     * events.
     */
    private HashMap<String, String> trackingParams = new HashMap<String, String>() {{
        put("slctdate", "prev,next,prev_sw,next_sw");
        put("snsbtn", "tw,fb,line");
    }};

    /**
     * The user's own sign goes under "astro" and the partner's under "yrastro".
     */
    private HashMap<String, String> buildTrackingParams(String self, String partner, String date) {
        return new HashMap<String, String>() {{
            put("pagetype", "result");
            put("conttype", "12love");
            put("ftnname", "12love");
            put("service", "fortune");
            put("opttype", "smartphone");
            // Login state is read on every call, so each page track reports the state at that
            // moment.
            put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
            put("astro", self);
            put("yrastro", partner);
            put("date", date);
        }};
    }

    void trackEvent(String slave, String m, int i) {
        tracker.trackEventValue(slave, m, i);
    }

    /**
     * Wraps the single date value in its own map for the tracker.
     */
    void trackEventWithDate(String slave, String m, int i, final String date) {
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("date", date);
        }};
        tracker.trackEventWithParams(slave, m, i, params);
    }

    /**
     * Created in onCreateView, so every tracking method requires the view to have been created
     * first.
     */
    private AnalyticsTracker tracker;

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so that a theme saved while the fragment was paused shows on
        // return. No theme is applied when the stored config has no theme header.
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        if (config.getThemeHeader() != null) {
            applyTheme(config.getTheme());
        }
    }

    private void applyTheme(Theme theme) {
        // Each color is a string parsed by Color.parseColor, which throws IllegalArgumentException
        // on text it cannot parse.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(theme.getLove12ResultSelectedBarColor()));
        baseLayout.setBackgroundColor(Color.parseColor(theme.getLove12ResultBackgroundColor()));

        tabLayout.setTabTextColors(Color.parseColor(theme.getLove12ResultUnselectedDateFontColor()),
                Color.parseColor(theme.getLove12ResultSelectedDateFontColor()));

        checkAnotherAstroButton.setTextColor(Color.parseColor(theme.getLove12ResultOtherFontColor()));
        // The cast requires the button's background to be a GradientDrawable. Its border is then
        // redrawn 1dp wide in the theme color.
        GradientDrawable otherButtonBg = (GradientDrawable) checkAnotherAstroButton.getBackground();
        otherButtonBg.setStroke(ScreenUtils.dpToPx(getContext(), 1.0F), Color.parseColor(theme.getLove12ResultOtherBorderColor()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_astro_love_result, container, false);
        // Binding must come first, because pager and tabLayout are injected here and are null
        // before it.
        unbinder = ButterKnife.bind(this, rootView);
        pager.addOnPageChangeListener(this);
        loveHelper = new AstroLoveResultPresenter(AstroLoveResultFragment.this);
        tabLayout.addOnTabSelectedListener(this);

        Bundle b = getArguments();
        // Without arguments the signs stay null and no results are loaded.
        if (b != null) {
            selfSign = ZodiacSign.valueOf(b.getString("SELF_ZODIAC_SIGN"));
            partnerSign = ZodiacSign.valueOf(b.getString("PARTNER_ZODIAC_SIGN"));
            loveHelper.loadLoveResults(selfSign, partnerSign);
        }
        tracker = new AnalyticsTracker(siteId);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before unbind nulls pager and tabLayout, since this code needs
        // those fields to reach them.
        pager.removeOnPageChangeListener(this);
        tabLayout.removeOnTabSelectedListener(this);
        unbinder.unbind();
    }

    /**
     * Requires the host activity to be an AstroActivity, because the cast throws
     * ClassCastException otherwise.
     */
    @OnClick
    public void openAstroSelect() {
        ((AstroActivity) getActivity()).buildTimelineOrdinals();

    }

    public void showResults(List<AsterismLove> loveResults) {
        // Results that arrive while BaseFragment's isUnavailable is true are dropped.
        if (isUnavailable()) {
            return;
        }
        adapter = new LoveResultPagerAdapter(getChildFragmentManager(), loveResults);
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
        // Opens on the middle page without animation. With 7 results, 7 / 2 = 3, the fourth item;
        // with 6 results it is also 3.
        pager.setCurrentItem(loveResults.size() / 2, false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Relies on the TabLayout's first child being the strip that holds one LinearLayout per
        // tab, indexed by tab position. The selected tab is drawn at 1.3 times its size.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        LinearLayout dateTab = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
        dateTab.setScaleX(1.3f);
        dateTab.setScaleY(1.3f);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        LinearLayout dateTab = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
        // Restores normal size when a tab loses selection.
        dateTab.setScaleX(1f);
        dateTab.setScaleY(1f);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @OnClick
    public void onNext() {
        // Stops at the last page. With 7 pages, pressing next on page 3 moves to page 4 and tracks
        // page 4's date, while on page 6 nothing happens.
        if (adapter != null && pager.getCurrentItem() != adapter.getCount() - 1) {
            pageChanging = true;
            int i = pager.getCurrentItem() + 1;
            pager.setCurrentItem(i, true);
            trackEventWithDate("slctdate", "next", 0, adapter.formatDate(i));
        }
    }

    @OnClick
    public void onPrev() {
        // Stops at the first page. Pressing prev on page 3 moves to page 2 and tracks page 2's
        // date.
        if (pager.getCurrentItem() != 0) {
            pageChanging = true;
            int i = pager.getCurrentItem() - 1;
            pager.setCurrentItem(i, true);
            trackEventWithDate("slctdate", "prev", 0, adapter.formatDate(i));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only swipes reach this test. With lastPosition 3, position 2 records prev_sw, position 4
        // records next_sw, and position 3 records nothing.
        if (!pageChanging && lastPosition != -1) {
            if (position < lastPosition) {
                trackEventWithDate("slctdate", "prev_sw", 0, adapter.formatDate(position));
            } else if (position > lastPosition) {
                trackEventWithDate("slctdate", "next_sw", 0, adapter.formatDate(position));
            }
        }
        // Cleared whatever caused the change, so the next selection is judged on its own.
        pageChanging = false;
        lastPosition = position;
        // Signs are lower-cased, and the fixed parameters and the per-page parameters go out
        // together with the date of the page now shown.
        tracker.trackPageWithParams(trackingParams, buildTrackingParams(selfSign.toString().toLowerCase(),
                partnerSign.toString().toLowerCase(), adapter.formatDate(position)));
        AnalyticsTracker.sendPageView(getContext(), "2080247944");

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Builds a new AstroLoveResultPageFragment for each position. The state adapter may drop and
     * recreate page fragments as the user moves between pages.
     */
    class LoveResultPagerAdapter extends FragmentStatePagerAdapter {
        List<AsterismLove> items;

        LoveResultPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        LoveResultPagerAdapter(FragmentManager fragmentManager, List<AsterismLove> loveItems) {
            this(fragmentManager);
            // Holds the caller's list by reference. Only this constructor sets items.
            items = loveItems;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            return AstroLoveResultPageFragment.newInstance(items.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the Japanese-formatted date of that result.
            return DateUtils.formatJapaneseDate(items.get(position).getLocalDate());
        }

        // Clamps the position into the list range before formatting its date.
        public String formatDate(int position) {
            // With 7 items, -2 becomes 0 and 9 becomes 6. With an empty list the position ends at
            // -1, and items.get throws IndexOutOfBoundsException.
            if (position < 0) {
                position = 0;
            } else if (position >= getCount()) {
                position = getCount() - 1;
            }

            return DateUtils.formatDate(items.get(position).getLocalDate(), "yyyyMMdd");
        }
    }
}
