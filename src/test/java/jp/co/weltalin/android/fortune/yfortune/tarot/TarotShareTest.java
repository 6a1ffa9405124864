/*
 * Checks the three share buttons of a real tarot result screen, which `showResult` builds for card
 * 5 with orientation 0 and fills from the content server. LINE is checked through the
 * `ACTION_VIEW` intent it starts, and through a toast when no activity can take the intent.
 * Twitter is checked through a composer registered in the shadow package manager and the PNG
 * written to the cache. Facebook is checked both without a token, where the click leads to a token
 * with `publish_actions` and a `ShareFragment` whose post is inspected, and with an existing
 * token, where that token is kept. `shareText` derives the expected text from the lead shown on
 * screen.
 */
package jp.co.weltalin.android.fortune.yfortune.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.StubServers;
import jp.co.weltalin.android.fortune.yfortune.facebook.ShareFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a tarot result (the real result screen, filled from the stand-in content server): LINE,
 * Twitter with the saved card image, and Facebook through login and the share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TarotShareTest {

    /**
     * Set by `showResult` and read by `shareText`, so `shareText` works only after `showResult`
     * has run.
     */
    private TarotActivity activity;

    @BeforeClass
    public static void startServers() {
        StubServers.startAll();
    }

    @After
    public void signOut() {
        // The access token is static, so clearing it keeps the login from one test out of the
        // next.
        AccessToken.setCurrentAccessToken(null);
        // ButterKnife's click debounce re-enables through a posted message; run it before the
        // looper is reset, or the next test's first click is swallowed.
        ShadowLooper.idleMainLooper();
    }

    private TarotResultFragment showResult() throws InterruptedException {
        activity = Robolectric.buildActivity(TarotActivity.class).setup().get();
        // Card 5 with orientation 0; settling lets the reading reach the views before the fragment
        // is returned.
        activity.showResultFragment(5, 0, 1000);
        StubServers.settle();
        return (TarotResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The share text of the screen: the format around the lead, cut to 30 characters. */
    private String shareText(TarotResultFragment fragment) {
        String lead = ((TextView) fragment.getView().findViewById(R.id.result_lead_text)).getText().toString();
        // Example: a lead of 42 characters is cut to its first 30 before formatting, while a lead
        // of 30 or fewer is used whole.
        return activity.getString(R.string.tarot_share_string_format, lead.length() > 30 ? lead.substring(0, 30) : lead);
    }

    @Test
    public void lineShareOpensLineWithTheResultText() throws Exception {
        TarotResultFragment fragment = showResult();

        fragment.getView().findViewById(R.id.line_button).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The share text goes into the URI path unchanged, so the expected URI is parsed from the
        // same concatenation.
        assertEquals(Uri.parse("line://msg/text/" + shareText(fragment)), intent.getData());
    }

    @Test
    public void lineShareWithoutLineInstalledShowsAToast() throws Exception {
        TarotResultFragment fragment = showResult();
        // With activity checking on, `startActivity` throws when nothing resolves the intent,
        // which is the situation with LINE not installed.
        shadowOf(activity.getApplication()).checkActivities(true);

        fragment.getView().findViewById(R.id.line_button).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        // The expected message is a literal rather than a resource, so it must be kept in step
        // with the app's text.
        assertEquals("LINEがインストールされていません。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tweetCarriesTheTextAndTheSavedCardImage() throws Exception {
        ComponentName composer = new ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(composer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        packageManager.addIntentFilterForActivity(composer, filter);
        TarotResultFragment fragment = showResult();

        fragment.getView().findViewById(R.id.twitter_button).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(composer, intent.getComponent());
        assertEquals(shareText(fragment), intent.getStringExtra(Intent.EXTRA_TEXT));
        // The image is exposed through a content URI under the app's provider authority, pointing
        // at `cache/share/share_image.png`.
        assertEquals(Uri.parse("content://jp.co.weltalin.android.fortune.yfortune.provider/cache/share/share_image.png"),
                intent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The file is checked right after the click, with no looper idle, so it is already written
        // by the time the intent starts.
        assertTrue(new File(activity.getCacheDir(), "share/share_image.png").length() > 0);
    }

    @Test
    public void facebookShareWithoutATokenLogsInPostsTheCardAndShowsShareFinished() throws Exception {
        TarotResultFragment fragment = showResult();
        // Counting the sent requests first lets the checks below look only at the one the share
        // adds.
        int sentBefore = GraphRequest.getSentRequests().size();

        fragment.getView().findViewById(R.id.facebook_button).performClick();
        ShadowLooper.idleMainLooper();

        AccessToken token = AccessToken.getCurrentAccessToken();
        assertNotNull(token);
        // The login that the click triggers must grant `publish_actions`.
        assertTrue(token.getPermissions().contains("publish_actions"));
        ShareFragment share = (ShareFragment) activity.getSupportFragmentManager().findFragmentByTag("ShareFragment");
        String caption = ((TextView) share.getView().findViewById(R.id.message)).getText().toString();
        assertEquals(shareText(fragment), caption);

        share.getView().findViewById(R.id.share_button).performClick();
        ShadowLooper.idleMainLooper();

        List<GraphRequest> sent = GraphRequest.getSentRequests();
        // Exactly one new request: a photo post to `me/photos` under the same token, with the
        // caption from the share screen and a picture.
        assertEquals(sentBefore + 1, sent.size());
        GraphRequest post = sent.get(sent.size() - 1);
        assertEquals("me/photos", post.getGraphPath());
        assertSame(token, post.getAccessToken());
        assertEquals(caption, post.getParameters().getString("caption"));
        assertNotNull(post.getParameters().getParcelable("picture"));
        assertEquals(activity.getString(R.string.share_finished), ShadowToast.getTextOfLatestToast());

        // Advancing the main looper by 500 ms runs the share screen's later removal, so the tag
        // lookup then finds nothing.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Fragment top = activity.getSupportFragmentManager().findFragmentByTag("ShareFragment");
        assertNull(top);
    }

    @Test
    public void facebookShareWithATokenOpensTheShareScreenWithoutLogin() throws Exception {
        // A token that already holds `publish_actions`; the `assertSame` below shows the click
        // kept it instead of logging in again.
        AccessToken token = new AccessToken("token", Collections.singleton("publish_actions"));
        AccessToken.setCurrentAccessToken(token);
        TarotResultFragment fragment = showResult();

        fragment.getView().findViewById(R.id.facebook_button).performClick();
        ShadowLooper.idleMainLooper();

        assertSame(token, AccessToken.getCurrentAccessToken());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ShareFragment"));
    }
}
