/*
 * Click handler bound to one result. On click it calls WeeklyPsychologyResultFragment.onLineClick
 * with the stored result and the clicked view. Both held objects are cast only at click time, so
 * they must be that fragment and a WeeklyPsychologyResult.
 */
package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyResult;
import jp.co.weltalin.android.fortune.yfortune.weekly.WeeklyPsychologyResultFragment;

public final class WeeklyResultClickListener implements View.OnClickListener {
   private final Object field;
   private final Object result;

   public WeeklyResultClickListener(Object fragment, Object result) {
      this.field = fragment;
      this.result = result;
   }

   private final void handleClick(View view) {
      ((WeeklyPsychologyResultFragment)this.field).onLineClick((WeeklyPsychologyResult)this.result, view);
   }

   @Override
   public final void onClick(View view) {
      this.handleClick(view);
   }
}
