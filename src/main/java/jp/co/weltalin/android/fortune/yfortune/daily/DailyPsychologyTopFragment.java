/*
 * Shows the back-number list of daily psychology entries with one entry featured at the top,
 * loading further pages as the user scrolls. The arguments hold a serialized entry, an epoch-day
 * date, or neither, and that decides whether the presenter loads a specific date's page or the
 * next page. Each page arrives through showPsychologies, which makes sure a stored history exists,
 * builds the adapter with start and login listeners on the first page, and appends later pages.
 * loadingMore, shared by the scroll listener and showPsychologies, stops the scroll listener from
 * requesting a page while one it asked for is still pending.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychology;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyHistory;

import app.fortune.AnalyticsTracker;
import app.fortune.BackNumberPresenter;
import app.fortune.BaseFragment;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.NullChecks;
import app.fortune.YConnectLoginHelper;

import org.threeten.bp.LocalDate;

public class DailyPsychologyTopFragment extends BaseFragment {

    @BindView(R.id.back_number_list)
    ListView backNumberList;

    private final String TAG = DailyPsychologyTopFragment.class.getSimpleName();
    /**
     * Page id handed to AnalyticsTracker, both for its constructor and for each sendPageView.
     */
    private final String contentId = "YOUR_TOP_SPACE_ID";
    private DailyPsychologyAdapter adapter;
    DailyPsychology psychology;
    LocalDate date;
    private BackNumberPresenter presenter;
    private Unbinder unbinder;
    private AnalyticsTracker tracker;
    private HashMap<String, String> listParams = new HashMap<String, String>() {
        { put("pagetype", "detail");
            put("conttype", "shindan");
            put("ftnname", "shindan");}
    };
    private HashMap<String, String> startParams = new HashMap<String, String>() {
        { put("ftnstart", "btnstart");
            put("backno", "ftn");}
    };

    static DailyPsychologyTopFragment newInstance(DailyPsychology psychology) {
        DailyPsychologyTopFragment fragment = new DailyPsychologyTopFragment();
        Bundle args = new Bundle();
        args.putSerializable("PSYCHOLOGY", psychology);
        fragment.setArguments(args);
        return fragment;
    }

    static DailyPsychologyTopFragment newInstanceForDate(LocalDate date) {
        DailyPsychologyTopFragment fragment = new DailyPsychologyTopFragment();
        Bundle args = new Bundle();
        // Stored as an epoch day so it fits a Bundle long; for example, 2000-01-01 becomes 10957.
        args.putLong("DATE", date.toEpochDay());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the activity result for request code 200 or 301, the list is redrawn only if the
        // login helper now reports a logged-in user.
        if ((requestCode == 200 ||
                requestCode == 301) &&
                YConnectLoginHelper.getInstance().isLoggedIn()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_psychology_top, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (null != args) {
            psychology = (DailyPsychology) args.getSerializable("PSYCHOLOGY");
            // getLong returns 0 when DATE is absent, so only a positive epoch day counts as a
            // date, and a fragment made by newInstance leaves date null. Dates on or before
            // 1970-01-01 are also left null.
            if (args.getLong("DATE") > 0) {
                date = LocalDate.ofEpochDay(args.getLong("DATE"));
            }
        }
        presenter = new BackNumberPresenter(this);
        // With no date the presenter starts with its next page; a date asks it for that date's
        // page instead.
        if (null == date) {
            presenter.loadNextPage();
        } else {
            presenter.loadPage(date);
        }
        backNumberList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            // Loads the next page once the end of the list is reached
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 12, 8 visible, 20 total means the last row shows, so one
                // request is made; later scroll callbacks skip it while loadingMore stays true
                // until showPsychologies resets it.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    if (!loadingMore && presenter.hasMorePages()) {
                        loadingMore = true;
                        if (NullChecks.isNotNull(adapter)) {
                            adapter.setLoadingMore(true);
                            adapter.notifyDataSetChanged();
                        }
                        presenter.loadNextPage();
                    }
                }
            }
        });
        tracker = new AnalyticsTracker(contentId);
        tracker.trackPageWithParams(startParams,listParams);
        AnalyticsTracker.sendPageView(getContext(), contentId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dropped with the view so the next showPsychologies after a new onCreateView builds a
        // fresh adapter on the new list instead of appending to the old one.
        adapter = null;
    }

    @OnItemClick
    public void onSelectBackNumber(int position) {
        // Position 0 is the entry already at the top, so tapping it does nothing, nor does the
        // progress row.
        if (position > 0 && adapter.getItemViewType(position) == 1) {
            // Only rows the adapter types as 1 are promoted; after the redraw, setSelection(0)
            // scrolls back to the first row and the tapped position is sent as the event value.
            adapter.promoteToHeader(position);
            adapter.notifyDataSetChanged();
            backNumberList.setSelection(0);
            tracker.trackEventValue("backno", "ftn", position);
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    public void showPsychologies(DailyPsychology topPsychology, List<DailyPsychology> sortedHistories) {
        // Returns without touching the list when isUnavailable reports true.
        if (isUnavailable()) {
            return;
        }
        DailyPsychologyHistory history = LegacyPreferenceMigrator.getStoredObject(getContext(), DailyPsychologyHistory.class);
        // With no stored history, a new one is created and saved, so the adapter never receives
        // null and the next read finds one stored.
        if (null == history) {
            history = new DailyPsychologyHistory();
            LegacyPreferenceMigrator.saveObject(getContext(), history);
        }
        // A null topPsychology keeps the entry from the arguments or an earlier page, so the
        // featured entry changes only when a page supplies one.
        if (null != topPsychology) {
            psychology = topPsychology;
        }
        loadingMore = false;
        if (null == adapter) {
            final DailyPsychologyHistory finalHistory = history;
            // The featured-entry constructor is used only when some entry is known; otherwise the
            // adapter gets just the list and the history.
            if (null == psychology) {
                adapter = new DailyPsychologyAdapter(getContext(), sortedHistories, finalHistory);
            } else {
                adapter = new DailyPsychologyAdapter(getContext(), sortedHistories, finalHistory, psychology);
            }
            backNumberList.setAdapter(adapter);
            // Start opens the quiz for the entry the adapter passes in, which need not be the
            // field psychology, and then tracks the tap.
            adapter.setListener(new DailyPsychologyAdapter.ClickListener() {
                @Override
                public void onStartClicked(DailyPsychology psychology) {
                    ((DailyPsychologyActivity) getActivity()).showQuizFragment(psychology);
                    tracker.trackEventValue("ftnstart", "btnstart", 0);
                }

                @Override
                public void onLoginClicked() {
                    YConnectLoginHelper.getInstance().login(getActivity());
                }
            });
        } else {
            // Later pages clear the progress row, append, redraw and count another page view.
            adapter.setLoadingMore(false);
            adapter.addAll(sortedHistories);
            adapter.notifyDataSetChanged();
            AnalyticsTracker.sendPageView(getContext(), contentId);
        }
    }

    private boolean loadingMore = false;
}
