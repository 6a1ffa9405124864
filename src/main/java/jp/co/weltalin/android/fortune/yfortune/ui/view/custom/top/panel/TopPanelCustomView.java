/*
 * Shows the top menu panel of fortune buttons, the love-affinity result and two psychology titles,
 * and turns taps on those buttons into listener calls and tracking events. Views are bound in
 * onFinishInflate, which also reads a default tap color from the current theme attribute. setTheme
 * can later replace that color and recolor the borders, labels and panels. Each tap handler
 * flashes the tapped view with themeColor, forwards to userActionListener if one is set, then logs
 * a menu label through logListener if one is set. The HoroscopeView setters write text, visibility
 * and images straight into the bound views, so they depend on binding having happened first.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom.top.panel;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;

import app.fortune.TrackingEventCallback;
import app.fortune.HoroscopeView;
import app.fortune.NullChecks;
import app.fortune.ResourceUtils;
import app.fortune.ColorFlashHelper;
import app.fortune.ImageLoader;

public class TopPanelCustomView extends LinearLayout implements HoroscopeView {
    @BindView(R.id.iv_astrology_love_no_login_icon)     ImageView     mAstrologyLoveNoLoginIcon;
    @BindView(R.id.tv_astrology_love_result_name)       TextView      mAstrologyLoveResultName;
    @BindView(R.id.tv_astrology_love_result_point_unit) TextView      mAstrologyLoveResultPointUnit;
    @BindView(R.id.ll_psychology_panel)                 LinearLayout  mPsychologyPanel;
    @BindView(R.id.tv_astrology_love_result_point)      TextView      mAstrologyLoveResultPoint;
    @BindView(R.id.iv_astrology_love_login_icon)        ImageView     mAstrologyLoveLoginIcon;
    @BindView(R.id.tv_weekly_psychology_label)          TextView      mWeeklyPsychologyLabel;
    @BindView(R.id.iv_omikuji_icon)                     ImageView     mOmikujiIcon;
    @BindView(R.id.tv_daily_psychology_label)           TextView      mDailyPsychologyLabel;
    @BindView(R.id.ll_fortunes_panel)                   LinearLayout  mFortunesPanel;
    @BindView(R.id.iv_tarot_icon)                       ImageView     mTarotIcon;
    @BindView(R.id.ll_astrology_love_result)            LinearLayout  mAstrologyLoveResult;
    @BindView(R.id.tv_daily_psychology_title)           TextView      mDailyPsychologyTitle;
    @BindView(R.id.iv_getters_icon)                     ImageView     mGettersIcon;
    @BindView(R.id.tv_weekly_psychology_title)          TextView      mWeeklyPsychologyTitle;
    @BindView(R.id.iv_ruler_icon)                       ImageView     mRulerIcon;
    /**
     * Eight divider views, three v_h borders then five v_border ones, all given one color by
     * setTheme.
     */
    @BindViews({ R.id.v_h_border01, R.id.v_h_border02, R.id.v_h_border03,
            R.id.v_border01, R.id.v_border02, R.id.v_border03, R.id.v_border04, R.id.v_border05 }) List<View> mBorders;
    /**
     * Six menu labels that setTheme paints with the same top font color.
     */
    @BindViews({ R.id.tv_astrology_love_label, R.id.tv_omikuji_label, R.id.tv_tarot_label,
            R.id.tv_zero_label, R.id.tv_getters_label, R.id.tv_getters_bottom_label }) List<TextView> mFortuneLabels;

    /**
     * Optional; each tap handler checks it for null, and when it is absent the tap still flashes
     * and is still logged.
     */
    private HoroscopeActionListener userActionListener;
    /**
     * ログを記録するためのコールバック
     */
    private TrackingEventCallback logListener;

    /**
     * タップエフェクトに使う背景色
     */
    private int themeColor;



    /**
     * None of the constructors binds views; that happens only in onFinishInflate, which Android
     * calls after inflation from XML. An instance built directly in code keeps null view fields.
     */
    public TopPanelCustomView(Context context) {
        super(context);
    }

    public TopPanelCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopPanelCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads themeColor at tap time: before setTheme the flash uses the color resolved in
     * onFinishInflate, and after it the theme's selected background. The second color passed is
     * the transparent resource.
     */
    private void setTapEffectTo(View selectedView) {
        final int colorRes = R.color.transparent;
        ColorFlashHelper.flashBackgroundColor(selectedView, themeColor, ResourceUtils.getColor(colorRes));
    }

    /**
     * Sends category freemenu, the given label and value 0; with no callback set, the tap is
     * simply not logged.
     */
    private void logMenuTap(String slk) {
        if (NullChecks.isNotNull(logListener)) {
            logListener.onTrackEvent("freemenu", slk, 0);
        }
    }

    /**
     * Runs flash, listener, then log: forwards to onThemeTap and logs 12love, and the log runs
     * whether or not a listener is set.
     */
    @OnClick public void onAstrology12LoveClicked(View view) {
        setTapEffectTo(view);
        if (NullChecks.isNotNull(userActionListener)) {
            userActionListener.onThemeTap();
        }
        logMenuTap("12love");
    }
    /**
     * Forwards to onHoroscopeTap and logs shindan.
     */
    @OnClick public void onDailyPsychologyClicked(View view) {
        setTapEffectTo(view);
        if (NullChecks.isNotNull(userActionListener)) {
            userActionListener.onHoroscopeTap();
        }
        logMenuTap("shindan");
    }

    /**
     * super runs first, then ButterKnife.bind fills the fields. themeColor is resolved from the
     * allSelectedBackgroundColor theme attribute and serves as the default until setTheme supplies
     * a theme.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        themeColor = ResourceUtils.resolveThemeColor(getContext(), R.attr.allSelectedBackgroundColor);
    }

    /**
     * Forwards to onWeeklyTap and logs getters.
     */
    @OnClick public void onGettersClicked(View view) {
        setTapEffectTo(view);
        if (NullChecks.isNotNull(userActionListener)) {
            userActionListener.onWeeklyTap();
        }
        logMenuTap("getters");
    }
    /**
     * Forwards to onAffinityTap and logs omikuji.
     */
    @OnClick public void onOmikujiClicked(View view) {
        setTapEffectTo(view);
        if (NullChecks.isNotNull(userActionListener)) {
            userActionListener.onAffinityTap();
        }
        logMenuTap("omikuji");
    }
    /**
     * Forwards to onDailyTap and logs tarot.
     */
    @OnClick public void onTarotClicked(View view) {
        setTapEffectTo(view);
        if (NullChecks.isNotNull(userActionListener)) {
            userActionListener.onDailyTap();
        }
        logMenuTap("tarot");
    }
    /**
     * Forwards to onRulerTap and logs shinri.
     */
    @OnClick public void onWeeklyPsychologyClicked(View view) {
        setTapEffectTo(view);
        if (NullChecks.isNotNull(userActionListener)) {
            userActionListener.onRulerTap();
        }
        logMenuTap("shinri");
    }
    /**
     * Forwards to onLoveTap and logs zero.
     */
    @OnClick public void onZeroGakuClicked(View view) {
        setTapEffectTo(view);
        if (NullChecks.isNotNull(userActionListener)) {
            userActionListener.onLoveTap();
        }
        logMenuTap("zero");
    }


    //******************************************************
    // HoroscopeView の実装
    //******************************************************
    @Override public void setDailyPsychologyTitle(String text) {
        mDailyPsychologyTitle.setText(text);
    }

    @Override public void setLoveAffinityPoint(String point) {
        mAstrologyLoveResultPoint.setText(point);
    }

    @Override public void setLoveLoginIconByPath(String path) {
        ImageLoader.with(getContext())
                .load(path)
                .into(mAstrologyLoveLoginIcon);
    }

    /**
     * Switches the love area to its logged-in form. The no-login icon is removed from layout with
     * GONE; the login icon, result block and name are shown; and the name text becomes the given
     * ranking.
     */
    @Override public void setLoveLoginView(String ranking) {
        mAstrologyLoveNoLoginIcon.setVisibility(View.GONE);
        mAstrologyLoveLoginIcon.setVisibility(View.VISIBLE);
        mAstrologyLoveResult.setVisibility(View.VISIBLE);
        mAstrologyLoveResultName.setVisibility(View.VISIBLE);
        mAstrologyLoveResultName.setText(ranking);
    }

    @Override
    public void setLoveNoLoginIconByPath(String path) {
        ImageLoader.with(getContext())
                .load(path)
                .into(mAstrologyLoveNoLoginIcon);
    }

    /**
     * Reverses setLoveLoginView's visibility changes but leaves the name text as it was; the next
     * setLoveLoginView overwrites it.
     */
    @Override public void setLoveNoLoginView() {
        mAstrologyLoveNoLoginIcon.setVisibility(View.VISIBLE);
        mAstrologyLoveLoginIcon.setVisibility(View.GONE);
        mAstrologyLoveResult.setVisibility(View.GONE);
        mAstrologyLoveResultName.setVisibility(View.GONE);
    }

    @Override public void setOnClickLogListener(TrackingEventCallback callback) {
        logListener = callback;
    }

    @Override public void setOnUserActionListener(HoroscopeActionListener listener) {
        userActionListener = listener;
    }

    /**
     * index is treated as a theme attribute and resolved against this view's context to a drawable
     * resource id.
     */
    @Override public void setRulerIconByAttribute(int index) {
        mRulerIcon.setImageResource(ResourceUtils.resolveThemeResourceId(getContext(), index));
    }

    @Override
    public void setRulerIconByPath(String path) {
        ImageLoader.with(getContext())
                .load(path)
                .into(mRulerIcon);
    }

    /**
     * A null theme leaves every color and themeColor untouched. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse. Because the colors are applied one
     * after another, a throw partway leaves the earlier ones already set.
     */
    @Override public void setTheme(Theme theme) {
        if (NullChecks.isNull(theme)) return;

        // Replaces the default from onFinishInflate, so later tap flashes use this theme's color.
        themeColor = Color.parseColor(theme.getAllSelectedBackgroundColor());
        final int borderColor = Color.parseColor(theme.getTopOtherBorderColor());
        for (View border : mBorders) {
            border.setBackgroundColor(borderColor);
        }
        final int labelColor = Color.parseColor(theme.getTopOtherFontColor());
        for (TextView label : mFortuneLabels) {
            label.setTextColor(labelColor);
        }

        mFortunesPanel.setBackgroundColor(Color.parseColor(theme.getTopOtherBackgroundColor()));
        mPsychologyPanel.setBackgroundColor(Color.parseColor(theme.getTopPsychologyBackgroundColor()));

        // Reuses the topOtherFontColor string of the fortune labels, parsed a second time.
        mAstrologyLoveResultName.setTextColor(Color.parseColor(theme.getTopOtherFontColor()));
        mAstrologyLoveResultPoint.setTextColor(Color.parseColor(theme.getTopLovePointFontColor()));
        mAstrologyLoveResultPointUnit.setTextColor(Color.parseColor(theme.getTopLovePointStringColor()));

        final int psychologyLabelColor = Color.parseColor(theme.getTopPsychologyFontColor());
        mWeeklyPsychologyLabel.setTextColor(psychologyLabelColor);
        mDailyPsychologyLabel.setTextColor(psychologyLabelColor);
        final int psychologyTitleColor = Color.parseColor(theme.getTopPsychologyTitleFontColor());
        mWeeklyPsychologyTitle.setTextColor(psychologyTitleColor);
        mDailyPsychologyTitle.setTextColor(psychologyTitleColor);

        // Targets the same view as setLoveNoLoginIconByPath, so both write the no-login love icon,
        // and the order of the calls decides which load is requested last.
        ImageLoader.with(getContext()).load(theme.getTopLoveBackgroundIconPath()).into(mAstrologyLoveNoLoginIcon);
        ImageLoader.with(getContext()).load(theme.getTopOmikujiIconPath()).into(mOmikujiIcon);
        ImageLoader.with(getContext()).load(theme.getTopTarotIconPath()).into(mTarotIcon);
        ImageLoader.with(getContext()).load(theme.getTopGettersIconPath()).into(mGettersIcon);
    }

    @Override public void setWeeklyPsychologyTitle(String text) {
        mWeeklyPsychologyTitle.setText(text);
    }
}
