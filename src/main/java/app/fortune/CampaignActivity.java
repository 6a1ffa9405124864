/*
 * Shows a push message in a dialog over a host activity and closes the activity when the dialog is
 * done. onResume copies the intent's message and link extras into static fields, and the nested
 * dialog fragment reads them when it builds its AlertDialog, so the extras must be stored before
 * the fragment is shown. Choosing read now hands the stored link to PushTopicManager and cancels a
 * notification. Either button, or the fragment stopping, finishes the activity.
 */
package app.fortune;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;

import jp.co.weltalin.android.fortune.yfortune.R;

public class CampaignActivity extends BaseActivity {

    private final static String LOG_TAG = CampaignActivity.class.getSimpleName();
    /**
     * Static so the nested static fragment can read them. They keep the last values across
     * activity instances and are left unchanged when the intent has no extras.
     */
    private static String message = "";
    private static String link = "";

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            message = bundle.getString("message");
            link = bundle.getString("link");
        }

        MessageDialogFragment dialog = new MessageDialogFragment();
        // The tag includes the message, so a different message gets a distinct tag. Each onResume
        // shows a new fragment.
        dialog.show(getFragmentManager(), "dialog" + message);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class MessageDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the Builder class for convenient dialog construction
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.service_name));
            builder.setMessage(message);
            builder.setNegativeButton(getResources().getString(R.string.read_later), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                    getActivity().finish();
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.read_now), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User OK the dialog
                    getActivity().finish();
                    // finish only schedules destruction, so the activity is still attached and
                    // getActivity still works here.
                    PushTopicManager.handlePushPayload(getActivity().getApplicationContext(), link);
                    NotificationManager notificationMgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    // The ID cancelled is whatever RemotePushService currently reports as its
                    // notification count.
                    notificationMgr.cancel(RemotePushService.getNotificationCount());
                }
            });
            // Create the AlertDialog object and return it
            Dialog dialog = builder.create();

            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            return dialog;
        }
        @Override
        public void onStart() {
            super.onStart();
        }
        
        @Override
        public void onStop() {
        	super.onStop();

        	// Stopping the fragment, for example by leaving the screen, also ends the host
        	// activity, so the dialog never outlives it.
        	getActivity().finish();
        }
    }
}
