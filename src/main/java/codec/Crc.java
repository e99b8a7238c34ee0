package codec;

/**
 * 帧校验码。
 * The one-byte check of the "5AA5" frames (function code + data): CRC-8 with polynomial
 * x^8 + x^2 + x + 1 (0x07), start value 0, most significant bit first, no final XOR.
 * "123456789" gives 0xF4.
 */
public class Crc {

    public static byte calculate(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return (byte) crc;
    }
}
