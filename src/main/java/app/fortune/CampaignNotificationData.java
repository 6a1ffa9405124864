/*
 * Serializable text and URL fields for a campaign's notification, including the title and summary
 * used when it is expanded.
 */
package app.fortune;

import java.io.Serializable;

public class CampaignNotificationData implements Serializable {

    /** 通知テキスト */
    public String   message;

    /** Tickerテキスト */
    public String   ticker;

    /** アイコンURL */
    public String   iconUrl;

    /** リンクURL */
    public String   linkUrl;

    /** 展開時のサマリーテキスト */
    public String   summary;

    /** 展開時のタイトルテキスト */
    public String   title;

}
