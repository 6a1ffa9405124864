/*
 * Runs a search screen with a text field and two swipeable result tabs: topic results at position
 * 0 and charge results at position 1. onCreate ties a SearchPresenter to the Enter key and fills
 * the pager with two empty result pages. If the launching intent carries a term in its URI "q"
 * parameter or its "OPEN_WORD" extra, it searches for that term at once. The presenter returns
 * results through showResults, which swaps in fresh pages and counted tab titles. Three
 * AnalyticsTracker instances record page views and events, and the result fragments log through
 * the search tracker.
 */
package jp.co.weltalin.android.fortune.yfortune.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;

import app.fortune.AnalyticsTracker;
import app.fortune.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import app.fortune.FavoriteHolder;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.YConnectLoginHelper;
import app.fortune.SearchActivityRunnable;
import app.fortune.SearchKeyListener;
import app.fortune.SearchPayload;
import app.fortune.SearchPresenter;
import app.fortune.SearchResetRunnable;

public class SearchActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {

    static String searchPageId = "SEARCH_PAGE_ID";
    static String newsPageId = "NEWS_PAGE_ID";
    static String ftnPageId = "FTN_PAGE_ID";
    private final String tag = SearchActivity.class.getSimpleName();
    private SearchPagerAdapter pagerAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * Every tracker receives these as page parameters. The "status" entry is worked out once, when
     * the class is first loaded, so a later login or logout in the same process leaves it
     * unchanged.
     */
    private static HashMap<String, String> baseParams = new HashMap<String, String>() {{
        put("pagetype", "result");
        put("conttype", "search");
        put("status", (YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout"));
    }};
    /**
     * Passed with every page track call. Each key is an event category used with trackEventValue,
     * and its value is a comma-separated list of names, such as "tab" with the "news" and "ftn"
     * events sent from onPageSelected.
     */
    private static HashMap<String, String> trackElements = new HashMap<String, String>(){{
        put("search","add,cancel,btn");
        put("result","tag,fav");
        put("tab","news,ftn");
    }};

    private AnalyticsTracker searchTracker;
    private AnalyticsTracker newsTracker;
    private AnalyticsTracker ftnTracker;

    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.tabs_background) TabLayout tabsBackground;
    @BindView(R.id.search_text) EditText searchText;
    @BindView(R.id.default_image) ImageView defaultImage;

    @OnClick(R.id.back_button)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ButterKnife.bind(this);

        SearchPresenter presenter = new SearchPresenter(this);

        searchText.setOnKeyListener(new SearchKeyListener(this, presenter));

        /** 嘘未解析データ **/
        ArrayList<Timeline> timelines = new ArrayList<>();
        // Both pages start from the same empty list, so the tabs and their plain titles exist
        // before any result arrives; showResults replaces them.
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.addFragment(SearchResultFragment.newInstance(timelines));
        pagerAdapter.addFragment(SearchResultFragment.newInstance(timelines));

        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);
        tabsBackground.setupWithViewPager(pager);


        // ********* 検索語を受け取る・状態を設定 検索語がある場合は直接検索する
        Uri intent = getIntent().getData();
        // Take a URI with "?q=word" on path "/charge": the field gets "word", the search runs, the
        // placeholder image is hidden and the charge tab opens. With any other path the topic tab
        // stays selected.
        if (intent != null && intent.getQueryParameter("q") != null) {
            searchText.setText(intent.getQueryParameter("q"));
            presenter.search(intent.getQueryParameter("q"));
            defaultImage.setVisibility(View.GONE);

            // パスが/chargeの場合は2番目のタブを表示する
            if (intent.getPath().equals("/charge")) {
                pager.setCurrentItem(1, true);
            }
            new Handler().postDelayed(new SearchResetRunnable(this), 1000);
        }

        // Extras are read after the URI. When both carry a term, the "OPEN_WORD" search runs
        // second and its text stays in the field, and a missing "OPEN_TAB" selects tab 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String keyword = bundle.getString("OPEN_WORD");
            int tab = bundle.getInt("OPEN_TAB", 0);
            if (keyword != null) {
                searchText.setText(keyword);
                presenter.search(keyword);
                defaultImage.setVisibility(View.GONE);
                pager.setCurrentItem(tab, true);
                new Handler().postDelayed(new SearchActivityRunnable(this), 1000);
            }
        }

        // ********** 計測SETTING
        searchTracker = new AnalyticsTracker(searchPageId);
        searchTracker.trackPageWithParams(trackElements,baseParams);

        newsTracker = new AnalyticsTracker(newsPageId);
        newsTracker.trackPageWithParams(trackElements,baseParams);

        ftnTracker = new AnalyticsTracker(ftnPageId);

        AnalyticsTracker.sendPageView(this, newsPageId);
        // This listener is registered last, so the setCurrentItem calls above raise no tab events.
        // Only the topic page view sent just before is recorded at start, even when the charge tab
        // was opened.
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * Position 0 is the topic page and any other position is the charge page. Each selection logs
     * a tab event on the search tracker, then a page track and page view for that tab, so the
     * charge tracker first reports here.
     */
    @Override
    public void onPageSelected(int position) {
        if(0 == position){
            searchTracker.trackEventValue("tab","news",0);
            newsTracker.trackPageWithParams(trackElements,baseParams);
            AnalyticsTracker.sendPageView(this, newsPageId);
        }else{
            searchTracker.trackEventValue("tab","ftn",0);
            ftnTracker.trackPageWithParams(trackElements,baseParams);
            AnalyticsTracker.sendPageView(this, ftnPageId);
        }

    }

    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reacts only to the key equal to the simple name of Favorite. It posts the freshly loaded
        // favorites on the default EventBus, where each open SearchResultFragment redraws its
        // rows.
        if (key.equals(Favorite.class.getSimpleName())) {
            EventBus.getDefault().post(new FavoriteHolder(LegacyPreferenceMigrator.getFavorite(this)));
        }
    }

    /**
     * Clearing first and adding exactly two pages keeps topic at position 0 and charge at 1. An
     * empty list becomes a not-found page built from the current field text. With 0 topic and 3
     * charge hits, page 0 shows not-found and page 1 lists three rows, with titles counted 0 and
     * 3.
     */
    public void showResults(SearchPayload topicResult, SearchPayload chargeResult) {
        pagerAdapter.clearFragments();
        if (topicResult.getTimelines().size() == 0) {
            pagerAdapter.addFragment(SearchResultNotFoundFragment.newInstance(searchText.getText().toString()));
        } else {
            pagerAdapter.addFragment(SearchResultFragment.newInstance(topicResult.getTimelines()));
        }
        if (chargeResult.getTimelines().size() == 0) {
            pagerAdapter.addFragment(SearchResultNotFoundFragment.newInstance(searchText.getText().toString()));
        } else {
            pagerAdapter.addFragment(SearchResultFragment.newInstance(chargeResult.getTimelines()));
        }
        pagerAdapter.setCounts(topicResult.getTimelines().size(), chargeResult.getTimelines().size());
        pagerAdapter.notifyDataSetChanged();
    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }

    public void dismissKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }

    /**
     * Acts only on the key-down of Enter, so the matching key-up does not start a second search.
     * Returning false leaves the event unconsumed, so the field's own key handling still runs.
     */
    public boolean onSearchKey(SearchPresenter presenter, View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER) {
            inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            presenter.search(searchText.getText().toString());
            defaultImage.setVisibility(View.GONE);

            searchTracker.trackEventValue("search","add",0);
            searchTracker.trackEventValue("search","btn",0);
        }
        return false;
    }

    AnalyticsTracker buildTimelineOrdinals() {
        return searchTracker;
    }

    /**
     * Keeps the pager's pages in a plain list that showResults rebuilds. The counts stay null
     * until setCounts is called, and while they are null the titles leave out the count.
     */
    public class SearchPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;
        Context context;
        Integer topicCount;
        Integer chargeCount;

        SearchPagerAdapter(FragmentManager fManager, Context ctx) {
            super(fManager);
            context = ctx;
            fragments = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // which is what lets cleared and re-added fragments appear.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the topic title and every other position gets the charge title; with
            // topicCount 5, the first title is search_topic_with_count filled with 5.
            switch (position) {
                case 0:
                    return topicCount == null ? context.getString(R.string.search_topic) : context.getString(R.string.search_topic_with_count, topicCount);
                default:
                    return chargeCount == null ? context.getString(R.string.search_charge) : context.getString(R.string.search_charge_with_count, chargeCount);
            }
        }

        void clearFragments() {
            while (fragments.size() > 0) {
                fragments.remove(0);
            }
        }

        void setCounts(int topicCount, int chargeCount) {
            this.topicCount = topicCount;
            this.chargeCount = chargeCount;
            this.notifyDataSetChanged();
        }

        void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }
}
