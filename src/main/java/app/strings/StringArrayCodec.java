package app.strings;

import com.elvishew.xlog.formatter.Formatter;

/**
 * Fixes Formatter to String[] and adds no members.
 */
public interface StringArrayCodec extends Formatter<String[]> {
}
