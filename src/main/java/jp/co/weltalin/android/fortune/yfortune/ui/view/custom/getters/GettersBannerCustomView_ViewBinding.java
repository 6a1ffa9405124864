/*
 * Assigns the target's result banner ImageView from the inflated layout by its resource id, and
 * sets it back to null on unbind. A second unbind throws IllegalStateException because the stored
 * target is already null.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom.getters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class GettersBannerCustomView_ViewBinding implements Unbinder {
    private GettersBannerCustomView target;

    @UiThread
    public GettersBannerCustomView_ViewBinding(GettersBannerCustomView target, View source) {
        this.target = target;

        target.mResultBanner = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_result_banner, "field 'mResultBanner'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GettersBannerCustomView target = this.target;
        // A null target means an earlier unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mResultBanner = null;
    }
}
