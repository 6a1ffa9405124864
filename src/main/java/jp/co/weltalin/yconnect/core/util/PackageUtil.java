/*
 * Finds installed apps whose first signing certificate matches one fixed SHA-256 fingerprint. The
 * list method asks the package manager for every installed application, runs the signature check
 * on each package name, and keeps the matches in the order the package manager returned them. The
 * check hashes the first signature and compares its uppercase hex form with the constant.
 */
package jp.co.weltalin.yconnect.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * JX加盟アプリとパッケージに関するユーティリティクラス
 */
public class PackageUtil {

    /**
     * 端末にインストールされている JX 加盟アプリのパッケージ名の一覧を取得
     * @return 端末にインストールされている JX加盟アプリのパッケージ(署名情報)
     */
    public static List<String> getInstalledYahooPackageList(Context context) {
        // The signature check makes one more getPackageInfo call for each installed app, so the
        // work grows with the number of installed apps.
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> appInfoList = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        List<String> result = new ArrayList<>();

        for (ApplicationInfo appInfo : appInfoList) {
            if (!isYahooAppSignature(context, appInfo.packageName)) {
                continue;
            }

            result.add(appInfo.packageName);
        }
        return result;
    }

    /**
     * 渡された packageName の署名がJX加盟アプリか判断
     * @return 端末にインストール済みのJX加盟アプリの場合はtrue
     */
    public static boolean isYahooAppSignature(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        // Compared with equals, so case matters; the loop below emits uppercase hex to match. A
        // 32-byte digest gives 64 hex characters.
        final String yjSignature = "C0D9FE65AE0C2D761DA830418CF3B68F6D23C349D912BCABA9C2B1174D99CF04";

        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed. An unsigned package has none.
            if (packageInfo.signatures == null || packageInfo.signatures.length == 0) {
                return false;
            }
            Signature sig = packageInfo.signatures[0];
            byte[] signature = sig.toByteArray();

            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] resultByte = md.digest(signature);
            StringBuilder sb = new StringBuilder();
            for (byte b : resultByte) {
                // %02X pads to two digits and prints a byte as unsigned, so 0x0A gives 0A and
                // (byte)-1 gives FF.
                sb.append(String.format("%02X", b));
            }

            return (yjSignature.equals(sb.toString()));
        } catch (PackageManager.NameNotFoundException e) {
            //見つからなくてもエラー不要
        } catch (NoSuchAlgorithmException e) {

        }

        // Reached when the package is not installed or SHA-256 is unavailable; both count as no
        // match.
        return false;
    }

}
