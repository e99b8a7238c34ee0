/*
 * Builds the manufacturer-data value and 23-byte mask that BleScanManager hands together to a
 * ScanFilter, and reads single bytes near the end of an array. The value is two fixed bytes, the
 * device id, then five fixed bytes, and the mask lets only the id decide a match.
 */
package app.ble2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * @Description: Ble帧数据处理工具
 */
public class BleFrameUtils {

    private static final byte[] SPECIAL_AD_TYPES = new byte[]{2, 21};

    private static final byte[] ADVERTISING_ORG_UNIQUE_ID = new byte[]{0, 1};

    private static final byte[] ADVERTISING_UUID = new byte[]{0, 1};

    private static final int ADVERTISING_MINOR = 0x1A;

    /**
     * 构建广播数据
     *
     * @param deviceId 设备唯一标识
     * @return 广播数据
     */
    public static byte[] buildAdvertisingData(byte[] deviceId) throws IOException {
        // The layout is 2 + deviceId.length + 2 + 2 + 1 bytes, so a 16-byte id gives 23 bytes, the
        // mask's length; a null id throws NullPointerException.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(SPECIAL_AD_TYPES);
        byteArrayOutputStream.write(deviceId);
        byteArrayOutputStream.write(ADVERTISING_ORG_UNIQUE_ID);
        byteArrayOutputStream.write(ADVERTISING_UUID);
        byteArrayOutputStream.write(ADVERTISING_MINOR);
        return byteArrayOutputStream.toByteArray();
    }

    public static byte[] buildFilterFrame() throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(new byte[]{(byte) 0, (byte) 0});
        // Bytes of 0xFF must match exactly and 0 bytes are ignored, so only offsets 2 to 17 of the
        // value are compared.
        byteArrayOutputStream.write(new byte[]{(byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1});
        byteArrayOutputStream.write(new byte[]{(byte) 0, (byte) 0});
        byteArrayOutputStream.write(new byte[]{(byte) 0, (byte) 0});
        byteArrayOutputStream.write(0);
        return byteArrayOutputStream.toByteArray();
    }

    public static byte[] getTailByteTwo(byte[] data) {
        byte[] copy = new byte[1];
        // Copies data[length - 2] into a one-element array; an array shorter than two throws
        // IndexOutOfBoundsException.
        System.arraycopy(data, data.length - 2, copy, 0, 1);
        return copy;
    }

    public static byte[] getTailByteFour(byte[] data) {
        byte[] copy = new byte[1];
        // Same as above at index length - 4, so an array shorter than four throws.
        System.arraycopy(data, data.length - 4, copy, 0, 1);
        return copy;
    }
}
