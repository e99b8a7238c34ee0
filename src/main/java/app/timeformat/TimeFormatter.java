/*
 * Turns an int flag and a long value into text; implementations also answer isDynamic.
 */
package app.timeformat;

/**
 * 时间格式化工具接口，支持动态或固定值。
 */
public interface TimeFormatter {
    String format(int flag, long repeatSeconds);
    boolean isDynamic();
}
