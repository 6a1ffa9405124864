/*
 * Callback pair reporting a decoded bitmap on success, or a failure with no payload.
 */
package app.fortune;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {

    public void onSuccess(Bitmap bitmap);

    public void onError();
}
