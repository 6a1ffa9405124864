/*
 * Serializable campaign record filled from downloaded JSON and passed through intents and fragment
 * arguments. The dialog and notification sub-objects are always allocated. hasDialog and
 * hasNotification tell whether they actually hold parsed data, and the defaults (false, with empty
 * sub-objects) mean that section was absent.
 */
package app.fortune;

import java.io.Serializable;

public class CampaignItem implements Serializable {

    /** キャンペーンID */
    public String   campaignId;

    /** キャンペーン開始日のISO8601文字列表現 */
    public String startDateText;

    /** キャンペーン開始日の文字列表現からUNIX時間を算出 */
    public long     startTimeMillis;

    /** キャンペーン終了日のISO8601文字列表現 */
    public String   endDateText;

    /** キャンペーン終了日の文字列表現からUNIX時間を算出 */
    public long     endTimeMillis;

	/** 表示に必要なアプリの最低バージョンコード */
    public int      minAppVersion;
	
    /** ターゲットパッケージ名 */
    public String   packageName;


    /** dialog が設定されている？ */
    public boolean hasDialog = false;

    /** ダイアログ用データ */
    public CampaignDialogData   dialog = new CampaignDialogData();


    /** notification が設定されている？ */
    public boolean  hasNotification = false;

    /** 通知用データ */
    public CampaignNotificationData notification = new CampaignNotificationData();

}
