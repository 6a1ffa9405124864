/*
 * Process-wide singleton that keeps the campaign dialog settings and turns dialog and notification
 * events into broadcasts inside the app's own package, each carrying the campaign id. init must
 * run once with a Context before getInstance returns non-null. It keeps only a weak reference to
 * the application context and sets up CampaignPrefs. The JSON URL is written through to
 * CampaignPrefs and read back when memory holds none. show checks the settings before it schedules
 * the download.
 */
package app.fortune;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import jp.co.weltalin.android.lib.powerconnect.R;

public class CampaignDialogManager {
    private final String tag = CampaignDialogManager.class.getSimpleName();
    private static CampaignDialogManager instance = null;
    private int iconResource = 0;
    private int themeResource = R.style.AppTheme_Dialog_PowerConnectLib;
    private String jsonUrl = null;
    private CampaignPrefs settings = null;
    /**
     * Weakly held application context, read by sendBroadcast, show and getIconResource.
     */
    private WeakReference contextRef = null;

    private CampaignDialogManager(Context context) {
        Context appContext = context.getApplicationContext();
        contextRef = new WeakReference(appContext);
        CampaignPrefs.init(appContext);
        settings = CampaignPrefs.getInstance();
    }

    /**
     * Only the first call builds the instance; later calls with other contexts are ignored.
     */
    public static final void init(final Context context) {
        synchronized (CampaignDialogManager.class) {
            if (instance == null) {
                instance = new CampaignDialogManager(context);
            }
        }
    }

    public static final CampaignDialogManager getInstance() {
        synchronized (CampaignDialogManager.class) {
            return instance;
        }
    }

    private void sendBroadcast(String action, String campaignId) {
        Intent intent = new Intent(action);
        Context context = (Context) contextRef.get();
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("key_id", campaignId);
        context.sendBroadcast(intent);
    }

    /**
     * Returns this so calls can be chained; the URL is also saved, so getJsonUrl can recover it
     * later.
     */
    public CampaignDialogManager setJsonUrl(String aJsonUrl) {
        jsonUrl = aJsonUrl;
        settings.setJsonUrl(jsonUrl);
        return this;
    }

    public void show() {
        // Both checks throw before any download is scheduled.
        if (themeResource == 0) {
            throw new RuntimeException("failed. set dialog theme");
        }
        if (TextUtils.isEmpty(jsonUrl)) {
            throw new RuntimeException("failed. set json url");
        }
        CampaignNotifier.scheduleDownload((Context)contextRef.get());
    }

    public void notifyDialogShow(String campaignId) {
        sendBroadcast("jp.co.weltalin.android.lib.powerconnect.DialogShow", campaignId);
    }

    public String getJsonUrl() {
        // Falls back to the saved URL when the field is null or empty, for example in a new
        // process where only init has run.
        if (TextUtils.isEmpty(jsonUrl)) {
            jsonUrl = settings.getJsonUrl();
        }
        return jsonUrl;
    }

    public void notifyTappedNeutral(String campaignId) {
        sendBroadcast("jp.co.weltalin.android.lib.powerconnect.DialogTappedNeutral", campaignId);
    }

    public int getIconResource() {
        // Zero or negative means unset; the app's icon from ApplicationInfo is then looked up and
        // cached.
        if (iconResource <= 0) {
            Context context = (Context) contextRef.get();
            iconResource = context.getApplicationInfo().icon;
        }
        return iconResource;
    }

    public void notifyTappedPositive(String campaignId) {
        sendBroadcast("jp.co.weltalin.android.lib.powerconnect.DialogTappedPositive", campaignId);
    }

    public void notifyTappedNegative(String campaignId) {
        sendBroadcast("jp.co.weltalin.android.lib.powerconnect.DialogTappedNegative", campaignId);
    }

    public void notifyNotificationShow(String campaignId) {
        sendBroadcast("jp.co.weltalin.android.lib.powerconnect.NotificationShow", campaignId);
    }

    public void notifyNotificationTapped(String campaignId) {
        sendBroadcast("jp.co.weltalin.android.lib.powerconnect.NotificationTapped", campaignId);
    }
}
