/*
 * Callback that SaveSharedData invokes when its save pass ends.
 */
package jp.co.weltalin.yconnect.sso.aidl;

public interface SaveSharedDataListener {

    void onFinishedSavedSharedData();

}
