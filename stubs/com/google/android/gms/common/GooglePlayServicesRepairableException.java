// Stand-in for Google Play services' GooglePlayServicesRepairableException (not served by Maven
// Central); thrown by ProviderInstaller.installIfNeeded in the real library.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    /**
     * This takes a message, while the real one takes the status code, a message and a resolution
     * Intent.
     */
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
