/*
 * Keeps the user's profile answers, with the birthday driving two derived values. setBirthday
 * recomputes the user's own zodiac sign at once, and there is no separate setter for that sign, so
 * it stays in step with the birthday. The ruler is never stored; getRuler recomputes it from the
 * birthday on every call.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.Ruler;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;

import app.fortune.RulerCalculator;

import org.threeten.bp.LocalDate;

public class User {
    private LocalDate birthday;
    /**
     * The enum fields start as UNKNOWN rather than null, so callers can compare them without a
     * null check until a value is chosen.
     */
    private Gender gender = Gender.UNKNOWN;
    private ZodiacSign selfZodiacSign = ZodiacSign.UNKNOWN;
    private ZodiacSign loversZodiacSign = ZodiacSign.UNKNOWN;
    private String twitterUserName;

    public LocalDate getBirthday() {
        return birthday;
    }

    public Gender getGender() {
        return gender;
    }

    public ZodiacSign getLoversZodiacSign() {
        return loversZodiacSign;
    }

    public Ruler getRuler() {
        return RulerCalculator.calculateRuler(birthday);
    }

    public ZodiacSign getSelfZodiacSign() {
        return selfZodiacSign;
    }

    public String getTwitterUserName() {
        return twitterUserName;
    }

    public void setBirthday(LocalDate birthday) {
        this.birthday = birthday;
        this.selfZodiacSign = ZodiacSign.getEnum(birthday);
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setLoversZodiacSign(ZodiacSign loversZodiacSign) {
        this.loversZodiacSign = loversZodiacSign;
    }

    public void setTwitterUserName(String twitterUserName) {
        this.twitterUserName = twitterUserName;
    }
}
