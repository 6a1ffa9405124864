/*
 * Connects a TopActivity instance to the views of its inflated layout and later disconnects it.
 * The constructor finds each view id under the given source view, casts it to the field's declared
 * type and stores it on the activity. It also attaches click listeners to the search and menu
 * header buttons that call back into the activity. unbind may be called once after construction:
 * it detaches the activity, nulls every bound field and removes both click listeners, so the
 * activity's view fields are null afterwards.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.ui.view.custom.SideNavigationCustomView;

import app.fortune.AstrologyView;
import app.fortune.HoroscopeView;
import butterknife.internal.DebouncingOnClickListener;
import app.fortune.TextActionView;
import app.fortune.ThemeView;
import app.fortune.TouchForwardLayout;
import app.fortune.ViewFinder;

public class TopActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private TopActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to the search button; the menu
   * button view below is kept for the same reason.
   */
  private View searchButtonView;

  private View menuButtonView;

  @UiThread
  public TopActivity_ViewBinding(final TopActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text passed with each lookup names the field that the id is bound to, and for the
    // two buttons also the callback method.
    target.tabs = ViewFinder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.versionName = ViewFinder.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.mTopAstrologyView = ViewFinder.findRequiredViewAsType(source, R.id.fl_top_astrology_view, "field 'mTopAstrologyView'", AstrologyView.class);
    target.mEmergencyView = ViewFinder.findRequiredViewAsType(source, R.id.emergency_view, "field 'mEmergencyView'", ThemeView.class);
    // The search button is first taken as a plain View because the same instance is both cast into
    // the field and given the click listener.
    view = ViewFinder.findRequiredView(source, R.id.hd_search_button, "field 'hdSearchButton' and method 'onSearchClick'");
    target.hdSearchButton = ViewFinder.castView(view, R.id.hd_search_button, "field 'hdSearchButton'", ImageButton.class);
    searchButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClick(clickedView);
      }
    });
    target.mSideNavigationCustomView = ViewFinder.findRequiredViewAsType(source, R.id.sv_side_navigation_view, "field 'mSideNavigationCustomView'", SideNavigationCustomView.class);
    target.drawerLayout = ViewFinder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mTopPanelView = ViewFinder.findRequiredViewAsType(source, R.id.ll_top_panel_view, "field 'mTopPanelView'", HoroscopeView.class);
    target.appBarLayout = ViewFinder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabsBackground = ViewFinder.findRequiredViewAsType(source, R.id.tabs_background, "field 'tabsBackground'", TabLayout.class);
    target.pager = ViewFinder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.refreshView = ViewFinder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.hd_menu_button, "field 'hdMenuButton' and method 'onMenuClick'");
    target.hdMenuButton = ViewFinder.castView(view, R.id.hd_menu_button, "field 'hdMenuButton'", ImageButton.class);
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMenuClick(clickedView);
      }
    });
    target.mTopBannerView = ViewFinder.findRequiredViewAsType(source, R.id.fl_top_banner_view, "field 'mTopBannerView'", TextActionView.class);
    target.refreshText = ViewFinder.findRequiredViewAsType(source, R.id.refresh_text, "field 'refreshText'", TextView.class);
    target.refreshProgress = ViewFinder.findRequiredViewAsType(source, R.id.refresh_progress, "field 'refreshProgress'", ProgressBar.class);
    target.coordinator = ViewFinder.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", TouchForwardLayout.class);
    // spacer is bound as a plain View without a cast, unlike the typed lookups around it.
    target.spacer = ViewFinder.findRequiredView(source, R.id.spacer_1, "field 'spacer'");
    target.header = ViewFinder.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.hdDateText = ViewFinder.findRequiredViewAsType(source, R.id.hd_date_text, "field 'hdDateText'", TextView.class);
    // The three separator views go into one array in id order, so separators[0] is tab_separator01
    // and separators[2] is tab_separator03.
    target.separators = ViewFinder.arrayOf(
        ViewFinder.findRequiredView(source, R.id.tab_separator01, "field 'separators'"), 
        ViewFinder.findRequiredView(source, R.id.tab_separator02, "field 'separators'"), 
        ViewFinder.findRequiredView(source, R.id.tab_separator03, "field 'separators'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    TopActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as used even if a later step
    // throws.
    this.target = null;

    target.tabs = null;
    target.versionName = null;
    target.mTopAstrologyView = null;
    target.mEmergencyView = null;
    target.hdSearchButton = null;
    target.mSideNavigationCustomView = null;
    target.drawerLayout = null;
    target.mTopPanelView = null;
    target.appBarLayout = null;
    target.tabsBackground = null;
    target.pager = null;
    target.refreshView = null;
    target.hdMenuButton = null;
    target.mTopBannerView = null;
    target.refreshText = null;
    target.refreshProgress = null;
    target.coordinator = null;
    target.spacer = null;
    target.header = null;
    target.hdDateText = null;
    target.separators = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which they
    // captured through the final constructor parameter.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
  }
}
