// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (not served by Maven
// Central); thrown by ProviderInstaller.installIfNeeded in the real library.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    /**
     * This takes a message, while the real exception takes the int error code and keeps it in its
     * errorCode field.
     */
    public GooglePlayServicesNotAvailableException(String message) {
        super(message);
    }
}
