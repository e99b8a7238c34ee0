/*
 * Formats a time value as a yyyy-MM-dd date in the device's current default time zone, ignoring
 * flag.
 */
package app.timeformat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 基于当前时区按 {@code yyyy-MM-dd} 格式化日期。
 */
public class DateTimeFormatter2 implements TimeFormatter {

     /**
      * One SimpleDateFormat per thread, because that class is not thread-safe.
      */
     public ThreadLocal<SimpleDateFormat> formatter = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };

    @Override
    public String format(int flag, long repeatSeconds) {
        SimpleDateFormat sdf = formatter.get();

        // The zone is set on every call so a changed default takes effect. Date reads
        // repeatSeconds as milliseconds since the epoch.
        final TimeZone timeZone = TimeZone.getDefault();
        sdf.setTimeZone(timeZone);

        Date date = new Date(repeatSeconds);
        return sdf.format(date);
    }

    @Override
    public boolean isDynamic() {
        return true;
    }
}
