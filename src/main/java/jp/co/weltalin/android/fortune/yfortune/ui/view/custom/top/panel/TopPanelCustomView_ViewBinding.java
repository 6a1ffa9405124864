/*
 * Connects a TopPanelCustomView to its child views. The constructor looks up sixteen single views
 * and two lists by id and stores them in the target's fields. It then attaches debounced click
 * listeners to seven button views, which call the target's tap handlers with the clicked view. The
 * ids used here decide which button reaches which handler. The binding keeps the target and the
 * seven buttons so that unbind can null the fields and detach every listener. unbind works once; a
 * second call throws because target is already null.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom.top.panel;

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

public class TopPanelCustomView_ViewBinding implements Unbinder {
  /**
   * Its null state marks the bindings as cleared.
   */
  private TopPanelCustomView target;

  /**
   * These seven fields hold the clickable buttons only for unbind; none of them has a matching
   * field on the target.
   */
  private View viewAstrology12Love;

  private View viewOmikuji;

  private View viewGetters;

  private View viewWeeklyPsychology;

  private View viewZeroGaku;

  private View viewTarot;

  private View viewDailyPsychology;

  @UiThread
  public TopPanelCustomView_ViewBinding(final TopPanelCustomView target, View source) {
    this.target = target;

    // Used only for the button lookups; each button is stored in its own field before its listener
    // is set.
    View view;
    // Each lookup passes the id, a description naming the field, and the class the view is
    // returned as.
    target.mAstrologyLoveNoLoginIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_astrology_love_no_login_icon, "field 'mAstrologyLoveNoLoginIcon'", ImageView.class);
    target.mAstrologyLoveResultName = ViewFinder.findRequiredViewAsType(source, R.id.tv_astrology_love_result_name, "field 'mAstrologyLoveResultName'", TextView.class);
    target.mAstrologyLoveResultPointUnit = ViewFinder.findRequiredViewAsType(source, R.id.tv_astrology_love_result_point_unit, "field 'mAstrologyLoveResultPointUnit'", TextView.class);
    target.mPsychologyPanel = ViewFinder.findRequiredViewAsType(source, R.id.ll_psychology_panel, "field 'mPsychologyPanel'", LinearLayout.class);
    target.mAstrologyLoveResultPoint = ViewFinder.findRequiredViewAsType(source, R.id.tv_astrology_love_result_point, "field 'mAstrologyLoveResultPoint'", TextView.class);
    target.mAstrologyLoveLoginIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_astrology_love_login_icon, "field 'mAstrologyLoveLoginIcon'", ImageView.class);
    target.mWeeklyPsychologyLabel = ViewFinder.findRequiredViewAsType(source, R.id.tv_weekly_psychology_label, "field 'mWeeklyPsychologyLabel'", TextView.class);
    target.mOmikujiIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_omikuji_icon, "field 'mOmikujiIcon'", ImageView.class);
    target.mDailyPsychologyLabel = ViewFinder.findRequiredViewAsType(source, R.id.tv_daily_psychology_label, "field 'mDailyPsychologyLabel'", TextView.class);
    target.mFortunesPanel = ViewFinder.findRequiredViewAsType(source, R.id.ll_fortunes_panel, "field 'mFortunesPanel'", LinearLayout.class);
    target.mTarotIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_tarot_icon, "field 'mTarotIcon'", ImageView.class);
    target.mAstrologyLoveResult = ViewFinder.findRequiredViewAsType(source, R.id.ll_astrology_love_result, "field 'mAstrologyLoveResult'", LinearLayout.class);
    target.mDailyPsychologyTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_daily_psychology_title, "field 'mDailyPsychologyTitle'", TextView.class);
    target.mGettersIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon, "field 'mGettersIcon'", ImageView.class);
    target.mWeeklyPsychologyTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_weekly_psychology_title, "field 'mWeeklyPsychologyTitle'", TextView.class);
    target.mRulerIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_ruler_icon, "field 'mRulerIcon'", ImageView.class);
    // The buttons are found as plain Views and never cast, since only their click is bound; the
    // description names only the handler.
    view = ViewFinder.findRequiredView(source, R.id.fl_astrology_12_love_button, "method 'onAstrology12LoveClicked'");
    viewAstrology12Love = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, so setTapEffectTo in the panel flashes exactly the button
        // that was tapped. DebouncingOnClickListener drops a click arriving before clicks are
        // re-enabled on the main thread after the previous one.
        target.onAstrology12LoveClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_omikuji_button, "method 'onOmikujiClicked'");
    viewOmikuji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOmikujiClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_weekly_psychology_button, "method 'onWeeklyPsychologyClicked'");
    viewWeeklyPsychology = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWeeklyPsychologyClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_zero_gaku_button, "method 'onZeroGakuClicked'");
    viewZeroGaku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onZeroGakuClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_tarot_button, "method 'onTarotClicked'");
    viewTarot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTarotClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_daily_psychology_button, "method 'onDailyPsychologyClicked'");
    viewDailyPsychology = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDailyPsychologyClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_getters_button, "method 'onGettersClicked'");
    viewGetters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGettersClicked(clickedView);
      }
    });
    // Builds the eight-element border list in the order given to @BindViews: three v_h borders,
    // then five v_border ones. Every element is a required lookup, and no element is cast.
    target.mBorders = ViewFinder.asList(new View[]{ViewFinder.findRequiredView(source, R.id.v_h_border01, "field 'mBorders'"), ViewFinder.findRequiredView(source, R.id.v_h_border02, "field 'mBorders'"), ViewFinder.findRequiredView(source, R.id.v_h_border03, "field 'mBorders'"), ViewFinder.findRequiredView(source, R.id.v_border01, "field 'mBorders'"), ViewFinder.findRequiredView(source, R.id.v_border02, "field 'mBorders'"), ViewFinder.findRequiredView(source, R.id.v_border03, "field 'mBorders'"), ViewFinder.findRequiredView(source, R.id.v_border04, "field 'mBorders'"), ViewFinder.findRequiredView(source, R.id.v_border05, "field 'mBorders'")});
    // Builds the six labels, each looked up and returned as TextView, in the same order as the
    // @BindViews declaration.
    target.mFortuneLabels = ViewFinder.asList(new TextView[]{ViewFinder.findRequiredViewAsType(source, R.id.tv_astrology_love_label, "field 'mFortuneLabels'", TextView.class), ViewFinder.findRequiredViewAsType(source, R.id.tv_omikuji_label, "field 'mFortuneLabels'", TextView.class), ViewFinder.findRequiredViewAsType(source, R.id.tv_tarot_label, "field 'mFortuneLabels'", TextView.class), ViewFinder.findRequiredViewAsType(source, R.id.tv_zero_label, "field 'mFortuneLabels'", TextView.class), ViewFinder.findRequiredViewAsType(source, R.id.tv_getters_label, "field 'mFortuneLabels'", TextView.class), ViewFinder.findRequiredViewAsType(source, R.id.tv_getters_bottom_label, "field 'mFortuneLabels'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    TopPanelCustomView target = this.target;
    // A repeated unbind fails here before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, including the two lists, so the panel drops its references to the
    // bound views; the lists' contents themselves are not cleared.
    target.mAstrologyLoveNoLoginIcon = null;
    target.mAstrologyLoveResultName = null;
    target.mAstrologyLoveResultPointUnit = null;
    target.mPsychologyPanel = null;
    target.mAstrologyLoveResultPoint = null;
    target.mAstrologyLoveLoginIcon = null;
    target.mWeeklyPsychologyLabel = null;
    target.mOmikujiIcon = null;
    target.mDailyPsychologyLabel = null;
    target.mFortunesPanel = null;
    target.mTarotIcon = null;
    target.mAstrologyLoveResult = null;
    target.mDailyPsychologyTitle = null;
    target.mGettersIcon = null;
    target.mWeeklyPsychologyTitle = null;
    target.mRulerIcon = null;
    target.mBorders = null;
    target.mFortuneLabels = null;

    // Each anonymous listener captured the final target, so it is detached from its button before
    // the binding forgets the button; otherwise the button would keep the panel reachable.
    viewAstrology12Love.setOnClickListener(null);
    viewAstrology12Love = null;
    viewOmikuji.setOnClickListener(null);
    viewOmikuji = null;
    viewWeeklyPsychology.setOnClickListener(null);
    viewWeeklyPsychology = null;
    viewZeroGaku.setOnClickListener(null);
    viewZeroGaku = null;
    viewTarot.setOnClickListener(null);
    viewTarot = null;
    viewDailyPsychology.setOnClickListener(null);
    viewDailyPsychology = null;
    viewGetters.setOnClickListener(null);
    viewGetters = null;
  }
}
