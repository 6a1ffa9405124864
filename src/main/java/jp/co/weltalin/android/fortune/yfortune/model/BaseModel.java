package jp.co.weltalin.android.fortune.yfortune.model;

import java.io.Serializable;

/**
 * Base of the JSON models; Serializable so that they can be put into Bundles.
 */
public abstract class BaseModel implements Serializable {
}
