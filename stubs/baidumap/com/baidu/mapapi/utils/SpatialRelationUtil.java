// Stand-in for the map SDK's SpatialRelationUtil (the SDK is not served here): whether a point lies
// inside a circle given by its centre and radius in metres.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class SpatialRelationUtil {
    public static boolean isCircleContainsPoint(LatLng center, int radius, LatLng point) {
        if (center == null || point == null) {
            return false;
        }
        return DistanceUtil.getDistance(center, point) <= radius;
    }
}
