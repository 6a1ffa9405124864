package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.config.PushPsychologyFragment;

/**
 * Forwards each combined validity value to the fragment's save button; the target must be a
 * PushPsychologyFragment and the value a Boolean.
 */
public final class SaveStateConsumer implements ThrowingConsumer {
    /**
     * The casts run on every accept, so a wrong target or value type fails then.
     */
    private final Object target;

    public SaveStateConsumer(Object target) {
        this.target = target;
    }

    @Override
    public final void accept(Object value) throws Exception {
        ((PushPsychologyFragment) target).updateSaveButton((Boolean) value);
    }
}
