/*
 * Decodes bitmaps from app resources or file paths, returning null instead of throwing when
 * decoding fails. Each resource entry point ends in one catch-all decoder and each file entry
 * point in another. The plain file variant asks for RGB_565 to cut memory per pixel.
 */
package app.fortune;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.File;

public class BitmapUtils {

    private static final String LOG_TAG = BitmapUtils.class.getSimpleName();

    public static final Bitmap decodeResource(final Context context, final int resourceId) {
        return decodeResourceWithOptions(context, resourceId, null);
    }

    public static final Bitmap decodeResourceWithOptions(final Context context, final int resourceId,
                                                         final Options options) {
        final Resources res = context.getResources();

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(res, resourceId, options);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError a garbage collection is requested and null is returned; the
            // decode is not retried.
            System.gc();
        } catch (Exception e) {
            // Exception は握りつぶす。
        }

        return bitmap;
    }

    public static final Bitmap decodePath(final String path, final Options options) {

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Exception e) {
            // Exception は握りつぶす。
        }

        return bitmap;
    }

    public static final Bitmap decodeFile(final File file) {

        Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel with no alpha, so a 1000x1000 image needs about 2 MB
        // instead of the 4 MB of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        return decodeFileWithOptions(file, options);
    }

    public static final Bitmap decodeFileWithOptions(final File file, final Options options) {

        return decodePath(file.getAbsolutePath(), options);
    }

}
