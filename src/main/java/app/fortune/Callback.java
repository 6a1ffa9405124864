/*
 * Callback with a start notification and delivery of a typed result.
 */
package app.fortune;

public interface Callback<T> {

  void onStart();

  void onResult(T result);
}
