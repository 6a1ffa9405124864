/*
 * Application entry point that, after the base class records the single instance, runs one-time
 * startup in a fixed sequence: security provider update, bootstrap, a power-connect task, the
 * social kit with Twitter, analytics, SmartBeat, the login helper and finally push registration.
 * Every step is started from onCreate, so the order of the calls is the order in which these
 * services are set up.
 */
package app.fortune;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.smrtbeat.SmartBeat;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import jp.co.weltalin.android.fortune.yfortune.R;

public class AppApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // A failed provider update is only logged. Startup continues with the existing security
        // provider instead of stopping the app.
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
        }
        catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

        Bootstrapper.init(this);
        new PowerConnectTask(getApplicationContext()).execute();

        // SOCIAL
        SocialKitInitializer.initialize(this,
                new TwitterCore(new TwitterAuthConfig(getString(R.string.twitter_consumer_key), getString(R.string.twitter_consumer_secret))),
                new TweetComposer());

        AnalyticsTracker.init(getApplicationContext());

        // SmartBeat
        SmartBeat.initAndStartSession(this, getString(R.string.smart_beat_app_key));

        YConnectLoginHelper.initialize(getApplicationContext());

        // Push
        SensorSettings sensorSettings = new SensorSettings();
        // Each push setting comes from a string resource: userId is filled from the sender id
        // resource and deviceId from the app id resource.
        sensorSettings.accessKey = getString(R.string.app_push_prod_id);
        sensorSettings.userId = getString(R.string.google_sender_id);
        sensorSettings.authType = SensorSettings.AuthType.OTHER_AUTH;
        sensorSettings.deviceId = getString(R.string.yjdn_app_id);
        sensorSettings.mode =  SensorSettings.StartMode.FIRST;

        // PushManager receives the settings only after every field above is assigned, so any new
        // setting must be set before this call.
        PushManager.getInstance().init(getApplicationContext(), sensorSettings);
    }
}
