/*
 * Click handler that forwards the clicked view to WeeklyPsychologyResultFragment.onFacebookClick.
 * The held object is cast at click time, so it must be that fragment.
 */
package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.weekly.WeeklyPsychologyResultFragment;

public final class WeeklyResultShareClickListener implements View.OnClickListener {
   private final Object field;

   public WeeklyResultShareClickListener(Object obj) {
      this.field = obj;
   }

   private final void handleClick(View view) {
      ((WeeklyPsychologyResultFragment)this.field).onFacebookClick(view);
   }

   @Override
   public final void onClick(View view) {
      this.handleClick(view);
   }
}
