/*
 * Casts three untyped arguments to Boolean and hands them to
 * PushPsychologyFragment.combineSettingsValid; a non-Boolean argument fails with
 * ClassCastException.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.config.PushPsychologyFragment;

public final class PushConfigFunction implements TriFunction {
    @Override
    public final Object apply(Object isEnabled, Object timeSet, Object dateSet) throws Exception {
        return PushPsychologyFragment.combineSettingsValid((Boolean) isEnabled, (Boolean) timeSet, (Boolean) dateSet);
    }
}
