/*
 * Shows a scrollable timeline list in one of two modes chosen from the fragment arguments. With no
 * sort value it loads pages and fetches the next page when the list reaches the bottom. With a
 * sort value it runs a single search and never pages. Loaded lists come in through showTimelines,
 * which builds the adapter on the first batch and appends later ones. Event-bus messages for
 * refreshes and favorite changes rework or redraw the list between onCreateView and onDestroyView.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Ad;
import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.model.Type;

import app.fortune.AdListHolder;
import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.fortune.FavoriteHolder;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.MarketUriChecker;
import app.fortune.NullChecks;
import app.fortune.TimelinePresenter;

import org.greenrobot.eventbus.ThreadMode;

/**
 * タイムラインを表示する Fragment
 *
 */
public class TimelineFragment extends BaseFragment implements TimelineAdapter.OnItemActionListener {

    private final String screenTag = TimelineFragment.class.getSimpleName();

    private TopActivity getTopActivity() {
        return (TopActivity) getActivity();
    }

    static String adSpaceId = "YOUR_AD_SPACE_ID";

    /**
     * Stores only SORT, so onCreateView starts a search and turns paging off.
     */
    static TimelineFragment newInstanceWithSort(String sort) {
        TimelineFragment f = new TimelineFragment();
        Bundle b = new Bundle();
        b.putSerializable("SORT", sort);
        f.setArguments(b);
        return f;
    }

    /**
     * Stores only ADS (copied into an ArrayList so it can be serialized), so the fragment starts
     * in paging mode.
     */
    static TimelineFragment newInstanceWithAds(List<Ad> ads) {
        TimelineFragment f = new TimelineFragment();
        Bundle b = new Bundle();
        if (ads != null) {
            b.putSerializable("ADS", new ArrayList<>(ads));
        }
        f.setArguments(b);
        return f;
    }

    TimelineAdapter adapter;

    private boolean pagingEnabled = false;
    private String sort;

    /**
     * Set by a refresh event so that the next showTimelines call replaces the list instead of
     * appending to it.
     */
    private boolean waitingForRefresh;

    @BindView(R.id.timeline_list)
    RecyclerView timelineListView;
    Unbinder unbinder;
    TimelinePresenter timelineLoader;
    List<Ad> ads;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);
        unbinder = ButterKnife.bind(this, view);
        final Bundle bundle = getArguments();
        // getArguments() is assumed non-null, which both factory methods guarantee; a missing key
        // gives null ads or sort.
        ads = (ArrayList<Ad>) bundle.getSerializable("ADS");
        sort = bundle.getString("SORT");
        timelineLoader = new TimelinePresenter(this);
        if (TextUtils.isEmpty(sort)) {
            timelineLoader.loadTimeline();
            pagingEnabled = true;
        } else {
            timelineLoader.searchTimeline(sort);
            pagingEnabled = false;
        }
        timelineListView.addOnScrollListener(scrollListener);

        // Registered here and unregistered in onDestroyView, so events only reach the fragment
        // while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // 画面が最下部に達した場合の処理
            boolean lastScroll = !recyclerView.canScrollVertically(1);

            if (lastScroll && pagingEnabled) {

                // 追加データ取得処理
                timelineLoader.loadTimeline();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timelineListView.removeOnScrollListener(scrollListener);
        unbinder.unbind();

        // Must stay paired with the register call, or the bus keeps a reference to a fragment
        // whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteChange(FavoriteHolder favorites) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimelineRefreshEvent(AdListHolder holder) {
        waitingForRefresh = true;
        if (TextUtils.isEmpty(sort)) {
            // Only paging mode takes the new ad list; search mode keeps the ads it started with.
            this.ads = holder.ads;
            // Resets the offset so the reload starts again from the first page instead of
            // continuing after the last one.
            timelineLoader.resetOffset();
            timelineLoader.loadTimeline();
        } else {
            timelineLoader.searchTimeline(sort);
        }
    }

    @Override
    public void onAdClick(int position, String uri) {

        // URI がマーケットの場合
        if (MarketUriChecker.isMarketUrl(uri)) {
            getTopActivity().openExternalLink(uri);
        } else {
            getTopActivity().openBrowser(uri);
        }
    }

    public void showTimelines(List<Timeline> timelines) {

        // A refresh with an existing adapter clears all rows and sets the new batch and ads. The
        // method then returns without the progress or page-view handling below.
        if (waitingForRefresh && NullChecks.isNotNull(adapter)) {
            waitingForRefresh = false;
            adapter.clear();
            adapter.setTimelines(timelines);
            if (NullChecks.isNotNull(ads)) {
                adapter.setAds(ads);
            }
            return;
        }
        waitingForRefresh = false;

        if (NullChecks.isNull(adapter)) {

            // First batch: creates the adapter and list layout; later batches take the else
            // branch.
            adapter = new TimelineAdapter(getContext(), timelines, this,
                    ((TopActivity) getActivity()).getAnalyticsTracker());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            timelineListView.setLayoutManager(layoutManager);
            timelineListView.setAdapter(adapter);
            if (ads != null) {
                adapter.setAds(ads);
                // 初回のみ
                if (pagingEnabled) {
                    // The progress row is shown here only when ads exist and paging is on.
                    adapter.setShowProgress(true);
                }
            }
        } else {
            if (pagingEnabled) {
                // Hides the progress row before appending so it stays after the new items.
                adapter.setShowProgress(false);
            }
            adapter.addTimelines(timelines);
            // ページングが許可されていて、タイムラインの取得件数が存在するなら追加読み込みで復活
            if (timelines.size() > 0 && pagingEnabled) {
                // An empty batch leaves the progress row hidden, so paging shows no spinner once
                // no more items come back. For example, a batch of 0 items keeps it off.
                adapter.setShowProgress(true);
            }
            // A page view is sent only for appended batches, not for the first or refreshed list.
            AnalyticsTracker.sendPageView(getContext(), adSpaceId);
        }
    }

    @Override
    protected String getLogTag() {
        return screenTag;
    }

    @Override
    public void onTypeClick(int position, Type type) {
        getTopActivity().openSection(type);
        // Tracks the 1-based position, so the top item (position 0) is sent as 1.
        getTopActivity().getAnalyticsTracker().trackEventValue("tl", "tag", position + 1);
    }

    @Override
    public void onFavoriteChanged(Timeline timeline, boolean favorite, int position) {

        // Reads the stored favorites, changes them, and writes the whole object back each time.
        Favorite favoriteTimelineList = LegacyPreferenceMigrator.getFavorite(getContext());

        if (favorite) {
            favoriteTimelineList.add(timeline);
            LegacyPreferenceMigrator.saveObject(getContext(), favoriteTimelineList);
        } else {
            favoriteTimelineList.remove(timeline);
            LegacyPreferenceMigrator.saveObject(getContext(), favoriteTimelineList);
        }
    }
}
