/*
 * Builds the real ApiService from ApiServiceFactory and calls it against ContentServer on
 * 127.0.0.1. The first test subscribes on the io scheduler and observes on the Android main
 * thread. It waits with awaitMain, which idles the main looper until a value or an error is
 * recorded, then checks the parsed result, the delivering thread, and the query the server logged.
 * The second test uses blockingFirst and checks that different inputs give different answers and
 * that an unmatched search word gives an empty list.
 */
package jp.co.weltalin.android.fortune.yfortune.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import app.fortune.ApiServiceFactory;
import app.fortune.OmikujiResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import stubserver.ContentServer;

/**
 * The Retrofit/OkHttp/RxJava layer as ApiServiceFactory joins it, against the content stand-in
 * on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceFactoryTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; later calls to ContentServer.start() are used to reach the
        // same server's request log.
        ContentServer.start();
    }

    /** Idles the main looper until the stream delivered a value or an error (10 s at most). */
    static void awaitMain(AtomicReference<?> value, AtomicReference<Throwable> error) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (value.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void omikujiIsParsedAndDeliveredOnTheMainThread() throws Exception {
        AtomicReference<OmikujiResult> result = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();

        ApiServiceFactory.createApiService(RuntimeEnvironment.getApplication(), "test")
                .omikujiResult("m", "true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    // Records which thread delivered the value, so the observeOn hop to the main
                    // thread can be checked.
                    thread.set(Thread.currentThread());
                    result.set(r);
                }, error::set);
        awaitMain(result, error);

        assertNull(error.get());
        assertNotNull(result.get());
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        assertNotNull(result.get().getOmikuji().getBasicResult());
        // ParamInterceptor added the common parameters to the request the server saw.
        String request = last(ContentServer.start().requests(), "OmikujiResultList");
        assertTrue(request, request.contains("output=json") && request.contains("appid=") && request.contains("sex=m"));
    }

    @Test
    public void answersFollowTheInputsAndAWordThatMatchesNothingFindsNothing() {
        ApiService api = ApiServiceFactory.createApiService(RuntimeEnvironment.getApplication(), "test");
        Gson gson = new Gson();
        // Results are compared as Gson JSON, so any difference in the parsed content, not object
        // identity, decides.
        assertNotEquals(gson.toJson(api.getters(20261214, 19900101, "0,0").blockingFirst().getResults()),
                gson.toJson(api.getters(20261214, 19851231, "0,0").blockingFirst().getResults()));
        assertNotEquals(gson.toJson(api.ochibisanTarot(5, 1, 12).blockingFirst().getTarot()),
                gson.toJson(api.ochibisanTarot(12, 0, 12).blockingFirst().getTarot()));
        assertNotEquals(api.get12Astro(1, 1).blockingFirst().toString(), api.get12Astro(2, 1).blockingFirst().toString());
        // A common word must find timelines and a nonsense word must find none; both run with the
        // same other arguments.
        assertFalse(api.timelineSearch("1", "1", "1", "19900101", "f", "20261214", "love", "topic", null, "android")
                .blockingFirst().getTimelines().isEmpty());
        assertTrue(api.timelineSearch("1", "1", "1", "19900101", "f", "20261214", "zzqxnomatch", "topic", null, "android")
                .blockingFirst().getTimelines().isEmpty());
    }

    /**
     * Returns the last logged request containing path, so a repeat request wins; the assertion
     * fails, listing all requests, if none matched.
     */
    static String last(java.util.List<String> requests, String path) {
        String found = null;
        for (String r : requests) {
            if (r.contains(path)) {
                found = r;
            }
        }
        assertNotNull("no request to " + path + " in " + requests, found);
        return found;
    }
}
