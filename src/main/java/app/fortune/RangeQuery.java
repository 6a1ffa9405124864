/*
 * Queries that return weekly or daily psychology title lists.
 */
package app.fortune;

import java.util.List;

public interface RangeQuery {
    List<WeeklyPsychologyTitle> queryByRange(int i, int i2);

    List<DailyPsychologyTitle> queryByParams(int i, int i2, int i3, String str);
}
