/*
 * Scrollable side navigation menu that turns taps into callbacks. Each menu click handler runs the
 * same four steps: flash the tapped row, call one method on the DiagnosisActionListener if one is
 * set, send a tracking event with category "menu" and a short section tag, then ask the
 * close-drawers listener to close the drawer. The notice section (header, text and border) is
 * hidden by showLoading and shown by showPair, which also sets a click listener holding the notice
 * URL. showTitle, hideLoading and showError set the account row text. All three listeners are
 * optional and are checked for null before use.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ColorFlashHelper;
import app.fortune.DiagnosisView;
import app.fortune.NullChecks;
import app.fortune.ResourceUtils;
import app.fortune.SideNavigationClickListener;
import app.fortune.TrackingEventCallback;

public class SideNavigationCustomView extends ScrollView implements DiagnosisView {

    /**
     * showLoading and showPair hide and show the three notice views together.
     */
    @BindView(R.id.menu_emergency_header) TextView mEmergencyHeader;
    @BindView(R.id.menu_emergency) TextView mEmergencyText;
    @BindView(R.id.menu_emergency_border) View mEmergencyBorder;
    @BindView(R.id.menu_account) TextView mMenuAccount;

    /**
     * Receives the menu actions; each handler calls one fixed method on it, e.g. the Facebook row
     * calls onRefresh.
     */
    private DiagnosisActionListener actionListener;
    private TrackingEventCallback logListener;
    private ClickListener closeDrawersListener;

    public SideNavigationCustomView(@NonNull Context context) {
        super(context);
    }

    public SideNavigationCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SideNavigationCustomView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void closeDrawers() {
        if (NullChecks.isNotNull(closeDrawersListener)) {
            closeDrawersListener.onClick();
        }
    }

    private void flashView(View view) {
        // Flashes from the tapped color to transparent, so the row ends with no background color
        // of its own.
        ColorFlashHelper.flashBackgroundColor(view, ResourceUtils.getColor(R.color.tapped), ResourceUtils.getColor(R.color.transparent));
    }

    private void logMenuClick(String section) {
        if (NullChecks.isNotNull(logListener)) {
            // The value argument is 0 in every call; only the section tag differs between menu
            // rows.
            logListener.onTrackEvent("menu", section, 0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the annotated views and the OnClick handlers once the layout's child views exist.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.menu_facebook)
    public void onMenuFacebookClicked(View view) {
        flashView(view);
        if (NullChecks.isNotNull(actionListener)) {
            actionListener.onRefresh();
        }
        logMenuClick("fb");
        // Closing the drawer comes last, after the action and the tracking event have been sent.
        closeDrawers();
    }

    @OnClick(R.id.menu_twitter)
    public void onMenuTwitterClicked(View view) {
        flashView(view);
        if (NullChecks.isNotNull(actionListener)) {
            actionListener.onLoveClick();
        }
        logMenuClick("tw");
        closeDrawers();
    }

    @OnClick(R.id.menu_account)
    public void onMenuAccountClicked(View view) {
        flashView(view);
        if (NullChecks.isNotNull(actionListener)) {
            actionListener.onHoroscopeClick();
        }
        logMenuClick("login");
        closeDrawers();
    }

    @OnClick(R.id.menu_config)
    public void onMenuConfigClicked(View view) {
        flashView(view);
        if (NullChecks.isNotNull(actionListener)) {
            actionListener.onTimelineClick();
        }
        logMenuClick("setting");
        closeDrawers();
    }

    @OnClick(R.id.menu_purchase)
    public void onMenuPurchaseClicked(View view) {
        flashView(view);
        if (NullChecks.isNotNull(actionListener)) {
            actionListener.onWeeklyClick();
        }
        logMenuClick("prchs");
        closeDrawers();
    }

    @OnClick(R.id.menu_review)
    public void onMenuReviewClicked(View view) {
        flashView(view);
        if (NullChecks.isNotNull(actionListener)) {
            actionListener.onBackClick();
        }
        logMenuClick("review");
        closeDrawers();
    }

    @OnClick(R.id.menu_reference)
    public void onMenuReferenceClicked(View view) {
        flashView(view);
        if (NullChecks.isNotNull(actionListener)) {
            actionListener.onShareClick();
        }
        logMenuClick("contact");
        closeDrawers();
    }

    @OnClick(R.id.menu_guidelines)
    public void onMenuGuidelineClicked(View view) {
        flashView(view);
        if (NullChecks.isNotNull(actionListener)) {
            actionListener.onDailyClick();
        }
        logMenuClick("softguid");
        closeDrawers();
    }

    @OnClick(R.id.menu_rules)
    public void onMenuRulesClicked(View view) {
        flashView(view);
        if (NullChecks.isNotNull(actionListener)) {
            actionListener.onDetailClick();
        }
        logMenuClick("term");
        closeDrawers();
    }

    @OnClick(R.id.menu_privacy)
    public void onMenuPrivacyClicked(View view) {
        flashView(view);
        if (NullChecks.isNotNull(actionListener)) {
            actionListener.onSettingsClick();
        }
        logMenuClick("privacy");
        closeDrawers();
    }

    @OnClick(R.id.menu_copyright)
    public void onMenuCopyrightClicked(View view) {
        flashView(view);
        if (NullChecks.isNotNull(actionListener)) {
            actionListener.onMoreClick();
        }
        logMenuClick("copy");
        closeDrawers();
    }

    public void setOnClickLogListener(TrackingEventCallback logListener) {
        this.logListener = logListener;
    }

    /**
     * Passing null turns off drawer closing, because closeDrawers checks for null before calling.
     */
    public void setOnCloseDrawers(ClickListener closeDrawersListener) {
        this.closeDrawersListener = closeDrawersListener;
    }

    @Override
    public void setOnUserActionListener(DiagnosisActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Takes the URL that came with the notice; the view parameter is not used, and mEmergencyText
     * is flashed instead.
     */
    public void onEmergencyClicked(String url, View view) {
        flashView(mEmergencyText);
        if (NullChecks.isNotNull(actionListener)) {
            actionListener.onItemClick(url);
        }
        logMenuClick("info");
        closeDrawers();
    }

    @Override
    public void showLoading() {
        // Hides only the notice section; the account row is left as it is.
        mEmergencyHeader.setVisibility(GONE);
        mEmergencyText.setVisibility(GONE);
        mEmergencyBorder.setVisibility(GONE);
    }

    @Override
    public void showTitle(String title) {
        mMenuAccount.setText(title);
    }

    @Override
    public void hideLoading() {
        // Shows the not-set label and replaces any title set by showTitle.
        mMenuAccount.setText(R.string.config_not_set_label);
    }

    @Override
    public void showPair(String caption, String url) {
        mEmergencyHeader.setVisibility(VISIBLE);
        mEmergencyText.setVisibility(VISIBLE);
        mEmergencyBorder.setVisibility(VISIBLE);
        mEmergencyText.setText(caption);
        // Each call sets a new listener in place of the previous one, so only the URL from the
        // latest showPair stays attached.
        mEmergencyText.setOnClickListener(new SideNavigationClickListener(SideNavigationCustomView.this, url));
    }

    @Override
    public void showError() {
        mMenuAccount.setText(R.string.config_not_login_label);
    }
}
