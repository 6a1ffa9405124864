/*
 * Gathers device and app facts as strings and checks keys and values before they are accepted.
 * Most getters read the Context held by the SensorEngine singleton; getAppVersionCode and
 * getAppLabel use the Context passed in instead. Several getters return an empty string when a
 * system service, package lookup or SIM field yields nothing. The three check methods share one
 * pattern: the first failing rule picks a Japanese message, which is logged through
 * SensorUtil.logUsageError before false is returned. hasControlChars backs the key and value
 * checks.
 */
package app.fortune;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Holds only static helpers and one static array, so no instance is ever needed.
 */
final class DeviceInfo
{
    /**
     * ULTキーとして利用可能か否かを判定します.
     *
     * @param paramKey 判定するキー
     * @return 利用可能か否か
     */
    public static boolean checkParamKey(final String paramKey)
    {
        // Starts false; only the final else branch turns it true, so every failing rule leaves it
        // false without setting it again.
        boolean isOk = false;
        String errMsg = "";

        // Null and empty are tested first, so the later startsWith, length and character checks
        // never see null.
        if ( (paramKey == null) || (paramKey.equals("")) )
        {
            errMsg = "ULTキーとしてnullまたは空文字は設定できません。";
        }
        else if ( paramKey.startsWith("_")
                     && !paramKey.equals("_p")
                     && !paramKey.equals("_err_mtd")
                     && !paramKey.equals("_err_st") )
        {
            // Underscore keys are refused except exactly "_p", "_err_mtd" and "_err_st". For
            // example, "_x" fails here, while "_p" moves on to the length rule.
            errMsg = "ULTキーとして"
                         + "アンダーバー「_」で始まる文字列（"
                         + paramKey
                         + "）は設定できません。";
        }
        else if (paramKey.length() > 8)
        {
            // The limit counts chars. "abcdefgh" (8) passes and "abcdefghi" (9) fails. The allowed
            // "_err_mtd" is exactly 8 chars, so it also passes this rule.
            errMsg = "ULTキーとして"
                         + "8文字より大きい文字列（"
                         + paramKey
                         + "）は設定できません。";
        }
        else if ( hasControlChars(paramKey) )
        {
            // Any char that Character.isISOControl reports (U+0000–U+001F, U+007F–U+009F), such as
            // a tab or newline, rejects the key.
            errMsg = "ULTキーとして制御文字（"
                         + paramKey
                         + "）は設定できません。";
        }
        else
        {
            isOk = true;
        }

        // Only failures are logged; on success errMsg stays empty and nothing is written.
        if (isOk == false)
        {
            SensorUtil.logUsageError(
                    SensorUtil.UsageErrorType.USAGE,
                    SensorUtil.LogCategory.PRMCONTEXT,
                    errMsg
            );
        }

        return (isOk);
    }

    /**
     * 画面密度を取得します.
     *
     * @return 画面密度
     */
    static String getDensity()
    {
        Context context = SensorEngine.getInstance().context;
        // The density scale factor is rendered by Float.toString, so a factor of 2 becomes "2.0".
        return (Float.toString(context.getResources().getDisplayMetrics().density));
    }

    /**
     * GooglePlayのバージョンを取得します.
     *
     * @return GooglePlayのバージョン、取得に失敗した場合は空文字
     */
    static String getGooglePlayVersion()
    {
        // Remains empty if the package manager is missing, the Play Store package is not
        // installed, or any lookup throws.
        String version = "";
        try
        {
            PackageManager pkgMgr
                    = SensorEngine.getInstance().context.getPackageManager();

            if (pkgMgr != null)
            {
                // getApplicationInfo throws NameNotFoundException when the package is absent,
                // which lands in the first catch.
                ApplicationInfo appinfo = pkgMgr.getApplicationInfo("com.android.vending", 0);
                if ( (appinfo != null) && (appinfo.packageName.equals("com.android.vending")) )
                {
                    // A second lookup is needed because versionName lives on PackageInfo, not on
                    // ApplicationInfo.
                    PackageInfo packageInfo = pkgMgr.getPackageInfo("com.android.vending", 0);
                    if (packageInfo != null)
                    {
                        version = packageInfo.versionName;
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // An absent package is an expected case, so it is only debug-logged and not reported.
            SensorUtil.logDebug("GooglePlayのバージョン取得失敗");
        }
        catch (Exception e)
        {
            SensorUtil.logDebug("GooglePlayのバージョン取得失敗");
            // Any other failure is both debug-logged and passed to SensorUtil.reportException
            // under a fixed tag.
            SensorUtil.reportException("YSSensULTUtil.getGooglePlayVersion", e);
        }

        return (version);
    }

    /**
     * ULTバリューとして利用可能か否かを判定します.
     *
     * @param value 判定する値
     * @return 利用可能か否か
     */
    public static boolean checkValue(final String value)
    {
        // Starts true, and each failing branch sets it false explicitly.
        boolean isOk = true;
        String errMsg = "";

        if ( (value == null) || (value.equals("")) )
        {
            errMsg = "ULTバリューとしてnullまたは空文字は設定できません。";
            isOk = false;
        }
        else if (value.length() > 300)
        {
            // 300 chars passes and 301 fails; the rejected value is embedded whole in the message.
            errMsg = "ULTバリューとして"
                         + "300文字より大きい文字列（"
                         + value
                         + "）は設定できません。";
            isOk = false;
        }
        else if ( hasControlChars(value) )
        {
            // Uses the same control-character test as keys, so a value containing a newline is
            // refused.
            errMsg = "ULTバリューとして制御文字（"
                         + value
                         + "）は設定できません。";
            isOk = false;
        }
        else
        {
            isOk = true;
        }

        if (isOk == false)
        {
            SensorUtil.logUsageError(
                    SensorUtil.UsageErrorType.USAGE,
                    SensorUtil.LogCategory.PRMCONTEXT,
                    errMsg
            );
        }

        return (isOk);
    }

    /**
     * 電話種別を取得します.
     *
     * @return 電話種別
     */
    static String getPhoneType()
    {
        // Stays empty only when no TelephonyManager is available, which is distinct from the
        // "UNKNOWN" result.
        String phoneType = "";

        Context context = SensorEngine.getInstance().context;
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null)
        {
            int type = tm.getPhoneType();
            switch (type)
            {
                case TelephonyManager.PHONE_TYPE_CDMA:
                    phoneType = "CDMA";
                    break;
                case TelephonyManager.PHONE_TYPE_GSM:
                    phoneType = "GSM";
                    break;
                case TelephonyManager.PHONE_TYPE_SIP:
                    phoneType = "SIP";
                    break;
                // Every other type code, including PHONE_TYPE_NONE, maps to "UNKNOWN".
                default:
                    phoneType = "UNKNOWN";
            }
        }

        return (phoneType);
    }

    /**
     * 画面サイズを取得します.<br>
     * 回転状態が"0"の場合はwidthxheight、それ以外はheightxwidthの形式で返却します(e.g. 240x320)
     *
     * @return 画面サイズ
     */
    static String getScreenSize()
    {
        Context context = SensorEngine.getInstance().context;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        if (wm == null)
        {
            // Without a window manager there are no metrics to read, so an empty string is
            // returned.
            return ("");
        }

        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        StringBuilder builder = new StringBuilder();
        // Any orientation string other than "0" swaps the order. With metrics of 240 wide and 320
        // high, "0" gives "240x320" and "1" gives "320x240".
        if ( !SensorEngine.getInstance().getOrientation().equals("0") )
        {
            builder.append(Integer.toString(metrics.heightPixels));
            builder.append('x');
            builder.append(Integer.toString(metrics.widthPixels));
        }
        else
        {
            builder.append(Integer.toString(metrics.widthPixels));
            builder.append('x');
            builder.append(Integer.toString(metrics.heightPixels));
        }

        return (builder.toString());
    }

    /**
     * モバイル国コードを取得します.
     *
     * @return モバイル国コード(MCC)、取得できない場合は空文字
     */
    static String getSimCountryCode()
    {
        String code = "";
        Context context = SensorEngine.getInstance().context;
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm == null)
        {
            return (code);
        }

        // The SIM operator string is the MCC followed by the MNC, e.g. "12345" or "123456".
        String operator = tm.getSimOperator();

        if ( (operator == null) || operator.equals("") )
        {
            return (code);
        }

        // Shorter values cannot hold a 3-digit MCC plus an MNC of at least 2 digits, so they yield
        // an empty string. "12345" gives MCC "123".
        if (operator.length() < 5)
        {
            return (code);
        }

        // MCC = Mobile Country Code
        code = operator.substring(0, 3);

        return (code);
    }

    /**
     * 通信キャリアコードを取得します.
     *
     * @return 通信キャリアコード(MNC)、取得できない場合は空文字
     */
    static String getSimNetworkCode()
    {
        String code = "";

        Context context = SensorEngine.getInstance().context;
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm == null)
        {
            return (code);
        }

        String operator = tm.getSimOperator();

        if ( (operator == null) || operator.equals("") )
        {
            return (code);
        }

        // The same guard as the MCC getter; the MNC is everything after the third char, so
        // "123456" gives "456" and "12345" gives "45".
        if (operator.length() < 5)
        {
            return (code);
        }

        // MNC = Mobile Network Code
        code = operator.substring(3);

        return (code);
    }

    /**
     * Returns the package's versionCode as a decimal string, e.g. 42 becomes "42". If the lookup
     * of this context's own package fails, the exception is reported and an empty string is
     * returned.
     */
    static String getAppVersionCode(final Context context)
    {
        String versionCode = "";

        try
        {
            PackageManager pkgMgr = context.getPackageManager();
            int code = pkgMgr.getPackageInfo(context.getPackageName(), 0).versionCode;
            versionCode = Integer.toString(code);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            SensorUtil.reportException("YSSensULTUtil.getAppVersionCode", e);
        }

        return (versionCode);
    }

    /**
     * Returns this app's versionName, or an empty string when the package manager or package info
     * is missing or the lookup throws NameNotFoundException.
     */
    static String getAppVersionName()
    {
        String versionName = "";

        try
        {
            final Context context = SensorEngine.getInstance().context;
            PackageManager pkgMgr = context.getPackageManager();
            if (pkgMgr == null)
            {
                return (versionName);
            }
            PackageInfo packageInfo = pkgMgr.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null)
            {
                return (versionName);
            }
            versionName = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            SensorUtil.logDebug("パッケージビルドバージョン取得に失敗しました");
            SensorUtil.reportException("YSSensULTUtil.getAppVersion", e);
        }

        return (versionName);
    }

    /**
     * アプリケーション名 (アプリのラベル)を返す.
     *
     * @return アプリケーション名
     */
    static String getAppLabel(final Context context)
    {
        // Asks the package manager to resolve the application's label, whether it is a literal or
        // a resource, and converts the CharSequence to String.
        return context.getPackageManager().getApplicationLabel(
                context.getApplicationInfo()).toString();
    }

    /**
     * Gives the "on"/"off" spelling used for flag values.
     */
    static String toOnOff(final boolean isOn)
    {
        return ( (isOn) ? "on" : "off" );
    }

    /**
     * 予約語として扱うパラメータキー一覧を保持する.
     */
    protected static final String[] RESERVED_PARAMS = {
        "ltarget",
        "_p",
        "viewtime",
        "scrnpos",
        "aid",
        "appv",
        "dpr"
    };

    /**
     * ULTのページパラメータキーとして利用可能か否かを判定します.
     *
     * @param paramKey 判定するキー
     * @return 利用可能か否か
     */
    static boolean checkReservedKey(final String paramKey)
    {
        // Starts true; the null/empty, "A_" prefix and reserved-list rules each set it false.
        boolean isOk = true;
        String errMsg = "";

        if ( (paramKey == null) || (paramKey.equals("")) )
        {
            errMsg = "ULTのページパラメータキーとしてnullまたは空文字は設定できません。";
            isOk = false;
        }
        else if (paramKey.startsWith("A_"))
        {
            // The prefix test is case-sensitive: "A_x" is refused, but "a_x" is not.
            errMsg = "ULTのページパラメータキーとして"
                        + "「A_」で始まる文字列（"
                        + paramKey
                        + "）は予約語に含まれるため、設定できません。";
            isOk = false;
        }
        else
        {
            // Exact, case-sensitive comparison against RESERVED_PARAMS. "aid" is refused, while
            // "AID" and "aid2" pass.
            for (String reservedParamKey : RESERVED_PARAMS)
            {
                if (paramKey.equals(reservedParamKey))
                {
                    errMsg = "ULTのページパラメータキーとして "
                                 + paramKey
                                 + " は予約語に含まれるため、設定できません。";
                    isOk = false;
                    // Stops at the first match so the message names that key once.
                    break;
                }
            }
        }

        if (isOk == false)
        {
            SensorUtil.logUsageError(
                    SensorUtil.UsageErrorType.USAGE,
                    SensorUtil.LogCategory.PRMCONTEXT,
                    errMsg
            );
        }

        return (isOk);
    }

    /**
     * Callers must pass non-null input; both callers reject null and empty strings before calling
     * this.
     */
    static boolean hasControlChars(final String s)
    {
        for (char c : s.toCharArray())
        {
            if ( Character.isISOControl(c) )
            {
                return (true);
            }
        }

        return (false);
    }

}
