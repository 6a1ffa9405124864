package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.config.PushPsychologyFragment;

/**
 * Maps a text change to whether the field is set; the target must be a PushPsychologyFragment.
 */
public final class TextSetMapper implements Function {
    private final Object target;

    public TextSetMapper(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        // Casts on every call: a target of another type or a non-CharSequence value throws
        // ClassCastException.
        return ((PushPsychologyFragment) target).isTextSet((CharSequence) value);
    }
}
