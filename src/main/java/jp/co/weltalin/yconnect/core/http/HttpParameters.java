package jp.co.weltalin.yconnect.core.http;

import java.util.HashMap;

/**
 * HTTPリクエスト/レスポンスのパラメータ
 */
public class HttpParameters extends HashMap<String, String> {
}
