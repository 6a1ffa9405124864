/*
 * Extends Feed with one "entry" payload of type T; Gson binds T only when given the full
 * parameterized type.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

public class EntryFeed<T> extends Feed {
    @SerializedName("entry")
    private T entry;

    public T getEntry() {
        return entry;
    }

    public void setEntry(T entry) {
        this.entry = entry;
    }
}
