/*
 * Returns the string given to the constructor for every flag and time value, and reports isDynamic
 * as false.
 */
package app.timeformat;

/**
 * 返回固定的字符串。
 */
public class FixedTimeFormatter implements TimeFormatter {
    public final String fixedValue;

    public FixedTimeFormatter(String string) {
        this.fixedValue = string;
    }

    @Override
    public String format(int flag, long repeatSeconds) {
        return fixedValue;
    }

    @Override
    public boolean isDynamic() {
        return false;
    }
}
