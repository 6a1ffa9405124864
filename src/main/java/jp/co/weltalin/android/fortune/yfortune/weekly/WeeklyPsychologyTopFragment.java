/*
 * Shows one weekly psychology quiz as a list header above a list of back numbers. onCreateView
 * binds the views, rebuilds the fragment's date from its arguments, asks a presenter to load
 * titles and sends page tracking. When the list arrives in onPsychologiesLoaded, the item dated on
 * the fragment's date becomes the header, or the first item if none matches. The back-number
 * adapter is then attached. Tapping a row swaps the header for that row's item, and the start
 * button opens the quiz through the host activity. The host activity must be a
 * WeeklyPsychologyActivity.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychology;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyHistory;

import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.WeeklyTopClickListener;
import app.fortune.WeeklyTopPresenter;

import org.threeten.bp.LocalDate;

public class WeeklyPsychologyTopFragment extends BaseFragment {
    /**
     * Holds the header layout's title, lead and start button. The constructor binds these fields
     * to views inside the given header view.
     */
    static class HeaderViewHolder {

        @BindView(R.id.title_text)
        TextView titleText;

        @BindView(R.id.lead_text)
        TextView leadText;

        @BindView(R.id.start_button)
        Button startButton;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private WeeklyPsychologyAdapter adapter;

    @BindView(R.id.back_number_list)
    ListView backNumberList;
    private final String logTag = WeeklyPsychologyTopFragment.class.getSimpleName();
    private LocalDate date;

    private View headerView;
    private WeeklyTopPresenter presenter;

    private WeeklyPsychology selectedPsychology;

    private Unbinder unbinder;

    /**
     * The date travels as an epoch-day long under "DATE", so a recreated fragment can rebuild it
     * from its arguments; for example, 1970-01-02 is stored as 1.
     */
    static WeeklyPsychologyTopFragment newInstance(LocalDate date) {
        WeeklyPsychologyTopFragment fragment = new WeeklyPsychologyTopFragment();
        Bundle args = new Bundle();
        args.putLong("DATE", date.toEpochDay());
        fragment.setArguments(args);
        return fragment;
    }

    private AnalyticsTracker tracker;

    private final String trackingId = "YOUR_WEEKLY_SPACE_ID";
    private HashMap<String,String> pageParams = new HashMap<String, String>() {{
        put("pagetype", "detail");
        put("conttype", "shinri");
        put("ftnname", "shinri");
    }};
    private HashMap<String,String> eventParams = new HashMap<String, String>() {{
        put("ftnstart", "btnstart");
        put("backno", "ftn");
    }};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_psychology_top, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() is null when no arguments were set, so the fragment must be made through
        // newInstance.
        date = LocalDate.ofEpochDay(getArguments().getLong("DATE"));
        presenter = new WeeklyTopPresenter(this);
        presenter.loadTitle();

        tracker = new AnalyticsTracker(trackingId);
        tracker.trackPageWithParams(eventParams,pageParams);
        AnalyticsTracker.sendPageView(getContext(),trackingId);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls backNumberList and removes its item click listener; calling it a second time
        // throws.
        unbinder.unbind();
    }

    @OnItemClick(R.id.back_number_list)
    public void onItemSelect(int position) {
        // position 0 is the header view
        if (position > 0) {
            // The old header is removed before a new one is added, so the list keeps one header.
            // Adapter rows are offset by that header: tapping position 3 shows adapter item 2.
            backNumberList.removeHeaderView(headerView);
            bindHeader(adapter.getItem(position - 1));
            // Scrolls back to the top so the newly bound header is visible.
            backNumberList.setSelection(0);
            tracker.trackEventValue("backno","ftn",position);
        }
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    /**
     * Records the selection, inflates a fresh header, keeps its holder in the view tag and appends
     * it as a list header. Callers must remove any previous header first, or both stay in the
     * list.
     */
    void bindHeader(WeeklyPsychology psychology) {
        selectedPsychology = psychology;
        headerView = View.inflate(getContext(), R.layout.item_weekly_psychology_header, null);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
        headerView.setTag(headerViewHolder);
        headerViewHolder.titleText.setText(psychology.getFortuneTitle());
        headerViewHolder.leadText.setText(psychology.getFortuneLead());
        headerViewHolder.startButton.setOnClickListener(new WeeklyTopClickListener(this));
        backNumberList.addHeaderView(headerView);
    }

    /**
     * Relies on bindHeader having set selectedPsychology; the quiz opens for that item's date.
     */
    public void onStartClick(View ignore) {
        ((WeeklyPsychologyActivity) getActivity()).showQuiz(selectedPsychology.getFortuneLocalDate());
        tracker.trackEventValue("ftnstart","btnstart",0);
    }

    /**
     * Picks the header before setting the adapter. An empty list throws at get(0).
     */
    public void onPsychologiesLoaded(List<WeeklyPsychology> psychologies) {
        selectedPsychology = null;
        for (WeeklyPsychology psychology : psychologies) {
            if (psychology.getFortuneLocalDate().equals(date)) {
                bindHeader(psychology);
                break;
            }
        }
        // selectedPsychology was reset to null above, so it is still null only when no item
        // matched. For example, with three items and no matching date, the first item becomes the
        // header.
        if (selectedPsychology == null) {
            bindHeader(psychologies.get(0));
        }

        // On first use no history is stored, so an empty one is created and saved before the
        // adapter reads it.
        WeeklyPsychologyHistory history = LegacyPreferenceMigrator.getStoredObject(getContext(), WeeklyPsychologyHistory.class);
        if (history == null) {
            history = new WeeklyPsychologyHistory();
            LegacyPreferenceMigrator.saveObject(getContext(), history);
        }

        ((WeeklyPsychologyActivity) getActivity()).pickSampleDates(psychologies);
        // pickSampleDates is called on the activity before its timeline ordinals are built and
        // handed to the adapter together with the list and history.
        adapter = new WeeklyPsychologyAdapter(getContext(), psychologies, history,
            ((WeeklyPsychologyActivity) getActivity()).buildTimelineOrdinals());
        backNumberList.setAdapter(adapter);
    }

}
