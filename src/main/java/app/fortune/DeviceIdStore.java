/*
 * Reads and writes a device id and its timestamp in app-private shared preferences. Without a
 * context every read returns its empty default ("" or 0) and saveDuid returns false, so a missing
 * store looks the same to callers as an id that was never saved.
 */
package app.fortune;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceIdStore {

    private SharedPreferences prefs = null;

    public DeviceIdStore(Context context){
        if (context != null){
            prefs = context.getSharedPreferences("yssens_preferences", Context.MODE_PRIVATE);
        }
    }

    long getLong(String key){
        if(prefs != null){
            return prefs.getLong(key, 0);
        }
        return 0;
    }

    public String getDuid(){
        return getString("yssens_duid");
    }
    public long getDuidTimestamp(){
        return getLong("yssens_duid_timestamp");
    }

    String getString(String key) {
        if (prefs != null){
            return prefs.getString(key, "");
        }
        return "";
    }

    public boolean saveDuid(String duid, long ts){
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("yssens_duid", duid);
            editor.putLong("yssens_duid_timestamp",ts);

            // Both keys go into one commit, which writes synchronously and returns whether the
            // write succeeded.
            return editor.commit();
        }

        return  false;
    }
}
