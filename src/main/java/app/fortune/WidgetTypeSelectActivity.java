/*
 * Base screen for picking a widget's type. onCreate reads the widget id and an edit flag from the
 * launch intent. startWidgetService saves the id with widgetType in Config, starts that type's
 * service for the widget and closes the screen. widgetType must be set before startWidgetService,
 * which dereferences it.
 */
package app.fortune;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.weltalin.android.fortune.yfortune.enums.WidgetType;
import jp.co.weltalin.android.fortune.yfortune.model.Config;

public abstract class WidgetTypeSelectActivity extends BaseActivity {

    protected WidgetType widgetType;
    int widgetId;
    boolean editMode;
    private final String tag = WidgetTypeSelectActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        NoOpLogger.log(tag, "GET EXTRA");
        if (extras != null) {
            NoOpLogger.log(tag, "EXTRA NOT NULL");
            // "appWidgetId" is the value of AppWidgetManager.EXTRA_APPWIDGET_ID. The id stays 0
            // when the extra is absent.
            this.widgetId = extras.getInt("appWidgetId", 0);

            this.editMode = extras.getBoolean("EDIT_MODE", false);
            Log.d("FortuneWidgetTypeSelect", "widgetId:" + this.widgetId);
            Log.d("FortuneWidgetTypeSelect", "editMode:" + this.editMode);
            // In edit mode, the intent's id is replaced by the latest widget id stored in Config.
            if (this.editMode) {
                Config config = LegacyPreferenceMigrator.getStoredObject(getApplicationContext(), Config.class);
                this.widgetId = config.getLatestWidgetId();
            }
        }
    }

    protected int getWidgetId() {
        return this.widgetId;
    }

    /**
     * Returns the edit flag read in onCreate, which is false when the intent had no extras.
     */
    protected boolean buildTimelineOrdinals() {
        return this.editMode;
    }

    public void startWidgetService() {
        Log.d("FortuneWidgetTypeSelect", "startWidgetService");
        int widgetId = this.getWidgetId();
        Config config = LegacyPreferenceMigrator.getStoredObject(getApplicationContext(), Config.class);
        // The type is saved before the service starts, so a later refreshWidgets finds this
        // widget's type.
        config.addWidget(widgetId, this.widgetType);
        LegacyPreferenceMigrator.saveObject(getApplicationContext(), config);
        Log.d("FortuneWidgetTypeSelect", "SAVE WIDGET");
        Log.d("FortuneWidgetTypeSelect", "widgetId:" + widgetId);
        Log.d("FortuneWidgetTypeSelect", this.widgetType.toString());
        Intent intent = new Intent(this, this.widgetType.getServiceClass());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        intent.putExtra("KEY_WIDGET_TYPE", this.widgetType.toString());
        Log.d("FortuneWidgetTypeSelect", "START SERVICE");
        startService(intent);
        // The alarm is scheduled only when Config holds exactly one widget after saving, as
        // happens when the first widget is added.
        if (config.getWidgetCount() == 1) {
            WidgetHelper.scheduleRotateAlarm(getApplicationContext());
        }
        finish();

    }
}
