/*
 * Maps a date's year to a sign through the year modulo 12, so signs repeat on a twelve-year cycle
 * and the month and day are ignored.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSignZero;

import org.threeten.bp.LocalDate;

public class ZodiacSignMapper {
    public static ZodiacSignZero forYear(LocalDate date) {
        // Year 2020 gives 2020 % 12 = 4, so URSA_MINOR. Remainder 3 has no case and falls to
        // URSA_MAJOR, as does the negative remainder that Java gives for a year below zero.
        switch (date.getYear() % 12) {
            case 0: return ZodiacSignZero.HERCULES;
            case 1: return ZodiacSignZero.AQUILA;
            case 2: return ZodiacSignZero.CANIS_MAJOR;
            case 4: return ZodiacSignZero.URSA_MINOR;
            case 5: return ZodiacSignZero.TAURUS;
            case 6: return ZodiacSignZero.LYNX;
            case 7: return ZodiacSignZero.LEPUS;
            case 8: return ZodiacSignZero.DRACO;
            case 9: return ZodiacSignZero.SERPENS;
            case 10: return ZodiacSignZero.EQUULEUS;
            case 11: return ZodiacSignZero.CAPRICORN;
            default: return ZodiacSignZero.URSA_MAJOR;
        }
    }
}
