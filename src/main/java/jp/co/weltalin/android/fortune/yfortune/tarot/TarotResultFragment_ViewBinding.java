/*
 * Connects the result fragment's six view fields and seven clickable views to the inflated layout.
 * The constructor assigns each field from the view with the matching id and puts a debouncing
 * click listener on each button, keeping the button views so unbind can detach them. unbind clears
 * the fields, removes every listener and drops the views, and may run only once. Two views lead to
 * openOchibiImage: the week's image itself and the zoom button.
 */
package jp.co.weltalin.android.fortune.yfortune.tarot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class TarotResultFragment_ViewBinding implements Unbinder {
  private TarotResultFragment target;

  /**
   * Kept only so unbind can remove its listener; the same holds for the button views below.
   */
  private View thisWeekOchibiView;
  private View officialSiteButtonView;
  private View retryButtonView;
  private View lineButtonView;
  private View twitterButtonView;
  private View facebookButtonView;
  private View zoomImageButtonView;

  @UiThread
  public TarotResultFragment_ViewBinding(final TarotResultFragment target, View source) {
    this.target = target;

    View view;
    target.resultCardText = ViewFinder.findRequiredViewAsType(source, R.id.result_card_text, "field 'resultCardText'", TextView.class);
    target.resultAdditionText = ViewFinder.findRequiredViewAsType(source, R.id.result_addition_text, "field 'resultAdditionText'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast to ImageView for the
    // field, and kept for its listener.
    view = ViewFinder.findRequiredView(source, R.id.this_week_ochibi, "field 'thisWeekOchibiImage' and method 'openOchibiImage'");
    target.thisWeekOchibiImage = ViewFinder.castView(view, R.id.this_week_ochibi, "field 'thisWeekOchibiImage'", ImageView.class);
    thisWeekOchibiView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOchibiImage();
      }
    });
    target.resultLeadText = ViewFinder.findRequiredViewAsType(source, R.id.result_lead_text, "field 'resultLeadText'", TextView.class);
    target.resultCommentText = ViewFinder.findRequiredViewAsType(source, R.id.result_comment_text, "field 'resultCommentText'", TextView.class);
    target.resultCardImage = ViewFinder.findRequiredViewAsType(source, R.id.result_card_image, "field 'resultCardImage'", ImageView.class);
    // The Facebook button runs share, which may start a login before sharing.
    view = ViewFinder.findRequiredView(source, R.id.facebook_button, "method 'share'");
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // The zoom button opens the same screen as tapping the week's image.
    view = ViewFinder.findRequiredView(source, R.id.zoom_image, "method 'openOchibiImage'");
    zoomImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOchibiImage();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.line_button, "method 'sendToLine'");
    lineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendToLine();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.retry_button, "method 'onRetryClick'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.twitter_button, "method 'tweet'");
    twitterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tweet();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.official_site_button, "method 'openOfficialSite'");
    officialSiteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOfficialSite();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    TarotResultFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Fields are cleared through the local copy, because this.target is already null.
    target.resultCardText = null;
    target.resultAdditionText = null;
    target.thisWeekOchibiImage = null;
    target.resultLeadText = null;
    target.resultCommentText = null;
    target.resultCardImage = null;

    // Removing each listener drops its reference to the fragment, so the destroyed views no longer
    // hold it.
    thisWeekOchibiView.setOnClickListener(null);
    thisWeekOchibiView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    zoomImageButtonView.setOnClickListener(null);
    zoomImageButtonView = null;
    lineButtonView.setOnClickListener(null);
    lineButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    twitterButtonView.setOnClickListener(null);
    twitterButtonView = null;
    officialSiteButtonView.setOnClickListener(null);
    officialSiteButtonView = null;
  }
}
