/*
 * Builds login HTML pages from raw template resources by replacing %-prefixed placeholders with
 * values. readTemplate loads the template text and fills the shared placeholders from a
 * CustomizeViewInfo taken from the extras, or a fresh one if absent. Any empty, blank or zero
 * customised value is replaced by a built-in default. createUserSelectTemplate then also fills the
 * prompt text, the two aliases and a font size chosen from each alias's length.
 */
package jp.co.weltalin.yconnect.sso.util;

import android.content.Context;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.co.weltalin.yconnect.core.util.StringUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;

public class HtmlTemplateUtil {

    private static final String TAG = HtmlTemplateUtil.class.getSimpleName();

    /**
     * Bundle key under which callers pass a serialized CustomizeViewInfo to the template builders.
     */
    public static final String CUSTOM_VIEW_INFO = "customViewInfo";

    /**
     * Bundle keys for the accounts shown on the switch page. Only the two alias keys are read in
     * this class.
     */
    public static final String YID_SRC = "yid_src";
    public static final String YID_DST = "yid_dst";
    public static final String ALIAS_SRC = "alias_src";
    public static final String ALIAS_DST = "alias_dst";

    public static String createPromoTemplate(Context context, Bundle extras) throws IOException {
        return readTemplate(context, extras, R.raw.appsso_login_promotion);
    }

    public static String createUserSelectTemplate(Context context, Bundle extras) throws IOException {
        String user_select = readTemplate(context, extras, R.raw.appsso_login_switch);

        String alias_src = extras.getString(ALIAS_SRC);
        String alias_dst = extras.getString(ALIAS_DST);

        // Font sizes are chosen per alias, so a long source alias can shrink while a short
        // destination alias keeps the larger size.
        String aliasSrcFontSize = getFontSize(alias_src);
        String aliasDstFontSize = getFontSize(alias_dst);

        // Fixed prompt text that is substituted for the %switchWords placeholder.
        String switchwords =
                "この\u30a2\u30d7\u30ea\u3067\u5229\u7528\u3059\u308bID"
                + "\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002";

        // replace char strings.
        user_select = user_select.replaceAll("%switchWords", switchwords);
        // The aliases must be present in extras. Their text is used as a regex replacement string,
        // so a backslash or dollar sign in an alias is treated specially by replaceAll.
        user_select = user_select.replaceAll("%alias_src", alias_src);
        user_select = user_select.replaceAll("%alias_dst", alias_dst);
        user_select = user_select.replaceAll("%aliasSrcFontSize", aliasSrcFontSize);
        user_select = user_select.replaceAll("%aliasDstFontSize", aliasDstFontSize);

        return user_select;
    }

    /**
     * Maps alias length to a CSS size. For example, 20 characters gives 16px, 25 gives 13px, and
     * 30 or an empty alias gives 11px. The alias must be non-null because length() is called on
     * it.
     */
    private static String getFontSize(String alias) {
        String fontSize;

        int len = alias.length();

        if (len > 0 && len <= 20) {
            fontSize = "16px";
        } else if (21 <= len && len <= 26) {
            fontSize = "13px";
        } else {
            fontSize = "11px";
        }
        return fontSize;
    }

    /**
     * Returns the filled template text. The resid must name a raw resource, and extras must be
     * non-null because it is read for the custom info.
     */
    private static String readTemplate(Context context, Bundle extras, int resid) throws IOException {

        String destPath;

        // Load HTML template into inputStream.
        InputStream inputStream = context.getResources().openRawResource(resid);
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String str;
        while ((str = reader.readLine()) != null) {
            // readLine drops each line terminator and a newline is appended instead, so the result
            // always uses newline endings and ends with one.
            builder.append(str + "\n");
        }
        destPath = builder.toString();

        inputStream.close();
        reader.close();

        // Load CustomViewInfo.
        CustomizeViewInfo customInfo =
                (CustomizeViewInfo) extras.getSerializable(CUSTOM_VIEW_INFO);

        // A missing CustomizeViewInfo falls back to a default instance, so every value below takes
        // its built-in default.
        if (customInfo == null) {
            customInfo = new CustomizeViewInfo();
            YConnectLogger.info(TAG, "Uncustomized view.");
        }

        /**
         * Set Custom info of App logo.
         */
        String appLogoPath = customInfo.getAppLogoPath();
        // The default logo is converted to a string before the check, so this work runs even when
        // a custom path is given.
        String defaultAppLogoPath =
                StringUtil.convertBitmap2String(context, R.drawable.appsso_logo);

        // Null, empty and whitespace-only paths all count as unset.
        if (appLogoPath == null || appLogoPath.trim().length() == 0) {
            appLogoPath = defaultAppLogoPath;
        }

        String appTitle = customInfo.getAppTitle();
        // A missing title becomes an empty string, so the %appTitle placeholder is removed rather
        // than left in the page.
        if (appTitle == null || appTitle.trim().length() == 0) {
            appTitle = "";
        }

        /**
         * Set Custom info of user information.
         */
        String imgPath = customInfo.getImgPath();
        String defaultImgPath =
                StringUtil.convertBitmap2String(context, R.drawable.login_illust);

        if (imgPath == null || imgPath.trim().length() == 0) {
            imgPath = defaultImgPath;
        }

        String promoWords = customInfo.getPromoWords();
        if (promoWords == null || promoWords.trim().length() == 0) {
            promoWords = "Yahoo! JAPAN IDでログインできます";
        }

        /**
         * Set Custom size definitions.
         */
        int appLogoWidth = customInfo.getAppLogoWidth();
        // Zero marks a size as unset. Negative values are not replaced and are written through as
        // given.
        if (appLogoWidth == 0) {
            appLogoWidth = 136;
        }

        int appLogoHeight = customInfo.getAppLogoHeight();
        if (appLogoHeight == 0) {
            appLogoHeight = 34;
        }

        int imgWidth = customInfo.getImgWidth();
        if (imgWidth == 0) {
            imgWidth = 200;
        }

        int imgHeight = customInfo.getImgHeight();
        if (imgHeight == 0) {
            imgHeight = 115;
        }

        int imgPaddingUD = customInfo.getImgPaddingUD();
        if (imgPaddingUD == 0) {
            imgPaddingUD = 12;
        }

        int imgPaddingLR = customInfo.getImgPaddingLR();
        if (imgPaddingLR == 0) {
            imgPaddingLR = 20;
        }

        /**
         * Set Custom Color definitions.
         */
        String btnCharColor = customInfo.getBtnCharColor();
        // Color strings are inserted as-is, so they must already be valid CSS color values.
        if (btnCharColor == null || btnCharColor.trim().length() == 0) {
            btnCharColor = "#fff";
        }

        String btnBgColor = customInfo.getBtnBgColor();
        if (btnBgColor == null || btnBgColor.trim().length() == 0) {
            btnBgColor = "#21aa99";
        }

        String imgBgColor = customInfo.getImgBgColor();
        if (imgBgColor == null || imgBgColor.trim().length() == 0) {
            imgBgColor = "#21aa99";
        }

        // Set default y129-Image
        String appsso_y129 =
                StringUtil.convertBitmap2String(context, R.drawable.appsso_y129);

        // replace char strings.
        destPath = destPath.replaceAll("%appsso_y129", appsso_y129);
        // Order matters because replaceAll matches prefixes. %imgWidthLandscape is replaced before
        // %imgWidth; otherwise %imgWidth would match inside it and leave "200pxLandscape".
        destPath = destPath.replaceAll("%appLogoPath", appLogoPath);
        destPath = destPath.replaceAll("%appLogoWidth", appLogoWidth + "px");
        destPath = destPath.replaceAll("%appLogoHeight", appLogoHeight + "px");
        destPath = destPath.replaceAll("%appTitle", appTitle);
        destPath = destPath.replaceAll("%imgPath", imgPath);
        // Landscape sizes are 60% rounded. With the default width 200 this gives 120px, and with
        // the default height 115 it gives 69.0 rounded to 69px.
        destPath = destPath.replaceAll("%imgWidthLandscape", Math.round(imgWidth * 0.6) + "px");
        destPath = destPath.replaceAll("%imgWidth", imgWidth + "px");
        destPath = destPath.replaceAll("%imgHeightLandscape", Math.round(imgHeight * 0.6) + "px");
        destPath = destPath.replaceAll("%imgHeight", imgHeight + "px");
        destPath = destPath.replaceAll("%imgPaddingUD", imgPaddingUD + "px");
        destPath = destPath.replaceAll("%imgPaddingLR", imgPaddingLR + "px");
        destPath = destPath.replaceAll("%imgBgColor", imgBgColor);
        destPath = destPath.replaceAll("%promoWords", promoWords);
        destPath = destPath.replaceAll("%btnCharColor", btnCharColor);
        destPath = destPath.replaceAll("%btnBgColor", btnBgColor);

        return destPath;
    }
}
