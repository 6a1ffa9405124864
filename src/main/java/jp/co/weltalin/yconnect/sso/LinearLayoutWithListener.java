/*
 * A LinearLayout that reports orientation changes to at most one registered RotateListener,
 * passing true for portrait and false for landscape.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * リスナー付きLinearLayout
 *
 **/
public class LinearLayoutWithListener extends LinearLayout {

    public interface RotateListener {
        void onStateChange(boolean portrait);
    }

    /**
     * A single slot: setting a new listener replaces the old one, and null means no notifications.
     */
    private RotateListener rotateListener;

    public LinearLayoutWithListener(Context context) {
        super(context);
    }

    public LinearLayoutWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 端末の向きを変えた際に呼び出されます.<br><br>
     *
     * @param newConfig 端末のConfigurationクラス
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // With no listener, the superclass handling above still runs; only the notification is
        // skipped.
        if (rotateListener == null) {
            return;
        }

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                rotateListener.onStateChange(false);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                rotateListener.onStateChange(true);
                break;

            // Any other orientation value, such as undefined, notifies nothing.
            default:
                break;
        }
    }

    public void removeRotateListener() {
        rotateListener = null;
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }
}
