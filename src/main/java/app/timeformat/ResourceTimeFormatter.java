package app.timeformat;

import text.LabelResolver;

/**
 * 将整数标志转换为对应的文本。
 */
public class ResourceTimeFormatter implements TimeFormatter {
    @Override
    public String format(int flag, long repeatSeconds) {
        return LabelResolver.resolve(flag);
    }

    @Override
    public boolean isDynamic() {
        return true;
    }
}
