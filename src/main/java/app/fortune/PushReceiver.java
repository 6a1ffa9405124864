/*
 * Handles incoming remote pushes and taps on them. On receive, the link and message are stored in
 * Config. The push is dropped if both match the stored pair, or if the link is JSON whose "update"
 * field equals the checked literal. Otherwise a popup_flag of "1" opens CampaignActivity, and the
 * intent is passed on to RemotePushService under a wake lock. On open, a non-empty link goes to
 * PushTopicManager; without one, the app's activity is launched.
 */
package app.fortune;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import jp.co.weltalin.android.fortune.yfortune.model.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BasePushReceiver {

    private final String TAG = PushReceiver.class.getSimpleName();
    private final String pushDauUrl = "https://log.example/fortune/googleplay/yfortune/push/dau/RV=1/RU=aHR0cHM6Ly9zLnlpbWcuanAvaS9zcGFjZS5naWY-";
    private final String dubLogPrefKey = "PUSH_DUB_LOG_PREF_KEY";

    /**
     * Parses the link as JSON. A link that is not a JSON object throws JSONException, which is
     * printed and yields false; a null link or one without an "update" key also yields false.
     */
    private boolean isUpdateRequired(Context context, String link) {
        if (link != null) {
            JSONObject json;
            try {
                json = new JSONObject(link);
                if (json.has("update")) {
                    String update = json.getString("update");
                    if (update.equals("2.0.13")) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // Stores the new link and message; returns true only if both equal the already stored ones.
    private boolean updateDialogConfig(Context context, String link, String message) {
        boolean isDuplicate = false;
        LegacyPreferenceMigrator.migrateIfNeeded(context);
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);

        String updatedUrl = link;
        String preUrl = config.getPushDialogLink();
        boolean urlIsSame = false;
        // A null or empty stored value never counts as a match. Example: with a stored link "a"
        // and message "m", an incoming "a" and "n" keeps the link, overwrites the message and
        // returns false. A null incoming link against a stored "a" overwrites the link with null.
        if (preUrl != null && !preUrl.equals("") && preUrl.equals(updatedUrl)) {
            urlIsSame = true;
        } else {
            config.setPushDialogLink(updatedUrl);
        }

        String updatedText = message;
        String preText = config.getPushDialogMessage();
        boolean textIsSame = false;
        if (preText != null && !preText.equals("") && preText.equals(updatedText)) {
            textIsSame = true;
        } else {
            config.setPushDialogMessage(updatedText);
        }

        if (urlIsSame && textIsSame) {
            isDuplicate = true;
        }

        LegacyPreferenceMigrator.saveObject(context, config);

        return isDuplicate;
    }

    @Override
    protected void onPushDismiss(Context context, Intent intent) {
        super.onPushDismiss(context, intent);
    }

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String link = bundle.getString("link");
        String message = bundle.getString("message");
        String popupFlag = bundle.getString("popup_flag");

        // A push whose link and message both repeat the stored ones is dropped here, before any
        // popup or notification.
        if (updateDialogConfig(context, link, message)) {
            return;
        }

        if (isUpdateRequired(context, link)) {
            return;
        }

        if (popupFlag != null && popupFlag.equals("1")) {
            Intent intent2Activity = new Intent(context, CampaignActivity.class);
            intent2Activity.putExtra("link", link);
            intent2Activity.putExtra("message", message);

            // Request code 21 with FLAG_CANCEL_CURRENT replaces any earlier campaign
            // PendingIntent, so the activity gets this push's link and message; send() starts it
            // at once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 21, intent2Activity, PendingIntent.FLAG_CANCEL_CURRENT);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }

        // The original intent, with its action and extras, is redirected to RemotePushService.
        // startWakefulService keeps the device awake until the service calls
        // completeWakefulIntent.
        startWakefulService(context, intent.setComponent(new ComponentName(context.getPackageName(), RemotePushService.class.getName())));
    }

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String link = bundle.getString("link");
        if (link != null && !link.equals("")) {
            PushTopicManager.handlePushPayload(context, link);
        } else {
            startWakefulService(context, intent.setComponent(new ComponentName(context.getPackageName(), RemotePushService.class.getName())));
            Intent activityIntent = new Intent(context, getActivityClass(context, intent));
            activityIntent.setAction("jp.co.weltalin.pushpf.OPEN");
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's context,
            // which has no task of its own.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
        }
    }

    @Override
    protected Class<? extends Activity> getActivityClass(Context context, Intent intent) {
        return super.getActivityClass(context, intent);
    }
}
