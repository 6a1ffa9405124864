/*
 * Receives the icon download result for a campaign dialog, hiding the icon view on failure and
 * showing the bitmap on success.
 */
package app.fortune;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

class CampaignIconCallback implements BitmapLoadCallback {

    final CampaignDialogFragment dialog;

    CampaignIconCallback(CampaignDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError() {
        dialog.iconView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (DebugFlags.isDebugEnabled()) {
            Log.d(CampaignDialogFragment.tag, "iconTask.onSuccess:" + bitmap);
        }
        // Skipped once the fragment is no longer added, since the download can finish after the
        // dialog has closed.
        if (dialog.isAdded()) {
            dialog.iconView.setVisibility(View.VISIBLE);
            dialog.iconView.setImageBitmap(bitmap);
        }
    }
}
