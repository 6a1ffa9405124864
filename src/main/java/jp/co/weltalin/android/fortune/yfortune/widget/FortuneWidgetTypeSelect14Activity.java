/*
 * Lets the user pick one of six widget types by tapping a panel and confirm with the select
 * button. The button opens the birth-date setup fragment when no birthday is stored and starts the
 * widget service otherwise. onCreate loads activity_widget_select14, sets RESULT_OK with the
 * widget id, binds views and sends page analytics, and onResume reselects the stored latest type.
 * onTypeSelect keeps the chosen tag in selectedWidgetName for onSelectType; unlike onSelectType,
 * it sends no analytics event.
 */
package jp.co.weltalin.android.fortune.yfortune.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.WidgetType;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import app.fortune.AnalyticsTracker;
import app.fortune.ButterKnifeSetters;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.WidgetTypeSelectActivity;
import app.fortune.YConnectLoginHelper;

/**
 * ウィジェットのタイプを選択するActivity
 */
public class FortuneWidgetTypeSelect14Activity extends WidgetTypeSelectActivity {

    @BindView(R.id.select_button)
    Button selectButton;

    /**
     * Six panels in the same order as the six checkmarks below; onTypeSelect maps one to the other
     * by position.
     */
    @BindViews({R.id.type1_panel, R.id.type2_panel, R.id.type3_panel, R.id.type4_panel, R.id.type5_panel, R.id.type6_panel})
    List<FrameLayout> typePanelList;
    @BindViews({R.id.type1_selected, R.id.type2_selected, R.id.type3_selected, R.id.type4_selected, R.id.type5_selected, R.id.type6_selected})
    List<ImageView> selectedImageViewList;

    /**
     * Tag of the currently chosen panel; null until a tap or onResume selects one.
     */
    private String selectedWidgetName;

    private final String className = FortuneWidgetTypeSelect14Activity.class.getSimpleName();

    private final String pageId = "YOUR_SPACE_ID";
    private AnalyticsTracker tracker;
    /**
     * Initialised once per activity instance, so the login status it carries is the one at
     * creation time.
     */
    private HashMap<String, String> pageParams = new HashMap<String, String>(){
        {
            put("pagetype", "configuration");
            put("conttype", "widget");
            put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
        }
    };

    private HashMap<String, String> clickParams = new HashMap<String, String>(){
        {
            put("widget", "widget");
            put("confirm", "confirm");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // レイアウト読み込み
        setContentView(R.layout.activity_widget_select14);

        // Reporting RESULT_OK with the widget id before any selection means that result stands
        // however the activity is finished.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getWidgetId());
        setResult(RESULT_OK, resultValue);

        // Must come after setContentView so the panels and button exist to be bound.
        ButterKnife.bind(this);
        tracker = new AnalyticsTracker(pageId);
        tracker.trackPageWithParams(clickParams,pageParams);
        AnalyticsTracker.sendPageView(this, pageId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restoring the previous choice depends on the inherited buildTimelineOrdinals() returning
        // true.
        if (buildTimelineOrdinals()) {
            Config config = LegacyPreferenceMigrator.getStoredObject(this, Config.class);
            final WidgetType latestType = config.getLatestWidget();
            // 直前のSelect変更を適応
            for (FrameLayout panel : typePanelList) {
                // A panel is reselected when its tag text equals the stored type's name; if no tag
                // matches, no checkmark is shown.
                if (panel.getTag().toString().equals(latestType.getName())) {
                    onTypeSelect(panel);
                    selectedWidgetName = latestType.getName();
                }
            }
        }
    }

    @OnClick
    public void onSelectType() {
        widgetType = WidgetType.getEnum(selectedWidgetName);

        User user = LegacyPreferenceMigrator.getStoredObject(getApplicationContext(), User.class);

        // 未設定
        if (user.getBirthday() == null) {
            // With no birthday stored, setup runs first in R.id.content; either way the confirm
            // event is tracked afterwards.
            replaceFragment(R.id.content, new SetupBirthDateFragment());
        } else {
            startWidgetService();
        }
        tracker.trackEvent("confirm", "confirm");
    }

    @OnClick
    public void onTypeSelect(FrameLayout selectedPanel) {
        // Select変更
        ButterKnife.apply(selectedImageViewList, ButterKnifeSetters.VISIBILITY, View.GONE);
        // Every checkmark was just hidden, so showing the one at the panel's index leaves exactly
        // one visible; for example, the fourth panel (index 3) shows type4_selected.
        selectedWidgetName = selectedPanel.getTag().toString();
        int selectedIndex = typePanelList.indexOf(selectedPanel);
        selectedImageViewList.get(selectedIndex).setVisibility(View.VISIBLE);

        selectButton.setEnabled(true);
        selectButton.setBackgroundResource(R.drawable.widget_btn_select_on);
    }
}
