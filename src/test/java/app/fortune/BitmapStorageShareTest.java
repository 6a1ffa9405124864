/*
 * Round-trips images through the two kinds of URI the app shares them by. A bitmap saved with
 * BitmapStorage.saveBitmap is mapped to a content URI by FileProvider, and getResourceUri names a
 * bundled drawable. Each one is read back through the ContentResolver and compared pixel for
 * pixel.
 */
package app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;

import jp.co.weltalin.android.fortune.yfortune.R;

/**
 * The share images: a result image saved by BitmapStorage is handed out through the app's
 * FileProvider; a bundled image is named by an android.resource URI.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapStorageShareTest {

    /**
     * Has to equal the provider authority the app declares, and the saved file has to sit under
     * one of that provider's roots, or getUriForFile throws.
     */
    private static final String AUTHORITY = "jp.co.weltalin.android.fortune.yfortune.provider";

    @Test
    public void savedImageIsReadBackThroughTheFileProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        // A uniform colour gives sameAs, which checks size, config and every pixel, an exact
        // target for the saved copy.
        bitmap.eraseColor(Color.BLUE);

        File file = BitmapStorage.saveBitmap(context, bitmap);
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);

        assertEquals("content", uri.getScheme());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertTrue(shared.sameAs(bitmap));
        }
    }

    @Test
    public void resourceUriOpensTheBundledImage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = BitmapStorage.getResourceUri(context.getResources(), R.drawable.noimage);

        assertEquals("android.resource://" + context.getPackageName() + "/drawable/noimage", uri.toString());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap opened = BitmapFactory.decodeStream(in);
            assertTrue(opened.sameAs(BitmapFactory.decodeResource(context.getResources(), R.drawable.noimage)));
        }
    }
}
