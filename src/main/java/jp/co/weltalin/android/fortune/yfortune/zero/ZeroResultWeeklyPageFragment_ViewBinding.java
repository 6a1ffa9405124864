/*
 * Wires ZeroResultWeeklyPageFragment's six view fields to views found by id in the inflated
 * layout, and clears them again. The constructor runs when the fragment calls ButterKnife.bind,
 * and unbind runs from the fragment's onDestroyView. After unbind, target is null, so a second
 * unbind throws IllegalStateException.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.CombinedChart;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class ZeroResultWeeklyPageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; setting it to null in unbind also marks the binding as
   * cleared.
   */
  private ZeroResultWeeklyPageFragment target;

  @UiThread
  public ZeroResultWeeklyPageFragment_ViewBinding(ZeroResultWeeklyPageFragment target,
      View source) {
    this.target = target;

    // Each field is set on its own from its id, so the order of these lookups has no effect.
    target.luckyColorText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_color_text, "field 'luckyColorText'", TextView.class);
    target.luckyFoodText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_food_text, "field 'luckyFoodText'", TextView.class);
    target.weeklyCommentText = ViewFinder.findRequiredViewAsType(source, R.id.weekly_comment_text, "field 'weeklyCommentText'", TextView.class);
    target.weeklyChart = ViewFinder.findRequiredViewAsType(source, R.id.weekly_chart, "field 'weeklyChart'", CombinedChart.class);
    target.weekText = ViewFinder.findRequiredViewAsType(source, R.id.week_text, "field 'weekText'", TextView.class);
    target.luckyCharmText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_charm_text, "field 'luckyCharmText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroResultWeeklyPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind stop at the check above.
    this.target = null;

    target.luckyColorText = null;
    target.luckyFoodText = null;
    target.weeklyCommentText = null;
    target.weeklyChart = null;
    target.weekText = null;
    target.luckyCharmText = null;
  }
}
