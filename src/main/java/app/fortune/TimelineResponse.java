/*
 * Gson model of a timeline response. The entry holds an update string and a list of Timeline
 * items. Each Timeline has tags, a type (key and page), an image URL, content, a title, an update
 * string and a term given as start and end strings. Every nested class implements Serializable,
 * which Java serialization of the whole response requires.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimelineResponse
    implements Serializable {

  @SerializedName("entry")
  public EntryBody entry;

  public static class EntryBody
      implements Serializable {
    @SerializedName("timelines")
    public List<Timeline> timelines;

    @SerializedName("update")
    public String update;
  }

  public static class DateRange
      implements Serializable {
    @SerializedName("start")
    public String start;

    @SerializedName("end")
    public String end;
  }

  public static class Timeline
      implements Serializable {
    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("type")
    public TimelineType type;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("content")
    public String content;

    @SerializedName("term")
    public DateRange term;

    @SerializedName("title")
    public String title;

    @SerializedName("update")
    public String update;

    /**
     * No-argument constructor that Gson uses to create a Timeline before it sets the fields.
     */
    public Timeline() {
    }
  }

  public static class TimelineType
      implements Serializable {
    @SerializedName("key")
    public String key;

    @SerializedName("page")
    public String page;
  }
}
