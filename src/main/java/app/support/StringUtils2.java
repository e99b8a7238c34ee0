/*
 * Converts between numbers, bytes and text: zero-padded binary and hex renderings of ints, longs
 * and byte arrays, parsing of separated hex strings back into bytes, hour-minute-second formatting
 * of a second count, hyphen-free random UUIDs and trimming of trailing decimal zeros. The int and
 * long helpers rely on pad to left-fill with zeros to a multiple of 8 binary digits or 2 hex
 * digits, while the byte-array helpers pad each byte themselves and join bytes with an optional
 * separator.
 */
package app.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.UUID;

public class StringUtils2 {


    /**
     * toBinaryString gives no leading zeros, so pad restores them: 5 gives "101" and then
     * "00000101"; negative ints already have 32 digits and are unchanged.
     */
    public static String intToBinary(int a){return pad(Integer.toBinaryString(a), 8, true);}
    public static String longToBinary(long b){return pad(Long.toBinaryString(b), 8, true);}
    public static String toSpacedBinary(byte[] data ) {return toBinary(data, " ");}


    /**
     * The format receives hours, minutes and seconds as three int arguments; with a null format,
     * 3725 seconds yields "01:02:05". Hours do not wrap at 24, so 90000 gives "25:00:00".
     */
    @NonNull

    public static String formatTime(int totalSeconds, String format) {

        if (format != null) {
            return String.format(Locale.ENGLISH, format, totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);

        }

        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);
    }

    /**
     * Identical output to formatTime with a null format.
     */
    @NonNull
    public static String formatHms(int totalSeconds) {

        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);

    }

    /**
     * pattern is a regular expression, not a literal, so separators such as "." or "|" need
     * escaping. An odd digit count gains a leading zero: "abc" becomes "0abc" and then bytes 0x0A
     * and 0xBC. Each pair is parsed base 16 and narrowed, so "ff" becomes -1; a non-hex pair
     * throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex, String pattern) {
        //1.去掉分隔符
        String string = hex.replaceAll(pattern, "");
        //2.单字节补零
        if (string.length() % 2 != 0) {
            string = "0" + string;
        }
        //3.转成byte
        byte[] bytes = new byte[string.length() / 2];

        for (int i = 0; i < bytes.length; i++) {

            String subStr = string.substring(i * 2, i * 2 + 2);

            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }
        return bytes;
    }


    /**
     * Masking with 0xFF stops sign extension, so byte -1 gives "11111111" rather than 32 ones; the
     * inner loop then left-fills to 8 digits, so 5 becomes "00000101".
     */
    public static String toBinary(byte[] bytes, String split){
        if(bytes == null){
            return null;
        }else if(bytes.length == 0){
            return "";
        }else{
            StringBuilder result = new StringBuilder();
            for(byte b : bytes){
                int value = b & 0xFF;
                String str = Integer.toBinaryString(value);
                int add = 8 - str.length(); //高位检查
                if(add > 0){
                    //补0
                    for(int i = 0;i < add;i++){
                        result.append(0);
                    }
                }
                result.append(str);
                if (!TextUtils.isEmpty(split)) {
                    result.append(split);
                }
            }
            // Every byte appended the separator, so the last one is cut off: {1, 2} with " "
            // yields "00000001 00000010"; an empty or null split adds and removes nothing.
            String binary = result.toString();
            if (!TextUtils.isEmpty(split)) {
                binary = binary.substring(0, binary.length() - split.length());
            }
            return binary;
        }
    }

    public static String toHex(byte[] bytes, String split) {
        if (bytes == null) {
            return null;
        } else if (bytes.length == 0) {
            return "";
        } else {
            StringBuilder hex = new StringBuilder();
            String str;
            for (int i = 0; i < bytes.length; ++i) {
                // Same masking as toBinary; single-digit values get one leading zero, so 10
                // renders as "0A" after the uppercase step below.
                str = Integer.toHexString(bytes[i] & 255);
                if (str.length() < 2) {
                    hex.append(0);
                }
                hex.append(str);
                if (!TextUtils.isEmpty(split)) {
                    hex.append(split);
                }
            }
            // Locale.ENGLISH keeps the uppercase mapping independent of the device locale.
            str = hex.toString().toUpperCase(Locale.ENGLISH);
            if (!TextUtils.isEmpty(split)) {
                str = str.substring(0, str.length() - split.length());
            }
            return str;
        }
    }
    /**
     * Unlike toHex these results stay lowercase: 10 gives "a", padded to "0a".
     */
    public static String intToHex(int a){return pad(Integer.toHexString(a), 2, true);}
    public static String longToHex(long c){return pad(Long.toHexString(c), 2, true);}
    public static String toSpacedHex(byte[] data) {return toHex(data, " ");}


    public static String randomUuid() {
        // A random UUID string has 36 characters including 4 hyphens, so the result is 32 hex
        // digits.
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "");
    }

    public static String stripTrailingZeros2(String str) {
        //移除小数末尾的0
        if (str.indexOf(".") > 0) {
            return new BigDecimal(str).stripTrailingZeros().toPlainString();
        }
        return str;
    }
    /**
     * 补0至fixLength的整数倍
     * @param data
     *            字符串
     * @param fixLength
     *            倍数
     * @param left
     *            方向
     */
    public static String pad(String data, int fixLength, boolean left) {
        // Null in gives null out; empty input is already a multiple and comes back empty, and a
        // fixLength of 0 throws ArithmeticException from the modulo.
        if (data == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(data);
        while (result.length() % fixLength != 0) {
            //不是倍数，不足补0
            if (left) {
                result.insert(0, "0");
            } else {
                result.append("0");
            }
        }
        return result.toString();
    }
}
