/*
 * OkHttp interceptor installed by ApiServiceFactory on every client it builds. It rewrites each
 * outgoing request and records the final URL before passing the request down the chain.
 */
package app.fortune;

import android.content.Context;

import com.smrtbeat.SmartBeat;

import java.io.IOException;

import jp.co.weltalin.android.fortune.yfortune.R;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

final class ParamInterceptor implements HttpInterceptor {
  public ParamInterceptor(Object context, Object tag) {
    this.context = context;

    this.tag = tag;
  }

  // Adds the JSON header and the common query parameters to every request.
  private final Response doIntercept(HttpInterceptor.Chain chain) throws IOException {
    Request request = chain.request();
    Request.Builder requestBuilder = request.newBuilder();
    requestBuilder.header("Content-Type", "application/json");
    // Keeps the original method and body on the rebuilt request.
    requestBuilder.method(request.method(), request.body());
    // addQueryParameter appends, so a URL that already has appid or output ends up with the
    // parameter twice.
    HttpUrl url = request.url().newBuilder()
        .addQueryParameter("appid", ((Context) context).getString(R.string.app_id))
        .addQueryParameter("output", "json")
        .build();
    // Records the caller's tag with the full URL as a breadcrumb and in the log.
    SmartBeat.leaveBreadcrumbs(tag + " " + url);
    NoOpLogger.log("URL", url.toString());
    return chain.proceed(requestBuilder.url(url).build());
  }

  @Override
  public final Response intercept(HttpInterceptor.Chain chain) throws IOException {
    return doIntercept(chain);
  }

  /**
   * Stored as Object and cast to Context on each request.
   */
  private final Object context;
  private final Object tag;
}
