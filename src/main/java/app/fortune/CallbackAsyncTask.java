/*
 * Runs work off the main thread and, once finished, reports to an ErrorCallback on the main
 * thread, passing along the stored SubscriptionException or null.
 */
package app.fortune;

import android.os.AsyncTask;

public class CallbackAsyncTask<Params, Result> extends 
	AsyncTask<Params, Void, Result> {
	
	private static final String tag = CallbackAsyncTask.class.getSimpleName();
	
	protected ErrorCallback callback;
	protected SubscriptionException exception= null;
	
	public CallbackAsyncTask(ErrorCallback callback) {
		super();
		this.callback = callback;
	}
	
	@Override
	protected Result doInBackground(Params... params) {
		return null;
	}
	
	@Override
	protected void onPostExecute(Result result) {
		// A null exception still invokes the callback, with null as its argument.
		if (exception == null) {
			if (callback != null) {
				callback.onError(null);
			}
		} else {
			Logger.verbose(tag, "In PostExecute Exception exist.");
			if (callback != null) {
				callback.onError(exception);
			}
			
		}
	}

}
