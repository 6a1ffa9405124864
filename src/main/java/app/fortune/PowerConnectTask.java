/*
 * Only the application context is held, and only weakly, so the task does not keep an Activity
 * alive. init runs on a background thread, and the URL and show step run afterward on the main
 * thread in onPostExecute, so init finishes before the dialog is configured.
 */
package app.fortune;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import jp.co.weltalin.android.fortune.yfortune.R;

/**
 * Initializes the campaign dialog manager in the background, then loads its settings and shows it.
 */
public class PowerConnectTask extends AsyncTask<Void, Void, Void> {

    private final String TAG = PowerConnectTask.class.getSimpleName();

    private WeakReference<Context> contextRef;

    public PowerConnectTask(Context context) {
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    @Override
    protected Void doInBackground(Void... params) {
        CampaignDialogManager.init(contextRef.get());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        CampaignDialogManager.getInstance()
                .setJsonUrl(contextRef.get().getString(R.string.powerconnect_json_url))
                .show();
    }

}
