// Stand-in for the Facebook SDK's com.facebook.FacebookException (the SDK's services cannot be
// reached).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
