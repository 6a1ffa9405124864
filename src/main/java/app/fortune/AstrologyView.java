/*
 * Contract the astrology presenter drives: loading and error toggles, zodiac icon, theme variant
 * and the timeline item or list it picks.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.Theme;

public interface AstrologyView {

    /**
     * Overload taking a resource id; the presenter uses it when no theme is available.
     */
    void setAstrologyIconLogin(int resId);

    void hideLoading();

    void showTimelineItem(SortableItem item);

    void showError();

    void hideError();

    void showLoading();

    void showTimelineList(SortableItem stubItem);

    /**
     * Overload taking an icon path supplied by the theme.
     */
    void setAstrologyIconLogin(String path);

    void setThemeAstrologyLogin(Theme theme);

    void setOnClickLogListener(TrackingEventCallback trackingEventCallback);

    void setThemeAstrologyNotLogin(Theme theme);
}
