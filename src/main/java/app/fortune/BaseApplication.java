/*
 * Multidex Application base that keeps its one instance in a static field, so code without a
 * Context can reach it through getInstance.
 */
package app.fortune;

import android.support.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance;

    public BaseApplication() {
        super();
        // Constructing a second instance throws, so the static reference is set once and never
        // overwritten.
        if (NullChecks.isNotNull(instance)) {
            throw new IllegalStateException("Only one ApplicationBase allowed!");
        }
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
