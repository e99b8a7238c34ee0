package codec;

/**
 * 十六进制补位：一字节字段补足两位。
 */
public class HexPadding {

    /** "e" -> "0E", "14" -> "14"; longer values are kept whole. */
    public static String pad(String hex) {
        String upper = hex.toUpperCase();
        return upper.length() < 2 ? "0" + upper : upper;
    }
}
