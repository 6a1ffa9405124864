/*
 * Holds the current campaign list and decides which campaigns get a notification or an in-app
 * dialog. setCampaigns replaces the shared list. queueNotifications filters it by period, a
 * five-day gap, the don't-show flag and target package, and asks CampaignService to post each
 * survivor, which calls showNotification on its worker thread. showNotification posts with a
 * broadcast tap intent and stores the shown time that the five-day gap reads. showDialog applies
 * similar checks plus a minimum app version. scheduleDownload sets a six-hour alarm for downloads.
 */
package app.fortune;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.lib.powerconnect.recievers.PowerConnectReceiver;

public class CampaignNotifier {

    private static final String LOG_TAG = CampaignNotifier.class.getSimpleName();

    /**
     * Raw list of CampaignItem shared between the download path and the notification path. Every
     * read and write synchronizes on the list itself.
     */
    private static final List campaigns = new ArrayList();

    public static final void showNotification(final Context appContext, final CampaignItem campaign) {

        // The class-level lock serializes concurrent showNotification calls. The download, the
        // post and the shown-time write for one campaign all finish before the next call starts.
        synchronized (CampaignNotifier.class) {

            Bitmap iconBitmap = null;
            try {
                // With an icon URL, the image is downloaded, saved under the URL's last path
                // segment and decoded. Otherwise the application's icon resource is used.
                if (!TextUtils.isEmpty(campaign.notification.iconUrl)) {
                    Uri resourceUri = Uri.parse(campaign.notification.iconUrl);
                    File file = FileDownloader.download(appContext, "GET", resourceUri.toString(),
                            resourceUri.getLastPathSegment());
                    iconBitmap = BitmapUtils.decodeFile(file);
                } else {

                    // アプリアイコン
                    iconBitmap = BitmapUtils.decodeResource(appContext, appContext.getApplicationInfo().icon);

                }
            } catch (Exception e) {
                // A failed download or decode leaves iconBitmap null, and the notification is
                // still posted without a large icon.
                if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "error", e);
            }


            final CampaignPrefs prefs = CampaignPrefs.getInstance();
            // The don't-show flag is checked again because it can be set after the campaign was
            // queued. The icon download above has already happened by then.
            if (prefs.isDontShow(campaign.campaignId)) return;

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);

            String title = campaign.notification.title;
            // In debug builds the campaign ID is prefixed: ID c1 with title Sale gives c1:Sale.
            if (DebugFlags.isDebugEnabled()) title = campaign.campaignId + ":" + campaign.notification.title;

            // Tapping the notification sends a broadcast to PowerConnectReceiver carrying the
            // whole CampaignItem, rather than opening an activity directly.
            Intent i = new Intent(appContext, PowerConnectReceiver.class);
            i.setAction("jp.co.weltalin.android.lib.powerconnect.ACTION_POWER_CONNECT_SHOW");

            // A notification without link_url is shown with no data on the intent.
            final Uri data = campaign.notification.linkUrl != null ? Uri.parse(campaign.notification.linkUrl) : null;
            i.setData(data);
            i.putExtra("key_campaign_data", campaign);

            // FLAG_CANCEL_CURRENT cancels an existing matching pending intent before creating this
            // one, so the tap never delivers stale campaign extras.
            PendingIntent pi = PendingIntent.getBroadcast(appContext, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setTicker(campaign.notification.ticker)
                    .setContentTitle(title)
                    .setContentText(campaign.notification.message)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pi)
                    .setSmallIcon(CampaignDialogManager.getInstance().getIconResource())
                    .setPriority(Notification.PRIORITY_MAX); 

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(title)
                .bigText(campaign.notification.message)
                .setSummaryText(campaign.notification.summary);
            builder.setStyle(style);

            if (iconBitmap != null) {
                builder.setLargeIcon(iconBitmap);
            }

            NotificationManagerCompat nmc = NotificationManagerCompat.from(appContext);
            Notification notification = builder.build();
            
            // The fixed ID 2 makes each new campaign notification replace the one currently shown
            // instead of stacking.
            nmc.notify(2, notification);

            //Notificationの表示時刻を保存
            prefs.setNotificationShown(campaign.campaignId);

            // The shown time saved just above restarts the five-day gap that canNotify checks. The
            // dialog manager is then told which campaign was shown.
            CampaignDialogManager.getInstance().notifyNotificationShow(campaign.campaignId);

        }
    }

    /**
     * Inclusive on both ends: a campaign is active when startTimeMillis <= now <= endTimeMillis.
     */
    private static final boolean isWithinDuration(final CampaignItem campaign) {

        final long now = System.currentTimeMillis();
        boolean inTime = now >= campaign.startTimeMillis;
        if (!inTime) {
            if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "isDurationCampaign:キャンペーン前:" + campaign.campaignId);
            return false;
        }

        inTime = now <= campaign.endTimeMillis;
        if (!inTime) {
            if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "isDurationCampaign:キャンペーン終了:" + campaign.campaignId);
            return false;
        }

        return true;

    }

    /**
     * Falls back to version code 1 when the lookup fails. showDialog then refuses any campaign
     * whose minAppVersion is above 1.
     */
    private static final int getAppVersionCode(final Context appContext) {

        try {
            PackageInfo myPackageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return myPackageInfo.versionCode;
        } catch (Exception e) {
            if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "failed getAppVersionCode.", e);
        }

        return 1;
    }

    /**
     * True only when all of these hold: the campaign has notification data; at least five days
     * have passed since the last recorded showing; its target package is empty or not installed;
     * and don't-show is unset. A never-shown campaign has shown time 0, so the gap check passes at
     * once.
     */
    private static final boolean canNotify(Context appContext, CampaignItem campaign) {

        String id = campaign.campaignId;

        final CampaignPrefs prefs = CampaignPrefs.getInstance();


        if (campaign.hasNotification) {
            final long shownTime = prefs.getNotificationShownTime(id);

            // 5日更新
            final boolean inTime = System.currentTimeMillis() - shownTime >= 1000 * 60 * 60 * 24 * 5;
            // 1000*60*60*24*5 = 432,000,000 ms. This still fits in an int before it is compared
            // with the long difference.
            if (inTime) {

                // パッケージがインストールされている？
                if (TextUtils.isEmpty(campaign.packageName) || !PackageChecker.isPackageInstalled(appContext, campaign.packageName)) {

                    if(!prefs.isDontShow(id)) {
                        return true;
                    } else {
                        if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "canNotification:もう表示しない設定:" + id);
                    }
                } else {
                    if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "canNotification:isPackageInstalled:" + id);
                }
            } else {
                if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "canNotification:前回から5日未満:" + id);
            }
        } else {
            if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "canNotification:Notification情報を保持していない:" + id);
        }

        return false;
    } 


    /**
     * キャンペーン取得のAlarmを登録
     */
    public static void scheduleDownload(final Context appContext) {



        // The same intent is both scheduled and started immediately, so one download runs now and
        // then roughly every six hours.
        Intent i = new Intent(appContext, CampaignService.class);
        i.setAction("jp.co.weltalin.android.ybackup.services.ACTION_CAMPAIGN_DOWNLOAD");
        PendingIntent intent = PendingIntent.getService(appContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager)appContext.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device. The first repeat comes six hours from now, and
        // setInexactRepeating lets the system shift the exact times.
        am.setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR * 6, AlarmManager.INTERVAL_HOUR * 6, intent);

        appContext.startService(i);
    }


    /**
     * 表示可能なキャンペーンのNotification表示をサービスに依頼。
     */
    public static final void queueNotifications(final Context appContext, String callName) {

        synchronized (campaigns) {

            // Holding the list lock while iterating keeps setCampaigns from replacing the contents
            // mid-loop. Each campaign is only queued here; CampaignService does the actual
            // posting.
            for(final CampaignItem campaign : (List<CampaignItem>) campaigns) {


                final String id = campaign.campaignId;

                // Campaignの期間チェック
                if (!isWithinDuration(campaign)) continue;

                //Notificationの日時or状態チェック
                if (!canNotify(appContext, campaign)) continue;


                // Only campaigns whose target package is not installed are sent to the service.
                if (!PackageChecker.isPackageInstalled(appContext, campaign.packageName)) {

                    Intent i = new Intent(appContext, CampaignService.class);
                    i.setAction("jp.co.weltalin.android.ybackup.services.ACTION_CAMPAIGN_SHOW_NOTIFICATION");

                    // Putting the campaign ID in the data URI makes each campaign's intent differ
                    // in its data.
                    final Uri data = Uri.fromParts("ybackup_alarm://", campaign.campaignId, "");
                    i.setData(data);
                    i.putExtra("key_campaign_data", campaign);

                    appContext.startService(i);

                } else {
                    if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "showPowerConnectNotification:すでにアプリを持っている:" + callName + " id:" + id);
                }
            }
        }
    }

    /**
     * A null list is ignored and the previous campaigns are kept. Otherwise the contents are
     * replaced in place, so the shared list object itself never changes.
     */
    public static void setCampaigns(List list) {
        if(list != null) {
            synchronized (campaigns) {
                campaigns.clear();
                campaigns.addAll(list);
            }
        }
    }

    /**
     * ダイアログを表示
     */
    public static boolean showDialog(final FragmentActivity activity, final CampaignItem campaign) {

        if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "showDialog");

        final CampaignPrefs prefs = CampaignPrefs.getInstance();

        String id = campaign.campaignId;
        if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "id:" + id);

        // An empty package name passes this check the same way a missing package does.
        if (TextUtils.isEmpty(campaign.packageName) || !PackageChecker.isPackageInstalled(activity, campaign.packageName)) { //どれもない場合も通す！

            if (campaign.hasDialog) {

                final boolean inTime = isWithinDuration(campaign);

                if (inTime) {

                    if (prefs.isDontShow(id) == false) {

                        // Parsing defaults minAppVersion to 0, so campaigns without app_version
                        // pass for any version code.
                        if (campaign.minAppVersion <= getAppVersionCode(activity)) {

                            final FragmentManager fm = activity.getSupportFragmentManager();
                            // A dialog already attached under this tag blocks another one, so this
                            // method never stacks two campaign dialogs.
                            final Fragment df = fm.findFragmentByTag("tag_campaign_dialog");

                            if (df == null) {

                                if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "df.show id:" + id);

                                final CampaignDialogFragment f = new CampaignDialogFragment();

                                Bundle data = new Bundle();
                                data.putSerializable("key_campaign_item", campaign);
                                f.setArguments(data);

                                f.showCampaignDialog(fm);

                                // True tells the caller a dialog was requested. Every refusal path
                                // only logs in debug builds and falls through to false.
                                return true;

                            } else {
                                if (DebugFlags.isDebugEnabled())
                                    Log.d(LOG_TAG, "すでにDialogが表示されている。 :" + df);
                            }
                        } else {
                            if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "バージョン指定範囲外 id:" + id);
                        }
                    } else {
                        if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "すでに表示済みでもう表示しないを押された。id:" + id);
                    }
                } else {
                    if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "期間外 id:" + id);
                }
            } else {
                if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "ダイアログを保持していない:" + id);
            }
        } else {
            if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "インストール済み:" + id + " packageName:" + campaign.packageName);
        }


        return false;

    }


}
