// Stand-in for the map SDK's moving animation (the SDK is not served here): moves a marker through
// the given screen points.
package com.baidu.mapapi.animation;

import android.graphics.Point;

public class Transformation extends Animation {
    final Point[] points;

    public Transformation(Point... points) {
        this.points = points;
    }
}
