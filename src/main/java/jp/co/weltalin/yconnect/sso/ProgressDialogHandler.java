/*
 * Shows and dismisses at most one SSODialogFragment on the main thread for whichever activity is
 * attached. While paused, incoming messages are copied into a queue, and flushPendingMessages
 * replays them in arrival order after unpausing. With no attached activity, or a destroyed one,
 * messages are dropped, and IllegalStateException from fragment calls is swallowed.
 */
package jp.co.weltalin.yconnect.sso;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.Vector;

public class ProgressDialogHandler extends Handler {

    public static final int MSG_SHOW = 1;
    public static final int MSG_DISMISS = 2;

    private FragmentActivity activity;
    /**
     * Non-null exactly while a dialog added by MSG_SHOW has not been dismissed, so repeated
     * MSG_SHOW calls add no second dialog.
     */
    private SSODialogFragment dialogFragment;
    private boolean paused;

    private Vector<Message> pendingMessages = new Vector<>();

    private void handleDialogMessage(Message message) {
        // The activity is gone so do nothing.
        if (activity == null) {
            return;
        }

        // isDestroyed exists only from API 17, so older versions rely on the null check above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }

        try {
            switch (message.what) {
                case MSG_SHOW:
                    if (dialogFragment == null) {
                        FragmentManager manager = activity.getSupportFragmentManager();
                        Bundle arguments = new Bundle();
                        // obj, when set, must be a String or the cast throws an uncaught
                        // ClassCastException; null gives the default text.
                        String msgParam = message.obj == null ? "読み込み中..." : (String) message.obj;
                        arguments.putString("Message", msgParam);
                        dialogFragment = SSODialogFragment.newInstance();
                        dialogFragment.setArguments(arguments);
                        FragmentTransaction ft = manager.beginTransaction();
                        ft.add(dialogFragment, "progress");
                        // Allowing state loss lets the commit go through after the activity has
                        // saved its state instead of throwing.
                        ft.commitAllowingStateLoss();
                    }
                    break;
                case MSG_DISMISS:
                    if (dialogFragment != null) {
                        dialogFragment.dismissAllowingStateLoss();
                        dialogFragment = null;
                    }
                    break;
                default:
                    break;
            }
        } catch (IllegalStateException e) {
            // ignore
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (!paused) {
            handleDialogMessage(message);
        } else {
            // A copy is stored because the looper recycles the original Message once handleMessage
            // returns.
            Message newMessage = new Message();
            newMessage.copyFrom(message);
            pendingMessages.add(newMessage);
        }
    }

    final void flushPendingMessages() {
        paused = false;
        // Takes from index 0 each time, so messages are replayed in the order they were queued.
        while (pendingMessages.size() > 0) {
            Message message = pendingMessages.elementAt(0);
            pendingMessages.removeElementAt(0);
            handleDialogMessage(message);
        }
    }

    final void pause() {
        paused = true;
    }
}
