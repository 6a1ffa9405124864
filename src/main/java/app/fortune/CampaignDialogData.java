package app.fortune;

import java.io.Serializable;

/**
 * Serializable because it is held inside a serialized CampaignItem.
 */
public class CampaignDialogData implements Serializable {

    /** イメージ画像URL */
    public String imageUrl;

    /** アイコン画像URL */
    public String iconUrl;

    /** タイトル */
    public String title;

    /** メッセージ */
    public String message;

    /** 次回に表示 ボタンの文字列 */
    public String negativeButton;

    /** positive ボタンの文字列 */
    public String positiveButton;

    /** もう表示しない ボタンの文字列 */
    public String neutralButton;

    /** 遷移URL */
    public String linkUrl;

    /**
     * Copied from the show_timing key of the campaign JSON.
     */
    public String showTiming;
}
