/*
 * Gson-mapped root of the app configuration JSON. Only the "ads" block has a getter; "device" and
 * "update" are parsed but not exposed.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

public class AppConfig {
    @SerializedName("ads") private AdContainer ads;
    @SerializedName("device")   private String device;
    @SerializedName("update")   private String update;

    public AdContainer getAds() {
        return ads;
    }
}
