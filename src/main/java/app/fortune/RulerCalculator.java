/*
 * Maps a birth date to one of twelve Ruler values. It builds a cycle number from 1 to 60 out of
 * per-month base tables and year offsets, then picks the ruler from the number's block of ten and
 * whether the year is even.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.enums.Ruler;

import org.threeten.bp.LocalDate;

public class RulerCalculator {
    public static Ruler calculateRuler(LocalDate birthday) {
        final int year = birthday.getYear();
        final int month = birthday.getMonthValue();
        final int day = birthday.getDayOfMonth();

        // 1916年以降の月ごとの基準値
        final int[] startCyclesAfter1916 = { 33, 4, 33, 4, 34, 5, 35, 6, 37, 7, 38, 8 };

        // 1916年より前の月ごとの基準値
        final int[] startCyclesBefore1916 = { 18, 49, 17, 48, 18, 49, 19, 50, 21, 51, 22, 52 };

        int startYear = 1916;
        final int yearBase;
        final int monthBase;
        // Before 1916 a separate table is used, with years counted from 1890 and a start year of
        // 1889 for January and February and 1888 otherwise.
        if (year < 1916) {
            yearBase = year - 1890;
            monthBase = startCyclesBefore1916[month - 1];
            startYear = month < 3 ? 1889 : 1888;
            // 1900 is not a leap year: from March 1900 one leap day fewer has passed.
            if (year > 1900 || (year == 1900 && month >= 3)) {
                startYear += 4;
            }
        } else {
            yearBase = year - 1916;
            monthBase = startCyclesAfter1916[month - 1];
            if (month < 3) {
                startYear = 1913;
            }
        }

        // 1〜60の周期番号を求め、10ごとの区分と年の偶奇で星を決める
        int temp = ((year - startYear) / 4 + (yearBase * 5 + monthBase)) % 60 + day;
        // The remainder is 0 to 59, and adding the day gives at most 90, so one subtraction keeps
        // temp within 1 to 60. For example, 59 plus day 31 gives 90 and wraps to 30; in an even
        // year that gives key (29/10)*2+1 = 5, MARS. The switch covers keys 0 to 11, and any other
        // key returns null.
        temp = temp > 60 ? temp - 60 : temp;
        final int offset = (year % 2 == 0) ? 1 : 0;
        switch (((temp - 1) / 10 * 2) + offset) {
            case 0:
                return Ruler.URANUS;
            case 1:
                return Ruler.SATURN;
            case 2:
                return Ruler.SYOUOUSEI;
            case 3:
                return Ruler.VENUS;
            case 4:
                return Ruler.PLUTO;
            case 5:
                return Ruler.MARS;
            case 6:
                return Ruler.GYOOUSEI;
            case 7:
                return Ruler.GESSEI;
            case 8:
                return Ruler.NEPTUNE;
            case 9:
                return Ruler.JUPITER;
            case 10:
                return Ruler.HIOUSEI;
            case 11:
                return Ruler.MERCURY;
        }
        return null;
    }
}
