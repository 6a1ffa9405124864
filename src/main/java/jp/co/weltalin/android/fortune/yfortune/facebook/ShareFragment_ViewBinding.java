/*
 * Connects a ShareFragment to its inflated layout. The constructor fills the fragment's message
 * and shareImage fields from the view tree and sends share_button clicks to share through a
 * debouncing listener. unbind undoes all of this.
 */
package jp.co.weltalin.android.fortune.yfortune.facebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class ShareFragment_ViewBinding implements Unbinder {
    private ShareFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View shareButton;

    @UiThread
    public ShareFragment_ViewBinding(final ShareFragment fragment, View source) {
        this.target = fragment;

        fragment.message = ViewFinder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        fragment.shareImage = ViewFinder.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", ImageView.class);
        shareButton = ViewFinder.findRequiredView(source, R.id.share_button, "method 'share'");
        shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.share(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFragment fragment = target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.message = null;
        fragment.shareImage = null;
        shareButton.setOnClickListener(null);
        shareButton = null;
    }
}
