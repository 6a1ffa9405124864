/*
 * Callback that DeleteSharedIdToken invokes when its deletion pass ends.
 */
package jp.co.weltalin.yconnect.sso.aidl;

public interface DeleteSharedIdTokenListener {

    void onFinishedDeleteSharedIdToken();

}
