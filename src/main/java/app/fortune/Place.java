/*
 * Gson model of a place with identifiers, names, URL, country data, free-form string attributes, a
 * type and a bounding box.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class Place {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("url")
    public String url;

    /**
     * Keys and values are arbitrary strings; this class fixes no particular keys.
     */
    @SerializedName("attributes")
    public Map<String, String> attributes;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("country")
    public String country;

    @SerializedName("bounding_box")
    public BoundingBox boundingBox;

    @SerializedName("place_type")
    public String placeType;

    public static class BoundingBox {

        /**
         * Deserialized directly from three levels of nested JSON arrays of numbers.
         */
        @SerializedName("coordinates")
        public List<List<List<Double>>> coordinates;

        @SerializedName("type")
        public String type;
    }
}
