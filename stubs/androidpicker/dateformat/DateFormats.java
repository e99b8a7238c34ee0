// Stand-in for the picker library's date format patterns (not served here), under the relocated
// name its callers use: the pattern for TimeUtils.string2Date.
package dateformat;

public class DateFormats {
    public static final String dateTime = "yyyy-MM-dd HH:mm:ss";
}
