/*
 * Immutable analytics event whose fields map to fixed JSON keys through Gson annotations, with a
 * nested encoder that turns an event into UTF-8 JSON bytes. The constructor turns the timestamp
 * into a decimal string, fixes the format version at "2" and wraps items in an unmodifiable view.
 * equals, hashCode and toString cover all five fields.
 */
package app.fortune;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class ScribeEvent {
    @SerializedName("_category_")
    final String         category;

    @SerializedName("event_namespace")
    final EventNamespace eventNamespace;

    @SerializedName("ts")
    final String         timestamp;

    @SerializedName("format_version")
    final String         formatVersion;

    @SerializedName("items")
    final List<EventItem>   items;

    public ScribeEvent(final String category,
                           final EventNamespace namespace,
                           final long ts,
                           final List<EventItem> items) {
        this.category = category;
        this.eventNamespace = namespace;
        // The long is stored as its decimal text, so 1500 is serialized as the JSON string "1500".
        this.timestamp = String.valueOf(ts);
        this.formatVersion = "2";
        // This is a view rather than a copy, so later changes to the caller's list still show
        // through, and a null list throws NullPointerException here.
        this.items = Collections.unmodifiableList(items);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // An exact class match is required, so a subclass instance never equals a ScribeEvent.
        if (o == null || getClass() != o.getClass()) return false;

        final ScribeEvent that = (ScribeEvent) o;

        if (category != null ? !category.equals(that.category) : that.category != null) return false;
        if (eventNamespace != null ? !eventNamespace.equals(that.eventNamespace) : that.eventNamespace != null)
            return false;
        if (formatVersion != null ? !formatVersion.equals(that.formatVersion) : that.formatVersion != null)
            return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null) return false;
        if (items != null ? !items.equals(that.items) : that.items != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The same five fields as equals are combined with the multiply-by-31 scheme, so equal
        // events always yield equal hashes.
        int result = eventNamespace != null ? eventNamespace.hashCode() : 0;
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (formatVersion != null ? formatVersion.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // TextUtils.join calls toString on each item, and the brackets are added by hand around
        // the joined text.
        final StringBuilder itemsJoin = new StringBuilder()
                .append("[")
                .append(TextUtils.join(", ", items))
                .append("]");

        return String.format("event_namespace=%s, ts=%s, format_version=%s, _category_=%s, items=%s",
                    eventNamespace,
                    timestamp,
                    formatVersion,
                    category,
                    itemsJoin);
    }

    public static class GsonEventSerializer implements ByteEncoder {

        private final Gson gson;

        public GsonEventSerializer(final Gson gson) {
            this.gson = gson;
        }

        public byte[] toBytes(final ScribeEvent scribeEvent) throws IOException {
            final String json = gson.toJson(scribeEvent);

            // Naming UTF-8 keeps the bytes independent of the device's default charset.
            return json.getBytes("UTF-8");
        }

        @Override
        public byte[] encode(final Object o) throws IOException {
            // Only ScribeEvent instances are accepted; any other type throws
            // ClassCastException.
            return toBytes((ScribeEvent) o);
        }
    }

}
