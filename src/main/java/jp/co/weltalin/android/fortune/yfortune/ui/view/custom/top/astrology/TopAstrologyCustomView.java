/*
 * A card on the top screen for the twelve-sign astrology fortune, with two panels. The "login"
 * panel shows the sign name, points, rank and four lucky meters. The "not login" panel shows a
 * main icon, top-ranking text and a check-fortune button. A caller drives it through the
 * AstrologyView methods: theme setters style each panel, two show methods fill them, and the
 * loading and error methods switch the panels' visibility separately. Each click handler opens
 * AstroActivity and reports a tracking event if a listener is set. The stored theme is shared
 * between the login theme setter and the click handlers that pick flash colors.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom.top.astrology;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.astro12.AstroActivity;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.view.LuckyMeterView;

import app.fortune.TrackingEventCallback;
import app.fortune.AstrologyView;
import app.fortune.NullChecks;
import app.fortune.ResourceUtils;
import app.fortune.ColorFlashHelper;
import app.fortune.ScreenUtils;
import app.fortune.ResourceCallback;
import app.fortune.ImageTarget;
import app.fortune.ImageLoader;
import app.fortune.SortableItem;

public class TopAstrologyCustomView extends FrameLayout implements AstrologyView {

    @BindView(R.id.ll_12_astrology_login)
    View mAstrologyLogin;
    @BindView(R.id.ll_12_astrology_not_login)
    View mAstrologyNotLogin;
    @BindView(R.id.tv_astrology_name_login)
    TextView mAstrologyNameLogin;
    @BindView(R.id.iv_astrology_login)
    ImageView mAstrologyIconLogin;
    @BindView(R.id.tv_astrology_point_login)
    TextView mPointLogin;
    @BindView(R.id.tv_astrology_point_unit_login)
    TextView mPointUnitLogin;
    @BindView(R.id.total_lucky_meter_login)
    LuckyMeterView mTotalLuckyMeterLogin;
    @BindView(R.id.money_lucky_meter_login)
    LuckyMeterView mMoneyLuckyMeterLogin;
    @BindView(R.id.love_lucky_meter_login)
    LuckyMeterView mLoveLuckyMeterLogin;
    @BindView(R.id.work_lucky_meter_login)
    LuckyMeterView mWorkLuckyMeterLogin;
    @BindView(R.id.tv_astrology_ranking_login)
    TextView mRankingLogin;
    @BindView(R.id.tv_show_detail_login)
    TextView mShowDetailLogin;
    @BindView(R.id.iv_astrology_not_login)
    ImageView mAstrologyIconNotLogin;
    @BindView(R.id.tv_check_fortune_not_login)
    TextView mCheckFortuneNotLogin;
    @BindView(R.id.tv_top_ranking_prefix_not_login)
    TextView mTopRankingPrefixNotLogin;
    @BindView(R.id.tv_top_ranking_center_not_login)
    TextView mTopRankingCenterNotLogin;
    @BindView(R.id.tv_top_ranking_suffix_not_login)
    TextView mTopRankingSuffixNotLogin;
    @BindView(R.id.tv_top_ranking_comment_not_login)
    TextView mTopRankingCommentNotLogin;

    /**
     * Optional; while it is null, clicks still open the activity but are not reported.
     */
    private TrackingEventCallback clickLogListener;
    /**
     * Only setThemeAstrologyLogin stores this. Until it runs, the click flashes use colors
     * resolved from theme attributes.
     */
    private Theme theme;

    public TopAstrologyCustomView(Context context) {
        super(context);
    }

    public TopAstrologyCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopAstrologyCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sends the fixed values "topmenu", "12astro" and 0 to the listener, for every clickable area
     * alike.
     */
    private void logAstrologyClick() {
        if (NullChecks.isNotNull(clickLogListener)) {
            clickLogListener.onTrackEvent("topmenu", "12astro", 0);
        }
    }

    /**
     * Requests a bitmap for the meter's full image; the callback casts the loaded object to
     * Bitmap, which depends on the asBitmap() request. The meter is final so the anonymous
     * callback can capture it.
     */
    private void loadFullIcon(final LuckyMeterView meter, String url) {
        ImageLoader.with(getContext())
                .load(url)
                .asBitmap()
                .into(new ResourceCallback() {
                    @Override
                    public void onResourceReady(Object object, ImageTarget ezTarget) {
                        onBitmapReady((Bitmap) object,ezTarget);
                    }

                    public void onBitmapReady(Bitmap bitmap, ImageTarget<? super Bitmap> ezTarget) {
                        meter.setFullBitmap(bitmap);
                    }
                });
    }

    /**
     * Same pattern as loadFullIcon, but the bitmap goes to the meter's "none" image.
     */
    private void loadNoneIcon(final LuckyMeterView meter, String url) {
        ImageLoader.with(getContext())
                .load(url)
                .asBitmap()
                .into(new ResourceCallback() {
                    public void onBitmapReady(Bitmap bitmap, ImageTarget<? super Bitmap> ezTarget) {
                        meter.setNoneBitmap(bitmap);
                    }

                    @Override
                    public void onResourceReady(Object object, ImageTarget ezTarget) {
                        onBitmapReady((Bitmap) object,ezTarget);
                    }
                });
    }

    /**
     * Same pattern as loadFullIcon, but the bitmap goes to the meter's "half" image.
     */
    private void loadHalfIcon(final LuckyMeterView meter, String url) {
        ImageLoader.with(getContext())
                .load(url)
                .asBitmap()
                .into(new ResourceCallback() {
                    public void onBitmapReady(Bitmap bitmap, ImageTarget<? super Bitmap> ezTarget) {
                        meter.setHalfBitmap(bitmap);
                    }

                    @Override
                    public void onResourceReady(Object object, ImageTarget ezTarget) {
                        onBitmapReady((Bitmap) object,ezTarget);
                    }
                });
    }

    private void openAstrologyActivity() {
        Intent intent = new Intent(getContext(), AstroActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Flashes the icon background from the selected color to transparent, then opens the activity
     * and logs the click. It uses the stored theme's color when there is one, or else the
     * allSelectedBackgroundColor attribute.
     */
    @OnClick
    public void onAstrologyNotLoginClicked() {
        int defaultColor = ResourceUtils.resolveThemeColor(getContext(), R.attr.allSelectedBackgroundColor);
        int backgroundColor = NullChecks.isNotNull(theme) ? Color.parseColor(theme.getAllSelectedBackgroundColor()) : defaultColor;
        ColorFlashHelper.flashBackgroundColor(mAstrologyIconNotLogin, backgroundColor, ResourceUtils.getColor(R.color.transparent));
        openAstrologyActivity();
        logAstrologyClick();
    }

    /**
     * Flashes the button text from the tapped color to the normal today-font color, using the
     * theme when stored or else the topTodayFontColor attribute, then opens and logs.
     */
    @OnClick
    public void onCheckFortuneNotLoginClicked() {
        int defaultColor = ResourceUtils.resolveThemeColor(getContext(), R.attr.topTodayFontColor);
        int backgroundColor = NullChecks.isNotNull(theme) ? Color.parseColor(theme.getTopTodayFontColor()) : defaultColor;
        ColorFlashHelper.flashTextColor(mCheckFortuneNotLogin, ResourceUtils.getColor(R.color.tapped), backgroundColor);
        openAstrologyActivity();
        logAstrologyClick();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen here so the view fields and the annotated click handlers are in
        // place before any setter or show method runs.
        ButterKnife.bind(this);
    }

    /**
     * With a theme, the text returns to topMoreFontColor. Without one, the fallback is the
     * topTodayFontColor attribute.
     */
    @OnClick
    public void onShowDetailClicked() {
        int defaultColor = ResourceUtils.resolveThemeColor(getContext(), R.attr.topTodayFontColor);
        int backgroundColor = NullChecks.isNotNull(theme) ? Color.parseColor(theme.getTopMoreFontColor()) : defaultColor;
        ColorFlashHelper.flashTextColor(mShowDetailLogin, ResourceUtils.getColor(R.color.tapped), backgroundColor);
        openAstrologyActivity();
        logAstrologyClick();
    }

    /**
     * Opens and logs with no color flash.
     */
    @OnClick
    public void onStartAstrologyActivity() {
        openAstrologyActivity();
        logAstrologyClick();
    }

    /**
     * resId is resolved through the current context theme before being set as the image.
     */
    @Override
    public void setAstrologyIconLogin(int resId) {
        mAstrologyIconLogin.setImageResource(ResourceUtils.resolveThemeResourceId(getContext(), resId));
    }

    @Override
    public void setAstrologyIconLogin(String url) {
        ImageLoader.with(getContext())
                .load(url)
                .into(mAstrologyIconLogin);
    }

    @Override
    public void setOnClickLogListener(TrackingEventCallback listener) {
        clickLogListener = listener;
    }

    /**
     * A null theme is ignored, and any previously stored theme stays. Otherwise it is stored for
     * the click handlers, and the login panel's colors and meter images are set.
     */
    @Override
    public void setThemeAstrologyLogin(Theme theme) {
        if (NullChecks.isNull(theme)) {
            return;
        }
        this.theme = theme;
        mAstrologyLogin.setBackgroundColor(Color.parseColor(theme.getTopBackgroundColor()));

        mAstrologyNameLogin.setTextColor(Color.parseColor(theme.getTopAstroFontColor()));
        mPointLogin.setTextColor(Color.parseColor(theme.getTopPointFontColor()));
        mPointUnitLogin.setTextColor(Color.parseColor(theme.getTopPointStringColor()));
        mRankingLogin.setTextColor(Color.parseColor(theme.getTopRankingFontColor()));

        // For each meter, icon path 1 feeds the full image, path 2 the half image and path 3 the
        // none image, and then refresh is called on that meter.
        loadFullIcon(mTotalLuckyMeterLogin, theme.getTopTotalIconPath1());
        loadHalfIcon(mTotalLuckyMeterLogin, theme.getTopTotalIconPath2());
        loadNoneIcon(mTotalLuckyMeterLogin, theme.getTopTotalIconPath3());
        mTotalLuckyMeterLogin.refresh();

        loadFullIcon(mMoneyLuckyMeterLogin, theme.getTopMoneyIconPath1());
        loadHalfIcon(mMoneyLuckyMeterLogin, theme.getTopMoneyIconPath2());
        loadNoneIcon(mMoneyLuckyMeterLogin, theme.getTopMoneyIconPath3());
        mMoneyLuckyMeterLogin.refresh();

        loadFullIcon(mLoveLuckyMeterLogin, theme.getTopLoveIconPath1());
        loadHalfIcon(mLoveLuckyMeterLogin, theme.getTopLoveIconPath2());
        loadNoneIcon(mLoveLuckyMeterLogin, theme.getTopLoveIconPath3());
        mLoveLuckyMeterLogin.refresh();

        loadFullIcon(mWorkLuckyMeterLogin, theme.getTopWorkIconPath1());
        loadHalfIcon(mWorkLuckyMeterLogin, theme.getTopWorkIconPath2());
        loadNoneIcon(mWorkLuckyMeterLogin, theme.getTopWorkIconPath3());
        mWorkLuckyMeterLogin.refresh();

        mShowDetailLogin.setTextColor(Color.parseColor(theme.getTopMoreFontColor()));
        // The cast expects the button background to be a GradientDrawable; the stroke gives it a
        // 1dp border in the theme's border color.
        GradientDrawable background = (GradientDrawable) mShowDetailLogin.getBackground();
        background.setStroke(ScreenUtils.dpToPx(getContext(), 1.0F), Color.parseColor(theme.getTopMoreBorderColor()));
    }

    /**
     * Styles only the not-login panel, and unlike the login setter it does not store the theme.
     */
    @Override
    public void setThemeAstrologyNotLogin(Theme theme) {
        if (NullChecks.isNull(theme)) {
            return;
        }
        mAstrologyNotLogin.setBackgroundColor(Color.parseColor(theme.getTopBackgroundColor()));

        ImageLoader.with(getContext())
                .load(theme.getTopMainIconPath())
                .into(mAstrologyIconNotLogin);

        mTopRankingPrefixNotLogin.setTextColor(Color.parseColor(theme.getTopTextFontColor()));
        mTopRankingCenterNotLogin.setTextColor(Color.parseColor(theme.getTopTextStrongColor()));
        mTopRankingSuffixNotLogin.setTextColor(Color.parseColor(theme.getTopTextFontColor()));
        mCheckFortuneNotLogin.setTextColor(Color.parseColor(theme.getTopTodayFontColor()));

        GradientDrawable background = (GradientDrawable) mCheckFortuneNotLogin.getBackground();
        background.setStroke(ScreenUtils.dpToPx(getContext(), 1.0F), Color.parseColor(theme.getTopTodayBorderColor()));
    }

    /**
     * Loading only hides the login panel; the not-login panel is controlled by showError and
     * hideError instead.
     */
    @Override
    public void showLoading() {
        mAstrologyLogin.setVisibility(GONE);
    }

    @Override
    public void hideLoading() {
        mAstrologyLogin.setVisibility(VISIBLE);
    }

    /**
     * Fills the not-login panel's ranking title and comment; a null item leaves the current text.
     */
    @Override
    public void showTimelineItem(SortableItem item) {
        if (NullChecks.isNull(item)) {
            return;
        }
        mTopRankingCenterNotLogin.setText(item.title);
        mTopRankingCommentNotLogin.setText(item.comment);
    }

    @Override
    public void showError() {
        mAstrologyNotLogin.setVisibility(VISIBLE);
    }

    /**
     * Fills the login panel. The rank is placed into the top_rank_format string, and each score
     * goes to its meter. A null item changes nothing.
     */
    @Override
    public void showTimelineList(SortableItem item) {
        if (NullChecks.isNull(item)) {
            return;
        }
        mAstrologyNameLogin.setText(item.title);
        mPointLogin.setText(item.point);
        mRankingLogin.setText(ResourceUtils.getFormattedString(R.string.top_rank_format, item.rank));
        mTotalLuckyMeterLogin.setValue(item.totalScore);
        mMoneyLuckyMeterLogin.setValue(item.moneyScore);
        mLoveLuckyMeterLogin.setValue(item.loveScore);
        mWorkLuckyMeterLogin.setValue(item.workScore);
    }

    @Override
    public void hideError() {
        mAstrologyNotLogin.setVisibility(GONE);
    }
}
