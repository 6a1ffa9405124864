/*
 * Reads and writes push-related values in the private SharedPreferences file "pushsdk": consumer
 * URI, device ID, registration version code and last access time. Each setter writes synchronously
 * with commit. Each getter supplies a default for a missing key: an empty string for strings, 0
 * for the access time and Integer.MIN_VALUE for the registration version.
 */
package app.fortune;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PushPrefs
{
    public static String getConsumerUri(final Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("pushsdk", Context.MODE_PRIVATE);
        String consumerUri = prefs.getString("consumeruri", "");
        return (consumerUri);
    }

    public static void setConsumerUri(final Context context, final String value)
    {
        String consumerUri = value;
        SharedPreferences prefs = context.getSharedPreferences("pushsdk", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString("consumeruri", consumerUri);
        // commit writes to storage before returning, so a read made right after sees the new
        // value.
        editor.commit();
    }

    public static void saveRegVersion(final Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("pushsdk", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // Records the app's current version code, which getRegVersion can later compare with the
        // running version.
        Integer versionCode = DeviceUtils.getVersionCode(context);
        editor.putInt("regversion", versionCode);
        editor.commit();
    }

    public static String getDeviceId(final Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("pushsdk", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("deviceid", "");
        return (deviceId);
    }

    /**
     * アクセス時刻を保存する.
     *
     * @param time 時刻
     */
    public static void setAccessTime(final Context context, final long time)
    {
        SharedPreferences prefs = context.getSharedPreferences("pushsdk", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putLong("access_time", time);
        editor.commit();
    }

    public static void saveDeviceId(final Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("pushsdk", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();

        // The stored ID comes from DeviceUtils.getAndroidId, not from a value passed in by the
        // caller.
        String deviceId = DeviceUtils.getAndroidId(context);
        editor.putString("deviceid", deviceId);
        editor.commit();
    }

    /**
     * 保存されたアクセス時刻を取得する.
     *
     * @return アクセス時刻
     */
    public static Long getAccessTime(final Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("pushsdk", Context.MODE_PRIVATE);
        // A result of 0 means no access time was ever saved.
        return (prefs.getLong("access_time", 0L));

    }

    public static Integer getRegVersion(final Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("pushsdk", Context.MODE_PRIVATE);
        // Integer.MIN_VALUE marks that no registration version was ever saved, keeping it apart
        // from any real version code.
        return (prefs.getInt("regversion", Integer.MIN_VALUE));
    }
}
