/*
 * Binds the fragment's list field and routes the list's item clicks to onItemSelect, then undoes
 * both on unbind.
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

public class DailyPsychologyResultFragment_ViewBinding implements Unbinder {
  private DailyPsychologyResultFragment target;

  /**
   * Kept apart from target.list so unbind can still remove the click listener after that field is
   * nulled.
   */
  private View listView;

  @UiThread
  public DailyPsychologyResultFragment_ViewBinding(final DailyPsychologyResultFragment target,
      View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.list, "field 'list' and method 'onItemSelect'");
    target.list = ViewFinder.castView(view, R.id.list, "field 'list'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The raw ListView position is forwarded, header row included, which is why onItemSelect
        // subtracts one.
        target.onItemSelect(position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPsychologyResultFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
