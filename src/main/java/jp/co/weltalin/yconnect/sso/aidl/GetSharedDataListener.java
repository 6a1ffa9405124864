/*
 * Receives the result of GetSharedData; null when nothing was obtained.
 */
package jp.co.weltalin.yconnect.sso.aidl;

import jp.co.weltalin.yconnect.sdk.SharedData;

public interface GetSharedDataListener {

    void onFinishedGetSharedData(SharedData data);

}
