/*
 * Holds one day's horoscope result for a single zodiac sign. Gson fills it from JSON whose keys
 * match the @SerializedName values, and it is Serializable so an instance can be passed or stored
 * whole. Every field is kept as a String, even the points, numbers and ranking, so each conversion
 * happens on read. The four star getters parse a point with Integer.valueOf and pass it to
 * getStarScore, convertSymbolColor maps luckyColor to a hex color, and getLocalDate parses date.
 * No getter caches a converted value, so the next read sees any later setter call.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.fortune.DateUtils;

import org.threeten.bp.LocalDate;

@Deprecated
public class Asterism implements Serializable {

    /**
     * Text that getLocalDate parses with the dashed pattern yyyy-MM-dd.
     */
    @SerializedName("Date")
    private String date;

    @SerializedName("Kanji")
    private String kanji;

    @SerializedName("Kana")
    private String kana;

    @SerializedName("LuckyNumber")
    private String luckyNumber;

    /**
     * Color name read by convertSymbolColor; only the exact names listed there get their own hex
     * value.
     */
    @SerializedName("LuckyColor")
    private String luckyColor;

    @SerializedName("LuckyCharm")
    private String luckyCharm;

    @SerializedName("LuckyItem")
    private String luckyItem;

    @SerializedName("LuckyAlphabet")
    private String luckyAlphabet;

    @SerializedName("LuckyLeisure")
    private String luckyLeisure;

    @SerializedName("LuckySpot")
    private String luckySpot;

    @SerializedName("LuckyGourmet")
    private String luckyGourmet;

    @SerializedName("LuckyDirection")
    private String luckyDirection;

    /**
     * Kept as text like every other field here; no method in this class parses it.
     */
    @SerializedName("TotalPoint")
    private String totalPoint;

    /**
     * Parsed as an int by getGeneralStartString, so it must hold a decimal integer string; null or
     * non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    @SerializedName("GeneralPoint")
    private String generalPoint;

    @SerializedName("GeneralComment")
    private String generalComment;

    @SerializedName("GeneralSummary")
    private String generalSummary;

    /**
     * Parsed the same way as generalPoint, by getLoveStartString.
     */
    @SerializedName("LovePoint")
    private String lovePoint;

    @SerializedName("LoveComment")
    private String loveComment;

    @SerializedName("LoveNumber")
    private String loveNumber;

    /**
     * Parsed the same way as generalPoint, by getMoneyStartString.
     */
    @SerializedName("MoneyPoint")
    private String moneyPoint;

    @SerializedName("MoneyComment")
    private String moneyComment;

    @SerializedName("MoneyNumber")
    private String moneyNumber;

    /**
     * Parsed the same way as generalPoint, by getJobStartString.
     */
    @SerializedName("JobPoint")
    private String jobPoint;

    @SerializedName("JobComment")
    private String jobComment;

    @SerializedName("JobNumber")
    private String jobNumber;

    @SerializedName("Url")
    private String url;

    @SerializedName("Biorhythm")
    private String biorhythm;

    /**
     * These seven icon fields differ only in the JSON key they are read from; no method here picks
     * among them.
     */
    @SerializedName("Icon200")
    private String icon200;

    @SerializedName("Icon80")
    private String icon80;

    @SerializedName("Icon63")
    private String icon63;

    @SerializedName("Icon60")
    private String icon60;

    @SerializedName("Icon50")
    private String icon50;

    @SerializedName("Icon30")
    private String icon30;

    @SerializedName("Icon28")
    private String icon28;

    @SerializedName("RankingNumber")
    private String rankingNumber;

    /**
     * 星に変換した値を返します
     *
     * @return 星の文字列 ★★☆☆☆ などを返す
     */
    private String getStarScore(int score) {
        // Scores pair up onto five star levels, where 2n-1 and 2n both give n filled stars: 1 and
        // 2 give one star, 9 and 10 give five, and 7 gives "★★★★☆".
        switch (score) {
            case 1:
                return "★☆☆☆☆";
            case 2:
                return "★☆☆☆☆";
            case 3:
                return "★★☆☆☆";
            case 4:
                return "★★☆☆☆";
            case 5:
                return "★★★☆☆";
            case 6:
                return "★★★☆☆";
            case 7:
                return "★★★★☆";
            case 8:
                return "★★★★☆";
            case 9:
                return "★★★★★";
            case 10:
                return "★★★★★";
        }
        // Any score outside 1..10, including 0 and negatives, falls through to the empty string,
        // so callers get no stars rather than an exception.
        return "";

    }


    /**
     * 星座アプリ環境の色名の場合に色のHex定義を返す
     *
     * @return 星座アプリ環境の色指定
     */
    public String convertSymbolColor() {
        // Calls equals on the field itself, so luckyColor must be non-null or a
        // NullPointerException is thrown. Matching is exact: other spacing or spelling misses
        // every branch. For example, "青" yields "#0072FF".
        if (luckyColor.equals("赤")) {
            return "#FF0000";
        } else if (luckyColor.equals("真紅")) {
            return "#C80808";
        } else if (luckyColor.equals("黄色")) {
            return "#FFF000";
        } else if (luckyColor.equals("山吹色")) {
            return "#FFAE00";
        } else if (luckyColor.equals("エメラルドグリーン")) {
            return "#00B379";
        } else if (luckyColor.equals("群青色")) {
            return "#0F2F88";
        } else if (luckyColor.equals("オリーブ色")) {
            return "#CACC2A";
        } else if (luckyColor.equals("黄緑色")) {
            return "#8DDF17";
        } else if (luckyColor.equals("白")) {
            // This entry returns the same value as the fallback at the end, so the result alone
            // cannot tell a listed white from an unknown name.
            return "#FFFFFF";
        } else if (luckyColor.equals("ライトオレンジ")) {
            return "#FFDDAC";
        } else if (luckyColor.equals("レモン色")) {
            return "#FFF66A";
        } else if (luckyColor.equals("オレンジ")) {
            return "#FFA800";
        } else if (luckyColor.equals("だいだい色")) {
            return "#FF7E00";
        } else if (luckyColor.equals("朱色")) {
            return "#FF3000";
        } else if (luckyColor.equals("グレー")) {
            return "#999999";
        } else if (luckyColor.equals("深緑")) {
            return "#145C06";
        } else if (luckyColor.equals("黄土色")) {
            return "#C39143";
        } else if (luckyColor.equals("ピンク")) {
            return "#F978A3";
        } else if (luckyColor.equals("桜色")) {
            return "#FFD4D4";
        } else if (luckyColor.equals("紺色")) {
            return "#192F60";
        } else if (luckyColor.equals("こげ茶色")) {
            return "#6C440C";
        } else if (luckyColor.equals("くり色")) {
            return "#B97808";
        } else if (luckyColor.equals("紫色")) {
            return "#9B0FCF";
        } else if (luckyColor.equals("あい色")) {
            return "#165E83";
        } else if (luckyColor.equals("青")) {
            return "#0072FF";
        } else if (luckyColor.equals("黒")) {
            return "#000000";
        } else if (luckyColor.equals("茶色")) {
            return "#984400";
        } else if (luckyColor.equals("シルバー")) {
            return "#CCCCCC";
        } else if (luckyColor.equals("スカイブルー")) {
            return "#7ADBFF";
        } else if (luckyColor.equals("水色")) {
            return "#A0D8EF";
        } else if (luckyColor.equals("アクア")) {
            return "#5AE7F8";
        } else if (luckyColor.equals("ネイビーブルー")) {
            return "#202F55";
        } else {
            // エラーの場合は白にする
            return "#FFFFFF";
        }
    }

    public String getDate() {
        return date;
    }

    public LocalDate getLocalDate() {
        // Parses with the dashed pattern yyyy-MM-dd, unlike AsterismLove.getLocalDate, which
        // expects yyyyMMdd; a new value is built on each call.
        return DateUtils.parseDate(date,"yyyy-MM-dd");
    }

    public String getKanji() {
        return kanji;
    }

    public String getKana() {
        return kana;
    }

    public String getLuckyNumber() {
        return luckyNumber;
    }

    public String getLuckyColor() {
        return luckyColor;
    }

    public String getLuckyCharm() {
        return luckyCharm;
    }

    public String getLuckyItem() {
        return luckyItem;
    }

    public String getLuckyAlphabet() {
        return luckyAlphabet;
    }

    public String getLuckyLeisure() {
        return luckyLeisure;
    }

    public String getLuckySpot() {
        return luckySpot;
    }

    public String getLuckyGourmet() {
        return luckyGourmet;
    }

    public String getLuckyDirection() {
        return luckyDirection;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public String getGeneralPoint() {
        return generalPoint;
    }

    public String getGeneralStartString() {
        // Re-parses generalPoint on every call: "4" becomes 4 and then "★★☆☆☆", while "11" gives
        // an empty string.
        return getStarScore(Integer.valueOf(this.generalPoint));
    }

    public String getGeneralComment() {
        return generalComment;
    }

    public String getGeneralSummary() {
        return generalSummary;
    }

    public String getLovePoint() {
        return lovePoint;
    }

    public String getLoveStartString() {
        // Same conversion as getGeneralStartString, applied to lovePoint.
        return getStarScore(Integer.valueOf(this.lovePoint));
    }

    public String getLoveComment() {
        return loveComment;
    }

    public String getLoveNumber() {
        return loveNumber;
    }

    public String getMoneyPoint() {
        return moneyPoint;
    }

    public String getMoneyStartString() {
        // Same conversion as getGeneralStartString, applied to moneyPoint.
        return getStarScore(Integer.valueOf(this.moneyPoint));
    }

    public String getMoneyComment() {
        return moneyComment;
    }

    public String getMoneyNumber() {
        return moneyNumber;
    }

    public String getJobPoint() {
        return jobPoint;
    }

    public String getJobStartString() {
        // Same conversion as getGeneralStartString, applied to jobPoint.
        return getStarScore(Integer.valueOf(this.jobPoint));
    }

    public String getJobComment() {
        return jobComment;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getUrl() {
        return url;
    }

    public String getBiorhythm() {
        return biorhythm;
    }

    public String getIcon200() {
        return icon200;
    }

    public String getIcon80() {
        return icon80;
    }

    public String getIcon63() {
        return icon63;
    }

    public String getIcon60() {
        return icon60;
    }

    public String getIcon50() {
        return icon50;
    }

    public String getIcon30() {
        return icon30;
    }

    public String getIcon28() {
        return icon28;
    }

    public String getRankingNumber() {
        return rankingNumber;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setKanji(String kanji) {
        this.kanji = kanji;
    }

    public void setKana(String kana) {
        this.kana = kana;
    }

    public void setLuckyNumber(String luckyNumber) {
        this.luckyNumber = luckyNumber;
    }

    /**
     * Changing the name here changes what convertSymbolColor returns on its next call.
     */
    public void setLuckyColor(String luckyColor) {
        this.luckyColor = luckyColor;
    }

    public void setLuckyCharm(String luckyCharm) {
        this.luckyCharm = luckyCharm;
    }

    public void setLuckyItem(String luckyItem) {
        this.luckyItem = luckyItem;
    }

    public void setLuckyAlphabet(String luckyAlphabet) {
        this.luckyAlphabet = luckyAlphabet;
    }

    public void setLuckyLeisure(String luckyLeisure) {
        this.luckyLeisure = luckyLeisure;
    }

    public void setLuckySpot(String luckySpot) {
        this.luckySpot = luckySpot;
    }

    public void setLuckyGourmet(String luckyGourmet) {
        this.luckyGourmet = luckyGourmet;
    }

    public void setLuckyDirection(String luckyDirection) {
        this.luckyDirection = luckyDirection;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    /**
     * Takes the point as text; nothing checks it until a star getter parses it.
     */
    public void setGeneralPoint(String generalPoint) {
        this.generalPoint = generalPoint;
    }

    public void setGeneralComment(String generalComment) {
        this.generalComment = generalComment;
    }

    public void setGeneralSummary(String generalSummary) {
        this.generalSummary = generalSummary;
    }

    public void setLovePoint(String lovePoint) {
        this.lovePoint = lovePoint;
    }

    public void setLoveComment(String loveComment) {
        this.loveComment = loveComment;
    }

    public void setLoveNumber(String loveNumber) {
        this.loveNumber = loveNumber;
    }

    public void setMoneyPoint(String moneyPoint) {
        this.moneyPoint = moneyPoint;
    }

    public void setMoneyComment(String moneyComment) {
        this.moneyComment = moneyComment;
    }

    public void setMoneyNumber(String moneyNumber) {
        this.moneyNumber = moneyNumber;
    }

    public void setJobPoint(String jobPoint) {
        this.jobPoint = jobPoint;
    }

    public void setJobComment(String jobComment) {
        this.jobComment = jobComment;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBiorhythm(String biorhythm) {
        this.biorhythm = biorhythm;
    }

    public void setIcon200(String icon200) {
        this.icon200 = icon200;
    }

    public void setIcon80(String icon80) {
        this.icon80 = icon80;
    }

    public void setIcon63(String icon63) {
        this.icon63 = icon63;
    }

    public void setIcon60(String icon60) {
        this.icon60 = icon60;
    }

    public void setIcon50(String icon50) {
        this.icon50 = icon50;
    }

    public void setIcon30(String icon30) {
        this.icon30 = icon30;
    }

    public void setIcon28(String icon28) {
        this.icon28 = icon28;
    }

    public void setRankingNumber(String rankingNumber) {
        this.rankingNumber = rankingNumber;
    }

}
