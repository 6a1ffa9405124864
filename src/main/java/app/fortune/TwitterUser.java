/*
 * Gson model of a user with a numeric id, the id_str string, display name and screen name.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

public class TwitterUser extends TwitterBaseModel {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("id_str")
    public String idStr;

    @SerializedName("screen_name")
    public String screenName;
}
