/*
 * Connects ZeroResultDailyPageFragment's view fields to an inflated layout and disconnects them
 * again. The constructor looks up each view by id with ViewFinder, passing a text that names the
 * target field and, for typed fields, the expected class. It writes each result straight into the
 * fragment's package-visible fields. unbind releases the fragment and sets every bound field back
 * to null, so the fragment keeps no reference to the old view hierarchy once the view is
 * destroyed. A binding can be unbound once; a second call throws IllegalStateException.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.view.LuckyMeterView;

import app.fortune.ViewFinder;

public class ZeroResultDailyPageFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private ZeroResultDailyPageFragment target;

  @UiThread
  public ZeroResultDailyPageFragment_ViewBinding(ZeroResultDailyPageFragment target,
      View source) {
    this.target = target;

    target.weekText = ViewFinder.findRequiredViewAsType(source, R.id.week_text, "field 'weekText'", TextView.class);
    target.healthLuckyMeter = ViewFinder.findRequiredViewAsType(source, R.id.health_lucky_meter, "field 'healthLuckyMeter'", LuckyMeterView.class);
    target.jobCommentText = ViewFinder.findRequiredViewAsType(source, R.id.job_comment_text, "field 'jobCommentText'", TextView.class);
    target.healthLuckyPoint = ViewFinder.findRequiredViewAsType(source, R.id.health_lucky_point, "field 'healthLuckyPoint'", TextView.class);
    target.jobLuckyPoint = ViewFinder.findRequiredViewAsType(source, R.id.job_lucky_point, "field 'jobLuckyPoint'", TextView.class);
    target.moneyLuckyPoint = ViewFinder.findRequiredViewAsType(source, R.id.money_lucky_point, "field 'moneyLuckyPoint'", TextView.class);
    target.jobLuckyMeter = ViewFinder.findRequiredViewAsType(source, R.id.job_lucky_meter, "field 'jobLuckyMeter'", LuckyMeterView.class);
    target.healthCommentText = ViewFinder.findRequiredViewAsType(source, R.id.health_comment_text, "field 'healthCommentText'", TextView.class);
    target.loveCommentText = ViewFinder.findRequiredViewAsType(source, R.id.love_comment_text, "field 'loveCommentText'", TextView.class);
    target.luckyFoodText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_food_text, "field 'luckyFoodText'", TextView.class);
    target.luckyCharmText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_charm_text, "field 'luckyCharmText'", TextView.class);
    target.luckyColorText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_color_text, "field 'luckyColorText'", TextView.class);
    target.moneyLuckyMeter = ViewFinder.findRequiredViewAsType(source, R.id.money_lucky_meter, "field 'moneyLuckyMeter'", LuckyMeterView.class);
    target.loveLuckyMeter = ViewFinder.findRequiredViewAsType(source, R.id.love_lucky_meter, "field 'loveLuckyMeter'", LuckyMeterView.class);
    target.loveLuckyPoint = ViewFinder.findRequiredViewAsType(source, R.id.love_lucky_point, "field 'loveLuckyPoint'", TextView.class);
    target.generalLuckyPoint = ViewFinder.findRequiredViewAsType(source, R.id.general_lucky_point, "field 'generalLuckyPoint'", TextView.class);
    target.generalLuckyMeter = ViewFinder.findRequiredViewAsType(source, R.id.general_lucky_meter, "field 'generalLuckyMeter'", LuckyMeterView.class);
    target.moneyCommentText = ViewFinder.findRequiredViewAsType(source, R.id.money_comment_text, "field 'moneyCommentText'", TextView.class);
    target.generalCommentText = ViewFinder.findRequiredViewAsType(source, R.id.general_comment_text, "field 'generalCommentText'", TextView.class);
    // The three week views are looked up one by one and gathered into a single list, so
    // ButterKnife.apply can hide them together. week_text is looked up here as well as for
    // weekText.
    target.weekView = ViewFinder.asList(new View[]{ViewFinder.findRequiredView(source, R.id.week_border, "field 'weekView'"), ViewFinder.findRequiredView(source, R.id.week_text, "field 'weekView'"), ViewFinder.findRequiredView(source, R.id.week_lucky_items, "field 'weekView'")});
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroResultDailyPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are reset makes any later unbind fail at the check
    // above.
    this.target = null;

    // After this the fragment's view fields are null, so code such as showDaily must not run until
    // the view is bound again.
    target.weekText = null;
    target.healthLuckyMeter = null;
    target.jobCommentText = null;
    target.healthLuckyPoint = null;
    target.jobLuckyPoint = null;
    target.moneyLuckyPoint = null;
    target.jobLuckyMeter = null;
    target.healthCommentText = null;
    target.loveCommentText = null;
    target.luckyFoodText = null;
    target.luckyCharmText = null;
    target.luckyColorText = null;
    target.moneyLuckyMeter = null;
    target.loveLuckyMeter = null;
    target.loveLuckyPoint = null;
    target.generalLuckyPoint = null;
    target.generalLuckyMeter = null;
    target.moneyCommentText = null;
    target.generalCommentText = null;
    target.weekView = null;
  }
}
