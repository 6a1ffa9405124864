package jp.co.weltalin.android.fortune.yfortune.getters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class GettersBaseFragment_ViewBinding implements Unbinder {
  private GettersBaseFragment target;

  private View birthdayTextView;
  private View checkFortuneButton;
  private View basicInfoTab;
  private View todayTab;

  @UiThread
  public GettersBaseFragment_ViewBinding(final GettersBaseFragment target, View source) {
    this.target = target;

    // These three views are fields only and get no listener, so unbind just clears them.
    target.mContainerBirthday =
        ViewFinder.findRequiredViewAsType(source, R.id.ll_container_birthday, "field 'mContainerBirthday'", LinearLayout.class);
    target.mCopyright = ViewFinder.findRequiredViewAsType(source, R.id.tv_copyright, "field 'mCopyright'", TextView.class);
    target.mResultFooterIcon =
        ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_result_footer_icon, "field 'mResultFooterIcon'", ImageView.class);
    View view;
    // birthday_text is both the birthdayText field and the view that opens the date picker. One
    // lookup serves both, and the view is cast to TextView for the field.
    view = ViewFinder.findRequiredView(source, R.id.birthday_text, "field 'birthdayText' and method 'inputBirthday'");
    target.birthdayText = ViewFinder.castView(view, R.id.birthday_text, "field 'birthdayText'", TextView.class);
    birthdayTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.inputBirthday();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.check_fortune_button, "method 'checkFortune'");
    checkFortuneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkFortune();
      }
    });
    // Both tabs share onTabSelected and pass in the clicked view, whose id picks the screen to
    // show.
    view = ViewFinder.findRequiredView(source, R.id.getters_tab_basic_info_result, "method 'onTabSelected'");
    basicInfoTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTabSelected(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.getters_tab_today_result, "method 'onTabSelected'");
    todayTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTabSelected(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GettersBaseFragment fragment = target;
    // A second call finds target null and throws, so each binding is released only once.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    fragment.mContainerBirthday = null;
    fragment.mCopyright = null;
    fragment.mResultFooterIcon = null;
    fragment.birthdayText = null;

    // Listeners are removed from the stored views, so those views no longer call into the fragment
    // after unbinding.
    birthdayTextView.setOnClickListener(null);
    birthdayTextView = null;
    checkFortuneButton.setOnClickListener(null);
    checkFortuneButton = null;
    basicInfoTab.setOnClickListener(null);
    basicInfoTab = null;
    todayTab.setOnClickListener(null);
    todayTab = null;
  }
}
