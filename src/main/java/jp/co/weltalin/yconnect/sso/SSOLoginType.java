package jp.co.weltalin.yconnect.sso;

/**
 * Holds the two string values naming how a login was started: by deep link or by suggestion.
 */
public class SSOLoginType {

    /**
     * ディープリンクによるログイン
     */
    public static final String DEEP_LINK = "deeplink";
    /**
     * サジェストによるログイン
     */
    public static final String SUGGEST = "suggest";
}
