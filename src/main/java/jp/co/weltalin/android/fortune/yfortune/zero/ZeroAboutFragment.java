/*
 * Shows the about page. It inflates the layout, binds views with ButterKnife and records a page
 * view with a tracker built from its page id, sending the filter and page parameters.
 * onDestroyView releases the view binding. getLogTag and getTracker hand the tag and the tracker
 * to the base fragment.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.AnalyticsTracker;
import app.fortune.YConnectLoginHelper;

/**
 * A simple {@link Fragment} subclass.
 */
public class ZeroAboutFragment extends ZeroBaseFragment {

    private final String tag = ZeroAboutFragment.class.getSimpleName();
    private final String pageId = "YOUR_SPACE_ID";
    private AnalyticsTracker tracker;

    Unbinder unbinder;
    /**
     * Filled when the fragment is constructed, so the login status is read once at creation, not
     * each time the view is shown; double-brace initialisation makes this an anonymous HashMap
     * subclass.
     */
    private HashMap<String, String> pageParams = new HashMap<String, String>() {{
        put("pagetype", "detail");
        put("conttype", "zeroab");
        put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
    }};
    private HashMap<String, String> filterParams = new HashMap<String, String>() {{
        put("slctzero", "zerosei");
        put("slctbt", "confirm,cancel");
        put("slctsex", "woman,man");
        put("btmmenu", "zero,shihai,zerosei,graph,zerooff");
    }};

    public ZeroAboutFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_zero_about, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A new tracker is made every time the view is created, so returning to the page sends
        // another page view.
        tracker = new AnalyticsTracker(pageId);
        tracker.trackPageWithParams(filterParams, pageParams);
        AnalyticsTracker.sendPageView(getContext(), pageId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    @Override
    AnalyticsTracker getTracker() {
        return tracker;
    }
}
