/*
 * Connects a TopAstrologyCustomView to the views under a source root. The constructor looks up
 * each view by id and stores it in the matching field of the target. Four of those views get
 * debounced click listeners that call the target's handlers. The binding keeps the target and
 * those four clickable views, so that unbind can later null the target's fields and detach the
 * listeners. The constructor must run before unbind, and unbind may run only once: a second call
 * finds target already null and throws.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom.top.astrology;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.view.LuckyMeterView;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class TopAstrologyCustomView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null state is what marks the bindings as
   * cleared.
   */
  private TopAstrologyCustomView target;

  /**
   * Held only so unbind can remove its click listener; the target has no field for this view,
   * which is bound purely for onStartAstrologyActivity.
   */
  private View viewTopAstrology;

  private View viewShowDetailLogin;

  private View viewAstrologyNotLogin;

  private View viewCheckFortuneNotLogin;

  @UiThread
  public TopAstrologyCustomView_ViewBinding(final TopAstrologyCustomView target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. One lookup yields the instance
    // that is cast into the field, kept for unbind and given the listener.
    View view;
    target.mMoneyLuckyMeterLogin = ViewFinder.findRequiredViewAsType(source, R.id.money_lucky_meter_login, "field 'mMoneyLuckyMeterLogin'", LuckyMeterView.class);
    target.mPointLogin = ViewFinder.findRequiredViewAsType(source, R.id.tv_astrology_point_login, "field 'mPointLogin'", TextView.class);
    target.mTopRankingCenterNotLogin = ViewFinder.findRequiredViewAsType(source, R.id.tv_top_ranking_center_not_login, "field 'mTopRankingCenterNotLogin'", TextView.class);
    target.mAstrologyIconLogin = ViewFinder.findRequiredViewAsType(source, R.id.iv_astrology_login, "field 'mAstrologyIconLogin'", ImageView.class);
    target.mWorkLuckyMeterLogin = ViewFinder.findRequiredViewAsType(source, R.id.work_lucky_meter_login, "field 'mWorkLuckyMeterLogin'", LuckyMeterView.class);
    target.mRankingLogin = ViewFinder.findRequiredViewAsType(source, R.id.tv_astrology_ranking_login, "field 'mRankingLogin'", TextView.class);
    // The description passed here names both the field and the handler this id serves, unlike the
    // plain field lookups above.
    view = ViewFinder.findRequiredView(source, R.id.iv_astrology_not_login, "field 'mAstrologyIconNotLogin' and method 'onAstrologyNotLoginClicked'");
    target.mAstrologyIconNotLogin = ViewFinder.castView(view, R.id.iv_astrology_not_login, "field 'mAstrologyIconNotLogin'", ImageView.class);
    viewAstrologyNotLogin = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAstrologyNotLoginClicked();
      }
    });
    target.mPointUnitLogin = ViewFinder.findRequiredViewAsType(source, R.id.tv_astrology_point_unit_login, "field 'mPointUnitLogin'", TextView.class);
    // Bound as a plain View through findRequiredView with no type, so any view class at this id
    // fits the field.
    target.mAstrologyNotLogin = ViewFinder.findRequiredView(source, R.id.ll_12_astrology_not_login, "field 'mAstrologyNotLogin'");
    view = ViewFinder.findRequiredView(source, R.id.tv_check_fortune_not_login, "field 'mCheckFortuneNotLogin' and method 'onCheckFortuneNotLoginClicked'");
    target.mCheckFortuneNotLogin = ViewFinder.castView(view, R.id.tv_check_fortune_not_login, "field 'mCheckFortuneNotLogin'", TextView.class);
    viewCheckFortuneNotLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckFortuneNotLoginClicked();
      }
    });
    target.mAstrologyNameLogin = ViewFinder.findRequiredViewAsType(source, R.id.tv_astrology_name_login, "field 'mAstrologyNameLogin'", TextView.class);
    target.mTopRankingSuffixNotLogin = ViewFinder.findRequiredViewAsType(source, R.id.tv_top_ranking_suffix_not_login, "field 'mTopRankingSuffixNotLogin'", TextView.class);
    target.mTopRankingPrefixNotLogin = ViewFinder.findRequiredViewAsType(source, R.id.tv_top_ranking_prefix_not_login, "field 'mTopRankingPrefixNotLogin'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_show_detail_login, "field 'mShowDetailLogin' and method 'onShowDetailClicked'");
    target.mShowDetailLogin = ViewFinder.castView(view, R.id.tv_show_detail_login, "field 'mShowDetailLogin'", TextView.class);
    viewShowDetailLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShowDetailClicked();
      }
    });
    target.mLoveLuckyMeterLogin = ViewFinder.findRequiredViewAsType(source, R.id.love_lucky_meter_login, "field 'mLoveLuckyMeterLogin'", LuckyMeterView.class);
    target.mTopRankingCommentNotLogin = ViewFinder.findRequiredViewAsType(source, R.id.tv_top_ranking_comment_not_login, "field 'mTopRankingCommentNotLogin'", TextView.class);
    target.mTotalLuckyMeterLogin = ViewFinder.findRequiredViewAsType(source, R.id.total_lucky_meter_login, "field 'mTotalLuckyMeterLogin'", LuckyMeterView.class);
    target.mAstrologyLogin = ViewFinder.findRequiredView(source, R.id.ll_12_astrology_login, "field 'mAstrologyLogin'");
    // This container gets no field on the target; its lookup description mentions only the method,
    // and the view is kept solely for unbind.
    view = ViewFinder.findRequiredView(source, R.id.fl_top_astrology_view, "method 'onStartAstrologyActivity'");
    viewTopAstrology = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartAstrologyActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopAstrologyCustomView target = this.target;
    // A second unbind fails here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor filled is nulled, so the target no longer points at the bound
    // views.
    target.mMoneyLuckyMeterLogin = null;
    target.mPointLogin = null;
    target.mTopRankingCenterNotLogin = null;
    target.mAstrologyIconLogin = null;
    target.mWorkLuckyMeterLogin = null;
    target.mRankingLogin = null;
    target.mAstrologyIconNotLogin = null;
    target.mPointUnitLogin = null;
    target.mAstrologyNotLogin = null;
    target.mCheckFortuneNotLogin = null;
    target.mAstrologyNameLogin = null;
    target.mTopRankingSuffixNotLogin = null;
    target.mTopRankingPrefixNotLogin = null;
    target.mShowDetailLogin = null;
    target.mLoveLuckyMeterLogin = null;
    target.mTopRankingCommentNotLogin = null;
    target.mTotalLuckyMeterLogin = null;
    target.mAstrologyLogin = null;

    // Each anonymous listener captured the final target, so a listener left attached would keep
    // the target reachable from its view. Removing it before dropping the view reference breaks
    // that link.
    viewAstrologyNotLogin.setOnClickListener(null);
    viewAstrologyNotLogin = null;
    viewCheckFortuneNotLogin.setOnClickListener(null);
    viewCheckFortuneNotLogin = null;
    viewShowDetailLogin.setOnClickListener(null);
    viewShowDetailLogin = null;
    viewTopAstrology.setOnClickListener(null);
    viewTopAstrology = null;
  }
}
