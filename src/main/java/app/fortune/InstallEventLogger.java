/*
 * Sends the "install" event with the install time under "_it", taking the context from
 * SensorEngine and doing nothing when that context is null or the logged flag is already set.
 */
package app.fortune;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Logs the install event once per install; the flag is kept in "yssens_preferences".
 */
class InstallEventLogger {

    void logAutoEvent() {
        Context context = SensorEngine.getInstance().context;
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("yssens_preferences", Context.MODE_PRIVATE);
        if (prefs.getBoolean("yssens_install_logged", false)) {
            return;
        }
        JsonParams params = new JsonParams();
        params.putChecked("_it", String.valueOf(SensorUtil.getInstallTime(context)));
        // The flag is saved only when logEventNow reports success, so a failed send is tried again
        // on the next call.
        if (YSmartSensor.getInstance().logEventNow("install", params)) {
            prefs.edit().putBoolean("yssens_install_logged", true).apply();
        }
    }
}
