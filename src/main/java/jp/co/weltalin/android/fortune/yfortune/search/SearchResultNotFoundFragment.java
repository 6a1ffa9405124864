/*
 * Shows the search screen when a keyword matched nothing: a header that repeats the keyword,
 * followed by a list of weekly timelines that grows as the user scrolls. onCreateView reads the
 * keyword from the arguments, creates a NotFoundTimelinePresenter and asks it for a first page.
 * showTimelines takes each page, building the adapter on the first call and appending on later
 * calls. Reaching the bottom of the list asks the presenter for another page. Favorite-change
 * events redraw the rows, and a row tap is passed on to the hosting SearchActivity.
 */
package jp.co.weltalin.android.fortune.yfortune.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.model.Type;

import app.fortune.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import app.fortune.FavoriteHolder;
import org.greenrobot.eventbus.Subscribe;
import app.fortune.NotFoundTimelinePresenter;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 該当ワードが見つからない場合に表示する
 */
public class SearchResultNotFoundFragment extends BaseFragment
        implements TimelineAdapter.ViewHolder.OnItemSelectedListener {
    private static final String TAG = SearchResultNotFoundFragment.class.getSimpleName();

    @BindView(R.id.timeline_list)
    RecyclerView timelineListView;

    private TimelineAdapter adapter;
    private NotFoundTimelinePresenter presenter;
    private String searchKeyword;

    Unbinder unbinder;
    /**
     * Runs on every scroll event and checks whether the list can still move down (direction 1);
     * each event that arrives at the bottom requests another weekly page.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!recyclerView.canScrollVertically(1)) {
                presenter.loadWeekly();
            }
        }
    };

    public SearchResultNotFoundFragment() {
    }

    /**
     * The keyword goes under "SEARCH_KEYWORD", the same key onCreateView reads back; a fragment
     * created without arguments keeps searchKeyword null.
     */
    static SearchResultNotFoundFragment newInstance(String keyword) {
        SearchResultNotFoundFragment fragment = new SearchResultNotFoundFragment();

        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_KEYWORD", keyword);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchKeyword = bundle.getString("SEARCH_KEYWORD");
        }
        presenter = new NotFoundTimelinePresenter(this);
        presenter.loadWeekly();
        // This registration is paired with the unregister in onDestroyView, so each created view
        // subscribes once and stops getting events when its view is torn down.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteChange(FavoriteHolder event) {
        // adapter is created only on the first showTimelines, so an event before the first result
        // finds no adapter and is skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * The first call creates the adapter over the given list, attaches a vertical layout manager,
     * shows the progress footer and starts the bottom-of-list listener. Later calls hide the
     * footer while appending and show it again only for a non-empty batch, so an empty page ends
     * the progress row. Example: 10 items give 12 rows (header, items, footer); an empty second
     * batch leaves 11.
     */
    public void showTimelines(List<Timeline> timelines) {
        if (adapter == null) {
            adapter = new TimelineAdapter(getContext(), timelines, searchKeyword, this);
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            timelineListView.setLayoutManager(linearLayoutManager);
            timelineListView.setAdapter(adapter);
            adapter.setHasFooter(true);
            timelineListView.addOnScrollListener(scrollListener);
        } else {
            adapter.setHasFooter(false);
            adapter.appendTimelines(timelines);
            if (timelines.size() > 0) {
                adapter.setHasFooter(true);
            }
        }
    }

    /**
     * The hosting activity must be a SearchActivity or the cast throws ClassCastException; the
     * position is not used.
     */
    @Override
    public void onItemSelected(int position, Type type) {
        ((SearchActivity) getActivity()).openSection(type);
    }
}
