/*
 * Click handler for the remind-later button. It dismisses the dialog and reports the negative tap
 * to its manager without storing any flag, so the campaign can appear again.
 */
package app.fortune;

import android.view.View;

/**
* 後で見るボタン ClickListener
*
*/
/* package */class RemindLaterClickListener implements View.OnClickListener {

    final CampaignDialogFragment dialog;
    final CampaignItem campaign;

    RemindLaterClickListener(final CampaignDialogFragment dialog, final CampaignItem campaign) {
        this.dialog = dialog;
        this.campaign = campaign;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
        this.dialog.manager.notifyTappedNegative(this.campaign.campaignId);
    }
}
