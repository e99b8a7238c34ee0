package util;

import android.content.Context;
import android.provider.Settings;

/**
 * 手机标识：由 ANDROID_ID 生成一个固定的类MAC地址。
 */
public class MacUtils {

    /** Twelve hex digits taken from the device's ANDROID_ID (padded with 0), or null without one. */
    public static String readMacAddress(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            return null;
        }
        StringBuilder digits = new StringBuilder(id.replaceAll("[^0-9A-Fa-f]", ""));
        while (digits.length() < 12) digits.append('0');
        return digits.substring(0, 12);
    }

    public static String formatMacAddress(String mac) {
        return mac == null ? null : MacAddressUtil.normalize(mac);
    }
}
