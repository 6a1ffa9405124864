package jp.co.weltalin.android.fortune.yfortune.model;

/**
 * Base of the feeds; the payload is declared by the subclasses.
 */
public class Feed {
}
