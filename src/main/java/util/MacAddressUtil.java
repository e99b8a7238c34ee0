/*
 * Turns a MAC address written with any separators, or none, into upper-case colon-separated pairs.
 */
package util;

/**
 * MAC地址格式化。
 */
public class MacAddressUtil {

    /** "c0ffee000001", "c0-ff-ee-00-00-01" -> "C0:FF:EE:00:00:01"; null or empty gives "". */
    public static String normalize(String mac) {
        if (mac == null) {
            return "";
        }
        String digits = mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
        // Anything but exactly 12 hex digits, such as "ab:cd", comes back only upper-cased.
        if (digits.length() != 12) {
            return mac.toUpperCase();
        }
        StringBuilder builder = new StringBuilder();
        // i takes 0, 2, 4, 6, 8 and 10, copying six two-digit pairs.
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) builder.append(':');
            builder.append(digits, i, i + 2);
        }
        return builder.toString();
    }
}
