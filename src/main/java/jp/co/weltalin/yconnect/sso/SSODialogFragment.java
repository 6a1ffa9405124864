/*
 * Non-cancelable progress dialog shown during login. Its text comes from the "Message" argument,
 * and newInstance sets no arguments, so the caller must call setArguments for any text to appear.
 */
package jp.co.weltalin.yconnect.sso;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * ログイン処理中のスピナーダイアログ. 引数"Message"の文字列を表示する.
 */
public class SSODialogFragment extends DialogFragment {

    public static SSODialogFragment newInstance() {
        return new SSODialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SpinnerProgressDialog dialog = new SpinnerProgressDialog(getActivity());
        Bundle arguments = getArguments();
        if (arguments != null) {
            dialog.setMessage(arguments.getString("Message"));
        }
        // Set on the fragment, so neither back press nor a tap outside dismisses the dialog. It is
        // reapplied each time the dialog is rebuilt.
        setCancelable(false);
        return dialog;
    }
}
