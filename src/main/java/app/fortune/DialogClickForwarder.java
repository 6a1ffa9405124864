/*
 * Adapts a dialog button click into GettersTopFragment.onBirthdayCancel, keeping the target as an
 * Object.
 */
package app.fortune;

import android.content.DialogInterface;

import jp.co.weltalin.android.fortune.yfortune.getters.GettersTopFragment;

public final class DialogClickForwarder implements DialogInterface.OnClickListener {
    /**
     * The cast is done per click, so a wrong target type only fails when the dialog is clicked.
     */
    private final Object target;

    public DialogClickForwarder(Object target) {
        this.target = target;
    }

    private final void forwardDialogClick(DialogInterface dialog, int which) {
        ((GettersTopFragment) target).onBirthdayCancel(dialog, which);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        forwardDialogClick(dialog, which);
    }
}
