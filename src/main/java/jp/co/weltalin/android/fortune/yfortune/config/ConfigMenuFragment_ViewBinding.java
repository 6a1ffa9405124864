/*
 * Connects a ConfigMenuFragment to its inflated layout. The constructor looks up eight TextViews
 * and assigns them to the fragment's fields. It then looks up nine clickable views and attaches a
 * DebouncingOnClickListener to each, which forwards the click to the matching fragment handler.
 * unbind reverses this: it nulls the fragment's fields and detaches each listener. A second unbind
 * call throws.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class ConfigMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings are already cleared.
   */
  private ConfigMenuFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View psychologyButton;

  private View birthdayButton;

  private View recommendButton;

  private View typeSelectButton;

  private View astro12Button;

  private View loversButton;

  private View themeButton;

  private View confirmationButton;

  private View genderButton;

  @UiThread
  public ConfigMenuFragment_ViewBinding(final ConfigMenuFragment target, View source) {
    this.target = target;

    // A single local reused for each clickable view lookup in turn.
    View view;
    // Each lookup names the field or method it serves in its description string, and the view must
    // be present in the layout.
    target.birthdayText = ViewFinder.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayText'", TextView.class);
    target.genderText = ViewFinder.findRequiredViewAsType(source, R.id.gender_text, "field 'genderText'", TextView.class);
    target.astro12Text = ViewFinder.findRequiredViewAsType(source, R.id.astro12_text, "field 'astro12Text'", TextView.class);
    target.widgetTypeText = ViewFinder.findRequiredViewAsType(source, R.id.widget_type, "field 'widgetTypeText'", TextView.class);
    target.loversText = ViewFinder.findRequiredViewAsType(source, R.id.lovers_text, "field 'loversText'", TextView.class);
    target.psychologyText = ViewFinder.findRequiredViewAsType(source, R.id.psychology_text, "field 'psychologyText'", TextView.class);
    target.recommendText = ViewFinder.findRequiredViewAsType(source, R.id.recommend_text, "field 'recommendText'", TextView.class);
    target.themeText = ViewFinder.findRequiredViewAsType(source, R.id.theme_text, "field 'themeText'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.psychology, "method 'onPsychologyClick'");
    psychologyButton = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPsychologyClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.birthday, "method 'onBirthdayClick'");
    birthdayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBirthdayClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.recommend, "method 'onRecommendClick'");
    recommendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommendClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.type_select, "method 'onTypeSelect'");
    typeSelectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeSelect();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.astro12, "method 'onAstro12Click'");
    astro12Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAstro12Click();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.lovers, "method 'onLoversClick'");
    loversButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoversClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.theme, "method 'onThemeClick'");
    themeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThemeClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.confirmation, "method 'onConfirmation'");
    confirmationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmation();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.gender, "method 'onGenderClick'");
    genderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigMenuFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above also stops a call made while
    // clearing is in progress.
    this.target = null;

    target.birthdayText = null;
    target.genderText = null;
    target.astro12Text = null;
    target.widgetTypeText = null;
    target.loversText = null;
    target.psychologyText = null;
    target.recommendText = null;
    target.themeText = null;

    // Removing each listener drops the views' references to the fragment through the anonymous
    // listeners.
    psychologyButton.setOnClickListener(null);
    psychologyButton = null;
    birthdayButton.setOnClickListener(null);
    birthdayButton = null;
    recommendButton.setOnClickListener(null);
    recommendButton = null;
    typeSelectButton.setOnClickListener(null);
    typeSelectButton = null;
    astro12Button.setOnClickListener(null);
    astro12Button = null;
    loversButton.setOnClickListener(null);
    loversButton = null;
    themeButton.setOnClickListener(null);
    themeButton = null;
    confirmationButton.setOnClickListener(null);
    confirmationButton = null;
    genderButton.setOnClickListener(null);
    genderButton = null;
  }
}
