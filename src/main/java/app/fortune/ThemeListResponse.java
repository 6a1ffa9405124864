/*
 * Gson model of a theme list response, where the JSON key kisekaeList fills the list of theme
 * headers.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.ThemeHeader;

public class ThemeListResponse {
    @SerializedName("update")
    private String updateVersion;
    @SerializedName("kisekaeList")
    List<ThemeHeader> themeHeaders;

    /**
     * Returns the parsed list as is; it stays null if the key was absent from the JSON.
     */
    public List<ThemeHeader> getThemeHeaders() {
        return themeHeaders;
    }
}
