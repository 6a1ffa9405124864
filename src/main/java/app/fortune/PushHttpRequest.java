/*
 * Sends one HTTP request with Apache HttpClient and keeps the response for later reading. Each
 * verb method calls configure, which stores the body inputs and method code. configure then calls
 * createRequest to build the matching request object and executeRequest to set timeouts and
 * redirects, copy headers and body through applyRequestBody, and send through sendRequest. Sending
 * blocks the calling thread until an answer or a failure arrives. Afterwards getStatusCode,
 * getResponseHeaders and getResponseBody read the stored response; each verb call replaces it, and
 * a failed send leaves it null.
 */
package app.fortune;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP リクエストとレスポンスを実行するクラス.<br>
 *
 * <p>Apache HttpClientを利用し、レスポンスを保持します。
 * そのレスポンスヘッダやステータスコード等を取得可能です。
 * </p>
 * <p>
 * 渡されたMapを基にリクエストボディを作ります。
 * リクエストボディは POST、PUT、DELETE で設定されます。
 * </p>
 */
public class PushHttpRequest
{
    // Logger APPNAME
    private static final String LOG_APPNAME = "PushHttpRequest";

    // time out 30sec
    private int timeout = 30000;

    // リクエストの種類
    // typeの初期化定数
    /**
     * GET メソッド.
     */
    private static final int HTTPREQUEST_TYPE_GET = 1;

    /**
     * POST メソッド.
     */
    private static final int HTTPREQUEST_TYPE_POST = 2;

    /**
     * DELETE メソッド.
     */
    private static final int HTTPREQUEST_TYPE_DELETE = 3;

    /**
     * PUT メソッド.
     */
    private static final int HTTPREQUEST_TYPE_PUT = 4;

    // 実際に処理しているMethod
    private int method;

    /**
     * Set to true by sendRequest when sending ends in an InterruptedIOException, such as a socket
     * read timeout; it is not reset between requests.
     */
    private boolean timedOut = false;

    // リダイレクトするか否か
    private boolean redirecting = true;

    // URL
    private String url = "";

    // Header情報
    private Map<String, String> headers = null;

    // パラメータ情報
    private Map<String, String> params = null;
    /**
     * A ready-made body that, when non-null, is used instead of params. Every public verb passes
     * null here, so params are the body source.
     */
    private HttpEntity entity = null;

    // レスポンス
    private HttpResponse response = null;

    // デフォルトリクエストオブジェクト
    private HttpRequestBase request = null;

    // Context
    private Context context = null;

    /**
     * コンストラクタ.
     *
     * @param context Context
     * @param url URL
     * @param headers ヘッダーのMapオブジェクト
     */
    public PushHttpRequest(final Context context, final String url, final Map<String, String> headers)
    {
        this.context = context;
        // The URL is stored as returned by ServiceEndpoints.push, not as given.
        this.url = ServiceEndpoints.push(url);
        // The map is kept by reference and read only when a verb runs, so entries changed before
        // that call are sent.
        this.headers = headers;
    }

    /**
     * HTTP リクエストを実際に実行するメソッド.
     */
    private void executeRequest()
    {
        DefaultHttpClient httpClient;

        // Debuggable builds go through ProxyHttpClient, which needs the context to initialize.
        // Other builds use a plain client. A new client is made for every request.
        if (context != null && DeviceUtils.isDebuggable(context))
        {
            ProxyHttpClient client = new ProxyHttpClient();
            httpClient = client;

            client.initialize(context);
        }
        else
        {
            httpClient = new DefaultHttpClient();
        }

        HttpParams httpParams = httpClient.getParams();
        // The same 30000 ms limit applies to both connecting and waiting for data.
        HttpConnectionParams.setSoTimeout(httpParams, timeout);
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
        HttpClientParams.setRedirecting(httpParams, redirecting);

        // Must run after createRequest, because it writes headers and the body into the request
        // object that createRequest made.
        applyRequestBody(httpClient);

        response = sendRequest(httpClient, request);
    }

    /**
     * リクエストヘッダーとリクエストボディを設定します。
     */
    private void applyRequestBody(final DefaultHttpClient httpClient)
    {
        try
        {
            // ヘッダーのセット
            if (headers != null && headers.size() > 0)
            {
                // setHeader replaces any existing header of the same name, so each key yields
                // exactly one header.
                for (String key : headers.keySet())
                {
                    String val = headers.get(key);
                    request.setHeader(key, val);
                }
            }

            if (entity == null)
            {
                List<NameValuePair> namedParams = null;
                // A null or empty params map produces no body at all.
                if (params != null && params.size() > 0)
                {
                    namedParams = new ArrayList<NameValuePair>();
                    for (String key : params.keySet())
                    {
                        String val = params.get(key);
                        namedParams.add(new BasicNameValuePair(key, val));
                    }
                }

                if (namedParams != null)
                {
                    try
                    {
                        // GET has no case here, so any params would be dropped for GET. The body
                        // is URL-encoded form data in UTF-8.
                        switch (method)
                        {
                            case HTTPREQUEST_TYPE_PUT:
                                ((HttpPut)request).setEntity(new UrlEncodedFormEntity(namedParams, "UTF-8"));
                                break;
                            case HTTPREQUEST_TYPE_POST:
                                ((HttpPost)request).setEntity(new UrlEncodedFormEntity(namedParams, "UTF-8"));
                                break;
                            case HTTPREQUEST_TYPE_DELETE:
                                ((DeleteRequest)request).setEntity(new UrlEncodedFormEntity(namedParams, "UTF-8"));
                                break;
                        }
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        // If the encoding is refused, the request is still sent, only without a
                        // body.
                        Logger.verbose(LOG_APPNAME, e.toString());
                    }
                }
            }
            else
            {
                switch (method)
                {
                    case HTTPREQUEST_TYPE_PUT:
                        ((HttpPut)request).setEntity(entity);
                        break;
                    case HTTPREQUEST_TYPE_POST:
                        ((HttpPost)request).setEntity(entity);
                        break;
                    case HTTPREQUEST_TYPE_DELETE:
                        ((DeleteRequest)request).setEntity(entity);
                        break;
                }
            }
        }
        catch (Exception e)
        {
            // Any other exception is only logged; the request is still sent with whatever was set
            // before the failure.
            Logger.verbose(LOG_APPNAME, e.toString());
        }
    }

    /**
     * GET メソッドを実行.
     */
    public void get()
    {
        // Sends a GET with no body, then waits for the response.
        configure(HTTPREQUEST_TYPE_GET, null, null);
    }

    /**
     * POST メソッドを実行.
     */
    public void post(final Map<String, String> params)
    {
        // The params become a form body; for example, {"a":"1","b":"x y"} is sent as "a=1&b=x+y",
        // in the map's iteration order.
        configure(HTTPREQUEST_TYPE_POST, null, params);
    }

    /**
     * DELETE メソッドを実行.
     */
    public void delete(final Map<String, String> params)
    {
        configure(HTTPREQUEST_TYPE_DELETE, null, params);
    }

    /**
     * PUT メソッドを実行.
     */
    public void put(final Map<String, String> params)
    {
        configure(HTTPREQUEST_TYPE_PUT, null, params);
    }

    /**
     * レスポンスのHTTPステータスコードを取得します.
     *
     * @return HTTPStatuscode int型
     */
    public int getStatusCode()
    {
        // 0 means no response was received, either because sending failed or because no verb
        // method ran.
        int code = 0;
        if (response != null)
        {
            code = response.getStatusLine().getStatusCode();
        }
        return (code);
    }

    /**
     * レスポンスのヘッダ情報を取得します.
     *
     * @return ヘッダ情報 Header[]型
     */
    public Header[] getResponseHeaders()
    {
        // Returns null rather than an empty array when no response exists.
        return (response == null) ? null : response.getAllHeaders();
    }

    /**
     * レスポンスのボディーを取得します.
     *
     * @return レスポンスのボディ
     */
    public String getResponseBody()
    {
        String body = "";

        if (response != null)
        {
            try
            {
                // The whole entity stream is read and then closed by readStreamToString.
                body = readStreamToString(response.getEntity().getContent());
            }
            catch (IllegalStateException ise)
            {
                Logger.verbose(LOG_APPNAME, ise.toString());
            }
            catch (IOException ioe)
            {
                Logger.verbose(LOG_APPNAME, ioe.toString());
            }
        }

        return (body);
    }

    /**
     * HTTP リクエストを生成するメソッド.
     */
    private void createRequest()
    {
        // Maps the method code stored by configure to a request class; any unknown code falls back
        // to GET.
        if (HTTPREQUEST_TYPE_GET == method)
        {
            request = new HttpGet(url);
        }
        else if (HTTPREQUEST_TYPE_POST == method)
        {
            request = new HttpPost(url);
        }
        else if (HTTPREQUEST_TYPE_DELETE == method)
        {
            // DELETE uses DeleteRequest, so that applyRequestBody can attach a body to it.
            request = new DeleteRequest(url);
        }
        else if (HTTPREQUEST_TYPE_PUT == method)
        {
            request = new HttpPut(url);
        }
        else
        {
            request = new HttpGet(url);
        }
    }

    /**
     * クエリ文字列を生成します.
     *
     * @param parameters クエリとなるMapオブジェクト
     * @return クエリ文字列、エンコードに失敗した場合は空文字
     */
    public static String buildQueryString(final Map<String, String> parameters)
    {
        // The separator is empty before the first pair and "&" afterwards. For example, {"q":"a
        // b","n":"1"} gives "q=a+b&n=1", in the map's iteration order.
        String separator = "";
        String query = "";
        for (String key : parameters.keySet())
        {
            String value = parameters.get(key);
            try
            {
                query += separator + URLEncoder.encode(key, "utf-8") + "=" + URLEncoder.encode(value, "utf-8");
            }
            catch (UnsupportedEncodingException e)
            {
                Logger.warn(LOG_APPNAME, e.getMessage());
                // A single encoding failure discards the whole query, not just that pair.
                return "";
            }
            separator = "&";
        }

        return (query);
    }

    /**
     * InputStreamを文字列に変換するメソッド.
     *
     * @return 読み込んだ文字列、読み込みに失敗した場合はそれまでに読み込んだ文字列
     */
    public static String readStreamToString(final InputStream stream)
    {
        // InputStreamReader is built without a charset, so bytes are decoded with the platform
        // default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String readSt = "";
        StringBuilder responseData = new StringBuilder();
        try
        {
            while ((readSt = reader.readLine()) != null)
            {
                // Every line, including the last, gets "\n", so "a\r\nb" comes back as "a\nb\n".
                responseData.append(readSt + "\n");
            }
            // Returning inside try still runs the finally block, so both the stream and the reader
            // are closed.
            return (responseData.toString());
        }
        catch (IOException e)
        {
            Logger.verbose(LOG_APPNAME, e.toString());
        }
        finally
        {
            try
            {
                stream.close();
            }
            catch (IOException e)
            {
                Logger.verbose(LOG_APPNAME, e.toString());
            }
            try
            {
                reader.close();
            }
            catch (IOException e)
            {
                Logger.verbose(LOG_APPNAME, e.toString());
            }
        }
        // Reached only after a read error, returning the lines read up to that point.
        return (responseData.toString());
    }

    /**
     * Configuration http request.
     *
     * @param type http method type
     * @param entity RequestEntity
     * @param params パラメータのMapオブジェクト
     */
    private void configure(final int type, final HttpEntity entity, final Map<String, String> params)
    {
        // Both fields are overwritten on every call, so nothing from an earlier request's body
        // carries over.
        this.entity = entity;
        this.params = params;

        this.method = type;
        // The request object must exist before executeRequest applies headers and body to it.
        createRequest();
        executeRequest();
    }

    /**
     * HTTPリクエストを送信し、レスポンスを返すメソッド.
     */
    private HttpResponse sendRequest(final HttpClient httpClient, final HttpRequestBase httpRequest)
    {
        HttpResponse httpResponse = null;

        try
        {
            // A null request is skipped and yields a null response.
            if (httpRequest != null)
            {
                httpResponse = httpClient.execute(httpRequest);
            }
        }
        catch (InterruptedIOException t)
        {
            Logger.verbose(LOG_APPNAME, t.toString());
            // Timeouts are the only failure recorded separately; every failure returns null.
            timedOut = true;
        }
        catch (IOException e)
        {
            Logger.verbose(LOG_APPNAME, e.toString());
        }
        catch (Exception e)
        {
            // Runtime failures from execute are also swallowed here, so a failed send never
            // propagates to the caller.
            Logger.verbose(LOG_APPNAME, e.toString());
        }

        return (httpResponse);
    }
}
