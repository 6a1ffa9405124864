/*
 * Handles broadcasts whose action starts with a fixed prefix. It formats a tracking URL from the
 * key_id extra and the action's suffix, then writes that URL to the debug log.
 */
package jp.co.weltalin.android.fortune.yfortune.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.fortune.NoOpLogger;

public class FortunePowerConnectRdSigReceiver extends BroadcastReceiver {

  private final String tag = FortunePowerConnectRdSigReceiver.class.getSimpleName();
  private final String urlFormat = "https://rdsig.fortune.example/fortune/googleplay/powerconnect/%s/%s/RV=1/RU=aHR0cHM6Ly9zLnlpbWcuanAvaS9zcGFjZS5naWY-";

  private final String prefKey = "PREF_POWER_CONNECT";
  private final String actionPrefix = "jp.co.weltalin.android.lib.powerconnect.";

  @Override public void onReceive(Context context, Intent intent) {
    if (context == null || intent == null) {
      return;
    }
    String action = intent.getAction();
    if (TextUtils.isEmpty(action)) {
      return;
    }
    NoOpLogger.log(tag, "Action:" + action);
    String clientID = intent.getStringExtra("key_id");
    // For an action of the prefix plus connected, the second %s becomes connected; a missing
    // key_id is formatted as the text null.
    if (action.startsWith(actionPrefix)) {
      Log.d("FortunePowerConnectRdSi", String.format(urlFormat, clientID, action.replace(actionPrefix, "")));
    }
  }
}
