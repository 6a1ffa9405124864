/*
 * Screen for turning recommendation push notifications on or off with one checkbox. onResume shows
 * the stored flag from Config. Saving writes that flag, refreshes push topics, then subscribes to
 * the recommended topic or calls unsubscribeAll before leaving the screen. Each checkbox change
 * and each save sends an analytics event.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Config;

import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.PushTopicManager;
import app.fortune.RecommendCheckListener;

public class PushRecommendFragment extends BaseFragment {

    @BindView(R.id.notification_checkbox)
    CheckBox notificationCheckbox;

    private final String trackingId = "RECOMMEND_SPACE_ID";

    private AnalyticsTracker tracker;

    /**
     * This uses PushAstroFragment's simple name, so getLogTag reports that name for this screen.
     */
    private final String tag = PushAstroFragment.class.getSimpleName();

    Unbinder unbinder;

    @Override
    protected String getLogTag() {
        return tag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_recommend, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The listener is attached before onResume calls setChecked, and Android fires it when
        // that call changes the state, so restoring a stored value can also send the checkbox
        // event.
        notificationCheckbox.setOnCheckedChangeListener(new RecommendCheckListener(this));

        tracker = new AnalyticsTracker(trackingId);
        tracker.trackPageWithParams(eventParams, pageParams);

        AnalyticsTracker.sendPageView(getContext(), trackingId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Config is reloaded on every resume, so the checkbox always returns to the stored flag.
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);

        notificationCheckbox.setChecked(config.isRecommendPushEnabled());
    }

    @OnClick(R.id.save_button)
    public void savePushConfig() {
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        // Only the recommend flag in the freshly loaded Config changes; other stored settings are
        // written back as they were.
        config.setRecommendPushEnabled(notificationCheckbox.isChecked());
        LegacyPreferenceMigrator.saveObject(getContext(), config);

        PushTopicManager pushTopicManager = new PushTopicManager(getContext());
        // refreshPushTopics runs first. The checkbox state then decides between
        // subscribeRecommended and unsubscribeAll.
        pushTopicManager.refreshPushTopics();
        if (notificationCheckbox.isChecked()) {
            pushTopicManager.subscribeRecommended();
        } else {
            pushTopicManager.unsubscribeAll();
        }

        getActivity().getSupportFragmentManager().popBackStack();
        tracker.trackEventValue("setnotice", "decide", 0);
    }

    /**
     * These are initialized at construction, so they already exist when onCreateView passes them
     * to the tracker.
     */
    private HashMap<String, String> pageParams = new HashMap<String, String>() {{
        put("pagetype", "configuration");
        put("conttype", "ntf_info");
    }};

    private HashMap<String, String> eventParams = new HashMap<String, String>() {{
        put("setnotif", "push");
        put("setnotice", "decide");
    }};

    public void onRecommendChecked(CompoundButton buttonView, boolean isChecked) {
        // Both parameters go unused, so checking and unchecking send the same event.
        tracker.trackEventValue("setnotif", "push", 0);
    }
}
