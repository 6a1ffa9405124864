/*
 * Connects the result fragment to its back-number list and routes the list's item taps to the
 * fragment. The constructor finds the list by id, assigns it to the fragment, and installs a click
 * listener. unbind clears the field, removes the listener, and drops the saved view.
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

public class WeeklyPsychologyResultFragment_ViewBinding implements Unbinder {
  private WeeklyPsychologyResultFragment target;

  private View listView;

  @UiThread
  public WeeklyPsychologyResultFragment_ViewBinding(WeeklyPsychologyResultFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler that depend on this id, for use when
    // the lookup fails.
    view = ViewFinder.findRequiredView(source, R.id.list, "field 'backNumberList' and method 'onItemSelect'");
    target.backNumberList = ViewFinder.castView(view, R.id.list, "field 'backNumberList'", ListView.class);
    // The list is kept in its own field so unbind can still remove the listener after the
    // fragment's field is nulled.
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The raw adapter position is passed on, header included. onItemSelect subtracts one for
        // the header itself.
        target.onItemSelect(position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyPsychologyResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backNumberList = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
