/*
 * Static helpers that format and parse dates with threetenbp patterns, build month/day strings
 * with a weekday suffix, and turn a date into an eight-digit integer. Every formatter builds a
 * DateTimeFormatter from the given pattern on each call.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.enums.DayOfWeek;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class DateUtils {

    /**
     * Builds the "M/d" text, which has no zero padding, and appends the weekday from the DayOfWeek
     * enum's getJpnStyle in parentheses.
     */
    public static String formatMonthDayJapanese(LocalDate day) {
        StringBuffer buffer = new StringBuffer();
        DayOfWeek dayOfWeek = DayOfWeek.getEnum(day.getDayOfWeek().getValue());
        return buffer.append(formatDate(day, "M/d"))
                .append("(")
                .append(dayOfWeek.getJpnStyle())
                .append(")")
                .toString();
    }

    /**
     * Same "M/d" text followed by a dot and the enum's three-letter lowercase weekday.
     */
    public static String formatMonthDayWeekdayLower(LocalDate day) {

        StringBuffer buffer = new StringBuffer();
        DayOfWeek dayOfWeek = DayOfWeek.getEnum(day.getDayOfWeek().getValue());

        return buffer.append(formatDate(day, "M/d"))
                .append(".")
                .append(dayOfWeek.getLower3())
                .toString();
    }

    public static String formatMonthDayWeekday(LocalDateTime dateTime) {
        StringBuffer buffer = new StringBuffer();
        String prettyFormat = formatDateTime(dateTime, "M/d");
        return buffer.append(prettyFormat)
                .append("(")
                .append(getJapaneseWeekdayOf(dateTime))
                .append(")")
                .toString();
    }

    private static String getJapaneseWeekdayOf(LocalDateTime datetime) {
        // getValue runs from 1 for Monday to 7 for Sunday, so subtracting one indexes the
        // Monday-first array; Sunday's 7 selects the last entry at index 6.
        int weekdayIndex = datetime.getDayOfWeek().getValue();
        String[] ja = new String[]{"月", "火", "水", "木", "金", "土", "日"};
        return ja[weekdayIndex - 1];
    }

    private static String getJapaneseWeekday(LocalDate day) {
        int weekdayIndex = day.getDayOfWeek().getValue();
        String[] ja = new String[]{"月", "火", "水", "木", "金", "土", "日"};
        return ja[weekdayIndex - 1];
    }

    public static String formatDate(LocalDate day, String pattern) {
        return day.format(DateTimeFormatter.ofPattern(
                pattern
        ));
    }


    public static String formatTime(LocalDateTime datetime) {
        return formatDateTime(datetime, "HH:mm");
    }

    /**
     * Throws DateTimeParseException when the text does not match the pattern.
     */
    public static LocalDate parseDate(String dateStr, String patten) {
        LocalDate date = LocalDate.parse(
                dateStr,
                DateTimeFormatter.ofPattern(patten)
        );
        return date;
    }

    public static LocalDateTime parseDateTime(String dateStr, String pattern) {
        LocalDateTime dateTime = LocalDateTime.parse(
                dateStr,
                DateTimeFormatter.ofPattern(pattern)
        );
        return dateTime;
    }

    public static String formatDateTime(LocalDateTime datetime, String pattern) {
        return datetime.format(DateTimeFormatter.ofPattern(
                pattern
        ));
    }

    public static boolean isAfter2017() {
        return LocalDate.now().getYear() > 2017;
    }

    // yyyyMMdd format
    public static int toYyyyMmDdInt(LocalDate day) {
        Integer integer = Integer.valueOf(formatDate(day, "yyyyMMdd"));
        return integer;
    }

    public static int getTodayInt() {
        return toYyyyMmDdInt(LocalDate.now());
    }

    /**
     * Parses with the first pattern and formats with the second; a mismatch between text and first
     * pattern throws.
     */
    public static String reformatDate(String date, String displayFormat, String withFormat) {
        LocalDate value = LocalDate.parse(date, DateTimeFormatter.ofPattern(displayFormat));
        return formatDate(value, withFormat);
    }

    /**
     * Uses the month and day characters of the pattern and appends the local weekday array value
     * in parentheses.
     */
    public static String formatJapaneseDate(LocalDate date) {
        String prettyFormat = formatDate(date, "M月d日");
        return new StringBuffer().append(prettyFormat)
                .append("(")
                .append(getJapaneseWeekday(date))
                .append(")")
                .toString();
    }
}
