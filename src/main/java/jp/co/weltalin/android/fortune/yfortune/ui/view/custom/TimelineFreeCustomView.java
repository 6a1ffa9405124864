/*
 * Shows a vertically scrolling list of timeline items inside a RelativeLayout and tells a listener
 * when the user scrolls near the end. After inflation it binds the RecyclerView, creates an
 * adapter over an empty list, and then installs a linear layout manager, the adapter and a scroll
 * listener. The TimelineListView methods change the adapter's items or progress state and tell the
 * RecyclerView what changed. Setting a listener is optional; with none set, reaching the end does
 * nothing.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.ui.view.adapter.TimelineFreeAdapter;

import app.fortune.NullChecks;
import app.fortune.TimelineItem;
import app.fortune.TimelineListView;

/**
 * タイムラインをリスト表示するカスタムView
 */
public class TimelineFreeCustomView extends RelativeLayout implements TimelineListView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    /**
     * Set through setOnUserActionListener. It may stay null, so the scroll callback checks it
     * before calling it.
     */
    private TimelineListView.TimelineActionListener userActionListener;

    /**
     * Created in onFinishInflate. Every TimelineListView method dereferences it, so none of them
     * may be called before inflation finishes.
     */
    private TimelineFreeAdapter adapter;

    /**
     * @param context コンテキスト
     */
    public TimelineFreeCustomView(Context context) {
        super(context);
    }

    /**
     * @param context コンテキスト
     * @param attrs アトリビュート
     */
    public TimelineFreeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param context コンテキスト
     * @param attrs アトリビュート
     * @param defStyleAttr デフォルトスタイル
     */
    public TimelineFreeCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Order matters: binding must come first because setupRecyclerView reads mRecyclerView,
        // and initAdapter must run before setup because setAdapter reads adapter.
        ButterKnife.bind(this);
        initAdapter();
        setupRecyclerView();
    }

    private void setupRecyclerView() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items the threshold is 15, so a lastVisibleItem of 14 returns
                // early and 15 or more calls onReload. The check runs on every scroll callback, so
                // onReload can be called repeatedly while the tail stays in view.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int numItems = layoutManager.getItemCount();

                // 末尾から5件以内までスクロールしたらリスナーに通知する
                if (lastVisibleItem < (numItems - 5)) {
                    return;
                }

                if (NullChecks.isNotNull(userActionListener)) {
                    userActionListener.onReload();
                }
            }
        });

    }

    private void initAdapter()
    {
        // Starts with an empty list; items are added only through showTimeline or appendTimeline.
        adapter = new TimelineFreeAdapter(new ArrayList<TimelineItem>());
    }

    @Override
    public void setOnUserActionListener(TimelineListView.TimelineActionListener timelineActionListener) {
        userActionListener = timelineActionListener;
    }

    @Override
    public void showLoading() {
        adapter.setShowProgress(false);
    }

    @Override
    public void hideLoading() {
        adapter.clearItems();
    }

    @Override
    public void showEmpty() {
        adapter.setShowProgress(true);
    }

    @Override
    public void showTimeline(List<TimelineItem> timelineItems) {
        // Read before addItems so that the notified range starts at the adapter's position from
        // before the insert and covers one slot per new item.
        int position = adapter.getLastPosition();

        adapter.addItems(timelineItems);
        adapter.notifyItemRangeInserted(position, timelineItems.size());
    }

    @Override
    public void showError() {
        adapter.setShowProgress(false);
        adapter.updateProgress();
    }

    @Override
    public void appendTimeline(List<TimelineItem> timelineItems) {
        // Unlike showTimeline, this refreshes every row with notifyDataSetChanged instead of
        // notifying a ranged insert.
        adapter.addItems(timelineItems);

        adapter.notifyDataSetChanged();
    }

}
