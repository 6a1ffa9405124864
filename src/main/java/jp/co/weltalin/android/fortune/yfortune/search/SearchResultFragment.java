/*
 * Shows one page of search results as a vertical list driven by SearchResultAdapter. The timelines
 * travel in the fragment arguments, so a recreated fragment rebuilds the same list. While its view
 * exists, the fragment stays registered on the default EventBus and redraws rows when favorites
 * change. Row taps go to the hosting SearchActivity and are logged on its search tracker.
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

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.model.Type;

import app.fortune.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import app.fortune.FavoriteHolder;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseFragment implements SearchResultAdapter.ViewHolder.ItemClickListener {

    private final String logTag = SearchResultFragment.class.getSimpleName();

    @BindView(R.id.timeline_list) RecyclerView timelineListView;

    SearchResultAdapter adapter;
    Unbinder unbinder;

    private SearchActivity getSearchActivity() {
        return (SearchActivity) getActivity();
    }

    static SearchResultFragment newInstance(List<Timeline> timelines) {
        SearchResultFragment instance = new SearchResultFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable value, which any
        // List does not guarantee.
        args.putSerializable("TIMELINE", new ArrayList<>(timelines));
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_timeline, parent, false);
        unbinder = ButterKnife.bind(this, view);

        ArrayList<Timeline> timelines = (ArrayList<Timeline>) getArguments().getSerializable("TIMELINE");
        // The host is cast to SearchActivity, so this fragment only works inside that activity.
        adapter = new SearchResultAdapter(getContext(), timelines, this, ((SearchActivity) getActivity()).buildTimelineOrdinals());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        timelineListView.setLayoutManager(layoutManager);
        timelineListView.setAdapter(adapter);

        // Registered here and unregistered in onDestroyView, so events arrive only while the list
        // and its adapter exist.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and rebinds every row, and each bind rereads the stored favorites.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteChange(FavoriteHolder favoriteHolder) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    @Override
    public void onItemClick(int index, Type type) {
        // The logged value is the row's 1-based position.
        getSearchActivity().openSection(type);
        ((SearchActivity) getActivity()).buildTimelineOrdinals().trackEventValue("result","tag",index+1);
    }
}
