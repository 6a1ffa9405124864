/*
 * Downloads an image on a background thread, decodes it to a Bitmap and reports the result on the
 * main thread to a BitmapLoadCallback. Only the first URL passed to execute is used, and the file
 * name is the URL's last path segment. Any failure, a gone or finishing activity, or no URL at all
 * yields null, which is delivered as onError.
 */
package app.fortune;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;

class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * Weak, so a pending download does not keep a closed activity alive.
     */
    private WeakReference activityRef;
    private BitmapLoadCallback callback;

    public ImageLoadTask(Activity activity, BitmapLoadCallback callback){
        this.activityRef = new WeakReference(activity);
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadImage(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        deliverBitmap(bitmap);
    }

    protected Bitmap loadImage(String... params) {
        Activity activity = (Activity) activityRef.get();
        if (activity == null) {
            return null;
        }
        if (activity.isFinishing()) {
            return null;
        }

        if (params.length > 0) {
            String imageUrl = params[0];
            if (DebugFlags.isDebugEnabled()) {
                Log.d(CampaignDialogFragment.tag, "imageUrl:" + imageUrl);
            }
            final String fileName = Uri.parse(imageUrl).getLastPathSegment();
            if (DebugFlags.isDebugEnabled()) {
                Log.d(CampaignDialogFragment.tag, "fileName:" + fileName);
            }
            try {
                // The local activity variable above keeps the referent strongly reachable, so this
                // second read is not null.
                File imageFile = FileDownloader.download((Context)activityRef.get(), "GET",
                        imageUrl, fileName);
                if (DebugFlags.isDebugEnabled()) {
                    Log.d(CampaignDialogFragment.tag, "imageFile:" + imageFile.getAbsolutePath() +
                            " imageFile.length:" + imageFile.length());
                }
                Bitmap bitmap = BitmapUtils.decodeFile(imageFile);
                return bitmap;
            } catch (Exception e) {
                if (DebugFlags.isDebugEnabled()) {
                    Log.d(CampaignDialogFragment.tag, "loadInBackground Error:", e);
                }
            }
        }
        return null;
    }

    /**
     * A null bitmap stands for every failure path, so callbacks cannot tell a skipped load from a
     * bad file.
     */
    protected void deliverBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        if (bitmap != null) {
            callback.onSuccess(bitmap);
        } else {
            callback.onError();
        }
    }
}
