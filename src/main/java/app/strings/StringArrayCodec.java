package app.strings;

import values.ArrayValue;

/**
 * Fixes ArrayValue to String[] and adds no members.
 */
public interface StringArrayCodec extends ArrayValue<String[]> {
}
