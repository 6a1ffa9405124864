/*
 * Click handler for the never-show-again button. It stores the campaign's don't-show flag,
 * dismisses the dialog, and then reports the neutral tap to the dialog's manager.
 */
package app.fortune;

import android.view.View;

/**
* 次回からは表示しないボタン ClickListener
*
*/
/* package */class DontShowClickListener implements View.OnClickListener {

    final CampaignDialogFragment dialog;
    final CampaignItem campaign;

    DontShowClickListener(final CampaignDialogFragment dialog, final CampaignItem campaign) {
        this.dialog = dialog;
        this.campaign = campaign;
    }

    @Override
    public void onClick(final View view) {
        // The flag is stored first, so the next canNotify or showDialog check already sees it.
        CampaignPrefs.getInstance().setDontShow(campaign.campaignId);

        this.dialog.dismiss();
        this.dialog.manager.notifyTappedNeutral(this.campaign.campaignId);
    }
}
