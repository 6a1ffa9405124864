/*
 * Keeps the app's settings in memory: the chosen theme, a registry of widgets keyed by widget id,
 * the schedules and switches for astrology and psychology push notifications, push topic ids, and
 * a push dialog's message and link. Most members only store and return a value. The few with logic
 * read shared state: getThemeName prefers themeHeader over localTheme, and getLatestWidget,
 * getLatestWidgetId and getWidgetCount all read widgetMap, which addWidget and removeWidget
 * change. No shown member saves or loads these values.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.android.fortune.yfortune.enums.DayOfWeek;
import jp.co.weltalin.android.fortune.yfortune.enums.LocalTheme;
import jp.co.weltalin.android.fortune.yfortune.enums.WidgetType;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;

import org.threeten.bp.LocalTime;

public class Config {

    /**
     * Stored apart from themeHeader; getThemeName never reads it.
     */
    private Theme theme;

    /**
     * Starts as BASIC, so getThemeName has a fallback before any theme is chosen; if set to null,
     * that fallback throws NullPointerException.
     */
    private LocalTheme localTheme = LocalTheme.BASIC;

    /**
     * When non-null, its key takes priority over localTheme in getThemeName.
     */
    private ThemeHeader themeHeader;

    /**
     * Maps widget id to type. Because it is a HashMap, iteration order follows the hash table, not
     * the order in which widgets were added.
     */
    private Map<Integer, WidgetType> widgetMap = new HashMap<>();

    /**
     * If either this or psychologyPushEnabled is true, getLocalPushOnOffString returns "on".
     */
    private boolean astroPushEnabled;

    private boolean psychologyPushEnabled;

    private LocalTime astroPushTime;
    private ZodiacSign astroPushZodiacSign;

    private LocalTime psychologyPushTime;
    private DayOfWeek psychologyPushDayOfWeek;

    /**
     * Topic ids are plain strings with no checks; each has one getter and one setter.
     */
    private String localPushTopicId;
    private String genderTopidId;
    private String birthdayLocalPushTopicId;
    private String loginPushTopicId;
    private String loginAstroTopicId;
    private String astroLocalPushTopicId;
    private String allTopicId;
    private String genderLocalPushTopicId;

    /**
     * Message and link for a push dialog; only stored, with no logic in this class.
     */
    private String pushDialogMessage;
    private String pushDialogLink;

    /**
     * Kept apart from the astro and psychology flags, and not read by getLocalPushOnOffString.
     */
    private boolean recommendPushEnabled;

    public WidgetType getLatestWidget() {

        // An empty map leaves this null, so callers must handle no widget being registered.
        WidgetType result = null;

        // Walks every entry but keeps only the value of the last one visited, which is whichever
        // entry the HashMap iterates last.
        for (Map.Entry<Integer, WidgetType> entry : widgetMap.entrySet()) {
            result = entry.getValue();
        }

        return result;
    }

    public int getLatestWidgetId() {

        // Returned when no widget is registered, so it cannot be told apart from a widget whose id
        // is 0.
        int result = 0;

        // Uses the same iteration as getLatestWidget, so if widgetMap does not change between the
        // calls, both methods report the same entry.
        for (Map.Entry<Integer, WidgetType> entry : widgetMap.entrySet()) {
            result = entry.getKey().intValue();
        }

        return result;
    }

    public WidgetType getWidgetType(int widgetId) {
        // The int is boxed to an Integer key; an id that is not registered gives null.
        return widgetMap.get(widgetId);
    }

    public String getThemeName() {

        // A non-null themeHeader always wins, even if localTheme was set later; with no header,
        // the name is localTheme's string form in lower case.
        if (themeHeader != null) {
            return themeHeader.getKey();
        } else {
            // デフォルトのLocalTheme
            return localTheme.toString().toLowerCase();
        }
    }

    public int getWidgetCount() {
        return widgetMap.size();
    }

    public String getLocalPushOnOffString() {
        // recommendPushEnabled is not considered here; astro off with psychology on still gives
        // "on".
        if (astroPushEnabled || psychologyPushEnabled) {
            return "on";
        } else {
            return "off";
        }
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public LocalTheme getLocalTheme() {
        return localTheme;
    }

    public void setLocalTheme(LocalTheme localTheme) {
        this.localTheme = localTheme;
    }

    public void setThemeHeader(ThemeHeader themeHeader) {
        this.themeHeader = themeHeader;
    }

    public void addWidget(int id, WidgetType widgetType) {
        // put replaces the type for an id already present, so adding the same id again does not
        // raise getWidgetCount.
        widgetMap.put(id, widgetType);
    }

    public void removeWidget(int widgetId) {
        // Removing an id that is not registered leaves the map unchanged.
        widgetMap.remove(widgetId);
    }

    public void setAstroPushTime(LocalTime time) {
        this.astroPushTime = time;
    }

    public LocalTime getAstroPushTime() {
        return astroPushTime;
    }

    public void setAstroPushZodiacSign(ZodiacSign zodiacSign) {
        this.astroPushZodiacSign = zodiacSign;
    }

    public ZodiacSign getAstroPushZodiacSign() {
        return astroPushZodiacSign;
    }

    public void setPsychologyPushTime(LocalTime time) {
        this.psychologyPushTime = time;
    }

    public LocalTime getPsychologyPushTime() {
        return psychologyPushTime;
    }

    public void setPsychologyPushDayOfWeek(DayOfWeek pushDayOfWeek) {
        this.psychologyPushDayOfWeek = pushDayOfWeek;
    }

    public DayOfWeek getPsychologyPushDayOfWeek() {
        return psychologyPushDayOfWeek;
    }

    public boolean isAstroPushEnabled() {
        return astroPushEnabled;
    }

    public void setAstroPushEnabled(boolean enabled) {
        this.astroPushEnabled = enabled;
    }

    public boolean isPsychologyPushEnabled() {
        return psychologyPushEnabled;
    }

    public void setPsychologyPushEnabled(boolean enabled) {
        this.psychologyPushEnabled = enabled;
    }

    public String getLocalPushTopicId() {
        return localPushTopicId;
    }

    public void setLocalPushTopicId(String topicId) {
        this.localPushTopicId = topicId;
    }

    public String getGenderTopidId() {
        return genderTopidId;
    }

    public void setGenderTopidId(String id) {
        this.genderTopidId = id;
    }

    public String getGenderLocalPushTopicId() {
        return genderLocalPushTopicId;
    }

    public void setGenderLocalPushTopicId(String id) {
        this.genderLocalPushTopicId = id;
    }

    public String getLoginPushTopicId() {
        return loginPushTopicId;
    }

    public void setLoginPushTopicId(String id) {
        this.loginPushTopicId = id;
    }

    public String getAstroLocalPushTopicId() {
        return astroLocalPushTopicId;
    }

    public void setAstroLocalPushTopicId(String id) {
        this.astroLocalPushTopicId = id;
    }

    public String getLoginAstroTopicId() {
        return loginAstroTopicId;
    }

    public void setLoginAstroTopicId(String id) {
        this.loginAstroTopicId = id;
    }

    public String getAllTopicId() {
        return allTopicId;
    }

    public void setAllTopicId(String id) {
        this.allTopicId = id;
    }

    public String getBirthdayLocalPushTopicId() {
        return birthdayLocalPushTopicId;
    }

    public void setBirthdayLocalPushTopicId(String id) {
        this.birthdayLocalPushTopicId = id;
    }

    public void setRecommendPushEnabled(boolean enabled) {
        this.recommendPushEnabled = enabled;
    }

    public boolean isRecommendPushEnabled() {
        return recommendPushEnabled;
    }

    public String getPushDialogMessage() {
        return pushDialogMessage;
    }

    public void setPushDialogMessage(String message) {
        this.pushDialogMessage = message;
    }

    public String getPushDialogLink() {
        return pushDialogLink;
    }

    public void setPushDialogLink(String link) {
        this.pushDialogLink = link;
    }

    public Theme getTheme() {
        return theme;
    }

    public ThemeHeader getThemeHeader() {
        return themeHeader;
    }

}
