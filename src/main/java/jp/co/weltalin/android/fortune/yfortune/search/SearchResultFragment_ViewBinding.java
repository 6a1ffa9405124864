/*
 * Binds the result fragment's RecyclerView by id into timelineListView and clears that field again
 * on unbind.
 */
package jp.co.weltalin.android.fortune.yfortune.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.timelineListView = ViewFinder.findRequiredViewAsType(source, R.id.timeline_list, "field 'timelineListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // The first unbind clears target, so any second call throws; the fragment calls unbind once
    // per view, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timelineListView = null;
  }
}
