package com.nordarex.dw;

import android.os.Environment;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app's cache folder on the shared storage where a phone keeps it, Android/data/<package>/cache
 * (Robolectric names it <package>-cache): the picture library keeps a compressed copy of a picture
 * only when it lies in the app's own folders, which it tells by that path.
 */
@Implements(Environment.class)
public class PhoneStorage extends ShadowEnvironment {

    @Implementation
    protected static File[] buildExternalStorageAppCacheDirs(String packageName) {
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache");
        cache.mkdirs();
        return new File[] {cache};
    }
}
