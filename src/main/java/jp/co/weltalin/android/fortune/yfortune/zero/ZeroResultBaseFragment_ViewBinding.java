/*
 * Binds the views of a result fragment's layout to its fields and click handlers, and undoes that
 * binding. The constructor first lets the parent binding fill the shared fields. It then looks up
 * each required view in the given root, stores it on the target fragment, and attaches a
 * debouncing click listener that forwards to the matching fragment method. Views that only carry a
 * listener are kept in this object's own fields so that unbind can detach their listeners later.
 * unbind may run once after the constructor, and it ends by calling the parent's unbind.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.SwitchableViewPager;
import app.fortune.ViewFinder;

public class ZeroResultBaseFragment_ViewBinding extends ZeroBaseFragment_ViewBinding {
   /**
    * Fragment whose fields are filled. unbind sets this to null, which is how a second unbind call
    * is detected.
    */
   private ZeroResultBaseFragment target;
   /**
    * Views kept only so their click listeners can be removed in unbind. Each one is assigned in
    * the constructor and cleared in unbind.
    */
   private View viewCheckZodiacSign;
   private View viewCheckRuler;
   private View viewLineButton;
   private View viewFacebookButton;
   private View viewDailyResult;
   private View viewWeeklyResult;
   private View viewMonthlyResult;
   private View viewYearlyResult;
   private View viewTwitterButton;

   @UiThread
   public ZeroResultBaseFragment_ViewBinding(ZeroResultBaseFragment target, View view) {
      // The parent binding runs first, so the fields it handles are already set before this class
      // reads the same root.
      super(target, view);
      this.target = target;
      target.genderText = ViewFinder.findRequiredViewAsType(view, R.id.gender_text, "field 'genderText'", TextView.class);
      target.zodiacSignImage = ViewFinder.findRequiredViewAsType(view, R.id.zodiac_sign_image, "field 'zodiacSignImage'", ImageView.class);
      target.tabLayout = ViewFinder.findRequiredViewAsType(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
      target.zodiacSignText = ViewFinder.findRequiredViewAsType(view, R.id.zodiac_sign_text, "field 'zodiacSignText'", TextView.class);
      target.rulerImage = ViewFinder.findRequiredViewAsType(view, R.id.ruler_image, "field 'rulerImage'", ImageView.class);
      target.zeroResults = ViewFinder.findRequiredViewAsType(view, R.id.zero_results, "field 'zeroResults'", RadioGroup.class);
      target.rulerText = ViewFinder.findRequiredViewAsType(view, R.id.ruler_text, "field 'rulerText'", TextView.class);
      // The check button is both a field and a click source, so it is looked up as a plain View,
      // cast for the field, and kept for unbind.
      View checkZodiacSignView = ViewFinder.findRequiredView(view, R.id.check_zodiac_sign_button,
            "field 'checkZodiacSignButton' and method 'onCheckZodiacSign'");
      target.checkZodiacSignButton = ViewFinder.castView(checkZodiacSignView, R.id.check_zodiac_sign_button,
            "field 'checkZodiacSignButton'", TextView.class);
      viewCheckZodiacSign = checkZodiacSignView;
      // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap calls
      // onCheckZodiacSign only once.
      checkZodiacSignView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onCheckZodiacSign();
         }
      });
      target.birthdayLabel = ViewFinder.findRequiredViewAsType(view, R.id.birthday_label, "field 'birthdayLabel'", TextView.class);
      target.pager = ViewFinder.findRequiredViewAsType(view, R.id.pager, "field 'pager'", SwitchableViewPager.class);
      View checkRulerView = ViewFinder.findRequiredView(view, R.id.check_ruler_button, "field 'checkRulerButton' and method 'onCheckRuler'");
      target.checkRulerButton = ViewFinder.castView(checkRulerView, R.id.check_ruler_button, "field 'checkRulerButton'", TextView.class);
      viewCheckRuler = checkRulerView;
      checkRulerView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onCheckRuler();
         }
      });
      viewLineButton = ViewFinder.findRequiredView(view, R.id.line_button, "method 'sendToLine'");
      viewLineButton.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.sendToLine();
         }
      });
      viewFacebookButton = ViewFinder.findRequiredView(view, R.id.facebook_button, "method 'facebookShare'");
      viewFacebookButton.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.facebookShare();
         }
      });
      // The daily, weekly, monthly and yearly entries all route to onItemSelected. Each listener
      // casts the clicked view to RadioButton so the fragment can tell which entry was chosen.
      viewDailyResult = ViewFinder.findRequiredView(view, R.id.zero_daily_result, "method 'onItemSelected'");
      viewDailyResult.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onItemSelected((RadioButton) ViewFinder.castParam(clicked, "doClick", 0, "onItemSelected", 0));
         }
      });
      viewWeeklyResult = ViewFinder.findRequiredView(view, R.id.zero_weekly_result, "method 'onItemSelected'");
      viewWeeklyResult.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onItemSelected((RadioButton) ViewFinder.castParam(clicked, "doClick", 0, "onItemSelected", 0));
         }
      });
      viewMonthlyResult = ViewFinder.findRequiredView(view, R.id.zero_monthly_result, "method 'onItemSelected'");
      viewMonthlyResult.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onItemSelected((RadioButton) ViewFinder.castParam(clicked, "doClick", 0, "onItemSelected", 0));
         }
      });
      viewYearlyResult = ViewFinder.findRequiredView(view, R.id.zero_yearly_result, "method 'onItemSelected'");
      viewYearlyResult.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onItemSelected((RadioButton) ViewFinder.castParam(clicked, "doClick", 0, "onItemSelected", 0));
         }
      });
      viewTwitterButton = ViewFinder.findRequiredView(view, R.id.twitter_button, "method 'tweet'");
      viewTwitterButton.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.tweet();
         }
      });
   }

   @Override
   public void unbind() {
      // The target is read into a local before the field is nulled, so the method can still clear
      // the fragment's fields after this object stops pointing at it.
      ZeroResultBaseFragment fragment = this.target;
      // A null target means unbind has already run, so a second call throws instead of clearing
      // twice.
      if (fragment == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      fragment.genderText = null;
      fragment.zodiacSignImage = null;
      fragment.tabLayout = null;
      fragment.zodiacSignText = null;
      fragment.rulerImage = null;
      fragment.zeroResults = null;
      fragment.rulerText = null;
      fragment.checkZodiacSignButton = null;
      fragment.birthdayLabel = null;
      fragment.pager = null;
      fragment.checkRulerButton = null;
      // Detaching each listener stops clicks made after unbinding from reaching a fragment whose
      // views are gone.
      viewCheckZodiacSign.setOnClickListener(null);
      viewCheckZodiacSign = null;
      viewCheckRuler.setOnClickListener(null);
      viewCheckRuler = null;
      viewLineButton.setOnClickListener(null);
      viewLineButton = null;
      viewFacebookButton.setOnClickListener(null);
      viewFacebookButton = null;
      viewDailyResult.setOnClickListener(null);
      viewDailyResult = null;
      viewWeeklyResult.setOnClickListener(null);
      viewWeeklyResult = null;
      viewMonthlyResult.setOnClickListener(null);
      viewMonthlyResult = null;
      viewYearlyResult.setOnClickListener(null);
      viewYearlyResult = null;
      viewTwitterButton.setOnClickListener(null);
      viewTwitterButton = null;
      // The parent is unbound last, after this class has cleared its own fields and listeners.
      super.unbind();
   }
}
