/*
 * Static helpers that read facts about the installed app and device from the Android framework:
 * version code, debuggable flag, label, Android ID and Google Play services status.
 * showPlayServicesError reuses the availability check before deciding whether to show a recovery
 * dialog.
 */
package app.fortune;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.provider.Settings.Secure;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public final class DeviceUtils {

	private static final String tag = DeviceUtils.class.getSimpleName();

	public static int getVersionCode(Context context) {
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (NameNotFoundException e) {
			Logger.warn(tag, "Could not get package name: " + e.getMessage());
		}
		// Returned only when the package manager cannot find this app's own package.
		return -1;
	}

	public static boolean isDebuggable(Context context) {
		// Masks the application flags with FLAG_DEBUGGABLE; the result equals the flag only when
		// that bit is set.
		if ((context.getApplicationInfo().flags
				& android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) {
			Logger.verbose(tag, "In non debuggle mode.");
			return false;
		} else {
			Logger.verbose(tag, "In debuggle mode.");
			return true;
		}
	}

	public static boolean isGooglePlayServicesAvailable(Context context) {
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		// An update-required status also counts as available, so callers proceed even on an
		// outdated services version.
		if(status == ConnectionResult.SUCCESS || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
			return true;
		} else {
			return false;
		}
	}

	public static String getAppName(Context context) {
		String result;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			result = pm.getApplicationLabel(info).toString();
		} catch (NameNotFoundException e) {
			Logger.error(tag, "Application info is not found. " + e.getMessage());
			// Falls back to an empty label so this path returns a string rather than null.
			result = "";
		}
		return result;
	}

	public static void showPlayServicesError(Activity activity) {
		// Returns early for the same statuses that count as available, so no dialog appears when
		// only an update is required.
		if(isGooglePlayServicesAvailable(activity)) {
			return;
		}
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		if(!GooglePlayServicesUtil.isUserRecoverableError(status)) {
			Logger.info(tag, "This device is not supported Google Play Services .");
			return;
		}
		// Builds the library's resolution dialog for this status; 9000 is passed as its request
		// code.
		Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, activity, 9000);
		dialog.show();
	}

	public static String getAndroidId(Context context) {
		return Secure.getString(context.getContentResolver(), Secure.ANDROID_ID); 
	}
}
