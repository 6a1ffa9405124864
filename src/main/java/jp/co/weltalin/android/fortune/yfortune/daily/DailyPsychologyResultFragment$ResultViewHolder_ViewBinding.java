/*
 * Fills each view field of the result header holder from the inflated header view, looking each
 * one up by resource id and expected widget class, and nulls them all again on unbind so the
 * holder stops pointing at the view.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class DailyPsychologyResultFragment$ResultViewHolder_ViewBinding implements Unbinder {
  private DailyPsychologyResultFragment.ResultViewHolder target;

  @UiThread
  public DailyPsychologyResultFragment$ResultViewHolder_ViewBinding(
      DailyPsychologyResultFragment.ResultViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the class the field is declared as: Button for retry, ImageButton for the
    // three share buttons.
    target.resultImage = ViewFinder.findRequiredViewAsType(source, R.id.result_image, "field 'resultImage'", ImageView.class);
    target.retryButton = ViewFinder.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", Button.class);
    target.twitterButton = ViewFinder.findRequiredViewAsType(source, R.id.twitter_button, "field 'twitterButton'", ImageButton.class);
    target.lineButton = ViewFinder.findRequiredViewAsType(source, R.id.line_button, "field 'lineButton'", ImageButton.class);
    target.facebookButton = ViewFinder.findRequiredViewAsType(source, R.id.facebook_button, "field 'facebookButton'", ImageButton.class);
    target.resultText = ViewFinder.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPsychologyResultFragment.ResultViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultImage = null;
    target.retryButton = null;
    target.twitterButton = null;
    target.lineButton = null;
    target.facebookButton = null;
    target.resultText = null;
  }
}
