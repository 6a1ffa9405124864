package app.fortune;

import android.content.Context;

import java.util.HashMap;

/**
 * Every call catches Throwable and reports it, so a beacon failure never reaches the app.
 */
public class SensBeaconer {
    BeaconTracker core;

    @Deprecated
    public SensBeaconer() {
        // A null context and empty siteId are passed on; if BeaconTracker rejects them, core stays
        // null.
        this(null, ""); //$NON-NLS-1$
    }

    @Deprecated
    public SensBeaconer(Context context, String siteId) {
        try {
            core = new BeaconTracker(context, siteId);
        } catch (Throwable e) {
            SensorUtil.reportException("YSSensBeaconer.YSSensBeaconer", e);
        }
    }

    /**
     * YSSensBeaconerのコンストラクタ。
     *
     * @param siteId     [必須] YSSensBeacon管理画面で発行されるSiteIDを指定
     * @param appCompany APP運用主体のサービスIDを指定
     */
    public SensBeaconer(Context context, String siteId, String appCompany) {
        // If construction fails, core stays null and later sends fail inside their own try, being
        // reported rather than thrown.
        try {
            core = new BeaconTracker(context, siteId, appCompany);
        } catch (Throwable e) {
            SensorUtil.reportException("YSSensBeaconer.YSSensBeaconer", e);
        }
    }

    /**
     * クリックログを送信する。
     * link, eventをデフォルト値にて送信する。
     *
     * @param modId [必須] タグIDを指定。
     * @param part  [必須] どこのリンクがクリックされたかを指定。
     * @param sec   [必須] タグ/ページがどこに実装されているかを指定。
     */
    public void clickBeacon(String modId, String part, String sec) {
        clickBeacon(modId, part, sec, ""); //$NON-NLS-1$
    }

    /**
     * クリックログを送信する。
     * eventをデフォルト値にて送信する。
     *
     * @param linkMod [必須] タグIDを指定。
     * @param linkP   [必須] どこのリンクがクリックされたかを指定。
     * @param sec     [必須] タグ/ページがどこに実装されているかを指定。
     * @param linkID  クリックされたリンク先のIDを指定。
     */
    public void clickBeacon(String linkMod, String linkP, String sec, String linkID) {
        // A null event map is sent when no event data is given.
        sendClickBeacon(linkMod, linkP, sec, linkID, null);
    }

    /**
     * クリックログを送信する。
     * eventは任意で設定できる。
     *
     * @param linkMod    [必須] タグIDを指定。
     * @param linkP      [必須] どこのリンクがクリックされたかを指定。
     * @param sec        [必須] タグ/ページがどこに実装されているかを指定。
     * @param lid        クリックされたリンク先のIDを指定。
     * @param eventParam イベントログ
     */
    public void sendClickBeacon(String linkMod, String linkP, String sec, String lid,
            HashMap<String, String> eventParam) {
        try {
            core.sendClick(linkMod, linkP, sec, lid, eventParam);
        } catch (Throwable e) {
            SensorUtil.reportException("YSSensBeaconer.doClickBeacon", e);
        }
    }

    /**
     * 表示ログを送信する。
     * event、linkは任意で設定できる。
     *
     * @param linkMod    [必須] タグIDを指定。
     * @param beaconList [必須] どこのリンクが表示されたかを指定。
     * @param eventParam イベントログ
     */
    public void sendViewBeacon(String linkMod, BeaconList beaconList,
            HashMap<String, String> eventParam) {
        try {
            core.sendLinkData(linkMod, beaconList, eventParam);
        } catch (Throwable e) {
            SensorUtil.reportException("YSSensBeaconer.doViewBeacon", e);
        }
    }


}
