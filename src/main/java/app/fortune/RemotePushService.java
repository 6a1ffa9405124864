/*
 * IntentService that turns forwarded push intents into system notifications. onHandleIntent runs
 * on the service's worker thread, one intent at a time. A RECEIVE action builds and posts a
 * notification and an OPEN action does nothing; after either branch, the wake lock taken by the
 * receiver is released.
 */
package app.fortune;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;

public class RemotePushService extends IntentService {

    private static final String TAG = RemotePushService.class.getSimpleName();
    /**
     * These static counters live only as long as the process. notificationCount gives each
     * notification a new id, starting at 1, so a new notification does not replace earlier ones.
     */
    public static int notificationCount = 0;
    private static int requestCode = 0;

    public RemotePushService() {
        super("FortuneRemotePushService");
    }

    private void showNotification(Intent intent) {
        Notification notification = buildNotification(intent);
        if (notification != null) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(++notificationCount, notification);
        }
    }

    public static int getNotificationCount() {
        return notificationCount;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        if ("jp.co.weltalin.pushpf.RECEIVE".equals(action)) {
            showNotification(intent);
        } else if ("jp.co.weltalin.pushpf.OPEN".equals(action)) {
            // Noop
        }
        BasePushReceiver.completeWakefulIntent(intent);
    }

    protected Notification buildNotification(Intent intent) {
        // The tap PendingIntent broadcasts an OPEN action limited to this package and carries all
        // of the received extras. The pre-incremented requestCode makes each tap intent distinct,
        // and the delete intent reuses that code.
        Intent pushIntent = new Intent("jp.co.weltalin.pushpf.OPEN");
        pushIntent.setPackage(getPackageName());
        pushIntent.putExtras(intent);
        String message = intent.getExtras().getString("message");

        int iconResId = getIconResId(intent);
        return new NotificationCompat.Builder(this)
                .setSmallIcon(iconResId)
                .setContentTitle(DeviceUtils.getAppName(this))
                .setTicker(message)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(this, ++requestCode, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setDeleteIntent(PendingIntent.getBroadcast(this, requestCode, new Intent("jp.co.weltalin.pushpf.DELETE"), PendingIntent.FLAG_CANCEL_CURRENT))
                .build();
    }

    /**
     * Uses the application's icon from ApplicationInfo; if the package info is not found, it logs
     * the error and returns -1.
     */
    protected int getIconResId(Intent intent) {
        PackageManager pm = getPackageManager();
        int resId = -1;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            resId = ai.icon;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "Application info is not found. " + e.getMessage());
        }
        return resId;
    }
}
