// Stand-in for the Facebook SDK's com.facebook.FacebookCallback (the SDK's services cannot be
// reached): the result of a login.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
