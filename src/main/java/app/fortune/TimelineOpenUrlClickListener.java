/*
 * Click listener that holds an untyped target and, on each click, casts it to
 * TimelineFreeItemCustomView and calls openUrl with the clicked view.
 */
package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.ui.view.custom.timeline.TimelineFreeItemCustomView;

public final class TimelineOpenUrlClickListener implements View.OnClickListener {
  private final Object target;

  public TimelineOpenUrlClickListener(Object target) {
    this.target = target;
  }

  /**
   * The cast happens at click time, so a target of another type throws ClassCastException only
   * when clicked.
   */
  private final void handleClick(View view) {
    ((TimelineFreeItemCustomView) target).openUrl(view);
  }

  @Override
  public final void onClick(View view) {
    handleClick(view);
  }
}
