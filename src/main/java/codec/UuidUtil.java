package codec;

/**
 * 蓝牙UUID工具。
 */
public class UuidUtil {

    /** A 16-bit UUID in the Bluetooth base UUID: "fef8" -> "0000fef8-0000-1000-8000-00805f9b34fb". */
    public static String toFullUuid(String shortUuid) {
        return "0000" + shortUuid.toLowerCase() + "-0000-1000-8000-00805f9b34fb";
    }
}
