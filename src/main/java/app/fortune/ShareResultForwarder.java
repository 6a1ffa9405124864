/*
 * Adapts a GraphRequest completion into a fragment call, keeping the target untyped until the
 * callback runs.
 */
package app.fortune;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import jp.co.weltalin.android.fortune.yfortune.facebook.ShareFragment;

/**
 * Passes a GraphResponse to ShareFragment.onShareCompleted; target must be a ShareFragment.
 */
public final class ShareResultForwarder implements GraphRequest.Callback {
    /**
     * The cast is done when the request completes, so a wrong target type only fails at that
     * point.
     */
    private final Object target;

    public ShareResultForwarder(Object target) {
        this.target = target;
    }

    private final void forwardResult(GraphResponse response) {
        ((ShareFragment) target).onShareCompleted(response);
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        forwardResult(response);
    }
}
