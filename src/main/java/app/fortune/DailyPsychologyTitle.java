/*
 * Title-only item that DailyPsychologyMapper fills from one daily psychology entry.
 */
package app.fortune;

public class DailyPsychologyTitle {
    public String title;
}
