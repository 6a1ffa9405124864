/*
 * An AlertDialog that shows a spinner and a message from a custom layout. A message set before
 * onCreate is held in pendingMessage and applied once the views have been inflated.
 */
package jp.co.weltalin.yconnect.sso;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.co.weltalin.yconnect.sdk.R;

public class SpinnerProgressDialog extends AlertDialog {

    private FragmentActivity activity;

    private ProgressBar progressBar;
    private TextView messageView;

    private CharSequence pendingMessage;

    SpinnerProgressDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_progress, null, true);

        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        messageView = (TextView) view.findViewById(R.id.message);

        // The custom view must be set before super.onCreate, because that call builds the
        // AlertDialog layout from it.
        setView(view);

        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void setMessage(CharSequence message) {
        // progressBar stays null until onCreate has inflated the layout, so it shows whether
        // messageView can be written yet.
        if (progressBar == null) {
            pendingMessage = message;
        } else {
            messageView.setText(message);
        }
    }
}
