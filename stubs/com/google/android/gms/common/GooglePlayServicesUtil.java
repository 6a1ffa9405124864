// Stand-in for Google Play services' GooglePlayServicesUtil (play-services-base is not served by
// Maven Central). The host has no Play services app; the stand-in reports them present, with the
// status settable so the app's other branches can be reached.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    private static volatile int status = ConnectionResult.SUCCESS;

    private GooglePlayServicesUtil() {
    }

    /** Sets what isGooglePlayServicesAvailable answers (a ConnectionResult code). */
    public static void setStatus(int connectionResult) {
        status = connectionResult;
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return status;
    }

    /** As in Play services: missing, out of date or disabled can be fixed by the user. */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED;
    }

    /**
     * Unlike the real dialog, this one offers no install, update or enable action.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        if (!isUserRecoverableError(errorCode)) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services (" + errorCode + ")")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
