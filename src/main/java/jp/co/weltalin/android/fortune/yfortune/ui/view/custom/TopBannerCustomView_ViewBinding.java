/*
 * Assigns the target's top banner ImageView from the inflated layout by its resource id, and sets
 * it back to null on unbind. A second unbind throws IllegalStateException because the stored
 * target is already null.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class TopBannerCustomView_ViewBinding implements Unbinder {
    private TopBannerCustomView target;

    @UiThread
    public TopBannerCustomView_ViewBinding(TopBannerCustomView target, View source) {
        this.target = target;

        target.mTopBanner = ViewFinder.findRequiredViewAsType(source, R.id.iv_top_banner, "field 'mTopBanner'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopBannerCustomView target = this.target;
        // A null target means an earlier unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBanner = null;
    }
}
