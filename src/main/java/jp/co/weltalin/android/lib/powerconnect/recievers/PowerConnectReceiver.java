package jp.co.weltalin.android.lib.powerconnect.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.fortune.CampaignDialogActivity;
import app.fortune.CampaignDialogManager;
import app.fortune.CampaignItem;
import app.fortune.CampaignNotifier;

/**
 * The PowerConnect library's receiver. A tap on a campaign notification (ACTION_POWER_CONNECT_SHOW,
 * data = the link, extra key_campaign_data) is reported, then opens the campaign's dialog or, with
 * no dialog, the link. When the device is connected to power, the campaigns that may be shown are
 * queued as notifications.
 */
public class PowerConnectReceiver extends BroadcastReceiver {

    public static final String ACTION_POWER_CONNECT_SHOW = "jp.co.weltalin.android.lib.powerconnect.ACTION_POWER_CONNECT_SHOW";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Context appContext = context.getApplicationContext();
        if (ACTION_POWER_CONNECT_SHOW.equals(action)) {
            // Must run before getInstance below. The application context is used because the
            // receiver's context only lives for this call.
            CampaignDialogManager.init(appContext);
            CampaignItem campaign = (CampaignItem) intent.getSerializableExtra("key_campaign_data");
            // A tap without campaign data is ignored: nothing is reported and nothing opens.
            if (campaign == null) {
                return;
            }
            CampaignDialogManager.getInstance().notifyNotificationTapped(campaign.campaignId);
            if (campaign.hasDialog) {
                Intent dialog = new Intent(appContext, CampaignDialogActivity.class);
                // Started from a receiver context, so the activity needs a new task to launch.
                dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialog.putExtra("key_campaign_data", campaign);
                appContext.startActivity(dialog);
            } else if (intent.getData() != null) {
                Intent view = new Intent(Intent.ACTION_VIEW, intent.getData());
                view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(view);
            }
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            CampaignDialogManager.init(appContext);
            // The trigger name tells the notifier this queueing came from power connection.
            CampaignNotifier.queueNotifications(appContext, "power");
        }
    }
}
