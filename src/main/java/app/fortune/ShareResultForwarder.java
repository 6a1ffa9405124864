package app.fortune;

import com.facebook.GraphRequest;

import jp.co.weltalin.android.fortune.yfortune.facebook.ShareFragment;

/**
 * Passes a ShareResponse to ShareFragment.onShareCompleted; target must be a ShareFragment.
 */
public final class ShareResultForwarder implements GraphRequest.u2cb {
    private final Object target;

    public ShareResultForwarder(Object target) {
        this.target = target;
    }

    private final void forwardResult(ShareResponse response) {
        ((ShareFragment) target).onShareCompleted(response);
    }

    @Override
    public final void ˊ(ShareResponse response) {
        forwardResult(response);
    }
}
