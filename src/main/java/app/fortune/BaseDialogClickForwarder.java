/*
 * Adapts a DialogInterface click into a call on a fragment. The target is kept untyped and cast
 * only when a click arrives.
 */
package app.fortune;

import android.content.DialogInterface;

import jp.co.weltalin.android.fortune.yfortune.getters.GettersBaseFragment;

/**
 * Sends a dialog click to GettersBaseFragment.onBirthdayCancel; target must be of that type.
 */
public final class BaseDialogClickForwarder implements DialogInterface.OnClickListener {
    /**
     * Because the cast happens per click, a wrong type passes the constructor and only fails at
     * the first click.
     */
    private final Object target;

    public BaseDialogClickForwarder(Object target) {
        this.target = target;
    }

    private final void forwardDialogClick(DialogInterface dialog, int which) {
        ((GettersBaseFragment) target).onBirthdayCancel(dialog, which);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        forwardDialogClick(dialog, which);
    }
}
