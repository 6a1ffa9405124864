/*
 * Reports whether a package is installed by asking PackageManager for its info. Only
 * NameNotFoundException is turned into false.
 */
package app.fortune;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker {

    private static final String LOG_TAG = PackageChecker.class.getSimpleName();

    public static final boolean isPackageInstalled(final Context appContext, final String packageName) {

        try {
            appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // 何もしない
        }

        return false;
    }

}
