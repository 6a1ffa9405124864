/*
 * Reports success or failure of an slogin request to a listener.
 */
package jp.co.weltalin.yconnect.sso.api.slogin;

import java.util.EventListener;

public interface SloginCallbacks extends EventListener {
    void succeedSlogin();
    void failedSlogin(String errorCode);
}
