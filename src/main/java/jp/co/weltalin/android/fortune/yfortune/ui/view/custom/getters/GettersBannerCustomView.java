/*
 * Implements ClickableTextView for a result banner. setLabel hands its string to ImageLoader as
 * the image source for mResultBanner and makes the banner visible. hideLabel removes the banner
 * from layout with GONE. ButterKnife fills mResultBanner in onFinishInflate, so both methods need
 * inflation to have finished first.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom.getters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ClickableTextView;
import app.fortune.ImageLoader;

/**
 * 占い結果を表示するバナー
 */
public class GettersBannerCustomView extends ImageView implements ClickableTextView {

    /**
     * 占い結果を表示するバナー
     */
    @BindView(R.id.iv_getters_result_banner)
    ImageView mResultBanner;

    /**
     * @param context {@inheritDoc}
     */
    public GettersBannerCustomView(Context context) {
        super(context);
    }

    /**
     * @param context {@inheritDoc}
     * @param attrs {@inheritDoc}
     */
    public GettersBannerCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param context {@inheritDoc}
     * @param attrs {@inheritDoc}
     * @param defStyleAttr {@inheritDoc}
     */
    public GettersBannerCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 占い結果バナー画像のURLをセット
     * @param text 画像URL
     */
    @Override
    public void setLabel(String text) {
        // Visibility is restored before the load so that a call after hideLabel makes the banner
        // appear again.
        this.mResultBanner.setVisibility(VISIBLE);
        ImageLoader.with(getContext()).load(text).into(this.mResultBanner);
    }

    /**
     * 占い結果バナーを非表示にする
     */
    @Override
    public void hideLabel() {
        this.mResultBanner.setVisibility(GONE);
    }

    /**
     * @inheritDoc
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs after super so that the inflated views exist when they are looked up.
        ButterKnife.bind(this);
    }
}
