package jp.co.weltalin.yconnect.sso.chrome;

import java.util.EventListener;

/**
 * ChromeのZeroTapLoginのリスナー
 */
public interface ChromeZeroTapLoginListener extends EventListener {

    /**
     * ChromeのZeroTapLoginの準備に失敗したことを通知する
     */
    void failedChromeZerotapWarmUp();

    /**
     * ChromeのZeroTapLoginの準備に成功したことを通知する
     */
    void succeedChromeZerotapWarmUp();
}
