/*
 * Binds OmikujiResultFragment to its inflated layout. The constructor finds the five result views
 * and stores them in the fragment's fields, then attaches debouncing click listeners that call
 * sendToLine, tweet and share for the Line, Twitter and Facebook buttons. unbind is reached
 * through the unbinder that the fragment releases in onDestroyView; it nulls those fields and
 * removes the three listeners.
 */
package jp.co.weltalin.android.fortune.yfortune.omikuji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class OmikujiResultFragment_ViewBinding implements Unbinder {
  private OmikujiResultFragment target;

  /**
   * The three buttons are kept only here, so unbind can detach their listeners; the fragment has
   * no fields for them.
   */
  private View lineButton;
  private View twitterButton;
  private View facebookButton;

  @UiThread
  public OmikujiResultFragment_ViewBinding(final OmikujiResultFragment target, View source) {
    this.target = target;

    View view;
    // Views are assigned straight into the fragment's fields, so those fields must stay visible to
    // this package and cannot be private.
    target.gambleResultText = ViewFinder.findRequiredViewAsType(source, R.id.omikuji_gamble_result_text, "field 'gambleResultText'", TextView.class);
    target.omikujiResultImage = ViewFinder.findRequiredViewAsType(source, R.id.omikuji_result_image, "field 'omikujiResultImage'", ImageView.class);
    target.omikujiResultText = ViewFinder.findRequiredViewAsType(source, R.id.omikuji_result_text, "field 'omikujiResultText'", TextView.class);
    target.loveResultText = ViewFinder.findRequiredViewAsType(source, R.id.omikuji_love_result_text, "field 'loveResultText'", TextView.class);
    target.jobResultText = ViewFinder.findRequiredViewAsType(source, R.id.omikuji_job_result_text, "field 'jobResultText'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.line_button, "method 'sendToLine'");
    lineButton = view;
    // The debouncing listener drops rapid repeat taps, so a double tap starts one share rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendToLine();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.twitter_button, "method 'tweet'");
    twitterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tweet();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.facebook_button, "method 'share'");
    facebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OmikujiResultFragment target = this.target;
    // target doubles as the bound flag: nulling it first makes a second unbind throw instead of
    // touching the views again.
    if (null == target) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.gambleResultText = null;
    target.omikujiResultImage = null;
    target.omikujiResultText = null;
    target.loveResultText = null;
    target.jobResultText = null;
    // Detaching each listener stops the views from keeping the fragment reachable through the
    // anonymous click listeners.
    lineButton.setOnClickListener(null);
    this.lineButton = null;
    twitterButton.setOnClickListener(null);
    this.twitterButton = null;
    facebookButton.setOnClickListener(null);
    this.facebookButton = null;
  }
}
