/*
 * Binds the fragment's backNumberList as a required ListView and forwards each item click's row
 * position to onItemSelect; with a header present, the header is position 0. unbind nulls the
 * field, removes the click listener and throws if called twice.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class WeeklyPsychologyTopFragment_ViewBinding implements Unbinder {
  private WeeklyPsychologyTopFragment target;

  private View backNumberListView;

  @UiThread
  public WeeklyPsychologyTopFragment_ViewBinding(final WeeklyPsychologyTopFragment target,
      View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.back_number_list, "field 'backNumberList' and method 'onItemSelect'");
    target.backNumberList = ViewFinder.castView(view, R.id.back_number_list, "field 'backNumberList'", ListView.class);
    // The view is kept so unbind can still remove the click listener after the fragment's field
    // has been nulled.
    backNumberListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemSelect(position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyPsychologyTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backNumberList = null;

    ((AdapterView<?>) backNumberListView).setOnItemClickListener(null);
    backNumberListView = null;
  }
}
