/*
 * OkHttp interceptor type adding no members to okhttp3.Interceptor.
 */
package app.fortune;

public interface HttpInterceptor extends okhttp3.Interceptor {}
