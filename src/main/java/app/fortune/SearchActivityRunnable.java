/*
 * Runnable that calls hideKeyboard on the SearchActivity it was given, so the call can be posted
 * to run later.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.search.SearchActivity;

public final class SearchActivityRunnable implements Runnable {
  public SearchActivityRunnable(Object activity) {
    this.activity = activity;
  }

  private final void callActivity() {
    ((SearchActivity) activity).hideKeyboard();
  }

  @Override
  public final void run() {
    callActivity();
  }

  private final Object activity;
}
