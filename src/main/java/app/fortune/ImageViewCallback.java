/*
 * Puts a loaded campaign image into the dialog's image view, or hides the view when loading fails.
 */
package app.fortune;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

/**
* ImageView に表示
*
*/
/* package */class ImageViewCallback implements BitmapLoadCallback {

    final CampaignDialogFragment dialog;

    ImageViewCallback(final CampaignDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError() {
        dialog.imageView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(final Bitmap bitmap) {
        if (DebugFlags.isDebugEnabled()) {
            Log.d(CampaignDialogFragment.tag, "ImageLoadTask:onSuccess:" + bitmap);
        }
        // The isAdded check skips the update if the dialog has been detached by the time the image
        // arrives.
        if (dialog.isAdded()) dialog.imageView.setImageBitmap(bitmap);
    }
}
