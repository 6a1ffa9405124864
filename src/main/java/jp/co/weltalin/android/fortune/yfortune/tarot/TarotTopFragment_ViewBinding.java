/*
 * Binds tarotLayout, the start button's click handler and the three intro views collected into
 * firstViews, and releases them all on unbind. start_button is looked up twice: once for the
 * listener and once as the last entry in firstViews, so the fragment can hide it with the other
 * intro views.
 */
package jp.co.weltalin.android.fortune.yfortune.tarot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class TarotTopFragment_ViewBinding implements Unbinder {
  private TarotTopFragment target;

  private View startButtonView;

  @UiThread
  public TarotTopFragment_ViewBinding(final TarotTopFragment target, View source) {
    this.target = target;

    View view;
    target.tarotLayout = ViewFinder.findRequiredViewAsType(source, R.id.tarot_layout, "field 'tarotLayout'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.start_button, "method 'startTarot'");
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTarot();
      }
    });
    target.firstViews = ViewFinder.listOf(new View[] {
        ViewFinder.findRequiredView(source, R.id.tarot_image, "field 'firstViews'"),
        ViewFinder.findRequiredView(source, R.id.tarot_exp_text, "field 'firstViews'"),
        ViewFinder.findRequiredView(source, R.id.start_button, "field 'firstViews'")});
  }

  @Override
  @CallSuper public void unbind() {
    TarotTopFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tarotLayout = null;
    target.firstViews = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
