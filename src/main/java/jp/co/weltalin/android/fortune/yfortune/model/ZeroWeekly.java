/*
 * Holds one week of readings that Gson builds from JSON keys named in SerializedName annotations:
 * header text, links to the neighbouring weeks, a comment, and 35 Integer scores, one for each of
 * five categories (general, health, job, love, money) on each of seven weekdays. The DayOfWeek
 * lookups switch to the matching field and return it unboxed as int. The stacked methods build
 * cumulative totals in a fixed chain: general, then love, then health, then job, then money. Each
 * level adds its own day score to the total of the level below it. getFortuneLocalDate parses the
 * date text with the yyyyMMdd pattern.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import app.fortune.DateUtils;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

/**
 * 週間占い（ゼロ）
 */
public class ZeroWeekly extends BaseModel {

    /**
     * Header strings are stored exactly as deserialized, and only the date field below is ever
     * parsed.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("update")
    private String update;

    /**
     * Raw date text read by getFortuneLocalDate with the yyyyMMdd pattern. The weekDate key is a
     * separate field and is never parsed here.
     */
    @SerializedName("fortune:date")
    private String date;
    /**
     * The previous-week and next-week links are kept as opaque strings. This class neither checks
     * nor builds them.
     */
    @SerializedName("fortune:preWeeklyLink")
    private String preWeeklyLink;
    @SerializedName("fortune:nextWeeklyLink")
    private String nextWeeklyLink;
    @SerializedName("fortune:ruleStar")
    private String ruleStar;
    @SerializedName("fortune:zeroConstellation")
    private String zeroConstellation;
    /**
     * weekDate is stored as text and only returned by its getter.
     */
    @SerializedName("fortune:weekDate")
    private String weekDate;

    /**
     * Scores are boxed Integer, so a key missing from the JSON leaves its field null. Every
     * int-returning lookup and stacked method unboxes these fields and throws NullPointerException
     * when the score it reads is null.
     */
    @SerializedName("fortune:mondayGeneralPoint")
    private Integer mondayGeneralPoint;
    @SerializedName("fortune:mondayHealthPoint")
    private Integer mondayHealthPoint;
    @SerializedName("fortune:mondayJobPoint")
    private Integer mondayJobPoint;
    @SerializedName("fortune:mondayLovePoint")
    private Integer mondayLovePoint;
    @SerializedName("fortune:mondayMoneyPoint")
    private Integer mondayMoneyPoint;

    /**
     * Tuesday's five scores. getGeneralPoint(TUESDAY) and the other lookups read these fields, and
     * the stacked methods read them through the chain.
     */
    @SerializedName("fortune:tuesdayGeneralPoint")
    private Integer tuesdayGeneralPoint;
    @SerializedName("fortune:tuesdayHealthPoint")
    private Integer tuesdayHealthPoint;
    @SerializedName("fortune:tuesdayJobPoint")
    private Integer tuesdayJobPoint;
    @SerializedName("fortune:tuesdayLovePoint")
    private Integer tuesdayLovePoint;
    @SerializedName("fortune:tuesdayMoneyPoint")
    private Integer tuesdayMoneyPoint;

    /**
     * Wednesday's scores follow the same five-category layout. Each category has its own field,
     * and each lookup method selects one by weekday.
     */
    @SerializedName("fortune:wednesdayGeneralPoint")
    private Integer wednesdayGeneralPoint;
    @SerializedName("fortune:wednesdayHealthPoint")
    private Integer wednesdayHealthPoint;
    @SerializedName("fortune:wednesdayJobPoint")
    private Integer wednesdayJobPoint;
    @SerializedName("fortune:wednesdayLovePoint")
    private Integer wednesdayLovePoint;
    @SerializedName("fortune:wednesdayMoneyPoint")
    private Integer wednesdayMoneyPoint;

    @SerializedName("fortune:thursdayGeneralPoint")
    private Integer thursdayGeneralPoint;
    @SerializedName("fortune:thursdayHealthPoint")
    private Integer thursdayHealthPoint;
    @SerializedName("fortune:thursdayJobPoint")
    private Integer thursdayJobPoint;
    @SerializedName("fortune:thursdayLovePoint")
    private Integer thursdayLovePoint;
    @SerializedName("fortune:thursdayMoneyPoint")
    private Integer thursdayMoneyPoint;

    /**
     * Friday's scores, which the Friday accessors further down also expose directly as boxed
     * values.
     */
    @SerializedName("fortune:fridayGeneralPoint")
    private Integer fridayGeneralPoint;
    @SerializedName("fortune:fridayHealthPoint")
    private Integer fridayHealthPoint;
    @SerializedName("fortune:fridayJobPoint")
    private Integer fridayJobPoint;
    @SerializedName("fortune:fridayLovePoint")
    private Integer fridayLovePoint;
    @SerializedName("fortune:fridayMoneyPoint")
    private Integer fridayMoneyPoint;

    @SerializedName("fortune:saturdayGeneralPoint")
    private Integer saturdayGeneralPoint;
    @SerializedName("fortune:saturdayHealthPoint")
    private Integer saturdayHealthPoint;
    @SerializedName("fortune:saturdayJobPoint")
    private Integer saturdayJobPoint;
    @SerializedName("fortune:saturdayLovePoint")
    private Integer saturdayLovePoint;
    @SerializedName("fortune:saturdayMoneyPoint")
    private Integer saturdayMoneyPoint;

    /**
     * Sunday's scores. Every lookup and stacked method also returns these fields from its default
     * branch, which it shares with the SUNDAY case.
     */
    @SerializedName("fortune:sundayGeneralPoint")
    private Integer sundayGeneralPoint;
    @SerializedName("fortune:sundayHealthPoint")
    private Integer sundayHealthPoint;
    @SerializedName("fortune:sundayJobPoint")
    private Integer sundayJobPoint;
    @SerializedName("fortune:sundayLovePoint")
    private Integer sundayLovePoint;
    @SerializedName("fortune:sundayMoneyPoint")
    private Integer sundayMoneyPoint;

    /**
     * Free-text weekly comment, stored as received and exposed only through its getter and setter.
     */
    @SerializedName("fortune:weeklyComment")
    private String weeklyComment;

    /**
     * The no-argument constructor leaves every field null, so calling any DayOfWeek lookup before
     * Gson or the setters fill the scores throws on unboxing.
     */
    public ZeroWeekly() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Per-field accessors return the boxed Integer, so unlike the DayOfWeek lookups they pass a
     * null score through without throwing.
     */
    public Integer getFridayGeneralPoint() {
        return fridayGeneralPoint;
    }

    /**
     * Setters replace one score. Because nothing is cached, the next lookup or stacked call reads
     * the new value at once.
     */
    public void setFridayGeneralPoint(Integer fridayGeneralPoint) {
        this.fridayGeneralPoint = fridayGeneralPoint;
    }

    public Integer getFridayHealthPoint() {
        return fridayHealthPoint;
    }

    public void setFridayHealthPoint(Integer fridayHealthPoint) {
        this.fridayHealthPoint = fridayHealthPoint;
    }

    public Integer getFridayJobPoint() {
        return fridayJobPoint;
    }

    public void setFridayJobPoint(Integer fridayJobPoint) {
        this.fridayJobPoint = fridayJobPoint;
    }

    public Integer getFridayLovePoint() {
        return fridayLovePoint;
    }

    public void setFridayLovePoint(Integer fridayLovePoint) {
        this.fridayLovePoint = fridayLovePoint;
    }

    public Integer getFridayMoneyPoint() {
        return fridayMoneyPoint;
    }

    public void setFridayMoneyPoint(Integer fridayMoneyPoint) {
        this.fridayMoneyPoint = fridayMoneyPoint;
    }

    /**
     * Returns the general score for the given day by unboxing the matching field. All seven
     * DayOfWeek constants have a case, and the default branch shared with SUNDAY gives the method
     * a return on every path. A null week throws NullPointerException at the switch.
     */
    public int getGeneralPoint(DayOfWeek week) {
        switch (week) {
            case MONDAY:
                return mondayGeneralPoint;
            case TUESDAY:
                return tuesdayGeneralPoint;
            case WEDNESDAY:
                return wednesdayGeneralPoint;
            case THURSDAY:
                return thursdayGeneralPoint;
            case FRIDAY:
                return fridayGeneralPoint;
            case SATURDAY:
                return saturdayGeneralPoint;
            case SUNDAY:
            default:
                return sundayGeneralPoint;
        }
    }

    /**
     * Same day-to-field mapping as getGeneralPoint, for health scores. getStackedHealthPoint reads
     * the health fields directly rather than calling this method.
     */
    public int getHealthPoint(DayOfWeek week) {
        switch (week) {
            case MONDAY:
                return mondayHealthPoint;
            case TUESDAY:
                return tuesdayHealthPoint;
            case WEDNESDAY:
                return wednesdayHealthPoint;
            case THURSDAY:
                return thursdayHealthPoint;
            case FRIDAY:
                return fridayHealthPoint;
            case SATURDAY:
                return saturdayHealthPoint;
            case SUNDAY:
            default:
                return sundayHealthPoint;
        }
    }

    /**
     * Job-score lookup with the same mapping and the same null rules. Changing the mapping here
     * does not change getStackedJobPoint, which reads the fields itself.
     */
    public int getJobPoint(DayOfWeek week) {
        switch (week) {
            case MONDAY:
                return mondayJobPoint;
            case TUESDAY:
                return tuesdayJobPoint;
            case WEDNESDAY:
                return wednesdayJobPoint;
            case THURSDAY:
                return thursdayJobPoint;
            case FRIDAY:
                return fridayJobPoint;
            case SATURDAY:
                return saturdayJobPoint;
            case SUNDAY:
            default:
                return sundayJobPoint;
        }
    }

    /**
     * Love-score lookup. The stacked chain places love second, right after general, even though
     * this getter is declared after health and job.
     */
    public int getLovePoint(DayOfWeek week) {
        switch (week) {
            case MONDAY:
                return mondayLovePoint;
            case TUESDAY:
                return tuesdayLovePoint;
            case WEDNESDAY:
                return wednesdayLovePoint;
            case THURSDAY:
                return thursdayLovePoint;
            case FRIDAY:
                return fridayLovePoint;
            case SATURDAY:
                return saturdayLovePoint;
            case SUNDAY:
            default:
                return sundayLovePoint;
        }
    }

    /**
     * Monday accessors expose the same fields that each DayOfWeek lookup returns for MONDAY.
     */
    public Integer getMondayGeneralPoint() {
        return mondayGeneralPoint;
    }

    public void setMondayGeneralPoint(Integer mondayGeneralPoint) {
        this.mondayGeneralPoint = mondayGeneralPoint;
    }

    public Integer getMondayHealthPoint() {
        return mondayHealthPoint;
    }

    public void setMondayHealthPoint(Integer mondayHealthPoint) {
        this.mondayHealthPoint = mondayHealthPoint;
    }

    public Integer getMondayJobPoint() {
        return mondayJobPoint;
    }

    public void setMondayJobPoint(Integer mondayJobPoint) {
        this.mondayJobPoint = mondayJobPoint;
    }

    public Integer getMondayLovePoint() {
        return mondayLovePoint;
    }

    public void setMondayLovePoint(Integer mondayLovePoint) {
        this.mondayLovePoint = mondayLovePoint;
    }

    public Integer getMondayMoneyPoint() {
        return mondayMoneyPoint;
    }

    public void setMondayMoneyPoint(Integer mondayMoneyPoint) {
        this.mondayMoneyPoint = mondayMoneyPoint;
    }

    /**
     * Money-score lookup with the same per-day mapping. Money is the last category added in the
     * stacked chain.
     */
    public int getMoneyPoint(DayOfWeek week) {
        switch (week) {
            case MONDAY:
                return mondayMoneyPoint;
            case TUESDAY:
                return tuesdayMoneyPoint;
            case WEDNESDAY:
                return wednesdayMoneyPoint;
            case THURSDAY:
                return thursdayMoneyPoint;
            case FRIDAY:
                return fridayMoneyPoint;
            case SATURDAY:
                return saturdayMoneyPoint;
            case SUNDAY:
            default:
                return sundayMoneyPoint;
        }
    }

    /**
     * Both links are returned exactly as deserialized or last set.
     */
    public String getNextWeeklyLink() {
        return nextWeeklyLink;
    }

    public void setNextWeeklyLink(String nextWeeklyLink) {
        this.nextWeeklyLink = nextWeeklyLink;
    }

    public String getPreWeeklyLink() {
        return preWeeklyLink;
    }

    public void setPreWeeklyLink(String preWeeklyLink) {
        this.preWeeklyLink = preWeeklyLink;
    }

    public String getRuleStar() {
        return ruleStar;
    }

    public void setRuleStar(String ruleStar) {
        this.ruleStar = ruleStar;
    }

    /**
     * Saturday accessors return boxed values, so a missing Saturday score shows up here as null
     * rather than as an exception.
     */
    public Integer getSaturdayGeneralPoint() {
        return saturdayGeneralPoint;
    }

    public void setSaturdayGeneralPoint(Integer saturdayGeneralPoint) {
        this.saturdayGeneralPoint = saturdayGeneralPoint;
    }

    public Integer getSaturdayHealthPoint() {
        return saturdayHealthPoint;
    }

    public void setSaturdayHealthPoint(Integer saturdayHealthPoint) {
        this.saturdayHealthPoint = saturdayHealthPoint;
    }

    public Integer getSaturdayJobPoint() {
        return saturdayJobPoint;
    }

    public void setSaturdayJobPoint(Integer saturdayJobPoint) {
        this.saturdayJobPoint = saturdayJobPoint;
    }

    public Integer getSaturdayLovePoint() {
        return saturdayLovePoint;
    }

    public void setSaturdayLovePoint(Integer saturdayLovePoint) {
        this.saturdayLovePoint = saturdayLovePoint;
    }

    public Integer getSaturdayMoneyPoint() {
        return saturdayMoneyPoint;
    }

    public void setSaturdayMoneyPoint(Integer saturdayMoneyPoint) {
        this.saturdayMoneyPoint = saturdayMoneyPoint;
    }

    /**
     * Base of the stacked chain. The cumulative total at the general level is just that day's
     * general score, so any change here shifts every stacked value above it.
     */
    public int getStackedGeneralPoint(DayOfWeek week) {
        return getGeneralPoint(week);
    }

    /**
     * 恋愛までの積み上げポイントに、指定曜日の健康ポイントを加算して返す。
     */
    public int getStackedHealthPoint(DayOfWeek week) {
        // Health sits on top of love, which sits on top of general, so each result reads three
        // fields of the same day. Example with general 3, love 2 and health 4: getStackedLovePoint
        // gives 3 + 2 = 5, and adding 4 gives 9.
        switch (week) {
            case MONDAY:
                return (getStackedLovePoint(week) + mondayHealthPoint);
            case TUESDAY:
                return (getStackedLovePoint(week) + tuesdayHealthPoint);
            case WEDNESDAY:
                return (getStackedLovePoint(week) + wednesdayHealthPoint);
            case THURSDAY:
                return (getStackedLovePoint(week) + thursdayHealthPoint);
            case FRIDAY:
                return (getStackedLovePoint(week) + fridayHealthPoint);
            case SATURDAY:
                return (getStackedLovePoint(week) + saturdayHealthPoint);
            case SUNDAY:
            default:
                return (getStackedLovePoint(week) + sundayHealthPoint);
        }
    }

    /**
     * Job sits on top of health, so the result is general + love + health + job for one day.
     * Continuing the example with job 1: 9 + 1 = 10.
     */
    public int getStackedJobPoint(DayOfWeek week) {
        switch (week) {
            case MONDAY:
                return (getStackedHealthPoint(week) + mondayJobPoint);
            case TUESDAY:
                return (getStackedHealthPoint(week) + tuesdayJobPoint);
            case WEDNESDAY:
                return (getStackedHealthPoint(week) + wednesdayJobPoint);
            case THURSDAY:
                return (getStackedHealthPoint(week) + thursdayJobPoint);
            case FRIDAY:
                return (getStackedHealthPoint(week) + fridayJobPoint);
            case SATURDAY:
                return (getStackedHealthPoint(week) + saturdayJobPoint);
            case SUNDAY:
            default:
                return (getStackedHealthPoint(week) + sundayJobPoint);
        }
    }

    /**
     * Second level of the chain: that day's general score plus its love score, for example 3 + 2 =
     * 5. Reordering the chain means changing which stacked method each level calls, not the order
     * of the getters in this class.
     */
    public int getStackedLovePoint(DayOfWeek week) {
        switch (week) {
            case MONDAY:
                return (getStackedGeneralPoint(week) + mondayLovePoint);
            case TUESDAY:
                return (getStackedGeneralPoint(week) + tuesdayLovePoint);
            case WEDNESDAY:
                return (getStackedGeneralPoint(week) + wednesdayLovePoint);
            case THURSDAY:
                return (getStackedGeneralPoint(week) + thursdayLovePoint);
            case FRIDAY:
                return (getStackedGeneralPoint(week) + fridayLovePoint);
            case SATURDAY:
                return (getStackedGeneralPoint(week) + saturdayLovePoint);
            case SUNDAY:
            default:
                return (getStackedGeneralPoint(week) + sundayLovePoint);
        }
    }

    /**
     * Top of the chain and the sum of all five scores for the day. With money 5, the example
     * reaches 10 + 5 = 15. Each level calls the one below, so a null in any of that day's five
     * fields makes this throw. The sums use int arithmetic and wrap on overflow.
     */
    public int getStackedMoneyPoint(DayOfWeek week) {
        switch (week) {
            case MONDAY:
                return (getStackedJobPoint(week) + mondayMoneyPoint);
            case TUESDAY:
                return (getStackedJobPoint(week) + tuesdayMoneyPoint);
            case WEDNESDAY:
                return (getStackedJobPoint(week) + wednesdayMoneyPoint);
            case THURSDAY:
                return (getStackedJobPoint(week) + thursdayMoneyPoint);
            case FRIDAY:
                return (getStackedJobPoint(week) + fridayMoneyPoint);
            case SATURDAY:
                return (getStackedJobPoint(week) + saturdayMoneyPoint);
            case SUNDAY:
            default:
                return (getStackedJobPoint(week) + sundayMoneyPoint);
        }
    }

    /**
     * Sunday accessors. The same fields also answer every lookup whose week falls to the default
     * branch.
     */
    public Integer getSundayGeneralPoint() {
        return sundayGeneralPoint;
    }

    public void setSundayGeneralPoint(Integer sundayGeneralPoint) {
        this.sundayGeneralPoint = sundayGeneralPoint;
    }

    public Integer getSundayHealthPoint() {
        return sundayHealthPoint;
    }

    public void setSundayHealthPoint(Integer sundayHealthPoint) {
        this.sundayHealthPoint = sundayHealthPoint;
    }

    public Integer getSundayJobPoint() {
        return sundayJobPoint;
    }

    public void setSundayJobPoint(Integer sundayJobPoint) {
        this.sundayJobPoint = sundayJobPoint;
    }

    public Integer getSundayLovePoint() {
        return sundayLovePoint;
    }

    public void setSundayLovePoint(Integer sundayLovePoint) {
        this.sundayLovePoint = sundayLovePoint;
    }

    public Integer getSundayMoneyPoint() {
        return sundayMoneyPoint;
    }

    public void setSundayMoneyPoint(Integer sundayMoneyPoint) {
        this.sundayMoneyPoint = sundayMoneyPoint;
    }

    /**
     * Thursday accessors, one getter and one setter per category.
     */
    public Integer getThursdayGeneralPoint() {
        return thursdayGeneralPoint;
    }

    public void setThursdayGeneralPoint(Integer thursdayGeneralPoint) {
        this.thursdayGeneralPoint = thursdayGeneralPoint;
    }

    public Integer getThursdayHealthPoint() {
        return thursdayHealthPoint;
    }

    public void setThursdayHealthPoint(Integer thursdayHealthPoint) {
        this.thursdayHealthPoint = thursdayHealthPoint;
    }

    public Integer getThursdayJobPoint() {
        return thursdayJobPoint;
    }

    public void setThursdayJobPoint(Integer thursdayJobPoint) {
        this.thursdayJobPoint = thursdayJobPoint;
    }

    public Integer getThursdayLovePoint() {
        return thursdayLovePoint;
    }

    public void setThursdayLovePoint(Integer thursdayLovePoint) {
        this.thursdayLovePoint = thursdayLovePoint;
    }

    public Integer getThursdayMoneyPoint() {
        return thursdayMoneyPoint;
    }

    public void setThursdayMoneyPoint(Integer thursdayMoneyPoint) {
        this.thursdayMoneyPoint = thursdayMoneyPoint;
    }

    /**
     * Title text is returned as deserialized, with no trimming or formatting.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Tuesday accessors. Setting a value here changes what getStackedMoneyPoint(TUESDAY) returns,
     * since that sums all five Tuesday fields.
     */
    public Integer getTuesdayGeneralPoint() {
        return tuesdayGeneralPoint;
    }

    public void setTuesdayGeneralPoint(Integer tuesdayGeneralPoint) {
        this.tuesdayGeneralPoint = tuesdayGeneralPoint;
    }

    public Integer getTuesdayHealthPoint() {
        return tuesdayHealthPoint;
    }

    public void setTuesdayHealthPoint(Integer tuesdayHealthPoint) {
        this.tuesdayHealthPoint = tuesdayHealthPoint;
    }

    public Integer getTuesdayJobPoint() {
        return tuesdayJobPoint;
    }

    public void setTuesdayJobPoint(Integer tuesdayJobPoint) {
        this.tuesdayJobPoint = tuesdayJobPoint;
    }

    public Integer getTuesdayLovePoint() {
        return tuesdayLovePoint;
    }

    public void setTuesdayLovePoint(Integer tuesdayLovePoint) {
        this.tuesdayLovePoint = tuesdayLovePoint;
    }

    public Integer getTuesdayMoneyPoint() {
        return tuesdayMoneyPoint;
    }

    public void setTuesdayMoneyPoint(Integer tuesdayMoneyPoint) {
        this.tuesdayMoneyPoint = tuesdayMoneyPoint;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    /**
     * Wednesday accessors, mirroring the other days' layout.
     */
    public Integer getWednesdayGeneralPoint() {
        return wednesdayGeneralPoint;
    }

    public void setWednesdayGeneralPoint(Integer wednesdayGeneralPoint) {
        this.wednesdayGeneralPoint = wednesdayGeneralPoint;
    }

    public Integer getWednesdayHealthPoint() {
        return wednesdayHealthPoint;
    }

    public void setWednesdayHealthPoint(Integer wednesdayHealthPoint) {
        this.wednesdayHealthPoint = wednesdayHealthPoint;
    }

    public Integer getWednesdayJobPoint() {
        return wednesdayJobPoint;
    }

    public void setWednesdayJobPoint(Integer wednesdayJobPoint) {
        this.wednesdayJobPoint = wednesdayJobPoint;
    }

    public Integer getWednesdayLovePoint() {
        return wednesdayLovePoint;
    }

    public void setWednesdayLovePoint(Integer wednesdayLovePoint) {
        this.wednesdayLovePoint = wednesdayLovePoint;
    }

    public Integer getWednesdayMoneyPoint() {
        return wednesdayMoneyPoint;
    }

    public void setWednesdayMoneyPoint(Integer wednesdayMoneyPoint) {
        this.wednesdayMoneyPoint = wednesdayMoneyPoint;
    }

    /**
     * weekDate is returned as stored. Unlike date, it is never converted to a LocalDate.
     */
    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    /**
     * Returns the weekly comment text unchanged.
     */
    public String getWeeklyComment() {
        return weeklyComment;
    }

    public void setWeeklyComment(String weeklyComment) {
        this.weeklyComment = weeklyComment;
    }

    public String getZeroConstellation() {
        return zeroConstellation;
    }

    public void setZeroConstellation(String zeroConstellation) {
        this.zeroConstellation = zeroConstellation;
    }

    /**
     * Parses date with the same yyyyMMdd pattern as the monthly model, so both readings expect the
     * same eight-digit text. Null or malformed input is left to DateUtils.parseDate.
     */
    public LocalDate getFortuneLocalDate() {
        return DateUtils.parseDate(date, "yyyyMMdd");
    }
}
