/*
 * Runnable that calls dismissKeyboard on the SearchActivity it was given, so the call can be
 * posted to run later.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.search.SearchActivity;

public final class SearchResetRunnable implements Runnable {
  public SearchResetRunnable(Object activity) {
    this.activity = activity;
  }

  private final void callActivity() {
    ((SearchActivity) activity).dismissKeyboard();
  }

  @Override
  public final void run() {
    callActivity();
  }

  private final Object activity;
}
