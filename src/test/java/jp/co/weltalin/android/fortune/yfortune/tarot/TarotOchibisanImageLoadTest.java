package jp.co.weltalin.android.fortune.yfortune.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import app.fortune.ZoomImageView;
import jp.co.weltalin.android.fortune.yfortune.R;

/**
 * The tarot "ochibisan" picture: the fragment loads its URL through ImageLoader.with(fragment)
 * (Glide) into a ResourceCallback; a failed load shows the bundled noimage picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TarotOchibisanImageLoadTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 20; y++) image.setRGB(x, y, 0xff0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] body = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ochibi.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void servedPictureIsShownInTheZoomView() throws Exception {
        ZoomImageView view = show(base + "/ochibi.png");
        Bitmap shown = awaitBitmap(view);
        assertEquals(40, shown.getWidth());
        assertEquals(20, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(5, 5));
    }

    @Test
    public void missingPictureLeavesTheNoImagePlaceholder() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZoomImageView view = show(activity, base + "/missing.png");
        Bitmap shown = awaitBitmap(view);
        Bitmap noImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.noimage);
        assertTrue(shown.sameAs(noImage));
        assertFalse(activity.isFinishing());
    }

    private ZoomImageView show(String url) {
        return show(Robolectric.buildActivity(FragmentActivity.class).setup().get(), url);
    }

    private ZoomImageView show(FragmentActivity activity, String url) {
        TarotOchibisanImageFragment fragment = TarotOchibisanImageFragment.newInstance(url);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ZoomImageView view = fragment.getView().findViewById(R.id.image_view);
        assertNotNull(view);
        return view;
    }

    /** Glide decodes on its own threads and posts the result to the main looper. */
    private static Bitmap awaitBitmap(ZoomImageView view) throws InterruptedException {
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
