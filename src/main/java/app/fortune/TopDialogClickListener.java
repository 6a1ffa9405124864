/*
 * Stateless dialog button listener that passes the dialog and the pressed button to the static
 * TopActivity.onCancelClick.
 */
package app.fortune;

import android.content.DialogInterface;

import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

public final class TopDialogClickListener implements DialogInterface.OnClickListener {
    private final void dispatchClick(DialogInterface dialog, int which) {
        TopActivity.onCancelClick(dialog, which);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dispatchClick(dialog, which);
    }
}
