package app.fortune;

import com.facebook.GraphRequest;

import jp.co.weltalin.android.fortune.yfortune.facebook.ShareFragment;

/**
 * Passes a ShareResponse to ShareFragment.onShareSucceeded; target must be a ShareFragment.
 */
public final class ShareCallbackForwarder implements GraphRequest.u2cb {
    private final Object target;

    public ShareCallbackForwarder(Object target) {
        this.target = target;
    }

    private final void forwardResult(ShareResponse response) {
        ((ShareFragment) target).onShareSucceeded(response);
    }

    @Override
    public final void ˊ(ShareResponse response) {
        forwardResult(response);
    }
}
