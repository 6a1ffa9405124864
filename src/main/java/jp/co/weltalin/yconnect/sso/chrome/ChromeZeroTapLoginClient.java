/*
 * Finds an installed browser package that offers the Custom Tabs service, checks whether it is
 * updated and new enough, pre-warms a Custom Tabs session for a URL, and later opens that URL in a
 * tab. The matched package name is cached in a static field, so lookups after the first match skip
 * the PackageManager query. warmup binds to the service, stores a session in the shared instance,
 * reports the outcome to a ChromeZeroTapLoginListener, and unbinds. perform builds its intent from
 * whatever session warmup last stored, so it should be called on the same instance after warmup
 * has succeeded.
 */
package jp.co.weltalin.yconnect.sso.chrome;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsCallback;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * Chrome の Custom Tabs を使ってZeroTapLoginを行うためのクライアント
 */
public class ChromeZeroTapLoginClient {

    /**
     * ログ出力用タグ
     */
    private static final String TAG = ChromeZeroTapLoginClient.class.getSimpleName();

    /**
     * Lazily created shared instance; because it holds the session, both warmup and perform have
     * to be called on the object returned by getInstance.
     */
    private static ChromeZeroTapLoginClient instance;

    public static ChromeZeroTapLoginClient getInstance() {
        if (instance == null) {
            instance = new ChromeZeroTapLoginClient();
        }
        return instance;
    }

    /**
     * Only these packages are accepted; any other app offering Custom Tabs is ignored.
     */
    private static final String[] candidatePackages = {
            "com.android.chrome",
            "com.chrome.beta",
            "com.chrome.dev"
    };
    /**
     * Set only when a match is found and never reset in this class, so once it is set later calls
     * return it without querying.
     */
    private static String cachedPackageName = null;
    /**
     * Written by warmup's connection callback and read by perform; it stays null until a
     * connection has been made.
     */
    CustomTabsSession session;

    /**
     * ユーザ端末にインストールされたChromeのパッケージ名を返す
     *
     * @param context コンテキスト
     * @return packageName パッケージ名
     */
    public static String getPackageNameToUse(Context context) {
        if (TextUtils.isEmpty(cachedPackageName)) {
            // Asks PackageManager for every service that handles the Custom Tabs connection
            // action.
            Intent activityIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolvedActivityList = pm.queryIntentServices(activityIntent, 0);
            // A null result returns null without caching, so the next call runs the query again.
            if (resolvedActivityList == null) {
                return null;
            }
            Set<String> candidatePackageSet = new HashSet<>(Arrays.asList(candidatePackages));
            // The first candidate in the order PackageManager returns wins, not the order of
            // candidatePackages. For example, if the list holds com.chrome.beta before
            // com.android.chrome, the beta package is used.
            for (ResolveInfo info : resolvedActivityList) {
                ServiceInfo serviceInfo = info.serviceInfo;
                if (serviceInfo == null) {
                    continue;
                }
                if (candidatePackageSet.contains(serviceInfo.packageName)) {
                    String packageName = serviceInfo.packageName;
                    YConnectLogger.debug(TAG, "packageNameToUse: " + packageName);
                    cachedPackageName = packageName;
                    return cachedPackageName;
                }
            }
            //Returned if an appropriate package is not found
            return null;
        }
        //Returned when a cache exists
        return cachedPackageName;
    }

    /**
     * Chromeが更新されているか否かを返す
     *
     * @param context コンテキスト
     * @return 更新の有無
     */
    public static boolean hasChromeUpdated(Context context) {
        String packageName = getPackageNameToUse(context);
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Only the stable package is checked against FLAG_UPDATED_SYSTEM_APP; the beta and dev
        // packages always count as updated. A preinstalled stable build that has never been
        // updated lacks the bit and returns false.
        if (packageName.equals("com.android.chrome")) {
            boolean hasUpdated = false;
            try {
                int systemAppFlag = context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
                hasUpdated = (systemAppFlag != 0);
            } catch (PackageManager.NameNotFoundException e) {
                YConnectLogger.debug(TAG, "failed to get status.");
            }
            if (hasUpdated) {
                return true;
            }
            YConnectLogger.debug(TAG, "\"" + packageName + "\" has not updated.");
            return false;
        }
        return true;
    }


    /**
     * Reads the major version from the installed package's version name. For example,
     * "57.0.2987.132" splits on dots to "57", which gives true, while "44.0.1" gives false. A
     * missing package or a failed lookup returns false.
     */
    public static boolean usableChromeCustomTabs(Context context) {
        String packageName = getPackageNameToUse(context);
        if (!TextUtils.isEmpty(packageName)) {
            try {
                String versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                YConnectLogger.debug(TAG, "versionName: " + versionName);
                String[] splitString = versionName.split("\\.", 0);
                int versionMajor = Integer.parseInt(splitString[0]);
                // メジャーバージョンが 45 以上の Chrome ならば Custom Tabs を利用できる
                return 45 <= versionMajor;
            } catch (PackageManager.NameNotFoundException e) {
                YConnectLogger.debug(TAG, "failed get app version.");
            }
        }
        return false;
    }

    /**
     * 指定されたURLをChromeCustomTabsで開く
     *
     * @param context     コンテキスト
     * @param packageName パッケージ名
     * @param uri         URI
     */
    public void perform(Activity context, String packageName, android.net.Uri uri) {
        YConnectLogger.info(TAG, "perform ChromeCustomTabs.");
        // If warmup has not yet stored a session, the builder receives null and the tab opens
        // without a warmed session.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(session);
        CustomTabsIntent intent = builder.build();
        // Pins the intent to the detected browser package so no other handler opens the URL.
        intent.intent.setPackage(packageName);

        // この Flag を設定すると Chrome は Back Stack に入らない
        intent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.launchUrl(context, uri);
    }

    /**
     * 指定されたURLをChromeCustomTabsで開く準備
     *
     * @param context                          コンテキスト
     * @param uri                              URI
     * @param chromeZeroTapLoginListener ChromeのZeroTapLoginのリスナー
     */
    public void warmup(@NonNull final Context context, @NonNull final android.net.Uri uri, @NonNull final ChromeZeroTapLoginListener chromeZeroTapLoginListener) {
        YConnectLogger.debug(TAG, "Start ChromeCustomTabs warming up.");
        String packageNameToUse = getPackageNameToUse(context);
        if (packageNameToUse == null) {
            YConnectLogger.debug(TAG, "Chrome's packageName is not found.");
            chromeZeroTapLoginListener.failedChromeZerotapWarmUp();
            return;
        }
        // If binding cannot start, the listener is told of the failure at once. Otherwise the
        // outcome is reported later from onCustomTabsServiceConnected.
        if (!CustomTabsClient.bindCustomTabsService(context, packageNameToUse, new CustomTabsServiceConnection() {

            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                customTabsClient.warmup(0L);
                // The callbacks are left empty; only the session object is kept so that perform
                // can use it.
                session = customTabsClient.newSession(new CustomTabsCallback() {
                    @Override
                    public void extraCallback(String callbackName, Bundle args) {
                    }

                    @Override
                    public void onNavigationEvent(int navigationEvent, Bundle extras) {
                    }
                });
                // Success requires both a session and acceptance of the URI by mayLaunchUrl, and
                // each connection triggers exactly one listener call.
                if (session != null && session.mayLaunchUrl(uri, null, null)) {
                    chromeZeroTapLoginListener.succeedChromeZerotapWarmUp();
                } else {
                    chromeZeroTapLoginListener.failedChromeZerotapWarmUp();
                }
                // Unbinds right after reporting, but the stored session stays in the field for
                // perform.
                context.unbindService(this);
            }

            // Left empty because unbinding already happens in onCustomTabsServiceConnected.
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        })) {
            YConnectLogger.debug(TAG, "Failed to bind CustomTabsService.");
            chromeZeroTapLoginListener.failedChromeZerotapWarmUp();
        }
    }
}
