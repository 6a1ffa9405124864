/*
 * Reads a JSON object held as a map of keys to elements and pulls horoscope records out of it.
 * getHoroscopes goes through every entry and skips values that TextHelper.isInteger accepts. Each
 * remaining value is read as an object, and its "Asterism" member is converted into a Horoscope by
 * Gson. Horoscope binds each JSON name to a String field through SerializedName, so Gson fills it
 * by field and not by setter.
 */
package app.fortune;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FortuneMap extends HashMap<String, JsonElement>
{
  public List<FortuneMap.Horoscope> getHoroscopes(){
    if (!NullChecks.isNull(entrySet())){
      List<FortuneMap.Horoscope> result = ArrayLists.newArrayList();
      for(Map.Entry<String, JsonElement> entry : entrySet()) {
        // Any value that fails this check must be a JSON object, because getAsJsonObject throws
        // IllegalStateException for arrays, primitives and null.
        if (!TextHelper.isInteger(entry.getValue())) {
          JsonObject map = entry.getValue().getAsJsonObject();
          // If an object has no "Asterism" member, map.get returns null and Gson's fromJson
          // returns null for it, so the list can hold null items.
          result.add(new Gson().fromJson(map.get("Asterism"), Horoscope.class));
        }
      }
      return result;
    } else
      return null;
  }

  /**
   * Every field is a String, including point, number and date values, so callers must parse these
   * themselves.
   */
  public static class Horoscope
      implements Serializable
  {
    @SerializedName("Icon50")
    public String icon50;
    @SerializedName("Kana")
    public String kana;
    @SerializedName("Icon200")
    public String icon200;
    @SerializedName("LoveComment")
    public String loveComment;
    @SerializedName("Icon30")
    public String icon30;
    @SerializedName("LuckyAlphabet")
    public String luckyAlphabet;
    @SerializedName("LuckyColor")
    public String luckyColor;
    @SerializedName("LuckyDirection")
    public String luckyDirection;
    @SerializedName("LuckyGourmet")
    public String luckyGourmet;
    @SerializedName("LuckyCharm")
    public String luckyCharm;
    @SerializedName("GeneralSummary")
    public String generalSummary;
    @SerializedName("LuckyItem")
    public String luckyItem;
    @SerializedName("MoneyComment")
    public String moneyComment;
    @SerializedName("Icon28")
    public String icon28;
    @SerializedName("LuckySpot")
    public String luckySpot;
    @SerializedName("Biorhythm")
    public String biorhythm;
    @SerializedName("LuckyLeisure")
    public String luckyLeisure;
    @SerializedName("LuckyNumber")
    public String luckyNumber;
    @SerializedName("JobNumber")
    public String jobNumber;
    @SerializedName("MoneyPoint")
    public String moneyPoint;
    @SerializedName("MoneyNumber")
    public String moneyNumber;
    @SerializedName("Url")
    public String url;
    @SerializedName("GeneralPoint")
    public String generalPoint;
    @SerializedName("TotalPoint")
    public String totalPoint;
    @SerializedName("RankingNumber")
    public String rankingNumber;
    @SerializedName("GeneralComment")
    public String generalComment;
    @SerializedName("JobComment")
    public String jobComment;
    @SerializedName("JobPoint")
    public String jobPoint;
    @SerializedName("Date")
    public String date;
    @SerializedName("Icon63")
    public String icon63;
    @SerializedName("Icon80")
    public String icon80;
    @SerializedName("Kanji")
    public String kanji;
    @SerializedName("LovePoint")
    public String lovePoint;
    @SerializedName("Icon60")
    public String icon60;
    @SerializedName("LoveNumber")
    public String loveNumber;

    /**
     * Gson calls this no-argument constructor when it builds an instance, then sets the annotated
     * fields.
     */
    public Horoscope() {}
  }
}
