/*
 * Binds the daily result fragment's calendar pager, month arrows, year-month label and two
 * invalidator areas, on top of the shared fields bound by the parent binding. The arrows call
 * goNextMonth and goPrevMonth, and the invalidator areas call onNext and onPrev. unbind clears
 * these fields and listeners and then calls the parent's unbind, so the shared fields are released
 * last.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.SwitchableViewPager;
import app.fortune.ViewFinder;

public class ZeroResultDailyFragment_ViewBinding extends ZeroResultBaseFragment_ViewBinding {
   private ZeroResultDailyFragment target;
   private View viewNextButton;
   private View viewPrevButton;
   private View viewNextInvalidator;
   private View viewPrevInvalidator;

   @UiThread
   public ZeroResultDailyFragment_ViewBinding(ZeroResultDailyFragment target, View view) {
      // The parent binding fills the shared result fields first, and this class then adds the
      // daily-only ones.
      super(target, view);
      this.target = target;
      target.calender = ViewFinder.findRequiredViewAsType(view, R.id.calender, "field 'calender'", SwitchableViewPager.class);
      // Each arrow is both a field and a click source, so it is found once, cast for the field,
      // and kept for unbind.
      View nextView = ViewFinder.findRequiredView(view, R.id.next_button, "field 'nextButton' and method 'goNextMonth'");
      target.nextButton = ViewFinder.castView(nextView, R.id.next_button, "field 'nextButton'", ImageView.class);
      viewNextButton = nextView;
      nextView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.goNextMonth();
         }
      });
      View prevView = ViewFinder.findRequiredView(view, R.id.prev_button, "field 'prevButton' and method 'goPrevMonth'");
      target.prevButton = ViewFinder.castView(prevView, R.id.prev_button, "field 'prevButton'", ImageView.class);
      viewPrevButton = prevView;
      prevView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.goPrevMonth();
         }
      });
      target.yearMonthText = ViewFinder.findRequiredViewAsType(view, R.id.year_month_text, "field 'yearMonthText'", TextView.class);
      // The invalidator views have no field. They are kept only so unbind can remove their
      // listeners.
      viewNextInvalidator = ViewFinder.findRequiredView(view, R.id.next_invalidator, "method 'onNext'");
      viewNextInvalidator.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onNext();
         }
      });
      viewPrevInvalidator = ViewFinder.findRequiredView(view, R.id.prev_invalidator, "method 'onPrev'");
      viewPrevInvalidator.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onPrev();
         }
      });
   }

   @Override
   public void unbind() {
      ZeroResultDailyFragment fragment = this.target;
      // A second unbind finds target null and throws.
      if (fragment == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      fragment.calender = null;
      fragment.nextButton = null;
      fragment.prevButton = null;
      fragment.yearMonthText = null;
      viewNextButton.setOnClickListener(null);
      viewNextButton = null;
      viewPrevButton.setOnClickListener(null);
      viewPrevButton = null;
      viewNextInvalidator.setOnClickListener(null);
      viewNextInvalidator = null;
      viewPrevInvalidator.setOnClickListener(null);
      viewPrevInvalidator = null;
      // The parent's unbind runs after this class's own cleanup.
      super.unbind();
   }
}
