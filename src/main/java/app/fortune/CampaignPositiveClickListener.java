/*
 * Handles the positive button: opens the campaign link in a viewing activity, then broadcasts the
 * positive tap with the campaign id.
 */
package app.fortune;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CampaignPositiveClickListener implements View.OnClickListener {
    final CampaignDialogFragment dialog;
    final CampaignItem item;

    CampaignPositiveClickListener(CampaignDialogFragment dialog, CampaignItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                |Intent.FLAG_ACTIVITY_CLEAR_TOP
                |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setData(Uri.parse(item.dialog.linkUrl));
        dialog.startActivity(intent);
        // Sent only after startActivity returns; if no activity handles the link, startActivity
        // throws and no broadcast goes out.
        dialog.manager.notifyTappedPositive(item.campaignId);
    }
}
