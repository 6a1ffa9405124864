/*
 * Drives a DiagnosisView: it shows the login state, loads today's topic list and shows its first
 * entry. It also maps each view callback to a router action such as opening a web page, starting
 * an activity, or logging in and out. attachView binds the callbacks and calls refresh, which sets
 * the date query on the TopicListTask before executing it. onStart updates the login display and
 * onStop cancels the task.
 */
package app.fortune;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.copyright.CopyrightActivity;

import org.threeten.bp.LocalDate;

public class SettingsPresenter extends BasePresenter {
    /**
     * Created on the first refresh and reused afterwards with a new date query. onStop needs it to
     * exist.
     */
    private TopicListTask loader;

    private void loadData() {
        this.loader.execute(new ResultObserver<List<EmergencyItem>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(List<EmergencyItem> list) {
                showFirst(list);
            }

            public void showFirst(List<EmergencyItem> list) {
                // list.get(0) needs a non-empty list; an empty one throws
                // IndexOutOfBoundsException.
                SettingsPresenter.this.showInfo(list.get(0));
            }

            @Override
            public void onError(Throwable th) {
                // Passes null so that showInfo falls back to showLoading.
                if (!SettingsPresenter.this.isActivityDestroyed()) {
                    SettingsPresenter.this.showInfo(null);
                }
            }
        });
    }

    private void showInfo(EmergencyItem emergencyItem) {
        if (!isActivityDestroyed()) {
            // A null item comes from a failed load, and the view's showLoading is called instead
            // of showing a text and URL pair.
            if (NullChecks.isNull(emergencyItem)) {
                ((DiagnosisView) this.view).showLoading();
                return;
            }
            ((DiagnosisView) this.view).showPair(emergencyItem.text, emergencyItem.url);
        }
    }

    private void loadDailyData() {
        // The query is today's date as eight digits: year, then month, then day.
        String formatDate = DateUtils.formatDate(LocalDate.now(), "yyyyMMdd");
        // The task is built once and later refreshes only change its query, so the same task
        // object is the one onStop cancels.
        if (NullChecks.isNull(this.loader)) {
            this.loader = new TopicListTask().setQuery(formatDate);
        } else {
            this.loader.setQuery(formatDate);
        }
    }

    private void bindActions() {
        ((DiagnosisView) this.view).setOnUserActionListener(new DiagnosisView.DiagnosisActionListener() {
            @Override
            public void onHoroscopeClick() {
                // The same callback toggles the session: it logs out if logged in and otherwise
                // logs in, both with the router activity.
                if (YConnectLoginHelper.getInstance().isLoggedIn()) {
                    YConnectLoginHelper.getInstance().logout(SettingsPresenter.this.getRouter());
                } else {
                    YConnectLoginHelper.getInstance().login(SettingsPresenter.this.getRouter());
                }
            }

            @Override
            public void onTimelineClick() {
                SettingsPresenter.this.getRouter().openConfig();
            }

            @Override
            public void onWeeklyClick() {
                // Web page URLs come from string resources read through the application context.
                SettingsPresenter.this.getRouter().openWebView(SettingsPresenter.this.getContext().getString(R.string.purchase_history_url));
            }

            @Override
            public void onDailyClick() {
                SettingsPresenter.this.getRouter().openWebView(SettingsPresenter.this.getContext().getString(R.string.software_url));
            }

            @Override
            public void onLoveClick() {
                // External pages are opened with a plain ACTION_VIEW intent started from the
                // router rather than through openWebView.
                SettingsPresenter.this.getRouter().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(SettingsPresenter.this.getContext().getString(R.string.official_twitter_account_url))));
            }

            @Override
            public void onSettingsClick() {
                SettingsPresenter.this.getRouter().openWebView(SettingsPresenter.this.getContext().getString(R.string.privacy_policy_url));
            }

            @Override
            public void onBackClick() {
                SettingsPresenter.this.getRouter().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(SettingsPresenter.this.getContext().getString(R.string.app_review_url))));
            }

            @Override
            public void onShareClick() {
                SettingsPresenter.this.getRouter().openWebView(SettingsPresenter.this.getContext().getString(R.string.reference_url));
            }

            @Override
            public void onMoreClick() {
                SettingsPresenter.this.getRouter().startActivity(new Intent(SettingsPresenter.this.getRouter(), CopyrightActivity.class));
            }

            @Override
            public void onDetailClick() {
                SettingsPresenter.this.getRouter().openWebView(SettingsPresenter.this.getContext().getString(R.string.terms_url));
            }

            @Override
            public void onRefresh() {
                SettingsPresenter.this.getRouter().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(SettingsPresenter.this.getContext().getString(R.string.official_facebook_account_url))));
            }

            @Override
            public void onItemClick(String str) {
                // The URL arrives from the view and is opened as given.
                SettingsPresenter.this.getRouter().openWebView(str);
            }
        });
    }

    /**
     * A logged-in user with an empty id gets hideLoading, and a non-empty id is shown as the
     * title. A logged-out user gets showError.
     */
    private void updateLoginState() {
        if (YConnectLoginHelper.getInstance().isLoggedIn()) {
            if (TextUtils.isEmpty(YConnectLoginHelper.getInstance().getYid())) {
                ((DiagnosisView) this.view).hideLoading();
            } else {
                ((DiagnosisView) this.view).showTitle(YConnectLoginHelper.getInstance().getYid());
            }
        } else {
            ((DiagnosisView) this.view).showError();
        }
    }

    /**
     * Same as updateLoginState, except that a logged-out user gets hideLoading instead of
     * showError.
     */
    public void refreshLoginState() {
        if (YConnectLoginHelper.getInstance().isLoggedIn()) {
            if (TextUtils.isEmpty(YConnectLoginHelper.getInstance().getYid())) {
                ((DiagnosisView) this.view).hideLoading();
            } else {
                ((DiagnosisView) this.view).showTitle(YConnectLoginHelper.getInstance().getYid());
            }
        } else {
            ((DiagnosisView) this.view).hideLoading();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        updateLoginState();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.loader.cancel();
    }

    @Override
    public void attachView(Object obj) {
        attachView((DiagnosisView) obj);
    }

    public void attachView(DiagnosisView diagnosisView) {
        // Calls the base implementation, not the Object overload above, so there is no recursion.
        // The view must be stored before bindActions uses it.
        super.attachView(diagnosisView);
        bindActions();
        refresh();
    }

    public void refresh() {
        // The query has to be set before loadData executes the task, and the task is created on
        // the first call.
        loadDailyData();
        loadData();
    }
}
