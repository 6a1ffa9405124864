/*
 * Click handler that forwards the clicked view to WeeklyPsychologyResultFragment.onRetryClick. The
 * held object is cast at click time, so it must be that fragment.
 */
package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.weekly.WeeklyPsychologyResultFragment;

public final class WeeklyResultFragmentClickListener implements View.OnClickListener {
   private final Object field;

   public WeeklyResultFragmentClickListener(Object obj) {
      this.field = obj;
   }

   private final void handleClick(View view) {
      ((WeeklyPsychologyResultFragment)this.field).onRetryClick(view);
   }

   @Override
   public final void onClick(View view) {
      this.handleClick(view);
   }
}
