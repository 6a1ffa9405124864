/*
 * Maps a month and day to a zodiac sign, and derives the stored user's sign from their birthday.
 */
package app.fortune;

import android.content.Context;

import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.User;

public class ZodiacUtils {

    public static ZodiacSign getZodiacOfUser(Context context) {
        User user = LegacyPreferenceMigrator.getStoredObject(context, User.class);
        // Stays UNKNOWN when the stored user has no birthday.
        ZodiacSign zodiacSign = ZodiacSign.UNKNOWN; // default value

        if (user.getBirthday() != null) {
            int month = user.getBirthday().getMonthValue();
            int day = user.getBirthday().getDayOfMonth();
            zodiacSign = fromMonthDay(month, day);
        }

        return zodiacSign;
    }

    /**
     * Checks each sign's span in turn; a span runs from a start day in one month to an end day in
     * the next, for example month 4 day 19 gives ARIES and day 20 gives TAURUS.
     */
    public static ZodiacSign fromMonthDay(int month, int day) {
        if ((month == 3 && day >= 21) || (month == 4 && day <= 19)) {
            return ZodiacSign.ARIES;
        }
        if ((month == 4 && day >= 20) || (month == 5 && day <= 20)) {
            return ZodiacSign.TAURUS;
        }
        if ((month == 5 && day >= 21) || (month == 6 && day <= 21)) {
            return ZodiacSign.GEMINI;
        }
        if ((month == 6 && day >= 22) || (month == 7 && day <= 22)) {
            return ZodiacSign.CANCER;
        }
        if ((month == 7 && day >= 23) || (month == 8 && day <= 22)) {
            return ZodiacSign.LEO;
        }
        if ((month == 8 && day >= 23) || (month == 9 && day <= 22)) {
            return ZodiacSign.VIRGO;
        }
        if ((month == 9 && day >= 23) || (month == 10 && day <= 23)) {
            return ZodiacSign.LIBRA;
        }
        if ((month == 10 && day >= 24) || (month == 11 && day <= 21)) {
            return ZodiacSign.SCORPIO;
        }
        if ((month == 11 && day >= 22) || (month == 12 && day <= 21)) {
            return ZodiacSign.SAGITTARIUS;
        }
        // This span wraps the year end, covering late month 12 and early month 1.
        if ((month == 12 && day >= 22) || (month == 1 && day <= 19)) {
            return ZodiacSign.CAPRICORN;
        }
        if ((month == 1 && day >= 20) || (month == 2 && day <= 18)) {
            return ZodiacSign.AQUARIUS;
        }
        if ((month == 2 && day >= 19) || (month == 3 && day <= 20)) {
            return ZodiacSign.PISCES;
        }
        // Every day value in months 1 to 12 matches a span above, so UNKNOWN is returned only for
        // a month outside 1 to 12.
        return ZodiacSign.UNKNOWN;
    }
}
