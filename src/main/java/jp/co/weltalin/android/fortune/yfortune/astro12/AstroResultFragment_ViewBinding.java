/*
 * Binds the fragment's fields to its views in the constructor and sends clicks on the login module
 * and the prev and next views to login, onPrev and onNext. The views that have clicks are kept so
 * that unbind can remove their listeners along with every bound field. unbind works once; a second
 * call throws.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class AstroResultFragment_ViewBinding implements Unbinder {
  private AstroResultFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View prevInvalidatorView;

  private View loginModuleView;

  private View nextInvalidatorView;

  @UiThread
  public AstroResultFragment_ViewBinding(final AstroResultFragment target, View source) {
    this.target = target;

    View view;
    target.loginPromotionText = ViewFinder.findRequiredViewAsType(source, R.id.login_promotion_text, "field 'loginPromotionText'", TextView.class);
    target.baseLayout = ViewFinder.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", CoordinatorLayout.class);
    target.pager = ViewFinder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.adImage = ViewFinder.findRequiredViewAsType(source, R.id.ad_image, "field 'adImage'", ImageView.class);
    target.listView = ViewFinder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    // The login module is both a bound field and a click target, so the view is found once, cast
    // for the field and kept for its listener.
    view = ViewFinder.findRequiredView(source, R.id.login_module, "field 'loginModule' and method 'login'");
    target.loginModule = ViewFinder.castView(view, R.id.login_module, "field 'loginModule'", FrameLayout.class);
    loginModuleView = view;
    // DebouncingOnClickListener drops clicks that come right after one just handled, so a double
    // tap does not call login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.speechBalloonStart = ViewFinder.findRequiredViewAsType(source, R.id.speech_balloon_start, "field 'speechBalloonStart'", ImageView.class);
    target.speechBalloonEnd = ViewFinder.findRequiredViewAsType(source, R.id.speech_balloon_end, "field 'speechBalloonEnd'", ImageView.class);
    // The prev and next views have no field; they exist only as click targets.
    view = ViewFinder.findRequiredView(source, R.id.prev_invalidator, "method 'onPrev'");
    prevInvalidatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrev();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.next_invalidator, "method 'onNext'");
    nextInvalidatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AstroResultFragment target = this.target;
    // Clearing target first makes every later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPromotionText = null;
    target.baseLayout = null;
    target.pager = null;
    target.adImage = null;
    target.listView = null;
    target.loginModule = null;
    target.tabLayout = null;
    target.speechBalloonStart = null;
    target.speechBalloonEnd = null;

    // Listeners are removed so the views no longer refer back to the fragment.
    loginModuleView.setOnClickListener(null);
    loginModuleView = null;
    prevInvalidatorView.setOnClickListener(null);
    prevInvalidatorView = null;
    nextInvalidatorView.setOnClickListener(null);
    nextInvalidatorView = null;
  }
}
