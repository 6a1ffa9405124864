package jp.co.weltalin.android.fortune.yfortune.ui.view.custom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import jp.co.weltalin.android.fortune.yfortune.R;
import stubserver.ContentServer;

/**
 * The top screen's banner: the banner's text is an image URL that ImageLoader.with(context)
 * (Glide) loads into the banner's ImageView.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopBannerImageLoadTest {

    private ContentServer server;

    @Before
    public void startServer() {
        // The banner URL below is built from server.port(), so this server does not have to be on
        // the app's own port.
        System.setProperty("stub.content.port", "0");
        server = ContentServer.start();
        // Servers started later (after a test stops the shared one) go back to the app's port.
        System.clearProperty("stub.content.port");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void bannerShowsTheServedImage() throws Exception {
        String url = "http://127.0.0.1:" + server.port() + "/img/banner_120x30.png";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As activity_top.xml declares it: the banner view around its iv_top_banner image.
        TopBannerCustomView banner = new TopBannerCustomView(activity);
        ImageView image = new ImageView(activity);
        image.setId(R.id.iv_top_banner);
        banner.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
        banner.onFinishInflate();
        activity.setContentView(banner);

        banner.setText(url);
        // Waits at most 100 × 50 ms, about 5 seconds. Idling the main looper delivers Glide's
        // result, and the sleep gives its background load time to run.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // lets Glide's cross-fade finish
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Bitmap served;
        // The expected colour comes from the bytes the server actually serves, not from a constant
        // kept in this test.
        try (InputStream in = new URL(url).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        // The capture is the view's laid-out size: the parent's width by the 60 px height set
        // above.
        Bitmap screen = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(screen));
        // Glide 3 decodes into RGB_565 by default, which keeps 5 or 6 bits of each channel.
        int expected = served.getPixel(0, 0);
        // Samples the centre, away from the edges where scaling can blend pixels.
        int shown = screen.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        // Shifts 0, 8 and 16 compare blue, green and red, and alpha is not checked. A 5-bit
        // channel moves in steps of 8, so 0xff can come back as 0xf8, a difference of 7, which is
        // under the limit of 8.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Integer.toHexString(shown), Math.abs(((expected >> shift) & 0xff) - ((shown >> shift) & 0xff)) < 8);
        }
    }
}
