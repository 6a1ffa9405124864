/*
 * Lets the user pick one of nine looks for a widget, then starts the widget service or first asks
 * for a birth date. Each panel's tag names a widget type. Tapping a panel shows only its check
 * mark, stores that tag and enables the select button. onResume preselects the most recently used
 * type when the inherited buildTimelineOrdinals() returns true. The select button turns the stored
 * tag into the inherited widgetType and sends tracking events.
 */
package jp.co.weltalin.android.fortune.yfortune.widget;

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

public class FortuneWidgetTypeSelect11Activity extends WidgetTypeSelectActivity {

    /**
     * The panel list and the check-mark list are index-aligned: panel k shows check mark k when
     * chosen.
     */
    @BindViews({R.id.type1_panel, R.id.type2_panel, R.id.type3_panel, R.id.type4_panel, R.id.type5_panel, R.id.type6_panel, R.id.type7_panel, R.id.type8_panel, R.id.type9_panel})
    List<FrameLayout> typePanelList;
    @BindViews({R.id.type1_selected, R.id.type2_selected, R.id.type3_selected, R.id.type4_selected, R.id.type5_selected, R.id.type6_selected, R.id.type7_selected, R.id.type8_selected, R.id.type9_selected})
    List<ImageView> selectedImageViewList;
    @BindView(R.id.select_button)
    Button selectButton;
    private AnalyticsTracker tracker;

    private String selectedType;
    private final String logTag = FortuneWidgetTypeSelect11Activity.class.getSimpleName();
    private final String widgetTypeKey = "KEY_WIDGET_TYPE";

    private final String trackingId = "YOUR_WIDGET_SPACE_ID";
    private HashMap<String,String> pageParams = new HashMap<String, String>() {{
        put("pagetype", "configuration");
        put("conttype", "widget");
        // The login status is read once, when the activity instance is created.
        put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
    }};
    private HashMap<String,String> eventParams = new HashMap<String, String>() {{
        put("widget", "widget");
        put("confirm", "confirm");
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_select11);
        // Setting the result up front means the host always gets RESULT_OK with the widget id
        // under "appWidgetId", the value of AppWidgetManager.EXTRA_APPWIDGET_ID, whenever the
        // activity finishes.
        Intent intent = new Intent();
        intent.putExtra("appWidgetId", getWidgetId());
        setResult(RESULT_OK, intent);
        ButterKnife.bind(this);

        tracker = new AnalyticsTracker(trackingId);
        tracker.trackPageWithParams(eventParams,pageParams);
        AnalyticsTracker.sendPageView(this,trackingId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If no panel tag equals the stored type's name, nothing is preselected.
        if(buildTimelineOrdinals()){
            WidgetType widgetType = LegacyPreferenceMigrator.getStoredObject(this, Config.class).getLatestWidget();
            for (FrameLayout panel : typePanelList) {
                if (panel.getTag().toString().equals(widgetType.getName())) {
                    onTypeSelect(panel);
                    selectedType = widgetType.getName();
                }
            }
        }
    }

    @OnClick
    public void onSelectType() {
        // selectedType is set only by a panel tap or by the preselection in onResume.
        widgetType = WidgetType.getEnum(selectedType);
        User mUser = LegacyPreferenceMigrator.getStoredObject(getApplicationContext(), User.class);
        // Without a stored birthday, a birth date setup screen replaces the content area instead
        // of starting the service. The confirm event is tracked in both cases.
        if (mUser.getBirthday() == null) {
            replaceFragment(R.id.content, new SetupBirthDateFragment());
        }
        else startWidgetService();
        tracker.trackEvent("confirm","confirm");
    }

    @OnClick
    public void onTypeSelect(FrameLayout panel) {

        // Hides every check mark first, so only the chosen panel's mark is left visible.
        ButterKnife.apply(selectedImageViewList, ButterKnifeSetters.VISIBILITY, View.GONE);

        selectedType = panel.getTag().toString();

        // The panel must be one of the bound panels; an index of -1 would make the get below
        // throw.
        int index = typePanelList.indexOf(panel);

        ImageView chosenView = selectedImageViewList.get(index);
        chosenView.setVisibility(View.VISIBLE);

        selectButton.setEnabled(true);
        // The button turns enabled and gets its "on" background only once a panel has been chosen.
        selectButton.setBackgroundResource(R.drawable.widget_btn_select_on);
        // Finds the tapped panel by view id and reports its 1-based position, so the third panel
        // sends 3.
        for(int i = 0; i < typePanelList.size() ; i++){
            if(typePanelList.get(i).getId() == panel.getId()){
                tracker.trackEventValue("widget","widget",i+1);
            }
        }
    }


}
