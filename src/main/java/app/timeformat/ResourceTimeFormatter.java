/*
 * Returns xlog's LogLevel name for flag, ignores the time argument, and reports isDynamic as true.
 */
package app.timeformat;

import com.elvishew.xlog.LogLevel;

/**
 * 将整数标志转换为对应的文本。
 */
public class ResourceTimeFormatter implements TimeFormatter {
    @Override
    public String format(int flag, long repeatSeconds) {
        return LogLevel.getLevelName(flag);
    }

    @Override
    public boolean isDynamic() {
        return true;
    }
}
