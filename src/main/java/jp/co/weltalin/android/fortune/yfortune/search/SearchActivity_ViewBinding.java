/*
 * Connects SearchActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's field and routes back-button clicks to back(); unbind undoes all of this.
 */
package jp.co.weltalin.android.fortune.yfortune.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View backButtonView;

  /**
   * Each lookup fails if the id is missing or the view has another type, and the error message
   * names the field. The debouncing listener drops rapid repeated clicks.
   */
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.defaultImage = ViewFinder.findRequiredViewAsType(source, R.id.default_image, "field 'defaultImage'", ImageView.class);
    target.tabs = ViewFinder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = ViewFinder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.searchText = ViewFinder.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    target.tabsBackground = ViewFinder.findRequiredViewAsType(source, R.id.tabs_background, "field 'tabsBackground'", TabLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.back_button, "method 'back'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The first call clears target, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultImage = null;
    target.tabs = null;
    target.pager = null;
    target.searchText = null;
    target.tabsBackground = null;

    // Removing the listener drops the button's hold on the activity captured in the click handler.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
