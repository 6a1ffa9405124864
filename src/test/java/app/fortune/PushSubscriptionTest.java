/*
 * Drives PushManager's registration and topic calls against the local PushServer, with the token
 * and the Play services status set through the test versions of GoogleCloudMessaging and
 * GooglePlayServicesUtil. setUp initialises PushManager and records a logged-out user. Each test
 * then changes a topic, the token or the service status, and checks both the callback result and
 * what the server holds for each token. The helpers turn PushManager's asynchronous callbacks into
 * plain return values by polling while idling the main looper.
 */
package app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import jp.co.weltalin.android.fortune.yfortune.R;
import stubserver.PushServer;

/**
 * Push registration and topics (issue 18, job 1) through PushManager, RegistrationManager and
 * SubscriptionClient against the push stand-in, with topic sets as PushTopicManager sends them (the
 * app's own first launch through PushTopicManager is in PushReceiveFlowTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PushSubscriptionTest {

    private PushServer server;
    private Context context;

    @Before
    public void setUp() {
        server = PushServer.start();
        server.clear();
        context = RuntimeEnvironment.getApplication();
        // Every test begins on token-1, with no injected registration failure and Play services
        // reported available.
        GoogleCloudMessaging.setToken("token-1");
        GoogleCloudMessaging.setFailure(null);
        GooglePlayServicesUtil.setStatus(ConnectionResult.SUCCESS);
        // As AppApplication.onCreate does.
        SensorSettings settings = new SensorSettings();
        settings.accessKey = context.getString(R.string.app_push_prod_id);
        settings.userId = context.getString(R.string.google_sender_id);
        settings.authType = SensorSettings.AuthType.OTHER_AUTH;
        settings.deviceId = context.getString(R.string.yjdn_app_id);
        settings.mode = SensorSettings.StartMode.FIRST;
        // The topic calls below depend on init having succeeded.
        assertTrue(PushManager.getInstance().init(context, settings));
        // As PushTopicManager.updateAllTopics does for a logged-out user.
        PushManager.getInstance().send("nologin");
        PushManager.getInstance().deregister("yid");
    }

    @After
    public void tearDown() {
        GoogleCloudMessaging.setToken(null);
        GoogleCloudMessaging.setFailure(null);
        GooglePlayServicesUtil.setStatus(ConnectionResult.SUCCESS);
    }

    @Test
    public void firstLaunchRegistersAndTheServerHoldsTheTopicsAChangedSettingChanges() {
        // A null result means the callback reported no error.
        assertNull(setTopicState(true, "all_01", "gender_1", "astro05"));
        assertEquals("token-1", PushPrefs.getConsumerUri(context));
        Map<String, String> held = server.subscriptions("token-1");
        assertEquals("1", held.get("all_01"));
        assertEquals("1", held.get("gender_1"));
        assertEquals("1", held.get("astro05"));
        assertEquals("nologin", server.user("token-1")[0]);
        assertEquals("yid", server.user("token-1")[1]);

        // The astro push turned off, then the sign changed: the old topic deleted.
        assertNull(setTopicState(false, "astro05"));
        // Deleting gender_1 removes it outright, while astro05 stays listed as FALSE, which leaves
        // two topics.
        assertNull(deleteTopics("gender_1"));
        Map<String, Boolean> topics = getTopics();
        assertEquals(Boolean.TRUE, topics.get("all_01"));
        assertEquals(Boolean.FALSE, topics.get("astro05"));
        assertEquals(2, topics.size());
    }

    @Test
    public void aNewTokenAfterADayMovesTheSubscriptionsToIt() {
        assertNull(setTopicState(true, "all_01"));
        // One day is 86400000 ms, and going back one more second puts the last access just past
        // that age, so the next call takes up the new token.
        PushPrefs.setAccessTime(context, System.currentTimeMillis() - 86400000L - 1000);
        GoogleCloudMessaging.setToken("token-2");

        Map<String, Boolean> topics = getTopics();
        assertEquals(Boolean.TRUE, topics.get("all_01"));
        assertEquals("token-2", PushPrefs.getConsumerUri(context));
        // token-1's subscriptions are gone, not duplicated, once they move to token-2.
        assertTrue(server.subscriptions("token-1").isEmpty());
        assertEquals("1", server.subscriptions("token-2").get("all_01"));
    }

    @Test
    public void aNewTokenWithNoRecordOnTheServerIsStillTaken() {
        // Makes sure the first registration under token-1 has finished before the token is
        // replaced.
        assertNull(getTopicsError());
        // An access time of 0 is older than any one-day limit, so the new token is picked up on
        // the next call.
        PushPrefs.setAccessTime(context, 0);
        GoogleCloudMessaging.setToken("token-3");

        // The server answers -1005 (no record for the old token), which the client tolerates.
        assertNull(setTopicState(true, "all_01"));
        assertEquals("token-3", PushPrefs.getConsumerUri(context));
        assertEquals("1", server.subscriptions("token-3").get("all_01"));
    }

    @Test
    public void withoutPlayServicesNothingIsSentAndTheCallbackGetsTheError() {
        GooglePlayServicesUtil.setStatus(ConnectionResult.SERVICE_DISABLED);
        SubscriptionException e = setTopicState(true, "all_01");
        assertNotNull(e);
        // Not even a single request reaches the server when Play services are unavailable.
        assertTrue(server.requests().isEmpty());
    }

    private SubscriptionException setTopicState(boolean subflag, String... topics) {
        // The callback passes null on success, so the marker "ok" is stored instead; otherwise a
        // successful call would leave the reference null and waitFor would time out.
        AtomicReference<Object> result = new AtomicReference<>();
        PushManager.getInstance().setTopicState(new HashSet<>(Arrays.asList(topics)), subflag,
                e -> result.set(e == null ? "ok" : e));
        waitFor(() -> result.get() != null);
        // Success yields null, and a failure yields its SubscriptionException.
        return result.get() instanceof SubscriptionException ? (SubscriptionException) result.get() : null;
    }

    private SubscriptionException deleteTopics(String... topics) {
        AtomicReference<Object> result = new AtomicReference<>();
        PushManager.getInstance().deleteTopics(new HashSet<>(Arrays.asList(topics)),
                e -> result.set(e == null ? "ok" : e));
        waitFor(() -> result.get() != null);
        return result.get() instanceof SubscriptionException ? (SubscriptionException) result.get() : null;
    }

    private Map<String, Boolean> getTopics() {
        AtomicReference<Object[]> result = new AtomicReference<>();
        // Topics and error are stored together as one pair, so a single non-null check shows the
        // callback has run.
        PushManager.getInstance().getTopics((topics, e) -> result.set(new Object[]{topics, e}));
        waitFor(() -> result.get() != null);
        // getTopics expects success here; getTopicsError is the variant that returns the error.
        assertNull(result.get()[1]);
        @SuppressWarnings("unchecked")
        Map<String, Boolean> topics = (Map<String, Boolean>) result.get()[0];
        return topics;
    }

    private SubscriptionException getTopicsError() {
        AtomicReference<Object[]> result = new AtomicReference<>();
        PushManager.getInstance().getTopics((topics, e) -> result.set(new Object[]{topics, e}));
        waitFor(() -> result.get() != null);
        return (SubscriptionException) result.get()[1];
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms for up to 15 s, idling the main looper each time so callbacks posted
        // to the main thread get to run; past the limit the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
