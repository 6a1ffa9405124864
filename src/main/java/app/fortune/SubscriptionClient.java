/*
 * Base client for the push subscription service. It assembles request parameters from the fields
 * set through its setters, sends them with PushHttpRequest, and turns the HTTP reply into a
 * ServerResponse or a SubscriptionException. Subclasses choose endpoints by overriding setUrls,
 * which runs in this constructor and again whenever the auth type changes, and may replace
 * getHeaders. The four URLs and logTag are static, so every instance shares them and the most
 * recent setUrls call determines them.
 */
package app.fortune;

import android.content.Context;
import android.util.Xml;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

//Subscriptionサービスに対し、サブスクリプションを行います。
//Subscriptionクラスの抽象クラスとなります。
public abstract class SubscriptionClient {

    protected static String subscribeUrl = "";
    protected static String unsubscribeUrl = "";
    protected static String updateTokenUrl = "";
    protected static String topicIdsUrl = "";
    protected static String logTag = "";
    protected final String platform = "android";
    protected final String format = "json";
    protected Context context = null;

    //モード
    protected SensorSettings.StartMode authType = SensorSettings.StartMode.FIRST;
    //プロダクトID
    protected String prodId = "";
    //アプリID
    protected String appId = "";

    //ターゲット
    protected String target = "";
    //認証のトークン
    protected String authToken = "";
    //ユーザーID
    protected String userId = "";
    //認証種別名
    protected String userIdType = "";

    //登録ID
    protected String consumerUri = "";

    //返却レスポンスの1度の数
    protected int resultsPerPage = 100;

    public SubscriptionClient(Context context) {
        this.context = context;
        // The overriding subclass setUrls runs here, before the subclass constructor body, and
        // uses authType's initial value FIRST.
        logTag = SubscriptionClient.class.getSimpleName();
        //継承クラスに一任します。
        setUrls();
    }

    //XMLエラーレスポンスをパースします。
    private String parseXmlError(String str) {
        XmlPullParser pullParser;
        StringReader sReader = null;
        try {
            sReader = new java.io.StringReader(str);
            pullParser = Xml.newPullParser();
            pullParser.setInput(sReader);

            String messageText = "";
            // Scans parser events until the first element named Message and takes its text; a
            // document without one ends the loop with an empty message.
            for (int eventType = pullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = pullParser.next()) {
                if ("Message".equals(pullParser.getName())) {
                    messageText = pullParser.nextText();
                    break;
                }
            }

            if (messageText.equals("")) {
                return "Xml response string cannot parse. Parse format is invalid.";
            } else {
                return "Message:" + messageText;
            }
        } catch (Exception e) {
            // Any parser failure becomes part of the returned text instead of propagating, so the
            // caller always gets a string to put into its exception.
            return "Xml parse error; Message: " + e.getMessage();
        } finally {
            Logger.verbose(logTag, "In finally.");
            if (sReader != null) sReader.close();
        }
    }

    //Jsonエラーレスポンスをパースします。
    private Map<String, String> parseJsonError(String str) {
        //最上位階層
        String errorMsg = "";
        // Stays 0 when the error object has no Code or the JSON cannot be parsed, so in those
        // cases the caller receives 0 as the error code.
        int ret = 0;
        try {
            // For {"Error":{"Code":-1005,"Message":"m","Detail":"d"}} the map holds errorCode
            // "-1005" and errorMessage "PushErrorCode:-1005; Message:m; Detal:d". A missing Error
            // or Message key is caught as JSONException.
            JSONObject jObject = new JSONObject(str);
            JSONObject error = (JSONObject) jObject.get("Error");
            if (!error.has("Code")) {
                errorMsg = "Message:" + error.getString("Message");
            } else {
                ret = error.getInt("Code");
                String msg = error.getString("Message");
                String detail = error.getString("Detail");
                errorMsg = "PushErrorCode:" + ret + "; " + "Message:" + msg + "; " + "Detal:" + detail;
            }
        } catch (JSONException e) {
            errorMsg = "Json parse error occured; Message: " + e.getMessage();
        }

        Map<String, String> retval = new HashMap<String, String>();
        retval.put("errorCode", String.valueOf(ret));
        retval.put("errorMessage", errorMsg);
        return retval;
    }

    //正常結果、エラーの振り分けるを行います。
    private ServerResponse processResponse(PushHttpRequest request) throws SubscriptionException {
        String response;
        int code = request.getStatusCode();
        Logger.debug(logTag, "code: " + code);
        // A status code of 0 is treated as no HTTP reply at all, and the exception then carries no
        // ServerResponse.
        if (code != 0) {
            response = request.getResponseBody();
            Logger.debug(logTag, "response: " + response);
        } else {
            Logger.info(logTag, "Http request Error occured.");
            throw new SubscriptionException("Http request Error occured.");
        }

        Header[] headers = request.getResponseHeaders();
        Map<String, String> headersMap = new HashMap<String, String>();
        for (Header header : headers) {
            // Header names are lowercased so the content-type lookup below matches whatever case
            // the server used.
            headersMap.put(header.getName().toLowerCase((Locale.getDefault())), header.getValue());
            Logger.debug(logTag, header.getName() + ":" + header.getValue());
        }
        //正常可の場合
        if (code == 200) {
            return new ServerResponse(code, response, headersMap);
        }

        //エラーの場合の処理
        String contentType = headersMap.get("content-type");
        if (contentType == null) contentType = "";
        String exceptionMsg = "";
        //XMLエラーの場合
        if (contentType.indexOf("application/xml") != -1) {
            Logger.verbose(logTag, "xml parse.");
            exceptionMsg = "StatusCode:" + code + "; " + parseXmlError(response);
            Logger.debug(logTag, exceptionMsg);
            throw new SubscriptionException(exceptionMsg, new ServerResponse(code, response, headersMap));
        }

        //Jsonエラーの場合
        if (contentType.indexOf("application/json") != -1) {
            Logger.verbose(logTag, "json parse.");
            Map<String, String> errorInfo = parseJsonError(response);
            // The parsed push error code is passed into the ServerResponse along with the message,
            // so callers can branch on it.
            int ret = Integer.parseInt(errorInfo.get("errorCode"));
            exceptionMsg = "StatusCode:" + code + "; " + errorInfo.get("errorMessage");
            Logger.debug(logTag, exceptionMsg);
            throw new SubscriptionException(exceptionMsg, new ServerResponse(code, ret, response, headersMap));
        }

        //本来であればありえない。
        Logger.error(logTag, "Illegal Error occured.");
        // A non-200 reply whose content type is neither XML nor JSON, including one with no
        // content-type header, still throws with its raw response attached.
        throw new SubscriptionException("Illegal Error occured.", new ServerResponse(code, response, headersMap));
    }

    //ユーザーIDをセットします。
    public void setUserId(String userId) {
        this.userId = userId;
    }

    //認証タイプをセットします。
    public void setAuthType(SensorSettings.StartMode authType) {
        //接続先ホストが変わるためURLを作り直します。
        this.authType = authType;
        // The URLs are rebuilt because getHost depends on authType; this rewrites the shared
        // static URLs for every instance.
        setUrls();
    }

    //プロダクトIDを設定します。
    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    //接続先Push鯖のホストを返します
    protected String getHost() {
        //TNGなら sub.push サービスへ、それ以外なら subscription.push サービスへ接続
        String host = "subscription.push.yahooapis.jp";
        // Only TNG selects the alternate host; every other mode, including the initial FIRST, uses
        // the default host.
        switch (this.authType) {
            case TNG:
                host = "sub.push.yahooapis.jp";
                break;
            default:
                host = "subscription.push.yahooapis.jp";
                break;
        }
        return host;
    }

    //アプリケーションIDを設定します。
    public void setAppId(String appId) {
        this.appId = appId;
    }

    //ヘッダにアプリ情報をセットします。
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        String agent = "YahooJAndroidPushPFSDK/1.1.3";
        String prodId = "prod_id: " + this.prodId;
        String appId = "Yahoo AppID: " + this.appId;
        // All three values are joined with "; " into one User-Agent header; a null prodId or appId
        // appears as the text null.
        headers.put("User-Agent", agent + "; " + prodId + "; " + appId);
        Logger.debug("headers: ", headers.toString());
        return headers;
    }

    //1度のリクエストで受け取る結果の数を指定します
    public void setResultsPerPage(int value) {
        // Any int is accepted. The value is both sent as the page size and used by
        // getSubscriptions as the most topics it will accept.
        resultsPerPage = value;
    }

    //サブスクライバーをセットします。
    public void setConsumerUri(String consumerUri) {
        // Every request sends this value as consumeruri, so it must be set before subscribing or
        // querying; RegistrationManager does this.
        this.consumerUri = consumerUri;
    }

    //新規登録IDを用いたアップデートを行います。
    public void updateToken(String consumeruri, String old_consumeruri) throws SubscriptionException {
        Logger.verbose("url: ", updateTokenUrl);
        Map<String, String> params = new HashMap<String, String>();
        params.put("prod_id", prodId);
        params.put("consumeruri", consumeruri);
        params.put("old_consumeruri", old_consumeruri);
        params.put("consumeruri_type", platform);
        params.put("output", format);
        Logger.debug("params: ", params.toString());

        Map<String, String> headers = getHeaders();
        PushHttpRequest request = new PushHttpRequest(context, updateTokenUrl, headers);
        // Sent with PUT. The reply body is discarded, and only a non-200 status surfaces, as a
        // SubscriptionException.
        request.put(params);
        processResponse(request);
    }

    //セットされているuserIdのサブスクライブ状況を取得します。
    public Map<String, Boolean> getSubscriptions() throws SubscriptionException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("prod_id", prodId);
        params.put("consumeruri_type", platform);
        params.put("consumeruri", consumerUri);
        params.put("output", format);
        // userid and userid_type are left out when null, which is how the noauth client keeps them
        // off every request.
        if (userId != null) params.put("userid", userId);
        if (userIdType != null) params.put("userid_type", userIdType);
        // Only the first page is ever requested; with the default of 100, a user with 150 topics
        // gets an exception below rather than a partial map.
        params.put("start", "1");
        params.put("results", String.valueOf(resultsPerPage));
        String query = PushHttpRequest.buildQueryString(params);
        final String currentUrl = topicIdsUrl + "?" + query;
        Logger.debug("url: ", currentUrl);
        Map<String, String> headers = getHeaders();
        PushHttpRequest request = new PushHttpRequest(context, currentUrl, headers);
        request.get();
        ServerResponse response = processResponse(request);
        Map<String, Boolean> results = new HashMap<String, Boolean>();
        String topic_id;
        String subflag;

        JSONObject jObject;
        try {
            jObject = new JSONObject(response.message);
            JSONObject resultSet = jObject.getJSONObject("ResultSet");
            int totalResultsAvailable = resultSet.getInt("@totalResultsAvailable");
            // A total of 0 returns an empty map before the Result array is read.
            if (totalResultsAvailable == 0) {
                return results;
            } else if (totalResultsAvailable > resultsPerPage) {
                String errorMsg = "Result number of this class is allowed only " + String.valueOf(resultsPerPage) + " topicids.";
                Logger.error(logTag, errorMsg);
                throw new SubscriptionException(errorMsg, response);
            }

            JSONArray resultArray = jObject.getJSONArray("Result");
            // Iterates by the reported total rather than the array length, so an array shorter
            // than the total raises JSONException and is reported as a parse error.
            for (int i = 0; i < totalResultsAvailable; i++) {
                JSONObject resultObject = resultArray.getJSONObject(i);
                topic_id = resultObject.getString("topic_id");
                subflag = resultObject.getString("subflag");
                // Any subflag other than the string "0" maps to true; for example, "1" gives true
                // and "0" gives false.
                results.put(topic_id, !subflag.equals("0"));
            }
            return results;
        } catch (JSONException e) {
            String errorMsg = "Json parse error occured; Message: " + e.getMessage();
            Logger.error(logTag, errorMsg);
            throw new SubscriptionException(errorMsg, response);
        }
    }

    //ユーザーに送るtargetを選択します。
    public void setTarget(String target) {
        this.target = target;
    }

    //指定topic_idをtrue(sub)ならサブスクライブ、false(unsub)ならアンサブする
    public void updateTopicSubflag(String topic_id, boolean subflag) throws SubscriptionException {
        // The flag is sent as "1" to subscribe and "0" to unsubscribe, and both go through the
        // subscribe endpoint with POST.
        String subflagString = (!subflag) ? "0" : "1";
        Logger.verbose("url: ", subscribeUrl);
        Map<String, String> params = new HashMap<String, String>();
        params.put("prod_id", prodId);
        // target is added only when non-empty; it must not be null, since equals is called on it.
        if (!this.target.equals("")) params.put("target", this.target);
        params.put("topic_id", topic_id);
        params.put("consumeruri", consumerUri);
        params.put("consumeruri_type", platform);
        params.put("subflag", subflagString);
        params.put("output", format);
        if (userId != null) params.put("userid", userId);
        if (userIdType != null) params.put("userid_type", userIdType);
        Logger.debug("params: ", params.toString());
        Map<String, String> headers = getHeaders();
        PushHttpRequest request = new PushHttpRequest(context, subscribeUrl, headers);
        request.post(params);
        processResponse(request);
    }

    //継承クラスにて継承してもらいます
    protected void setUrls() {
        // The base version clears the URLs; subclasses replace it with their own endpoint paths.
        subscribeUrl = "";
        unsubscribeUrl = "";
        updateTokenUrl = "";
        topicIdsUrl = "";
    }

    //認証種別名を設定します。
    public void setUserIdType(String userIdType) {
        this.userIdType = userIdType;
    }

    //topic_id指定の場合はその購読を、nullの場合はすべての購読をアンサブします。
    public void unsubscribeTopic(String topic_id) throws SubscriptionException {
        Logger.verbose("url: ", unsubscribeUrl);
        Map<String, String> params = new HashMap<String, String>();
        params.put("prod_id", prodId);
        if (topic_id != null) params.put("topic_id", topic_id);
        params.put("consumeruri", consumerUri);
        params.put("consumeruri_type", platform);
        params.put("output", format);
        if (!this.target.equals("")) params.put("target", this.target);
        if (userId != null) params.put("userid", userId);
        if (userIdType != null) params.put("userid_type", userIdType);
        Logger.debug("params: ", params.toString());
        Map<String, String> headers = getHeaders();
        PushHttpRequest request = new PushHttpRequest(context, unsubscribeUrl, headers);
        // The parameters go with the DELETE call; as with the other write calls, the reply body is
        // ignored and only a non-200 status surfaces as an exception.
        request.delete(params);
        processResponse(request);
    }
}
