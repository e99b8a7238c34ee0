/*
 * Stores whether the user granted location authorization, with the time it was granted, in
 * SharedPreferences, and treats it as valid for 365 days. getInstance keeps one shared instance
 * built on the application context; isAuthorized needs both the flag and a nonzero timestamp
 * within that window.
 */
package com.nordarex.iwall.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationPermissionManager {

    public static final String PREFS_NAME = "location_permission_prefs";
    public static final String KEY_IS_AUTHORIZED = "is_authorized";
    public static final String KEY_AUTHORIZED_TIME = "authorized_time";
    /**
     * 365 * 24 * 60 * 60 * 1000 = 31,536,000,000 ms; the L suffix keeps the product in long
     * arithmetic, since the value is larger than an int can hold.
     */
    public static final long AUTHORIZATION_DURATION_MS = 365L * 24 * 60 * 60 * 1000;

    public static LocationPermissionManager instance;
    public SharedPreferences prefs;

    public LocationPermissionManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized LocationPermissionManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocationPermissionManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isAuthorized() {
        if (!prefs.getBoolean(KEY_IS_AUTHORIZED, false)) {
            return false;
        }

        long authorizedTime = prefs.getLong(KEY_AUTHORIZED_TIME, 0);
        if (authorizedTime == 0) {
            return false;
        }

        long currentTime = System.currentTimeMillis();
        // Expires once the elapsed time reaches the full duration; a clock set back before the
        // grant gives a negative difference, which still counts as authorized.
        return (currentTime - authorizedTime) < AUTHORIZATION_DURATION_MS;
    }

    public void setAuthorized(boolean authorized) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_AUTHORIZED, authorized);

        // Revoking leaves the old timestamp in place; the false flag alone makes isAuthorized
        // return false.
        if (authorized) {
            editor.putLong(KEY_AUTHORIZED_TIME, System.currentTimeMillis());
        }

        editor.apply();
    }

    public void clearAuthorization() {
        // Clears every key in this preferences file, both the flag and the timestamp.
        prefs.edit().clear().apply();
    }
}
