/*
 * Background worker that runs two intent actions, one at a time on a single worker thread. The
 * download action fetches JSON from the URL held by CampaignDialogManager, parses each entry of
 * items into a CampaignItem, and hands the list to CampaignNotifier.setCampaigns for
 * queueNotifications to read later. The show action receives a serialized CampaignItem queued by
 * CampaignNotifier and passes it to showNotification. Because IntentService handles intents
 * sequentially, a download and a post never overlap within this service.
 */
package app.fortune;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignService extends IntentService {

    private static final String LOG_TAG = CampaignService.class.getSimpleName();
    private static final String SERVICE_NAME = CampaignService.class.getSimpleName();

    public CampaignService() {
        super(SERVICE_NAME);

    }

    private void downloadCampaigns() {

        // Without a network the whole refresh is skipped and the previous campaign list stays in
        // place.
        if(NetworkUtils.isNetworkAvailable()) {

            CampaignDialogManager manager = CampaignDialogManager.getInstance();
            // The manager is initialized on demand because the service can be started by the alarm
            // before anything else has set it up.
            if(manager == null) {
                CampaignDialogManager.init(getApplicationContext());
                manager = CampaignDialogManager.getInstance();
            }
            String jsonUrl = manager.getJsonUrl();
            // An empty or unset URL ends the refresh without touching the list.
            if(TextUtils.isEmpty(jsonUrl)) {
                return;
            }

            BufferedReader br = null;
            try {
                // JSONを取得
                final File file = FileDownloader.download(getApplicationContext(), "GET", jsonUrl, "campaign.json");
                final FileReader fr = new FileReader(file);
                br = new BufferedReader(fr);
                final StringBuilder sb = new StringBuilder();
                while (true) {
                    final String line = br.readLine();
                    if (line == null) break;
                    // readLine drops line breaks. This is harmless for JSON, where newlines can
                    // only be whitespace between tokens.
                    sb.append(line);
                }
                final String body = sb.toString();

                // JSONを解析
                if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "body:"+body);
                final JSONObject json = new JSONObject(body);
                // Any download, read or parse error is caught below. One malformed item therefore
                // discards the whole new list, and the old one is kept.
                CampaignNotifier.setCampaigns(parseCampaigns(json));

            } catch (Exception e) {
                if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "onHandleIntent", e);
            } finally {
                // Closing the BufferedReader also closes the FileReader it wraps.
                StreamUtils.close(br);
            }

        }

    }

    /**
     * キャンペーンJSONを解析
     */
    private List parseCampaigns(final JSONObject json) throws ParseException, JSONException {

        List campaigns = new ArrayList();
        // A response without an items key yields an empty list, which then clears the current
        // campaigns.
        if (json.has("items")) {
            // The pattern's Z accepts an offset written like +0900, but a colon form like +09:00
            // makes parse throw.
            final SimpleDateFormat sdf = DateFormatCache.getFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            final JSONArray items = json.getJSONArray("items");
            final int count = items.length();
            for (int i = 0; i < count; i++) {
                final JSONObject j = items.getJSONObject(i);
                final CampaignItem campaign = new CampaignItem();
                campaign.campaignId = j.getString("id");
                campaign.startDateText = j.getString("start_date");
                campaign.startTimeMillis = sdf.parse(campaign.startDateText).getTime();
                campaign.endDateText = j.getString("end_date");
                campaign.endTimeMillis = sdf.parse(campaign.endDateText).getTime();
                // A missing app_version becomes 0 and a missing package_name becomes null.
                // canNotify and showDialog treat null as no target package.
                campaign.minAppVersion = j.optInt("app_version", 0);
                campaign.packageName = j.optString("package_name", null);

                // dialog
                final JSONObject dialog = j.optJSONObject("dialog");
                // A present dialog object must contain every field read with getString, or a
                // JSONException aborts the whole parse.
                if (dialog != null) {

                    campaign.hasDialog = true;
                    campaign.dialog.showTiming = dialog.getString("show_timing");
                    campaign.dialog.title = dialog.getString("title");
                    campaign.dialog.message = dialog.getString("message");
                    campaign.dialog.positiveButton = dialog.getString("positive_button");
                    campaign.dialog.negativeButton = dialog.getString("negative_button");
                    campaign.dialog.neutralButton = dialog.getString("neutral_button");

                    if (!DisplayUtil.isXhdpi(getApplicationContext())) {
                        campaign.dialog.imageUrl = dialog.optString("xxh_image_url");
                    } else {
                        campaign.dialog.imageUrl = dialog.optString("xh_image_url");
                    }
                    // The isNull check also catches an explicit JSON null, so iconUrl stays null
                    // instead of becoming the text "null".
                    if(!dialog.isNull("icon_url")) {
                        campaign.dialog.iconUrl = dialog.optString("icon_url");
                    }
                    campaign.dialog.linkUrl = dialog.getString("link_url");

                }

                // notification
                JSONObject notification = j.optJSONObject("notification");
                if(notification != null) {

                    campaign.hasNotification = true;
                    campaign.notification.title = notification.getString("title");
                    campaign.notification.message = notification.getString("message");
                    campaign.notification.ticker = notification.getString("ticker");
                    // link_url defaults to null so showNotification sends the tap intent without
                    // data. icon_url and summary_text default to empty strings.
                    campaign.notification.linkUrl = notification.optString("link_url", null);
                    campaign.notification.iconUrl = notification.optString("icon_url");
                    campaign.notification.summary = notification.optString("summary_text");

                }

                campaigns.add(campaign);

            }
        }

        return campaigns;

    }

    @Override
    protected void onHandleIntent(final Intent intent) {

        if (intent == null) return;

        final String action = intent.getAction();
        // Intents without an action are ignored.
        if (TextUtils.isEmpty(action)) return;

        if (DebugFlags.isDebugEnabled()) Log.d(LOG_TAG, "action:"+action);

        if (TextUtils.equals(action, "jp.co.weltalin.android.ybackup.services.ACTION_CAMPAIGN_DOWNLOAD")) {
            downloadCampaigns();
        } else if (TextUtils.equals(action, "jp.co.weltalin.android.ybackup.services.ACTION_CAMPAIGN_SHOW_NOTIFICATION")) {

            // FIXME:このサービスはDownloadとShowが混在しているのでサービスを分割すべき

            final CampaignItem campaign = (CampaignItem) intent.getSerializableExtra("key_campaign_data");
            // An unknown action matches neither branch and is ignored.
            CampaignNotifier.showNotification(getApplicationContext(), campaign);
            return;

        }
    }

}
