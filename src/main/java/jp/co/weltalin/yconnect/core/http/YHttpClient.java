/*
 * Sends one GET or POST per call over HttpURLConnection and keeps the response's status, headers,
 * cookies and body on the instance for the caller to read afterwards. Both request methods go
 * through open, which rewrites the URL with resolveUrl, sets 30-second timeouts, turns off
 * redirect following and copies the caller's headers. They then go through readResponse, which
 * replaces the stored response fields. Parameters are form-encoded in UTF-8 by encode, into the
 * query string for GET and into the body for POST.
 */
package jp.co.weltalin.yconnect.core.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * SDKの通信を行うHTTPクライアント(HttpURLConnection). リダイレクトは追わない.
 * <p>
 * ログインサーバーのホスト(https://*.weltalin.co.jp, https://*.yahooapis.jp)は、システムプロパティ
 * {@code yconnect.server}(既定値 http://127.0.0.1:18081)のサーバーへ向ける.
 */
public class YHttpClient {

    private static final String TAG = YHttpClient.class.getSimpleName();

    private static final String SERVER_PROPERTY = "yconnect.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:18081";

    private static boolean sslCheck = true;

    /**
     * These four fields hold only the last request made on this instance, because readResponse
     * overwrites them.
     */
    private int statusCode;
    private String responseBody;
    /**
     * Keys ignore case, so "date" and "Date" find the same header; only the first value of each
     * header is kept.
     */
    private final Map<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final List<String> responseCookies = new ArrayList<>();

    public YHttpClient() {
    }

    public static void disableSSLCheck() {
        sslCheck = false;
    }

    public static void enableSSLCheck() {
        sslCheck = true;
    }

    /**
     * ログインサーバーのURLを設定されたサーバーのURLに置き換える. それ以外のURLはそのまま返す.
     */
    public static String resolveUrl(String url) {
        // Read on every call, so a change to the system property applies from the next request on.
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        // Null, non-HTTPS URLs and an empty server setting come back unchanged.
        if (url == null || server == null || server.isEmpty() || !url.startsWith("https://")) {
            return url;
        }
        // The host is the text between the scheme and the next slash; a URL with no path is all
        // host, and a port stays part of the host text, so a host with a port fails the suffix
        // check below.
        int end = url.indexOf('/', "https://".length());
        String host = end < 0 ? url.substring("https://".length()) : url.substring("https://".length(), end);
        if (host.endsWith("weltalin.co.jp") || host.endsWith("yahooapis.jp")) {
            return server + (end < 0 ? "" : url.substring(end));
        }
        return url;
    }

    public void requestGet(String url, HttpParameters params, HttpParameters headers) throws IOException {
        String query = encode(params);
        // The encoded parameters are added after an existing query with "&" or start a new one
        // with "?"; with no parameters the URL is used as given.
        if (!query.isEmpty()) {
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = open(url, "GET", headers);
        // disconnect runs even when reading fails, and the IOException still reaches the caller.
        try {
            readResponse(connection);
        } finally {
            connection.disconnect();
        }
    }

    public void requestPost(String url, HttpParameters params, HttpParameters headers) throws IOException {
        HttpURLConnection connection = open(url, "POST", headers);
        try {
            // The whole body is built first because fixed-length streaming needs its exact byte
            // count before any output is written.
            byte[] body = encode(params).getBytes("UTF-8");
            connection.setDoOutput(true);
            // Set after open has copied the caller's headers, so it replaces any Content-Type the
            // caller passed.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            readResponse(connection);
        } finally {
            connection.disconnect();
        }
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public List<String> getResponseCookies() {
        return responseCookies;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    private HttpURLConnection open(String url, String method, HttpParameters headers) throws IOException {
        String target = resolveUrl(url);
        YConnectLogger.debug(TAG, method + " " + target);
        // openConnection does not connect yet, so the settings below still take effect.
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setRequestMethod(method);
        // A 3xx status and its Location header reach the caller through readResponse instead of
        // being followed.
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // setRequestProperty replaces any earlier value, so each header name carries one
                // value.
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (!sslCheck && connection instanceof HttpsURLConnection) {
            HttpsURLConnection https = (HttpsURLConnection) connection;
            https.setSSLSocketFactory(trustAllSocketFactory());
            https.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        }
        return connection;
    }

    private void readResponse(HttpURLConnection connection) throws IOException {
        // This call sends the request if the connection has not done so yet; if it throws, the
        // fields still hold the previous response.
        statusCode = connection.getResponseCode();
        responseHeaders.clear();
        responseCookies.clear();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key, and an empty value list
            // has no first value; both are skipped.
            if (header.getKey() == null || header.getValue().isEmpty()) {
                continue;
            }
            responseHeaders.put(header.getKey(), header.getValue().get(0));
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                responseCookies.addAll(header.getValue());
            }
        }
        // For statuses of 400 and above the body sits in the error stream, and getInputStream
        // would throw; a null error stream gives an empty body.
        InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            responseBody = "";
            return;
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            // Decoded as UTF-8, whatever charset the response declares.
            responseBody = buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static String encode(HttpParameters params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are encoded separately and a null value becomes empty: {a="1 2",
                // b=null} gives a=1+2&b= , in HashMap iteration order, not insertion order.
                sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static SSLSocketFactory trustAllSocketFactory() throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, new SecureRandom());
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
