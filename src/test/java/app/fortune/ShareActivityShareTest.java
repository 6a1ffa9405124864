/*
 * Attaches a minimal ShareActivity subclass to a plain FragmentActivity and calls its share
 * methods. It then checks the intent each method starts or the toast it shows, plus the Facebook
 * token and login callback. Started activities are read from the host activity's shadow, since the
 * fragment starts them through its host.
 */
package app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.facebook.AccessToken;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing through ShareActivity, the base of the result screens (used while the screens themselves
 * don't compile yet): LINE, Twitter with an image saved by BitmapStorage, Facebook login.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityShareTest {

    /** A result screen reduced to what ShareActivity asks of it. */
    public static class ResultScreen extends ShareActivity {
        /**
         * Counts onLoggedIn calls so the Facebook test can check the callback runs exactly once.
         */
        int loggedIn;

        @Override
        public void onLoggedIn() {
            loggedIn++;
        }
    }

    private FragmentActivity activity;

    @After
    public void signOut() {
        // The current access token is process-wide, so it is cleared to keep a login from carrying
        // into the next test.
        AccessToken.setCurrentAccessToken(null);
    }

    private ResultScreen show() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResultScreen screen = new ResultScreen();
        // commitNow attaches the fragment at once, and idling the main looper then runs whatever
        // its start-up posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void lineShareOpensLineWithTheTextAndItsLineBreaksEncoded() {
        ResultScreen screen = show();

        screen.shareToLine("今週のタロット\n「星」");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The newline must arrive as %0D%0A, a CR LF pair, while the Japanese text stays unescaped
        // in the URI's string form.
        assertEquals("line://msg/text/今週のタロット%0D%0A「星」", intent.getData().toString());
    }

    @Test
    public void lineShareWithoutLineInstalledShowsAToast() {
        ResultScreen screen = show();
        // With activity checking on, starting an intent that no installed activity resolves fails,
        // and that is the path that shows the toast.
        shadowOf(activity.getApplication()).checkActivities(true);

        screen.shareToLine("今週のタロット");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("LINEがインストールされていません。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tweetCarriesTheTextAndTheSavedImagesContentUri() throws Exception {
        ComponentName composer = new ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers a composer activity that accepts ACTION_SEND with images, so the tweet intent
        // has a component to target.
        packageManager.addActivityIfNotPresent(composer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        packageManager.addIntentFilterForActivity(composer, filter);
        ResultScreen screen = show();
        File file = BitmapStorage.saveBitmap(activity, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Uri uri = FileProvider.getUriForFile(activity, "jp.co.weltalin.android.fortune.yfortune.provider", file);

        screen.composeTweetWithImage("今週のタロット", uri);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(composer, intent.getComponent());
        assertEquals("今週のタロット", intent.getStringExtra(Intent.EXTRA_TEXT));
        // The expected URI shows that saveBitmap writes a fixed file name, share/share_image.png,
        // under the provider root named cache.
        assertEquals(Uri.parse("content://jp.co.weltalin.android.fortune.yfortune.provider/cache/share/share_image.png"),
                intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(file.length() > 0);
    }

    @Test
    public void facebookLoginGivesATokenAndGoesOnToTheShare() {
        ResultScreen screen = show();

        screen.requestPublishPermission();
        // Idling lets the login finish; the test then expects a token carrying publish_actions and
        // exactly one onLoggedIn call.
        ShadowLooper.idleMainLooper();

        AccessToken token = AccessToken.getCurrentAccessToken();
        assertNotNull(token);
        assertTrue(token.getPermissions().contains("publish_actions"));
        assertEquals(1, screen.loggedIn);
    }
}
