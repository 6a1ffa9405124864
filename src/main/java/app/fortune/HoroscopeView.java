/*
 * Contract the horoscope presenter drives: theme, love and ruler icons, affinity point, weekly and
 * daily titles, and tap callbacks.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.Theme;

public interface HoroscopeView {

    void setOnUserActionListener(HoroscopeView.HoroscopeActionListener actionListener);

    /**
     * Logged-in love state showing the lover's sign label; setLoveNoLoginView is the alternative.
     */
    void setLoveLoginView(String zodiacName);

    void setLoveLoginIconByPath(String path);

    void setRulerIconByPath(String path);

    /**
     * Resource-id variant used when no theme supplies a path.
     */
    void setRulerIconByAttribute(int resId);

    void setLoveNoLoginView();

    void setLoveNoLoginIconByPath(String path);

    void setLoveAffinityPoint(String point);

    void setOnClickLogListener(TrackingEventCallback trackingEventCallback);

    void setWeeklyPsychologyTitle(String title);

    void setDailyPsychologyTitle(String title);

    void setTheme(Theme theme);

    /**
     * One callback per tappable area; the presenter maps each to a router destination.
     */
    interface HoroscopeActionListener {
        void onRulerTap();
        void onDailyTap();
        void onWeeklyTap();
        void onAffinityTap();
        void onHoroscopeTap();
        void onThemeTap();
        void onLoveTap();
    }
}
