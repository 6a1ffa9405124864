package app.fortune;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Images handed to other apps for sharing. Saved images lie in the cache folder that the
 * FileProvider jp.co.weltalin.android.fortune.yfortune.provider exposes.
 */
public class BitmapStorage {

    /**
     * Subfolder of the cache dir; it must match the path the FileProvider exposes.
     */
    private static final String SHARE_DIR = "share";

    private static final String SHARE_FILE = "share_image.png";

    /**
     * Saves the bitmap as a PNG, replacing the one saved before.
     *
     * @return the saved file, or null when it could not be written
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), SHARE_DIR);
        // The save gives up only when no directory exists and mkdirs fails; an existing directory
        // is reused.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, SHARE_FILE);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 has no effect; false means the image was not
            // written.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                return null;
            }
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including the early null return after a failed compress.
            StreamUtils.close(os);
        }
    }

    /**
     * Returns null when decoding fails.
     */
    public static Bitmap loadBitmap(Context context, int resourceId) {
        return BitmapUtils.decodeResource(context, resourceId);
    }

    /**
     * android.resource://package/type/name of a bundled resource.
     */
    public static Uri getResourceUri(Resources res, int resourceId) {
        // For example, a drawable named logo gives the path drawable/logo under its resource
        // package.
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(res.getResourcePackageName(resourceId))
                .appendPath(res.getResourceTypeName(resourceId))
                .appendPath(res.getResourceEntryName(resourceId))
                .build();
    }
}
