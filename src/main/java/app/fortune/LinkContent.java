/*
 * Gson model for link content. The url and description fields each hold a list of UrlEntry items.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinkContent {
  @SerializedName("url")
  public Links url;

  @SerializedName("description")
  public Links description;

  public static class Links {
    @SerializedName("urls")
    public List<UrlEntry> urls;
  }
}
