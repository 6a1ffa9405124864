/*
 * Network helpers: one reports connectivity through the application's ConnectivityManager, the
 * other shows an alert with the network error message.
 */
package app.fortune;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jp.co.weltalin.android.fortune.yfortune.common.R;

public final class NetworkUtils {

    private static Context appContext() {
        BaseApplication application = BaseApplication.getInstance();
        return application.getApplicationContext();
    }

    /**
     * Does nothing for a null context; the dialog carries only the message and no buttons.
     */
    public static void showNetworkError(Context context) {
        if (NullChecks.isNotNull(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.network_error_message);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Returns false when there is no application context or no active network; otherwise the
     * active network's isAvailable decides.
     */
    public static boolean isNetworkAvailable(){
        Context context = appContext();
        if (NullChecks.isNotNull(context)){

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            if (NullChecks.isNotNull(activeNetworkInfo)){
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

}
