/*
 * Shows the first of today's topic entries as a caption on a themed ThemeView and opens its URL
 * when tapped. attachView applies the stored theme and calls refresh, which sets the date query on
 * the TopicListTask and executes it; onStop cancels the task. A failed load falls back to
 * showContent, plus a network error through the router when no network is available. A tap hides
 * the content, opens the web view and reports a tracking event through the optional callback.
 */
package app.fortune;

import android.view.View;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.Config;

import org.threeten.bp.LocalDate;

public class TopInfoPresenter extends BasePresenter<ThemeView> {
    private TrackingCallback callback;
    private TopicListTask loader;

    private void loadTopInfo() {
        this.loader.execute(new ResultObserver<List<EmergencyItem>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(List<EmergencyItem> list) {
                showFirst(list);
            }

            public void showFirst(List<EmergencyItem> list) {
                // An empty list throws IndexOutOfBoundsException here.
                TopInfoPresenter.this.showTopInfo(list.get(0));
            }

            @Override
            public void onError(Throwable th) {
                if (TopInfoPresenter.this.isActivityDestroyed()) {
                    return;
                }
                TopInfoPresenter.this.showTopInfo(null);
                // The network error is shown only when the device has no network, on top of the
                // fallback display.
                if (!NetworkUtils.isNetworkAvailable()) {
                    NetworkUtils.showNetworkError(TopInfoPresenter.this.getRouter());
                }
            }
        });
    }

    private void trackTopInfo() {
        // The callback is optional; without one, taps are not tracked.
        if (NullChecks.isNotNull(this.callback)) {
            this.callback.onTrackEvent("topinfo", "info", 0);
        }
    }

    private void showTopInfo(EmergencyItem emergencyItem) {
        if (isActivityDestroyed()) {
            return;
        }
        // A null item comes from a failed load and only calls showContent.
        if (NullChecks.isNull(emergencyItem)) {
            this.view.showContent();
            return;
        }
        this.view.setCaption(emergencyItem.text);
        this.view.setOnClickListener(new ItemClickListener(this, emergencyItem));
    }

    private void applyTheme() {
        // A stored Config must exist, since getTheme is called on it without a null check.
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        this.view.setTheme(config.getTheme());
    }

    private void loadDailyData() {
        String formatDate = DateUtils.formatDate(LocalDate.now(), "yyyyMMdd");
        // Built once and later only given a new date, so onStop cancels the same task that refresh
        // executes.
        if (NullChecks.isNull(this.loader)) {
            this.loader = new TopicListTask().setQuery(formatDate);
        } else {
            this.loader.setQuery(formatDate);
        }
    }

    public void refresh() {
        loadDailyData();
        loadTopInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.loader.cancel();
    }

    @Override
    public void attachView(ThemeView themeView) {
        super.attachView(themeView);
        applyTheme();
        refresh();
    }

    public void setCallback(TrackingCallback trackingCallback) {
        this.callback = trackingCallback;
    }

    void onItemClick(EmergencyItem emergencyItem, View view) {
        this.view.hideContent();
        getRouter().openWebView(emergencyItem.url);
        trackTopInfo();
    }
}
