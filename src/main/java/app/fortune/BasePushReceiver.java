/*
 * Receives push broadcasts and routes them by action string. Receive and open intents are
 * redirected to PushService and started under a wake lock, and an open also launches the app's
 * launcher activity in a new task. Dismiss intents reach an empty hook, and any other action is
 * ignored. Subclasses can override the three protected hooks or getActivityClass.
 */
package app.fortune;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

//Pushメッセージを受信するブロードキャストレシーバーです。
public class BasePushReceiver extends WakefulBroadcastReceiver {

    private static final String logTag = BasePushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.verbose(logTag, "onReceive start");
        String action = intent.getAction();

        // Each action is compared with the constant first, so a null action matches nothing and
        // falls through without error.
        if ("jp.co.weltalin.pushpf.RECEIVE".equals(action)) {
            Logger.verbose(logTag, "push receive intent.");
            onPushReceive(context, intent);
        } else if ("jp.co.weltalin.pushpf.OPEN".equals(action)) {
            Logger.verbose(logTag, "push open intent.");
            onPushOpen(context, intent);
        } else if ("jp.co.weltalin.pushpf.DELETE".equals(action)) {
            Logger.verbose(logTag, "push delete intent.");
            onPushDismiss(context, intent);
        }
        Logger.verbose(logTag, "onReceive end");
    }

    //Push通知を閉じた時、呼び出されます。
    protected void onPushDismiss(Context context, Intent intent) {
        Logger.verbose(logTag, "onPushDismiss start");
        //NOTE:Push通知を閉じた時に任意の処理を実装します。
        Logger.verbose(logTag, "onPushDismiss end");
    }

    //Pushメッセージを受信した時、呼び出されます。
    protected void onPushReceive(Context context, Intent intent) {
        Logger.verbose(logTag, "onPushReceive start");
        // Rewrites the incoming intent's component in place so it targets PushService in this
        // app's package while keeping its extras; startWakefulService acquires a wake lock for the
        // service start.
        startWakefulService(context, intent.setComponent(new ComponentName(context.getPackageName(), PushService.class.getName())));
        Logger.verbose(logTag, "onPushReceive end");
    }

    //Push通知からアプリが起動された時、呼び出されます。
    protected void onPushOpen(Context context, Intent intent) {
        Logger.verbose(logTag, "onPushOpen start");
        startWakefulService(context, intent.setComponent(new ComponentName(context.getPackageName(), PushService.class.getName())));

        Intent activityIntent = new Intent(context, getActivityClass(context, intent));
        activityIntent.setAction("jp.co.weltalin.pushpf.OPEN");
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity
        // context.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
        Logger.verbose(logTag, "onPushOpen end");
    }

    //アプリ情報を元にMainActivityクラスを取得します。
    protected Class<? extends Activity> getActivityClass(Context context, Intent intent) {
        String packageName = context.getPackageName();
        // Resolves the activity the launcher would start for this package; if there is none, or
        // its class cannot be loaded, the method logs and returns null.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        String className = null;
        if (launchIntent != null) {
            className = launchIntent.getComponent().getClassName();
            Logger.verbose(logTag, "class name: " + className);
            try {
                return (Class<? extends Activity>) Class.forName(className);
            } catch (ClassNotFoundException e) {
                Logger.error(logTag, "class name is not found. " + e.getMessage());
            }
        }
        Logger.error(logTag, "activity is not found.");
        return null;
    }
}
