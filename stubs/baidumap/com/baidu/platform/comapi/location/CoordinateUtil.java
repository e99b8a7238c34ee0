// Stand-in for the map SDK's CoordinateUtil (the SDK is not served here): converts a BD-09 point to
// GCJ-02 with the published offset formula.
package com.baidu.platform.comapi.location;

import com.baidu.platform.comapi.basestruct.Point;

public class CoordinateUtil {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** Takes (lat, lng); the result holds the GCJ-02 latitude in doubleX and longitude in doubleY. */
    public static Point bd09llTogcj02ll(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new Point(z * Math.sin(theta), z * Math.cos(theta));
    }
}
