/*
 * Gson response wrapper holding a single AppConfig read from the JSON "entry" field.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

public class EntryResponse extends BaseResponse {

    @SerializedName("entry")
    private AppConfig entry;

    public AppConfig getEntry() {
        return entry;
    }
}
