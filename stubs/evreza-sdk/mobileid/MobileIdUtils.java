package mobileid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the digital-key SDK's mobile-id helper (the vendor SDK can't be had here): the
 * phone's key identity, made once and kept in the app's preferences.
 */
public final class MobileIdUtils {

    private MobileIdUtils() {
    }

    public static synchronized String getMobileId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mobileid", Context.MODE_PRIVATE);
        String id = prefs.getString("mobileId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("mobileId", id).apply();
        }
        return id;
    }
}
