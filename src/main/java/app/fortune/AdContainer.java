/*
 * Gson-mapped holder for two ad configurations, read from the JSON keys "12astro_result" and "top"
 * and exposed only through read-only getters.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.model.Ad12Astro;
import jp.co.weltalin.android.fortune.yfortune.model.AdTop;

public class AdContainer {
    @SerializedName("12astro_result") private Ad12Astro astroAd;
    @SerializedName("top") private AdTop topAd;

    public AdTop getTopAd() {
        return topAd;
    }

    public Ad12Astro getAstroAd() {
        return astroAd;
    }
}
