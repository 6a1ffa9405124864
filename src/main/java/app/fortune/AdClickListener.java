/*
 * Forwards a view click to the held fragment's onAdClick, passing along the held ad and the
 * clicked view.
 */
package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroResultFragment;
import jp.co.weltalin.android.fortune.yfortune.model.Ad;

public final class AdClickListener implements View.OnClickListener {
    private final Object fragment;
    private final Object ad;

    public AdClickListener(Object fragment, Object ad) {
        this.fragment = fragment;
        this.ad = ad;
    }

    private final void dispatchClick(View view) {
        // Both references are stored as Object and cast only here, so a wrong type throws
        // ClassCastException at click time, not at construction.
        AstroResultFragment frag = (AstroResultFragment) fragment;
        Ad adObj = (Ad) ad;
        frag.onAdClick(adObj, view);
    }

    @Override
    public final void onClick(View v) {
        dispatchClick(v);
    }
}
