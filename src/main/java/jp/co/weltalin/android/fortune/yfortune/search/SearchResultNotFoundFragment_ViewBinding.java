/*
 * Links SearchResultNotFoundFragment to its layout: the constructor puts the view with id
 * timeline_list into the fragment's timelineListView, and unbind sets that field back to null.
 */
package jp.co.weltalin.android.fortune.yfortune.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class SearchResultNotFoundFragment_ViewBinding implements Unbinder {
  private SearchResultNotFoundFragment target;

  @UiThread
  public SearchResultNotFoundFragment_ViewBinding(SearchResultNotFoundFragment target,
      View source) {
    this.target = target;

    target.timelineListView = ViewFinder.findRequiredViewAsType(source, R.id.timeline_list, "field 'timelineListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultNotFoundFragment target = this.target;
    // target is cleared before the field, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timelineListView = null;
  }
}
