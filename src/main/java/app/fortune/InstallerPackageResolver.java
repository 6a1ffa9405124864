/*
 * Looks up the package name of the installer of this app through a ValueCache, whose loader asks
 * the PackageManager. The loader turns a null installer into an empty string, and
 * getInstallerPackageName2 turns that empty string back into null, so callers get null both when
 * no installer is recorded and when the lookup fails.
 */
package app.fortune;

import android.content.Context;

public class InstallerPackageResolver {

    private final ContextCallable<String> installerPackageLoader = new ContextCallable<String>() {

        public String getInstallerPackageName(Context context) throws Exception {
            final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installerPackageName == null ? "" : installerPackageName;
        }

        @Override
        public String call(Context context) throws Exception {
            return getInstallerPackageName(context);
        }
    };

    private final ValueCache<String> installerCache = new ValueCache<>();

    public String getInstallerPackageName2(Context context) {
        try {
            final String installerPackageName = installerCache.get(context, installerPackageLoader);
            return "".equals(installerPackageName) ? null : installerPackageName;
        } catch (Exception e) {
            // Any exception from the cache or loader is logged here and falls through to the null
            // return.
            SocialKitInitializer.getInstance().log("Fabric", "Failed to determine installer package name", e);
        }

        return null;
    }
}
