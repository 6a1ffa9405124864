// Stand-in for Google Cloud Messaging (play-services-gcm is not served by Maven Central). register
// hands back a registration token for the sender ids, as GCM does: one token per app install and
// sender, kept until the test setter changes it or a registration failure is set.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;
    private static volatile String token;
    private static volatile IOException failure;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context.getApplicationContext());
        }
        return instance;
    }

    /** Sets the token the next registrations get (null: a new one is made). */
    public static void setToken(String newToken) {
        token = newToken;
    }

    /** Makes the next registrations fail with this error (null: they succeed). */
    public static void setFailure(IOException error) {
        failure = error;
    }

    /**
     * There is no main-thread check here, while GCM throws IOException MAIN_THREAD when called on
     * the main thread.
     */
    public String register(String... senderIds) throws IOException {
        if (failure != null) {
            throw failure;
        }
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("INVALID_PARAMETERS");
        }
        synchronized (GoogleCloudMessaging.class) {
            if (token == null) {
                token = "gcm-" + context.getPackageName() + "-" + UUID.randomUUID();
            }
            return token;
        }
    }
}
