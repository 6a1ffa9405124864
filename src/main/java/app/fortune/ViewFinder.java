/*
 * Maps each lookup name onto one of ButterKnife's Utils calls, so several names share one
 * behaviour, and a binding class can use any of them.
 */
package app.fortune;

import android.view.View;

import java.util.List;

import butterknife.internal.Utils;

/**
 * The view lookups the hand-written {@code _ViewBinding} classes call: ButterKnife's
 * {@link Utils} under the names of older ButterKnife releases.
 */
public final class ViewFinder {
    /**
     * Only static helpers; never instantiated.
     */
    private ViewFinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /**
     * Despite its name, this is the required lookup, so a missing id fails just as
     * findRequiredView does instead of giving null.
     */
    public static View findView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * Same lookup as findRequiredViewAsType under another name.
     */
    public static <T> T findRequiredViewAs(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * Also a required lookup; a missing child id fails instead of giving null.
     */
    public static <T> T findChildViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * Casts a view that was already found; id and who feed the error message if the type is wrong.
     */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    /**
     * The only optional lookup here: an absent id gives null.
     */
    public static <T> T castOptionalView(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    /**
     * Positions are zero-based and the message shows them one-based, so fromPos 0 reads as
     * "Parameter #1".
     */
    @SuppressWarnings("unchecked")
    public static <T> T castParam(Object value, String from, int fromPos, String to, int toPos) {
        try {
            return (T) value;
        } catch (ClassCastException e) {
            throw new IllegalStateException("Parameter #" + (fromPos + 1) + " of method '" + from
                    + "' was of the wrong type for parameter #" + (toPos + 1) + " of method '" + to
                    + "'. See cause for more info.", e);
        }
    }

    /**
     * Returns a List, like listOf and asList; arrayFilteringNull is the one that returns an array.
     */
    @SafeVarargs
    public static <T> List<T> arrayOf(T... views) {
        return Utils.listOf(views);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... views) {
        return Utils.listOf(views);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... views) {
        return Utils.listOf(views);
    }

    @SafeVarargs
    public static <T> T[] arrayFilteringNull(T... views) {
        return Utils.arrayOf(views);
    }
}
