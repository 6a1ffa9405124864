/*
 * Shows or hides a single top banner image to satisfy the TextActionView contract. The string
 * passed to setText is handed to ImageLoader as the image to load rather than shown as text. hide
 * removes the image from layout with GONE. The ImageView is bound only after inflation, so neither
 * method may be called before then.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ImageLoader;
import app.fortune.TextActionView;

/**
 * トップバナーを表示するView
 */
public class TopBannerCustomView extends FrameLayout implements TextActionView {

    /**
     * トップバナー
     */
    @BindView(R.id.iv_top_banner)
    ImageView mTopBanner;

    public TopBannerCustomView(@NonNull Context context) {
        super(context);
    }

    public TopBannerCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBannerCustomView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    @Override
    public void setText(String text) {
        // Made visible before loading so that a banner hidden by an earlier hide call appears
        // again.
        mTopBanner.setVisibility(VISIBLE);
        ImageLoader.with(getContext()).load(text).into(mTopBanner);
    }

    @Override
    public void hide() {
        mTopBanner.setVisibility(GONE);
    }
}
