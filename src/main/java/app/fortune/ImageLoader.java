package app.fortune;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point of the screens' image loads. The requests are Glide's: a load started through an
 * Activity or a Fragment follows its lifecycle, one through a plain Context the application's.
 */
public class ImageLoader {

    /**
     * A plain Context ties the load to the application, so it is not cancelled when a screen goes
     * away.
     */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
