/*
 * Connects a DailyPsychologyTopFragment to its inflated layout. The constructor looks up the
 * back-number list, stores it in the fragment's backNumberList field, and forwards each item tap's
 * position to onSelectBackNumber. unbind() later clears both the field and the listener. It may
 * run only once per binding.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class DailyPsychologyTopFragment_ViewBinding implements Unbinder {
  private DailyPsychologyTopFragment target;

  /**
   * Kept apart from the fragment's field so unbind() can still detach the listener after
   * target.backNumberList has been nulled.
   */
  private View backNumberListView;

  @UiThread
  public DailyPsychologyTopFragment_ViewBinding(final DailyPsychologyTopFragment target,
      View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.back_number_list, "field 'backNumberList' and method 'onSelectBackNumber'");
    target.backNumberList = ViewFinder.castView(view, R.id.back_number_list, "field 'backNumberList'", ListView.class);
    backNumberListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the tapped row's position is passed on; the row view and its id are dropped.
        target.onSelectBackNumber(position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPsychologyTopFragment target = this.target;
    // target doubles as the bound flag, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backNumberList = null;

    ((AdapterView<?>) backNumberListView).setOnItemClickListener(null);
    backNumberListView = null;
  }
}
