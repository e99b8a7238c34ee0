// Stand-in for the picker library's date format patterns (not served here), under the relocated
// name its callers use: patterns for TimeUtils.string2Date.
package format;

public class DateFormats {
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME = DATE_TIME_FORMAT;
}
