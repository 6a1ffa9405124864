/*
 * Schedules the app's local push alarms with AlarmManager: two one-off alarms that start
 * ForcedPushIntentService, a daily repeating alarm for AstroPushService and a weekly repeating
 * alarm for WeeklyPsychologyService. Each alarm's PendingIntent is keyed by its own request code
 * (3, 4, 1 and 2). The cancel methods rebuild the same service intent and request code so that
 * AlarmManager.cancel matches the alarm set earlier. Dates and times come from the device's
 * default zone, but the epoch time handed to AlarmManager treats them as Asia/Tokyo time. Config
 * supplies the user's chosen times and weekday.
 */
package app.fortune;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import jp.co.weltalin.android.fortune.yfortune.model.Config;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.TemporalAdjusters;

public class AlarmScheduler {
    /**
     * Sets a one-off alarm for 08:00 one day from today (push type 1) and another for 08:00 three
     * days from today (push type 2). FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with
     * the same request code, so calling this again moves both alarms rather than adding more.
     */
    public static void scheduleDailyPushes(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        LocalDateTime fifthDayPushTime = LocalDateTime.of(LocalDate.now().plusDays(1), LocalTime.of(8, 0));

        Intent firstIntent = new Intent(context, ForcedPushIntentService.class);
        firstIntent.putExtra("EXTRA_PUSH_TYPE", 1);
        PendingIntent firstPendingIntent = PendingIntent.getService(context, 3, firstIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // From KitKat on, set() may be deferred by the system, so setExact keeps the 08:00 time;
        // older releases deliver set() alarms exactly. RTC does not wake a sleeping device, so the
        // alarm fires when the device next wakes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC, fifthDayPushTime.atZone(ZoneId.of("Asia/Tokyo")).toInstant().toEpochMilli(), firstPendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC, fifthDayPushTime.atZone(ZoneId.of("Asia/Tokyo")).toInstant().toEpochMilli(), firstPendingIntent);
        }

        LocalDateTime sixthDayPushTime = LocalDateTime.of(LocalDate.now().plusDays(3), LocalTime.of(8, 0));
        Intent secondIntent = new Intent(context, ForcedPushIntentService.class);
        secondIntent.putExtra("EXTRA_PUSH_TYPE", 2);
        PendingIntent secondPendingIntent = PendingIntent.getService(context, 4, secondIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC, sixthDayPushTime.atZone(ZoneId.of("Asia/Tokyo")).toInstant().toEpochMilli(), secondPendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC, sixthDayPushTime.atZone(ZoneId.of("Asia/Tokyo")).toInstant().toEpochMilli(), secondPendingIntent);
        }
    }

    /**
     * Repeats daily from the next occurrence of the configured time. Example: a 07:30 setting read
     * at 09:00 gives today at 07:30, which is past, so the first alarm is tomorrow at 07:30 Tokyo
     * time and then one each day after; setInexactRepeating lets the system shift it.
     */
    public static void scheduleAstroPush(Context context) {
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        LocalTime pushTime = config.getAstroPushTime();
        LocalDateTime dateTime = LocalDateTime.of(LocalDate.now(), pushTime);

        Intent serviceIntent = new Intent(context, AstroPushService.class);
        PendingIntent service = PendingIntent.getService(context, 1, serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        if (dateTime.isBefore(LocalDateTime.now())) {
            dateTime = dateTime.plusDays(1);
        }
        Instant generate = dateTime.atZone(ZoneId.of("Asia/Tokyo")).toInstant();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(service);
        alarmManager.setInexactRepeating(AlarmManager.RTC, generate.toEpochMilli(), AlarmManager.INTERVAL_DAY, service);
    }

    public static void cancelAstroPush(Context context) {
        Intent serviceIntent = new Intent(context, AstroPushService.class);
        PendingIntent service = PendingIntent.getService(context, 1, serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(service);
    }

    public static void schedulePsychologyPush(Context context) {
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        LocalTime pushTime = config.getPsychologyPushTime();
        // nextOrSame keeps today if it is the chosen weekday. As with astro, a past time today is
        // moved forward a week.
        LocalDate pushDate = LocalDate.now().with(TemporalAdjusters.nextOrSame(config.getPsychologyPushDayOfWeek().getLocalDateDayOfWeek()));
        LocalDateTime dateTime = LocalDateTime.of(pushDate, pushTime);

        Intent serviceIntent = new Intent(context, WeeklyPsychologyService.class);
        PendingIntent service = PendingIntent.getService(context, 2, serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        if (dateTime.isBefore(LocalDateTime.now())) {
            dateTime = dateTime.plusWeeks(1);
        }
        Instant generate = dateTime.atZone(ZoneId.of("Asia/Tokyo")).toInstant();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // INTERVAL_DAY * 7 repeats the alarm weekly from the first occurrence of the chosen
        // weekday.
        alarmManager.setInexactRepeating(AlarmManager.RTC, generate.toEpochMilli(), AlarmManager.INTERVAL_DAY * 7, service);
    }

    public static void cancelPsychologyPush(Context context) {
        Intent serviceIntent = new Intent(context, WeeklyPsychologyService.class);
        PendingIntent service = PendingIntent.getService(context, 2, serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(service);
    }
}
