/*
 * Drives a tarot draw end to end under Robolectric, from the Top screen's tarot panel through
 * TarotActivity to the result screen. `draw` presses start, sets the card surface's pick by
 * reflection and calls `onFinished`. `assertShows` then compares the result fragment's text views
 * with the reading fetched directly from the content server for the same card, orientation and
 * month. The first test draws again after the retry button with a different card and requires the
 * lead and the card name to change, so a screen that ignored the drawn values would fail. The
 * second test uses the `DrawnSurfaceView` shadow, replays a surface destroy and create, and checks
 * that a tap still makes the surface draw frames.
 */
package jp.co.weltalin.android.fortune.yfortune.tarot;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDate;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.DrawnSurfaceView;
import jp.co.weltalin.android.fortune.yfortune.StubServers;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import app.fortune.TarotView;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tarot draw from the Top menu panel: the start button brings up the card surface, the drawn card
 * is handed to the result screen, which names the card and shows the content stand-in's reading for
 * that card and orientation. Robolectric's SurfaceView gives no canvas, so the surface's animation
 * can't run: the test makes the surface's random pick (which revealCard does) and then lets the
 * surface finish as its last animation would.
 */
@RunWith(RobolectricTestRunner.class)
public class TarotDrawFlowTest {

    /**
     * Servers are started once for the class; both tests and `serverReading` talk to them.
     */
    @BeforeClass
    public static void startServers() {
        StubServers.startAll();
    }

    @Test
    public void aDrawShowsTheCardsNameAndTheServersReadingAndAnotherCardAnother() throws Exception {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        // Runs the work the Top screen posted during setup, so its own start-up launches happen
        // before the list is cleared below.
        ShadowLooper.idleMainLooper();
        // Only what the panel starts counts (the Top screen starts its own login check first).
        shadowOf(top).clearNextStartedActivities();
        top.findViewById(R.id.ll_tarot_button).performClick();
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(TarotActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed into a new controller, because Robolectric only records
        // started activities and never creates them.
        TarotActivity activity = Robolectric.buildActivity(TarotActivity.class, intent).setup().get();

        // The same card and side are passed to `serverReading`, so the surface's `tarotSide`
        // corresponds to the server's `reverse` parameter.
        TarotResultFragment first = draw(activity, 5, 1);
        JsonObject reading = serverReading(5, 1);
        assertShows(activity, first, 5, reading);
        String firstLead = text(first.getView(), R.id.result_lead_text);
        String firstName = text(first.getView(), R.id.result_card_text);

        // Retry goes back to the top fragment; idling finishes that fragment change before `draw`
        // looks it up in `R.id.content`.
        first.getView().findViewById(R.id.retry_button).performClick();
        ShadowLooper.idleMainLooper();
        TarotResultFragment second = draw(activity, 12, 0);
        JsonObject other = serverReading(12, 0);
        assertShows(activity, second, 12, other);
        // Card 5 reversed and card 12 upright must give different texts, which proves the screen
        // uses the drawn values.
        assertNotEquals(firstLead, text(second.getView(), R.id.result_lead_text));
        assertNotEquals(firstName, text(second.getView(), R.id.result_card_text));
    }

    @Test
    @Config(shadows = DrawnSurfaceView.class)
    public void aTapAfterLeavingAndComingBackStartsTheShuffle() throws Exception {
        TarotActivity activity = Robolectric.buildActivity(TarotActivity.class).setup().get();
        TarotTopFragment topFragment = (TarotTopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        topFragment.getView().findViewById(R.id.start_button).performClick();
        ShadowLooper.idleMainLooper();
        TarotView surface = topFragment.tarotSurface;
        // The shadow exposes the fake holder's callbacks and a frame counter that grows as the
        // surface draws.
        DrawnSurfaceView drawn = Shadow.extract(surface);
        SurfaceHolder holder = surface.getHolder();

        // Leaving the app and coming back: the surface is destroyed and created again.
        for (SurfaceHolder.Callback callback : drawn.getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(holder);
            callback.surfaceCreated(holder);
        }
        // The count is taken after the recreate, so only frames drawn after the tap are compared.
        int frames = drawn.frames;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap at (100, 100).
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        // Needs more than five frames beyond the snapshot, not one stray redraw; the assertion
        // repeats the condition so the test fails there if it never held.
        StubServers.waitFor(() -> drawn.frames > frames + 5);
        assertTrue(drawn.frames > frames + 5);
        surface.stop();
    }

    /** Start, the card surface, the pick and the hand-over to the result screen. */
    private static TarotResultFragment draw(TarotActivity activity, int card, int side) throws Exception {
        TarotTopFragment topFragment = (TarotTopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        View root = topFragment.getView();
        root.findViewById(R.id.start_button).performClick();
        ShadowLooper.idleMainLooper();
        // Starting hides both the start button and the static card picture, and puts the surface
        // first in `tarot_layout`.
        assertEquals(View.GONE, root.findViewById(R.id.start_button).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tarot_image).getVisibility());
        TarotView surface = topFragment.tarotSurface;
        assertSame(surface, ((android.view.ViewGroup) root.findViewById(R.id.tarot_layout)).getChildAt(0));
        assertTrue(surface.getDrawScreenHeight() > 0);

        set(surface, "selectedTarotNum", card);
        set(surface, "tarotSide", side);
        // `onFinished` is called as the last animation would call it; settling lets the result
        // screen load its reading before the content fragment is read.
        surface.onFinished();
        StubServers.settle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof TarotResultFragment);
        return (TarotResultFragment) shown;
    }

    private static void assertShows(TarotActivity activity, TarotResultFragment result, int card, JsonObject reading) {
        View v = result.getView();
        // `tarot_names` is indexed by card number, so card 5 uses element 5 of the array.
        String name = activity.getResources().getStringArray(R.array.tarot_names)[card];
        assertEquals(activity.getString(R.string.tarot_result_card_name, name), text(v, R.id.result_card_text));
        assertEquals(reading.get("fortune:lead").getAsString(), text(v, R.id.result_lead_text));
        assertEquals(reading.get("fortune:comment").getAsString(), text(v, R.id.result_comment_text));
        assertEquals(reading.get("fortune:addition").getAsString(), text(v, R.id.result_addition_text));
    }

    /**
     * Writes a private int field of `TarotView` by reflection; if the field is renamed,
     * `getDeclaredField` throws `NoSuchFieldException` and the test fails.
     */
    private static void set(TarotView surface, String field, int value) throws Exception {
        Field f = TarotView.class.getDeclaredField(field);
        f.setAccessible(true);
        f.setInt(surface, value);
    }

    /** The content stand-in's reading of a card and orientation for this month. */
    private static JsonObject serverReading(int card, int reverse) throws Exception {
        // For card 5 reversed in month 3 the query ends `tarot=5&reverse=1&pattern=3`; the pattern
        // is the current month, which the result screen must ask for too.
        URL url = new URL("http://127.0.0.1:" + ContentServer.start().port() + "/v1/ochibisanTarot?tarot=" + card
                + "&reverse=" + reverse + "&pattern=" + LocalDate.now().getMonthValue());
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // The reading fields sit under the top-level `entry` object; if `entry` is absent,
            // this returns null and `assertShows` then throws.
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entry");
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
