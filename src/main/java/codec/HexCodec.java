package codec;

/**
 * 十六进制编解码：字节与大写十六进制字符串互转。
 */
public class HexCodec {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /** "5AA5" -> {0x5A, 0xA5}; an odd length or a non-hex digit throws IllegalArgumentException. */
    public static byte[] toBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex string length must be even.");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex digit in " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /** One byte as two uppercase digits: 0x0A -> "0A". */
    public static String toHex(byte b) {
        return new String(new char[]{DIGITS[(b >> 4) & 0x0F], DIGITS[b & 0x0F]});
    }

    /** Bytes as uppercase digits, two a byte; null gives "". */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return builder.toString();
    }
}
