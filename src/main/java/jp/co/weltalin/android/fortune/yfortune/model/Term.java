/*
 * Gson or the setters fill the start and end text, but only start is ever parsed, through
 * DateUtils with a fixed pattern that is precise to the second.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDateTime;

import java.io.Serializable;

import app.fortune.DateUtils;

/**
 * Start and end of a timeline entry, as "yyyy-MM-dd HH:mm:ss" text.
 */
public class Term implements Serializable {
    @SerializedName("start")
    private String start;

    @SerializedName("end")
    private String end;

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Parses again on every call; the text must follow the pattern exactly (four-digit year,
     * two-digit month and day, 24-hour time with seconds), and what other text yields depends on
     * DateUtils.
     */
    public LocalDateTime getStartLocalTime() {
        return DateUtils.parseDateTime(start, "yyyy-MM-dd HH:mm:ss");
    }
}
