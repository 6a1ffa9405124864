/*
 * Builds a logout confirmation dialog with Yes and No buttons and an optional third button for
 * logging in with another ID, and forwards the pressed button to a LogoutDialogListener. The host
 * sets the listener and the another-account flag before showing it. onCreateDialog reads the flag
 * to decide whether the neutral button exists, and onSaveInstanceState stores the flag so a
 * recreated dialog keeps the same buttons. The listener is not saved, so after recreation the host
 * must call setListener again; otherwise a click only dismisses the dialog.
 */
package jp.co.weltalin.yconnect.sso.logout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * ログアウト確認ダイアログ
 */
public class LogoutDialogFragment extends DialogFragment {

    /**
     * Cleared after the first handled click, so later clicks on the same dialog reach no callback
     * unless setListener is called again.
     */
    private LogoutDialogListener listener = null;

    private static final String KEY_LOGIN_ANOTHER_ACCOUNT_ENABLED = "loginAnotherAccountEnabled";

    /**
     * Defaults to true, so the neutral button is shown unless enableLoginAnotherAccount(false) was
     * called or saved state says otherwise.
     */
    private boolean loginAnotherAccountEnabled = true;

    private DialogInterface.OnClickListener buttonListener;

    private AlertDialog.Builder dialogBuilder;

    private final String logoutMessage = "ログアウトしますか？";
    private final String positiveText = "はい";
    private final String negativeText = "いいえ";
    private final String neutralText = "別のIDでログイン";

    public LogoutDialogFragment() {
        // One listener serves all three buttons, and the which code picks the callback, e.g.
        // BUTTON_NEUTRAL calls clickedLoginAnotherAccount. An unknown code calls nothing but still
        // dismisses.
        buttonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            listener.clickedLogout();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            listener.clickedCancel();
                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                            listener.clickedLoginAnotherAccount();
                            break;
                        default:
                            break;
                    }
                    removeListener();
                }
                dismiss();
            }
        };
    }

    public static LogoutDialogFragment newInstance() {
        LogoutDialogFragment instance = new LogoutDialogFragment();
        return instance;
    }

    public void enableLoginAnotherAccount(boolean enabled) {
        this.loginAnotherAccountEnabled = enabled;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On recreation the field is back at its default of true, so the saved value must win; the
        // field is only the fallback when the key is absent.
        if (savedInstanceState != null) {
            loginAnotherAccountEnabled = savedInstanceState.getBoolean(
                    KEY_LOGIN_ANOTHER_ACCOUNT_ENABLED, loginAnotherAccountEnabled);
        }
        dialogBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(logoutMessage)
                .setPositiveButton(positiveText, buttonListener)
                .setNegativeButton(negativeText, buttonListener);
        if (loginAnotherAccountEnabled) {
            dialogBuilder.setNeutralButton(neutralText, buttonListener);
        }
        return dialogBuilder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_LOGIN_ANOTHER_ACCOUNT_ENABLED, loginAnotherAccountEnabled);
    }

    public void removeListener() {
        listener = null;
    }

    public void setListener(LogoutDialogListener listener) {
        this.listener = listener;
    }
}
