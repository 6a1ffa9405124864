/*
 * Singleton over a named preference store. Per campaign ID it keeps a don't-show flag and the last
 * notification time; it also keeps the campaign JSON URL. init must run before getInstance, which
 * throws otherwise, and later init calls keep the first context.
 */
package app.fortune;

import android.content.Context;

public class CampaignPrefs extends PreferenceStore {

    private static CampaignPrefs instance = null;

    private CampaignPrefs(final Context context) {
        super(context, "power_connect_preference");
    }

    private String getShownTimeKey(String id) {
        // Keys embed the raw ID, so ID c1 becomes key_power_connect_notification_showed_time_c1.
        // Two campaigns share a key only if their IDs match.
        return String.format("key_power_connect_notification_showed_time_%s", id);
    }

    private String getDontShowKey(String id) {
        return String.format("key_power_connect_dialog_dont_show_%s", id);
    }

    public static final CampaignPrefs getInstance() {

        synchronized (CampaignPrefs.class) {
            // Throws instead of creating the instance lazily, because no context is available here
            // to build the store from.
            if (instance == null) throw new RuntimeException("Do call after 'init' method.");
            return instance;
        }
    }

    public static final void init(final Context context) {

        synchronized (CampaignPrefs.class) {
            if (instance == null) {
                instance = new CampaignPrefs(context);
            }
        }
    }

    /**
     * JSONUrl 保存
     */
    public String getJsonUrl() {
        return getString("key_json_url", null);
    }

    public void setJsonUrl(final String jsonUrl) {
        putString("key_json_url", jsonUrl);
    }


    /**
     * もう表示しない設定保存
     */
    public void setDontShow(final String id) {
        putBoolean(getDontShowKey(id), true);
    }

    public boolean isDontShow(final String id) {
        // Unknown IDs default to false, meaning the campaign is still showable.
        return getBoolean(getDontShowKey(id), false);
    }

    /**
     * Notification 表示ログの保持
     */
    public void setNotificationShown(final String id) {
        //Notification表示ログ
        putLong(getShownTimeKey(id), System.currentTimeMillis());
    }

    public long getNotificationShownTime(final String id) {
        // A never-shown campaign returns 0, which makes the five-day gap in CampaignNotifier pass
        // immediately.
        return getLong(getShownTimeKey(id), 0);
    }

}
