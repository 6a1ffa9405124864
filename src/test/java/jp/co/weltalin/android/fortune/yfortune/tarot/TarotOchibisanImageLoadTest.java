package jp.co.weltalin.android.fortune.yfortune.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;

import app.fortune.ZoomImageView;
import jp.co.weltalin.android.fortune.yfortune.R;
import stubserver.ContentServer;

/**
 * The tarot "ochibisan" picture: the fragment loads its URL through ImageLoader.with(fragment)
 * (Glide) into a ResourceCallback; a failed load shows the bundled noimage picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TarotOchibisanImageLoadTest {

    private ContentServer server;
    private String base;

    /**
     * Native graphics give this class a sandbox of its own, whose stand-in can't take the default
     * port while another sandbox's holds it: it takes a free one, and the app's URLs are pointed at it.
     */
    @Before
    public void startServer() {
        // Port 0 makes the server take any free port.
        System.setProperty("stub.content.port", "0");
        server = ContentServer.start();
        // Cleared at once, so later starts in this sandbox use the default port again.
        System.clearProperty("stub.content.port");
        base = "http://127.0.0.1:" + server.port() + "/img/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theResultPagesWeeklyPictureIsShownInTheZoomView() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TarotResultFragment result = TarotResultFragment.newInstance(5, 1, 1000);
        // Added with no container: the fragment is used only for the URL it builds.
        activity.getSupportFragmentManager().beginTransaction().add(result, "result").commitNow();
        // The URL names the default port, so it is pointed at this class's server instead.
        String url = result.getOchibisanImageUrl().replace(":" + ContentServer.DEFAULT_PORT + "/", ":" + server.port() + "/");
        ZoomImageView view = show(activity, url);
        Bitmap shown = awaitBitmap(view);
        Bitmap served;
        try (InputStream in = new URL(url).openStream()) {
            // The same bytes are fetched directly, to compare with what the view shows.
            served = BitmapFactory.decodeStream(in);
        }
        assertEquals(served.getWidth(), shown.getWidth());
        assertEquals(served.getHeight(), shown.getHeight());
        // This compares the served picture's corner with the shown picture's centre, so it holds
        // only for a picture of one colour.
        assertSameColour(served.getPixel(0, 0), shown.getPixel(served.getWidth() / 2, served.getHeight() / 2));
    }

    @Test
    public void missingPictureLeavesTheNoImagePlaceholder() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A path the server holds no picture for, so the load fails.
        ZoomImageView view = show(activity, base + "missing");
        Bitmap shown = awaitBitmap(view);
        Bitmap noImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.noimage);
        // sameAs compares size, pixel format and every pixel.
        assertTrue(shown.sameAs(noImage));
        assertFalse(activity.isFinishing());
    }

    private ZoomImageView show(FragmentActivity activity, String url) {
        TarotOchibisanImageFragment fragment = TarotOchibisanImageFragment.newInstance(url);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ZoomImageView view = fragment.getView().findViewById(R.id.image_view);
        assertNotNull(view);
        return view;
    }

    /** Glide 3 decodes into RGB_565 by default, which keeps 5 or 6 bits of each channel. */
    static void assertSameColour(int expected, int actual) {
        // Shifts of 0, 8 and 16 check blue, green and red; alpha is left out. A 5-bit channel
        // moves in steps of 8, so a gap under 8 counts as the same colour.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff)) < 8);
        }
    }

    /** Glide decodes on its own threads and posts the result to the main looper. */
    private static Bitmap awaitBitmap(ZoomImageView view) throws InterruptedException {
        // Up to 100 rounds with a 50 ms sleep each, about five seconds before giving up.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no picture shown");
    }
}
