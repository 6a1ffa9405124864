package app.fortune;

import android.os.AsyncTask;

/**
 * AsyncTask base that hands its outcome to a ResultCallback on the UI thread. Subclasses do their
 * work in doInBackground and record a failure in error. onPostExecute then passes either the
 * result or that error, never both, and does nothing if callback is null.
 */
public class CallbackTask<Params, Result> extends AsyncTask<Params, Void, Result> {

    private static final String logTag = CallbackTask.class.getSimpleName();
    protected ResultCallback<Result> callback;
    protected SubscriptionException error = null;

    public CallbackTask(ResultCallback<Result> callback) {
        this.callback = callback;
    }

    @Override
    protected Result doInBackground(Params... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (error == null) {
            // success
            if (callback != null) callback.onResult(result, null);
        } else {
            // error
            Logger.verbose(logTag, "In PostExecute Exception exist.");
            if (callback != null) callback.onResult(null, error);
        }
    }
}
