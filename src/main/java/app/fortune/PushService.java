/*
 * Handles push intents on the IntentService worker thread. A RECEIVE action posts a status-bar
 * notification, an OPEN action is only logged, and any other action gets only the closing steps.
 * Every intent is then passed to BasePushReceiver.completeWakefulIntent. The notification's tap
 * intent re-broadcasts the received extras as an OPEN action limited to this app's package, while
 * dismissing it broadcasts DELETE. Static counters keep request codes and notification IDs
 * distinct across calls in one process.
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

/**
 * プッシュ通知の受信・表示を行うサービス.<br>
 * 受信したインテントからメッセージを取得し、通知を表示します.<br>
 */
public class PushService extends IntentService
{
    private static final String LOG_TAG = PushService.class.getSimpleName();

    /**
     * Default constructor.
     */
    public PushService()
    {
        super("PushService");
    }

    /* (non-Javadoc)
     * @see android.app.IntentService#onHandleIntent(android.content.Intent)
     */
    @Override
    protected void onHandleIntent(final Intent intent)
    {
        Logger.verbose(LOG_TAG, "onHandleIntent start");

        String action = intent.getAction();
        Logger.verbose(LOG_TAG, "Action: " + action + ",body:" + intent.getExtras().toString());

        // Calling equals on the constant keeps a null action from throwing; a null action simply
        // matches neither branch.
        if ("jp.co.weltalin.pushpf.RECEIVE".equals(action))
        {
            Logger.verbose(LOG_TAG, "push receive service");
            showNotification(intent);
        }
        else if ("jp.co.weltalin.pushpf.OPEN".equals(action))
        {
            Logger.verbose(LOG_TAG, "push open service");
        }

        // Runs for every action, recognized or not, after any notification work has finished.
        BasePushReceiver.completeWakefulIntent(intent);

        Logger.verbose(LOG_TAG, "onHandleIntent end");
    }

    protected int getNotificationIcon(final Intent intent)
    {
        PackageManager manager = getPackageManager();
        // Stays -1 if the app's own info cannot be found, and that value is then passed to
        // setSmallIcon.
        int iconResId = -1;
        try
        {
            ApplicationInfo info = manager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            iconResId = info.icon;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.error(LOG_TAG, "Application info is not found. " + e.getMessage());
        }
        return (iconResId);
    }

    protected Notification buildNotification(final Intent intent)
    {
        Intent i = new Intent("jp.co.weltalin.pushpf.OPEN");
        i.setPackage(getPackageName());
        i.putExtras(intent);
        String message = intent.getExtras().getString("message");
        int iconResId = getNotificationIcon(intent);

        // Incrementing the request code gives each notification its own PendingIntent. Without it,
        // FLAG_UPDATE_CURRENT would overwrite the extras of earlier notifications still on screen.
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, ++requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // Reuses the same request code, but the different action makes this a separate
        // PendingIntent. FLAG_CANCEL_CURRENT replaces any earlier one.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(this, requestCode, new Intent("jp.co.weltalin.pushpf.DELETE"), PendingIntent.FLAG_CANCEL_CURRENT);

        return new NotificationCompat.Builder(this)
                .setSmallIcon(iconResId)
                .setContentTitle(DeviceUtils.getAppName(this))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent)
                .build();
    }

    /**
     * Static, so the count starts at 0 in each process and the first notification gets ID 1. Each
     * notification gets a new ID, so an earlier one is never replaced.
     */
    private static int notificationId = 0;

    private static int requestCode = 0;

    /**
     * 通知を表示する.<br>
     *
     * @param intent 受信したインテント
     */
    private void showNotification(final Intent intent)
    {
        Notification notification = buildNotification(intent);

        // buildNotification here never returns null; the branch covers subclasses that override
        // it.
        if (notification != null)
        {
            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            // 端末のステータスバーにNotificationを表示する
            notificationManager.notify(++notificationId, notification);
        }
        else
        {
            Logger.verbose(LOG_TAG, "Notification object is null.");
        }
    }
}
