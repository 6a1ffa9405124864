/*
 * Static helpers that collect the widget ids of the three provider classes and start the per-type
 * service for each widget recorded in Config. They also set or cancel the daily rotate alarm.
 * scheduleRotateAlarm and cancelRotateAlarm build the same PendingIntent,
 * FortuneWidgetRotateUpdateService with request code 11, so a cancel matches what a schedule
 * registered. Refreshing returns early when Config holds no widgets. Scheduling also returns early
 * when no widget ids are found.
 */
package app.fortune;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

import jp.co.weltalin.android.fortune.yfortune.enums.WidgetType;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.widget.FortuneWidgetProvider11;
import jp.co.weltalin.android.fortune.yfortune.widget.FortuneWidgetProvider12;
import jp.co.weltalin.android.fortune.yfortune.widget.FortuneWidgetProvider14;
import jp.co.weltalin.android.fortune.yfortune.widget.FortuneWidgetRotateUpdateService;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

public class WidgetHelper {

    public static int[] getAllWidgetIds(Context context) {
        ComponentName thisWidget = new ComponentName(context, FortuneWidgetProvider11.class);
        ComponentName thisWidget_b = new ComponentName(context, FortuneWidgetProvider12.class);
        ComponentName thisWidget_c = new ComponentName(context, FortuneWidgetProvider14.class);

        int[] allWidgetIds_a = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
        int[] allWidgetIds_b = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget_b);
        int[] allWidgetIds_c = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget_c);

        // The ids are concatenated in the order of providers 11, 12, then 14. For example, lengths
        // 2, 0 and 1 give a three-element array with the provider-14 id at index 2.
        int[] allWidgetIds = new int[allWidgetIds_a.length + allWidgetIds_b.length + allWidgetIds_c.length];
        System.arraycopy(allWidgetIds_a, 0, allWidgetIds, 0, allWidgetIds_a.length);
        System.arraycopy(allWidgetIds_b, 0, allWidgetIds, allWidgetIds_a.length, allWidgetIds_b.length);
        System.arraycopy(allWidgetIds_c, 0, allWidgetIds, allWidgetIds_a.length + allWidgetIds_b.length, allWidgetIds_c.length);
        return allWidgetIds;
    }

    static void cancelRotateAlarm(Context context) {
        Intent intent = new Intent(context, FortuneWidgetRotateUpdateService.class);
        int requestCode = 11;
        // Flags 0 with an equal intent and the same request code give back the PendingIntent that
        // scheduling used, which is what cancel must match.
        PendingIntent pendingIntent = PendingIntent.getService(context, requestCode, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    // Draws a random value; falls back to min when the draw lands outside [min, max].
    private static int randomInRange(int min, int max) {
        // For min 60 and max 1799, offset is 1799, so nextInt yields 0 to 1798 and r is 60 to
        // 1858. Draws above 1799 fall back to 60. nextInt throws if offset is not positive.
        int offset = (min < 0) ? max - min : max;
        int r = new Random().nextInt(offset) + min;
        return (r < min || r > max) ? min : r;
    }

    public static void refreshWidgets(Context context) {
        // Legacy preferences are migrated on every refresh, before Config is read.
        LegacyPreferenceMigrator.migrateIfNeeded(context);
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        if (config.getWidgetCount() == 0) {
            return;
        }
        int[] allWidgetIds = getAllWidgetIds(context);
        for (int widgetId : allWidgetIds) {
            // A widget whose type Config returns as null is skipped. Every other widget gets its
            // type's service started with the two extras that BaseWidgetService reads.
            WidgetType type = config.getWidgetType(widgetId);
            if (type != null) {
                Class serviceClass = type.getServiceClass();
                Intent intent = new Intent(context.getApplicationContext(), serviceClass);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                intent.putExtra("KEY_WIDGET_TYPE", type.toString());
                context.startService(intent);
            }
        }

    }

    // Schedules a daily rotate update at a random second shortly after midnight.
    public static void scheduleRotateAlarm(Context context) {
        int[] allWidgetIds = getAllWidgetIds(context);
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        if (config.getWidgetCount() == 0 || allWidgetIds.length == 0) {
            return;
        }
        // The second of the day lies between 60 and 1799, that is, from 00:01:00 to 00:29:59. For
        // example, 600 becomes 00:10:00.
        LocalTime offset = LocalTime.ofSecondOfDay(randomInRange(60, 1799));
        LocalDateTime target = LocalDateTime.of(LocalDate.now(), offset);
        // If that time has already passed today, it moves to tomorrow. For example, a call at
        // 09:00 sets the first trigger for the next day.
        if (target.isBefore(LocalDateTime.now())) {
            target = target.plusDays(1);
        }
        Intent intent = new Intent(context, FortuneWidgetRotateUpdateService.class);
        int requestCode = 11;
        PendingIntent pendingIntent = PendingIntent.getService(context, requestCode, intent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try {
            // Any earlier alarm for this PendingIntent is cancelled first, so repeated calls leave
            // a single schedule.
            alarmManager.cancel(pendingIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The local time is converted to epoch milliseconds as Asia/Tokyo time. RTC does not wake
        // a sleeping device, and the inexact daily repeat lets the system shift each trigger.
        alarmManager.setInexactRepeating(AlarmManager.RTC, target.atZone(ZoneId.of("Asia/Tokyo")).toInstant().toEpochMilli(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
