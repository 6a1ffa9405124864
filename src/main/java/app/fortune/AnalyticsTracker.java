/*
 * Sends analytics beacons and page views through SensBeaconer, YSmartSensor and PvRequestClient.
 * The static init starts YSmartSensor once and saves the context that the constructor later hands
 * to the shared static SensBeaconer, so init has to run before an instance is created. Instance
 * methods turn categories, actions, values and parameter maps into click or view beacons on that
 * shared tracker. sendPageView sends a page view request and attaches an access token when the
 * user is logged in.
 */
package app.fortune;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sso.RefreshTokenListener;
import jp.co.weltalin.yconnect.sso.RefreshTokenResult;

public class AnalyticsTracker {
    /**
     * Set only by init and read by the constructor, so it is null until init has run.
     */
    private static Context appContext;
    /**
     * Static, so each new instance replaces the tracker that every instance uses.
     */
    private static SensBeaconer tracker;

    public AnalyticsTracker(String str) {
        tracker = new SensBeaconer(appContext, "", str);
    }

    /**
     * Each map key becomes one link module whose links are the comma-separated parts of its value.
     * For example, key "nav" with value "a,b" gives one module with links a and b. Modules follow
     * HashMap iteration order, which is not defined.
     */
    private BeaconList buildRequestList(HashMap<String, String> links) {
        BeaconList beaconList = new BeaconList<>();
        for (Map.Entry<String, String> entry : links.entrySet()) {
            LinkModuleBuilder linkModuleBuilder = new LinkModuleBuilder(entry.getKey());
            // String.split drops trailing empty parts, so "a,b," yields two links, while an empty
            // value yields one empty link.
            String[] split = entry.getValue().split(",");
            for (String link : split) {
                linkModuleBuilder.addLink(link);
            }
            beaconList.add(linkModuleBuilder.build());
        }
        return beaconList;
    }

    public static void init(Context context) {
        appContext = context;
        // Later calls only replace appContext. Start and the batch parameters are applied only
        // while the sensor is not yet started.
        if (!YSmartSensor.getInstance().isStarted()) {
            Properties properties = new Properties();
            setConfig(context, properties);
            YSmartSensor.getInstance().start(context, properties);
            YSmartSensor.getInstance().setBatchParam("service", "fortune");
            YSmartSensor.getInstance().setBatchParam("opttype", "smartphone");
        }
    }

    private static void setConfig(Context context, Properties properties) {
        // Properties holds only strings, so numeric settings are written as text.
        properties.setProperty("CONFIG_KEY_FLUSH_FREQUENCY_SECONDS", "0");
        properties.setProperty("CONFIG_KEY_YQL_SERVER_PRODUCTION", "production");
        properties.setProperty("CONFIG_KEY_APP_SPACEID", "YOUR_SPACE_ID");
        properties.setProperty("CONFIG_KEY_COMPRESSION", Integer.toString(9));
        properties.setProperty("CONFIG_KEY_APP_VERSION", "2.0.13");
    }

    public static void sendPageView(Context context, String pvUrl) {
        final PvRequestClient pvRequestClient = new PvRequestClient(context);
        // The listener starts a cookie sync when the client asks for one. The other two callbacks
        // send nothing.
        pvRequestClient.setPvRequestListener(new CookieListener() {
            @Override
            public void onSyncNeeded() {
                pvRequestClient.startBcookieSync();
            }

            @Override
            public void onCookie(CookieCopy cookie) {
                NoOpLogger.log("pv count", "failed");
            }

            @Override
            public void onDone() {
            }
        });
        // A logged-out user gets the page view sent at once with a null token. A logged-in user
        // goes through the background task so the token can be checked first.
        if (!YConnectLoginHelper.getInstance().isLoggedIn()) {
            pvRequestClient.sendPvRequest(pvUrl, null);
        } else {
            final YJLoginManager loginManager = YJLoginManager.getInstance();
            // Sends the page view with a valid access token, refreshing it first if it has expired
            new AsyncTask<Void, Void, String>() {
                String result = null;

                protected String refreshAccessToken(Void... params) {
                    YConnectLogger.debug("AsyncTask", "refreshToken(Context)");
                    // An expired token is refreshed, and the page view is sent from the listener
                    // with the new token on success or with null otherwise. An unexpired token is
                    // loaded and used directly.
                    if (loginManager.isAccessTokenExpired(context)) {
                        loginManager.refreshToken(context, new RefreshTokenListener() {
                            @Override
                            public void onFinishedRefreshToken(RefreshTokenResult refreshTokenResult) {
                                if (refreshTokenResult.isOk()) {
                                    result = "Success";
                                    String access = loginManager.loadAccessToken(context);
                                    pvRequestClient.sendPvRequest(pvUrl, access);
                                    return;
                                }
                                result = "Expired";
                                pvRequestClient.sendPvRequest(pvUrl, null);
                            }
                        });
                    } else {
                        String access = loginManager.loadAccessToken(context);
                        pvRequestClient.sendPvRequest(pvUrl, access);
                    }
                    // result is set only inside the refresh listener, so on the unexpired path the
                    // value returned, and later logged, is null.
                    return this.result;
                }

                @Override
                protected String doInBackground(Void... params) {
                    return refreshAccessToken(params);
                }

                @Override
                protected void onPostExecute(String str) {
                    logResult(str);
                }

                protected void logResult(String str) {
                    YConnectLogger.info("RefreshTokenResult", "result=" + str);
                }
            }.execute(new Void[0]);
        }
    }

    public void trackEvent(String category, String action) {
        tracker.clickBeacon("", category, action);
    }

    /**
     * The int becomes its decimal string (for example, 5 becomes "5") and is sent through
     * trackPageView as a click beacon.
     */
    public void trackEventValue(String category, String action, int value) {
        trackPageView(category, action, String.valueOf(value));
    }

    public void trackPageView(String category, String action, String value) {
        tracker.clickBeacon("", category, action, value);
    }

    public void trackPageWithParams(HashMap<String, String> linkMap, HashMap<String, String> params) {
        tracker.sendViewBeacon("", buildRequestList(linkMap), params);
    }

    public void trackEventWithParams(String category, String action, int value, HashMap<String, String> params) {
        ValueMap valueMap = new ValueMap();
        // Each parameter entry is copied into a ValueMap. The cast at the send call needs ValueMap
        // to be a HashMap at runtime, or a ClassCastException is thrown.
        for (Map.Entry entry : params.entrySet()) {
            valueMap.put((String) entry.getKey(), entry.getValue());
        }
        tracker.sendClickBeacon("", category, action, String.valueOf(value), (HashMap) valueMap);
    }
}
