/*
 * Connects an AstroLoveResultPageFragment to its inflated page layout. The constructor assigns the
 * twelve view fields the fragment declares with BindView, and hooks the LINE, Twitter and Facebook
 * buttons to sendToLine, tweet and share. unbind sets those fields to null and detaches the three
 * listeners, and may be called only once. The fragment gets this object from ButterKnife.bind in
 * onCreateView and calls unbind from onDestroyView.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.view.LuckyMeterView;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class AstroLoveResultPageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are gone.
   */
  private AstroLoveResultPageFragment target;

  /**
   * The three button views have handlers but no fragment fields, so they are kept here only to
   * remove their listeners in unbind.
   */
  private View lineButtonView;

  private View twitterButtonView;

  private View facebookButtonView;

  @UiThread
  public AstroLoveResultPageFragment_ViewBinding(final AstroLoveResultPageFragment target,
      View source) {
    this.target = target;

    View view;
    target.partnerAstroImage = ViewFinder.findRequiredViewAsType(source, R.id.partner_astro_image, "field 'partnerAstroImage'", ImageView.class);
    target.partnerAstroText = ViewFinder.findRequiredViewAsType(source, R.id.partner_astro_text, "field 'partnerAstroText'", TextView.class);
    target.selfAstroLabel = ViewFinder.findRequiredViewAsType(source, R.id.self_astro_label, "field 'selfAstroLabel'", TextView.class);
    target.loveCommentText = ViewFinder.findRequiredViewAsType(source, R.id.love_comment_text, "field 'loveCommentText'", TextView.class);
    target.selfAstroImage = ViewFinder.findRequiredViewAsType(source, R.id.self_astro_image, "field 'selfAstroImage'", ImageView.class);
    target.pointBgImage = ViewFinder.findRequiredViewAsType(source, R.id.point_bg_image, "field 'pointBgImage'", ImageView.class);
    target.partnerAstroLabel = ViewFinder.findRequiredViewAsType(source, R.id.partner_astro_label, "field 'partnerAstroLabel'", TextView.class);
    target.selfAstroText = ViewFinder.findRequiredViewAsType(source, R.id.self_astro_text, "field 'selfAstroText'", TextView.class);
    target.pointText = ViewFinder.findRequiredViewAsType(source, R.id.point_text, "field 'pointText'", TextView.class);
    target.loveSummaryText = ViewFinder.findRequiredViewAsType(source, R.id.love_summary_text, "field 'loveSummaryText'", TextView.class);
    target.loveLuckyMeter = ViewFinder.findRequiredViewAsType(source, R.id.love_lucky_meter, "field 'loveLuckyMeter'", LuckyMeterView.class);
    target.loveFortuneLabel = ViewFinder.findRequiredViewAsType(source, R.id.love_fortune_label, "field 'loveFortuneLabel'", TextView.class);
    // The buttons are looked up only for their clicks, so a plain View is enough and no cast is
    // made.
    view = ViewFinder.findRequiredView(source, R.id.line_button, "method 'sendToLine'");
    lineButtonView = view;
    // The debounced listener ignores a second tap that lands before the first has been handled, so
    // a quick double tap does not start two share flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendToLine();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.twitter_button, "method 'tweet'");
    twitterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tweet();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.facebook_button, "method 'share'");
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AstroLoveResultPageFragment target = this.target;
    // Setting target to null first makes a repeated unbind throw here, rather than fail on the
    // button fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partnerAstroImage = null;
    target.partnerAstroText = null;
    target.selfAstroLabel = null;
    target.loveCommentText = null;
    target.selfAstroImage = null;
    target.pointBgImage = null;
    target.partnerAstroLabel = null;
    target.selfAstroText = null;
    target.pointText = null;
    target.loveSummaryText = null;
    target.loveLuckyMeter = null;
    target.loveFortuneLabel = null;

    // Detaching the listeners drops their captured reference to the fragment, so the old view tree
    // no longer keeps the fragment reachable.
    lineButtonView.setOnClickListener(null);
    lineButtonView = null;
    twitterButtonView.setOnClickListener(null);
    twitterButtonView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
  }
}
