package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.weekly.WeeklyPsychologyTopFragment;

/**
 * Click handler that forwards the view to WeeklyPsychologyTopFragment.onStartClick. The held object
 * must be that fragment.
 */
public final class WeeklyTopClickListener implements View.OnClickListener {
   private final Object field;

   public WeeklyTopClickListener(Object obj) {
      this.field = obj;
   }

   private final void handleClick(View view) {
      ((WeeklyPsychologyTopFragment)this.field).onStartClick(view);
   }

   @Override
   public final void onClick(View view) {
      this.handleClick(view);
   }
}
