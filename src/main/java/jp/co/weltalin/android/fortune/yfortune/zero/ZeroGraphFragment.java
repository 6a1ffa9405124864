/*
 * Shows a horizontally scrolling graph with a SeekBar that mirrors it: moving the bar scrolls the
 * graph, and scrolling the graph moves the bar. onCreateView binds the views, works out the scroll
 * range in pixels from the screen size, attaches both listeners and sends the page-view events.
 * The tracker it creates is what getTracker returns to the inherited click handlers. onDestroyView
 * removes the scroll listener and then unbinds.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.AnalyticsTracker;
import app.fortune.ScreenUtils;
import app.fortune.YConnectLoginHelper;

public class ZeroGraphFragment extends ZeroBaseFragment implements ViewTreeObserver.OnScrollChangedListener, SeekBar.OnSeekBarChangeListener {

    // 画面名として使われる
    private final String tag = ZeroGraphFragment.class.getSimpleName();

    @BindView(R.id.graph_scroll)
    HorizontalScrollView graphScroll;

    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    /**
     * The number of pixels the graph can scroll, with progress 0–100 mapped onto 0..scrollRange.
     */
    int scrollRange;

    int contentWidth;

    Unbinder unbinder;

    private AnalyticsTracker tracker;
    private final String trackingId = "YOUR_SPACE_ID";
    /**
     * Both maps are filled in the constructor, so the login status they carry is the one at
     * construction time.
     */
    private HashMap<String, String> pageParams, eventParams;

    public ZeroGraphFragment() {
        this.pageParams = new HashMap<String, String>() {
            {
                put("pagetype", "detail");
                put("conttype", "zeroungr");
                put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
            }
        };

        this.eventParams = new HashMap<String, String>() {
            {
                put("slctzero", "zerosei");
                put("slctbt", "confirm,cancel");
                put("slctsex", "woman,man");
                put("btmmenu", "zero,shihai,zerosei,graph,zerooff");
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_zero_graph, container, false);

        // Binding has to come before any use of graphScroll or seekBar below.
        unbinder = ButterKnife.bind(this, view);

        // For example, a short side of 1080 px at density 3 gives 1080 − 90 = 990, and scrollRange
        // = 1365 − 990 = 375.
        this.contentWidth = ScreenUtils.getShortSide(getContext()) - ScreenUtils.dpToPx(getContext(), 30f);
        this.scrollRange = ScreenUtils.dpToPx(getContext(), 455f) - contentWidth;

        graphScroll.getViewTreeObserver().addOnScrollChangedListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        // The tracker is null until this runs, so getTracker is only usable after the view is
        // created.
        this.tracker = new AnalyticsTracker(trackingId);
        this.tracker.trackPageWithParams(this.eventParams, this.pageParams);
        AnalyticsTracker.sendPageView(getContext(), trackingId);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This runs before unbind because unbind sets graphScroll to null.
        graphScroll.getViewTreeObserver().removeOnScrollChangedListener(this);

        unbinder.unbind();

    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 40 with a scrollRange of 375 scrolls to x = 150.
        graphScroll.scrollTo((int) ((float)scrollRange * ((float)progress / 100)), 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onScrollChanged() {
        // The reverse mapping: scrollX 150 out of 375 gives progress 40, which keeps the bar in
        // step when the user drags the graph.
        seekBar.setProgress((int) (((float) graphScroll.getScrollX() / (float) scrollRange * 100)));
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    @Override
    public AnalyticsTracker getTracker() {
        return tracker;
    }
}
