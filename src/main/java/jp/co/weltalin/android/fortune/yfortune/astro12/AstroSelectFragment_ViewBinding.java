/*
 * Connects AstroSelectFragment to its layout. The constructor places the circle view into the
 * fragment's field and routes clicks on the birthday_appeal view to openConfig. unbind reverses
 * both and clears the target, so a second call fails.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.CircleAstroView;
import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class AstroSelectFragment_ViewBinding implements Unbinder {
  private AstroSelectFragment target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View birthdayAppealButton;

  @UiThread
  public AstroSelectFragment_ViewBinding(final AstroSelectFragment target, View source) {
    this.target = target;

    target.astroSelectView = ViewFinder.findRequiredViewAsType(source, R.id.astro_select_view, "field 'astroSelectView'", CircleAstroView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.birthday_appeal, "method 'openConfig'");
    birthdayAppealButton = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous click is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openConfig();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AstroSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.astroSelectView = null;

    // The anonymous listener captures target, so detaching it drops that last reference from the
    // view.
    birthdayAppealButton.setOnClickListener(null);
    birthdayAppealButton = null;
  }
}
