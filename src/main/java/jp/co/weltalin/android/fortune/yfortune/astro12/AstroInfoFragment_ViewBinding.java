/*
 * Connects AstroInfoFragment to the views of its inflated layout. The constructor looks up each
 * view by id under source and stores the single views in the fragment's fields. It groups the
 * twelve per-sign views of each kind into arrays on the fragment, and gives each of the twelve
 * sign buttons a click listener that forwards to onRulerSelected. unbind reverses all of this by
 * clearing every field it set on the fragment and detaching the listeners, and it may run only
 * once per binding. Every twelve-entry array follows the same sign order, aries to pisces, so one
 * index picks out matching views across all of them.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class AstroInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. The constructor sets it and unbind clears it, and unbind uses the null
   * value to detect a second call.
   */
  private AstroInfoFragment target;

  /**
   * Each of the twelve button fields keeps the view that received a click listener, so unbind can
   * remove that listener later. The other bound views are stored only on the fragment, not here.
   */
  private View ariesButton;

  private View taurusButton;

  private View geminiButton;

  private View cancerButton;

  private View leoButton;

  private View virgoButton;

  private View libraButton;

  private View scorpioButton;

  private View sagittariusButton;

  private View capricornButton;

  private View aquariusButton;

  private View piscesButton;

  /**
   * Must run on the UI thread because it reads views from the hierarchy and sets listeners on
   * them. source is the root of the fragment's inflated layout, and each lookup also passes a
   * description naming the field or method the view is bound for.
   */
  @UiThread
  public AstroInfoFragment_ViewBinding(final AstroInfoFragment target, View source) {
    this.target = target;

    // Temporary reused for each of the twelve button lookups below.
    View view;
    // Single views go straight onto the fragment's fields, typed by the class passed as the last
    // argument.
    target.genieText = ViewFinder.findRequiredViewAs(source,
        R.id.genie_text, "field 'genieText'", TextView.class);
    target.scrollView = ViewFinder.findRequiredViewAs(source,
        R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.baseLayout = ViewFinder.findRequiredViewAs(source,
        R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.astro12InfoTitle = ViewFinder.findRequiredViewAs(source,
        R.id.astro12_info_title, "field 'astro12InfoTitle'", TextView.class);
    target.astro12InfoExp = ViewFinder.findRequiredViewAs(source,
        R.id.astro12_info_exp, "field 'astro12InfoExp'", TextView.class);
    // Each sign button is found as a plain View, remembered in its field, and given a listener
    // whose doClick hands the clicked view to onRulerSelected. All twelve share that one handler,
    // so the handler can only tell the signs apart by the view it receives.
    view = ViewFinder.findRequiredView(source, R.id.aries_btn, "method 'onRulerSelected'");
    ariesButton = view;
    // Butterknife's DebouncingOnClickListener calls doClick from onClick and ignores further
    // clicks until it re-enables itself on a later main-thread post, so a fast double tap reaches
    // the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button itself, the same view that is later placed at index 0 of
        // btnList.
        target.onRulerSelected(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.taurus_btn, "method 'onRulerSelected'");
    taurusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulerSelected(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.gemini_btn, "method 'onRulerSelected'");
    geminiButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulerSelected(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.cancer_btn, "method 'onRulerSelected'");
    cancerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulerSelected(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.leo_btn, "method 'onRulerSelected'");
    leoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulerSelected(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.virgo_btn, "method 'onRulerSelected'");
    virgoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulerSelected(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.libra_btn, "method 'onRulerSelected'");
    libraButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulerSelected(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.scorpio_btn, "method 'onRulerSelected'");
    scorpioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulerSelected(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.sagittarius_btn, "method 'onRulerSelected'");
    sagittariusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulerSelected(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.capricorn_btn, "method 'onRulerSelected'");
    capricornButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulerSelected(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.aquarius_btn, "method 'onRulerSelected'");
    aquariusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulerSelected(p0);
      }
    });
    // Last of the twelve buttons. All of them are bound with the same three steps and in the same
    // sign order as the arrays below.
    view = ViewFinder.findRequiredView(source, R.id.pisces_btn, "method 'onRulerSelected'");
    piscesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulerSelected(p0);
      }
    });
    // Text views inside the twelve buttons, in sign order: index 0 is aries and index 11 is
    // pisces, matching every other array built below.
    target.btnNameList = ViewFinder.arrayOf(new TextView[]{
        ViewFinder.findRequiredViewAs(source, R.id.aries_btn_text, "field 'btnNameList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.taurus_btn_text, "field 'btnNameList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.gemini_btn_text, "field 'btnNameList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.cancer_btn_text, "field 'btnNameList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.leo_btn_text, "field 'btnNameList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.virgo_btn_text, "field 'btnNameList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.libra_btn_text, "field 'btnNameList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.scorpio_btn_text, "field 'btnNameList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.sagittarius_btn_text, "field 'btnNameList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.capricorn_btn_text, "field 'btnNameList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.aquarius_btn_text, "field 'btnNameList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.pisces_btn_text, "field 'btnNameList'", TextView.class)});
    // Icons inside the twelve buttons, in the same order, so btnNameList[i] and btnIconList[i]
    // belong to the same button.
    target.btnIconList = ViewFinder.arrayOf(new ImageView[]{
        ViewFinder.findRequiredViewAs(source, R.id.aries_btn_icon, "field 'btnIconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.taurus_btn_icon, "field 'btnIconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.gemini_btn_icon, "field 'btnIconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.cancer_btn_icon, "field 'btnIconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.leo_btn_icon, "field 'btnIconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.virgo_btn_icon, "field 'btnIconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.libra_btn_icon, "field 'btnIconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.scorpio_btn_icon, "field 'btnIconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.sagittarius_btn_icon, "field 'btnIconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.capricorn_btn_icon, "field 'btnIconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.aquarius_btn_icon, "field 'btnIconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.pisces_btn_icon, "field 'btnIconList'", ImageView.class)});
    // Uses the same ids as the click buttons above, now typed as LinearLayout. btnList[i] is
    // therefore the very view whose click reaches onRulerSelected, so code that matches a clicked
    // view against this array finds its sign index.
    target.btnList = ViewFinder.arrayOf(new LinearLayout[]{
        ViewFinder.findRequiredViewAs(source, R.id.aries_btn, "field 'btnList'", LinearLayout.class),
        ViewFinder.findRequiredViewAs(source, R.id.taurus_btn, "field 'btnList'", LinearLayout.class),
        ViewFinder.findRequiredViewAs(source, R.id.gemini_btn, "field 'btnList'", LinearLayout.class),
        ViewFinder.findRequiredViewAs(source, R.id.cancer_btn, "field 'btnList'", LinearLayout.class),
        ViewFinder.findRequiredViewAs(source, R.id.leo_btn, "field 'btnList'", LinearLayout.class),
        ViewFinder.findRequiredViewAs(source, R.id.virgo_btn, "field 'btnList'", LinearLayout.class),
        ViewFinder.findRequiredViewAs(source, R.id.libra_btn, "field 'btnList'", LinearLayout.class),
        ViewFinder.findRequiredViewAs(source, R.id.scorpio_btn, "field 'btnList'", LinearLayout.class),
        ViewFinder.findRequiredViewAs(source, R.id.sagittarius_btn, "field 'btnList'", LinearLayout.class),
        ViewFinder.findRequiredViewAs(source, R.id.capricorn_btn, "field 'btnList'", LinearLayout.class),
        ViewFinder.findRequiredViewAs(source, R.id.aquarius_btn, "field 'btnList'", LinearLayout.class),
        ViewFinder.findRequiredViewAs(source, R.id.pisces_btn, "field 'btnList'", LinearLayout.class)});
    // A second set of twelve icons, separate from btnIconList, again in sign order.
    target.iconList = ViewFinder.arrayOf(new ImageView[]{
        ViewFinder.findRequiredViewAs(source, R.id.aries_icon, "field 'iconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.taurus_icon, "field 'iconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.gemini_icon, "field 'iconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.cancer_icon, "field 'iconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.leo_icon, "field 'iconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.virgo_icon, "field 'iconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.libra_icon, "field 'iconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.scorpio_icon, "field 'iconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.sagittarius_icon, "field 'iconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.capricorn_icon, "field 'iconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.aquarius_icon, "field 'iconList'", ImageView.class),
        ViewFinder.findRequiredViewAs(source, R.id.pisces_icon, "field 'iconList'", ImageView.class)});
    // Per-sign term text views, in the same aries-to-pisces order.
    target.termTextList = ViewFinder.arrayOf(new TextView[]{
        ViewFinder.findRequiredViewAs(source, R.id.aries_term, "field 'termTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.taurus_term, "field 'termTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.gemini_term, "field 'termTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.cancer_term, "field 'termTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.leo_term, "field 'termTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.virgo_term, "field 'termTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.libra_term, "field 'termTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.scorpio_term, "field 'termTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.sagittarius_term, "field 'termTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.capricorn_term, "field 'termTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.aquarius_term, "field 'termTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.pisces_term, "field 'termTextList'", TextView.class)});
    // Per-sign explanation text views, in the same order.
    target.expTextList = ViewFinder.arrayOf(new TextView[]{
        ViewFinder.findRequiredViewAs(source, R.id.aries_exp, "field 'expTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.taurus_exp, "field 'expTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.gemini_exp, "field 'expTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.cancer_exp, "field 'expTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.leo_exp, "field 'expTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.virgo_exp, "field 'expTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.libra_exp, "field 'expTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.scorpio_exp, "field 'expTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.sagittarius_exp, "field 'expTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.capricorn_exp, "field 'expTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.aquarius_exp, "field 'expTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.pisces_exp, "field 'expTextList'", TextView.class)});
    // Per-sign label text views. After this step the fragment holds seven twelve-entry arrays, all
    // indexed by the same sign order.
    target.nameTextList = ViewFinder.arrayOf(new TextView[]{
        ViewFinder.findRequiredViewAs(source, R.id.aries_label, "field 'nameTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.taurus_label, "field 'nameTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.gemini_label, "field 'nameTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.cancer_label, "field 'nameTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.leo_label, "field 'nameTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.virgo_label, "field 'nameTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.libra_label, "field 'nameTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.scorpio_label, "field 'nameTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.sagittarius_label, "field 'nameTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.capricorn_label, "field 'nameTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.aquarius_label, "field 'nameTextList'", TextView.class),
        ViewFinder.findRequiredViewAs(source, R.id.pisces_label, "field 'nameTextList'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's fields can still be reached
    // below.
    AstroInfoFragment target = this.target;
    // A second call finds the field already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulls every field the constructor set on the fragment, so the fragment keeps no views once
    // its view is torn down.
    target.genieText = null;
    target.scrollView = null;
    target.baseLayout = null;
    target.astro12InfoTitle = null;
    target.astro12InfoExp = null;
    target.btnNameList = null;
    target.btnIconList = null;
    target.btnList = null;
    target.iconList = null;
    target.termTextList = null;
    target.expTextList = null;
    target.nameTextList = null;

    // Each listener is removed before its button reference is dropped. Otherwise the button would
    // still call into the fragment through the captured target after unbinding. The constructor
    // set all twelve fields, so none of them is null here.
    ariesButton.setOnClickListener(null);
    ariesButton = null;
    taurusButton.setOnClickListener(null);
    taurusButton = null;
    geminiButton.setOnClickListener(null);
    geminiButton = null;
    cancerButton.setOnClickListener(null);
    cancerButton = null;
    leoButton.setOnClickListener(null);
    leoButton = null;
    virgoButton.setOnClickListener(null);
    virgoButton = null;
    libraButton.setOnClickListener(null);
    libraButton = null;
    scorpioButton.setOnClickListener(null);
    scorpioButton = null;
    sagittariusButton.setOnClickListener(null);
    sagittariusButton = null;
    capricornButton.setOnClickListener(null);
    capricornButton = null;
    aquariusButton.setOnClickListener(null);
    aquariusButton = null;
    piscesButton.setOnClickListener(null);
    // After this the binding holds no views and no fragment, and any further unbind call throws at
    // the null check above.
    piscesButton = null;
  }
}
