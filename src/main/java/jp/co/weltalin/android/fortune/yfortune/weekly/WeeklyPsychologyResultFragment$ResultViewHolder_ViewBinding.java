/*
 * Connects the result header's holder to its seven views. These are the result title and lead
 * texts, the quiz title, a retry button, and share buttons for Twitter, Facebook and LINE. The
 * constructor finds each one by id in the inflated header view and casts it to its declared widget
 * type, where any missing or mismatched view fails the lookup. unbind runs once and nulls every
 * field.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class WeeklyPsychologyResultFragment$ResultViewHolder_ViewBinding implements Unbinder {
  private WeeklyPsychologyResultFragment.ResultViewHolder target;

  @UiThread
  public WeeklyPsychologyResultFragment$ResultViewHolder_ViewBinding(
      WeeklyPsychologyResultFragment.ResultViewHolder target, View source) {
    this.target = target;

    target.resultTitleText = ViewFinder.findRequiredViewAsType(source, R.id.result_title_text, "field 'resultTitleText'", TextView.class);
    // Retry is a plain Button, while the three share controls are ImageButtons. The declared class
    // is checked at lookup time.
    target.retryButton = ViewFinder.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", Button.class);
    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.twitterButton = ViewFinder.findRequiredViewAsType(source, R.id.twitter_button, "field 'twitterButton'", ImageButton.class);
    target.resultLeadText = ViewFinder.findRequiredViewAsType(source, R.id.result_lead_text, "field 'resultLeadText'", TextView.class);
    target.facebookButton = ViewFinder.findRequiredViewAsType(source, R.id.facebook_button, "field 'facebookButton'", ImageButton.class);
    target.lineButton = ViewFinder.findRequiredViewAsType(source, R.id.line_button, "field 'lineButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyPsychologyResultFragment.ResultViewHolder target = this.target;
    // Clearing the stored target first makes any repeated unbind fail fast, rather than touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultTitleText = null;
    target.retryButton = null;
    target.titleText = null;
    target.twitterButton = null;
    target.resultLeadText = null;
    target.facebookButton = null;
    target.lineButton = null;
  }
}
