/*
 * Holds the guest token that Gson fills from the "guest_token" JSON key.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

public class GuestSession {
    @SerializedName("guest_token")
    public String guestToken;
}
