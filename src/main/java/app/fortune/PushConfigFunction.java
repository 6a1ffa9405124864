package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.config.PushPsychologyFragment;

public final class PushConfigFunction implements TriFunction {
    @Override
    public final Object apply(Object bool, Object bool2, Object bool3) throws Exception {
        // Each argument must be a Boolean, or a ClassCastException is thrown.
        return PushPsychologyFragment.combineSettingsValid((Boolean) bool, (Boolean) bool2, (Boolean) bool3);
    }
}
