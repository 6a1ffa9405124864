/*
 * Dialog button listener that casts its stored target to TopActivity and forwards the dialog and
 * the clicked button index to onBirthdayDialogClick, so a target of another type fails only on
 * click.
 */
package app.fortune;

import android.content.DialogInterface;

import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

public final class TopActivityClickListener implements DialogInterface.OnClickListener {
    private final Object target;

    public TopActivityClickListener(Object target) {
        this.target = target;
    }

    private final void dispatchClick(DialogInterface dialogInterface, int i) {
        ((TopActivity) this.target).onBirthdayDialogClick(dialogInterface, i);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dispatchClick(dialogInterface, i);
    }
}
