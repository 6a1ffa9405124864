/*
 * Keeps the stored Config and the shared rotate alarm in step with the widgets on the home screen.
 * Deleting widgets removes their ids from Config. Enabling migrates legacy preferences when no
 * Config is stored, then schedules the alarm. Each update refreshes every widget and reschedules
 * the alarm. Disabling cancels the alarm when no widget of the three provider classes remains, and
 * always stops BaseWidgetService.
 */
package app.fortune;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import jp.co.weltalin.android.fortune.yfortune.model.Config;

public class FortuneWidgetProviderBase extends AppWidgetProvider {

    private static final String tag = FortuneWidgetProviderBase.class.getSimpleName();

    @Override
    public void onDeleted(Context context, int[] appWidgetId) {
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        // All deleted ids are removed before a single save, so Config is written once per call.
        for (int idToRemove : appWidgetId) {
            config.removeWidget(idToRemove);
        }
        LegacyPreferenceMigrator.saveObject(context, config);
    }

    @Override
    public void onDisabled(Context context) {
        int[] allWidgetIds = WidgetHelper.getAllWidgetIds(context);
        // The alarm serves every widget kind, so it is cancelled only when the combined id list is
        // empty.
        if (allWidgetIds.length < 1 ) {
            WidgetHelper.cancelRotateAlarm(context);
        }
        Intent intent = new Intent(context.getApplicationContext(), BaseWidgetService.class);
        context.getApplicationContext().stopService(intent);
    }

    @Override
    public void onEnabled(Context context) {
        NoOpLogger.log(tag, "onEnabled");
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        if (config == null) {
            LegacyPreferenceMigrator.migrateIfNeeded(context);
        }
        WidgetHelper.scheduleRotateAlarm(context);
        super.onEnabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetHelper.refreshWidgets(context);
        NoOpLogger.log(tag, "onUpdate");
        WidgetHelper.scheduleRotateAlarm(context);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

}
