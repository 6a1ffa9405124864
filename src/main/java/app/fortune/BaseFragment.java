/*
 * Base fragment that releases a view binder when its view is destroyed and offers a log tag and an
 * availability check for subclasses.
 */
package app.fortune;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

public class BaseFragment extends Fragment {
    /**
     * Set by subclasses through setUnbinder; stays null if they never bind views.
     */
    private Unbinder viewBinder;

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding only happens when a binder was registered, so fragments without bound views
        // skip it.
        if (NullChecks.isNotNull(viewBinder)) {
            viewBinder.unbind();
        }
    }

    protected void setUnbinder(final Unbinder unbinder) {
        this.viewBinder = unbinder;
    }

    protected String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * True when the fragment is detached or has no view yet or anymore, meaning view work should
     * be skipped.
     */
    protected boolean isUnavailable() {
        return !isAdded() || getView() == null;
    }
}
