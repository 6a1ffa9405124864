/*
 * Holds one weekly psychology test title for list display.
 */
package app.fortune;

public class WeeklyPsychologyTitle {
    public String title;
}
