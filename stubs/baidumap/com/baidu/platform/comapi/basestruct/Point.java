// Stand-in for the map SDK's coordinate pair (the SDK is not served here), as CoordinateUtil
// returns it: doubleX holds the latitude and doubleY the longitude.
package com.baidu.platform.comapi.basestruct;

public class Point {
    public double doubleX;
    public double doubleY;

    public Point(double doubleX, double doubleY) {
        this.doubleX = doubleX;
        this.doubleY = doubleY;
    }
}
