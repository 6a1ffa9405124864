/*
 * Click listener that casts its stored view to SideNavigationCustomView and its stored value to
 * String on each click. It then passes that string and the clicked view to onEmergencyClicked.
 */
package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.ui.view.custom.SideNavigationCustomView;

public final class SideNavigationClickListener implements View.OnClickListener {
    private final Object navigationView;
    private final Object url;

    public SideNavigationClickListener(Object navigationView, Object url) {
        this.navigationView = navigationView;
        this.url = url;
    }

    private final void dispatchClick(View view) {
        ((SideNavigationCustomView) this.navigationView).onEmergencyClicked((String) this.url, view);
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(view);
    }
}
