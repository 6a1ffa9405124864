package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroSelectFragment;
import jp.co.weltalin.android.fortune.yfortune.model.Config;

/**
 * Deferred call that applies the stored Config's theme to the AstroSelectFragment when run.
 */
public final class ThemeApplyRunnable implements Runnable {
    private final Object fragment;
    private final Object config;

    public ThemeApplyRunnable(Object fragment, Object config) {
        this.fragment = fragment;
        this.config = config;
    }

    /**
     * Both casts happen only when run, so wrong types surface then, not when the runnable is
     * built.
     */
    @Override
    public final void run() {
        ((AstroSelectFragment) fragment).applyConfig((Config) config);
    }
}
