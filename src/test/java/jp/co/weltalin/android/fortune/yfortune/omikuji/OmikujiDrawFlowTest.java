/*
 * Tests the daily omikuji, opened from the Top screen's panel, against ContentServer. setUp stores
 * a user through a first Top screen, and setGender edits that stored user before the screen is
 * opened. openFromTop clears the server's request log right before the panel tap, so requested()
 * only sees what the omikuji screen asked for. Expected texts and the luck image come from
 * serverResult, which asks the server for the same draw. waitForResult polls until the result
 * fragment replaces the draw screen.
 */
package jp.co.weltalin.android.fortune.yfortune.omikuji;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.StubServers;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.Luck;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import app.fortune.LegacyPreferenceMigrator;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.requested;

/**
 * The daily omikuji from the Top menu panel: the draw for the user's gender as the content stand-in
 * answers it, the same result on a second open that day, and the tap a user without a gender makes.
 */
@RunWith(RobolectricTestRunner.class)
public class OmikujiDrawFlowTest {

    /**
     * Set in setUp; openFromTop clears its request log and serverResult reads its port.
     */
    private ContentServer server;

    @BeforeClass
    public static void startServers() {
        StubServers.startAll();
    }

    @Before
    public void setUp() throws InterruptedException {
        server = ContentServer.start();
        // The first start of the Top screen stores the user.
        Robolectric.buildActivity(TopActivity.class).setup();
        // Runs five settle rounds so the Top screen's startup work, including storing the user,
        // finishes before a test edits that user.
        settle(() -> false, 5);
    }

    @Test
    public void aDrawShowsTheServersResultForTheGenderAndTheSameOneAgainThatDay() throws Exception {
        // A female user makes the screen draw at once with sex=f, with no tap needed.
        setGender(Gender.FEMALE);

        OmikujiActivity first = openFromTop();
        OmikujiResultFragment result = waitForResult(first);
        assertTrue(requested("OmikujiResultList?sex=f"));
        // Asks the server directly for the same gender's draw, which the screen's texts and image
        // must match.
        JsonObject drawn = serverResult("f");
        assertShows(result, drawn);

        // openFromTop cleared the request log again, so the final assertFalse covers only this
        // second open.
        OmikujiActivity second = openFromTop();
        // The stored result of today comes back without a new draw or the animation's delay.
        ShadowLooper.idleMainLooper();
        Fragment again = second.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(again instanceof OmikujiResultFragment);
        assertShows((OmikujiResultFragment) again, drawn);
        assertFalse(requested("OmikujiResultList"));
    }

    @Test
    public void withoutAGenderTheDrawWaitsForATap() throws Exception {
        OmikujiActivity activity = openFromTop();
        settle(() -> false, 5);
        // With no gender stored, the screen stays on the choice fragment and sends no draw
        // request, even after five settle rounds.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof OmikujiTopFragment);
        assertFalse(requested("OmikujiResultList"));

        // Choosing male starts the draw with sex=m.
        activity.findViewById(R.id.male_image).performClick();

        OmikujiResultFragment result = waitForResult(activity);
        assertTrue(requested("OmikujiResultList?sex=m"));
        assertShows(result, serverResult("m"));
    }

    private void setGender(Gender gender) {
        // Reads the User that the first Top screen stored, changes only its gender, and saves it
        // back.
        User user = LegacyPreferenceMigrator.getStoredObject(RuntimeEnvironment.getApplication(), User.class);
        user.setGender(gender);
        LegacyPreferenceMigrator.saveObject(RuntimeEnvironment.getApplication(), user);
    }

    /** A fresh Top screen each time: a saved profile makes the Top screen rebuild itself. */
    private OmikujiActivity openFromTop() throws InterruptedException {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        settle(() -> false, 5);
        // Cleared after the Top screen settles, so requests from its startup are not counted as
        // the panel's.
        server.clearRequests();
        // Only what the panel starts counts (the Top screen starts its own login check first).
        shadowOf(top).clearNextStartedActivities();
        top.findViewById(R.id.ll_omikuji_button).performClick();
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(OmikujiActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OmikujiActivity.class, intent).setup().get();
    }

    /** Lets the request answer and the pick animation (at most 2.4 s) play out. */
    private static OmikujiResultFragment waitForResult(final OmikujiActivity activity) throws InterruptedException {
        // Up to 100 rounds, each advancing main-looper time by 100 ms and sleeping 100 ms for the
        // network thread; this covers the 2.4 s animation plus the answer.
        for (int i = 0; i < 100 && !(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof OmikujiResultFragment); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue("the result is shown", shown instanceof OmikujiResultFragment);
        return (OmikujiResultFragment) shown;
    }

    private static void assertShows(OmikujiResultFragment result, JsonObject drawn) {
        View v = result.getView();
        assertEquals(drawn.get("fortune:basicComment").getAsString(), text(v, R.id.omikuji_result_text));
        assertEquals(drawn.get("fortune:loveComment").getAsString(), text(v, R.id.omikuji_love_result_text));
        assertEquals(drawn.get("fortune:gambleComment").getAsString(), text(v, R.id.omikuji_gamble_result_text));
        assertEquals(drawn.get("fortune:jobComment").getAsString(), text(v, R.id.omikuji_job_result_text));
        // Finds the Luck constant whose label equals the server's basicResult; the word image must
        // have been created from that constant's text image resource.
        Luck luck = null;
        for (Luck l : Luck.values()) {
            if (l.getLabel().equals(drawn.get("fortune:basicResult").getAsString())) {
                luck = l;
            }
        }
        ImageView word = v.findViewById(R.id.omikuji_result_image);
        assertEquals(luck.getTextImageResId(), shadowOf(word.getDrawable()).getCreatedFromResId());
    }

    /** Today's draw of the content stand-in for a gender code. */
    private JsonObject serverResult(String sex) throws Exception {
        // The same query the app sends for the gender code; cut=true is passed as the app's
        // request shows. The answer's feed.entry object is the draw.
        URL url = new URL("http://127.0.0.1:" + server.port() + "/FortuneWebService/V2/OmikujiResultList?sex=" + sex + "&cut=true");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("feed").getAsJsonObject("entry");
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Same polling as waitForResult, but with no time advance on the looper: it stops once done is
     * true and always idles once at the end.
     */
    private static void settle(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }
}
