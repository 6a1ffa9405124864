package app.fortune;

import android.view.KeyEvent;
import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.search.SearchActivity;

/**
 * Key listener that passes each key event, with the SearchPresenter, to the activity's onSearchKey
 * and returns its result.
 */
public final class SearchKeyListener implements View.OnKeyListener {
  public SearchKeyListener(Object activity, Object listener) {
    this.activity = activity;

    this.listener = listener;
  }

  private final boolean handleKey(View view, int keyCode, KeyEvent event) {
    return ((SearchActivity) activity).onSearchKey((SearchPresenter) listener, view, keyCode, event);
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event) {
    // Returning true tells the view that the event was consumed.
    return handleKey(view, keyCode, event);
  }

  private final Object activity;
  private final Object listener;
}
