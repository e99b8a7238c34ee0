// Stand-in for the map SDK's Projection (the SDK is not served here): places a point on the view by
// the Web Mercator projection around the map's centre at its zoom (256 px tiles).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;
    private final MapView view;

    Projection(BaiduMap map, MapView view) {
        this.map = map;
        this.view = view;
    }

    public Point toScreenLocation(LatLng point) {
        MapStatus status = map.getMapStatus();
        double worldSize = 256 * Math.pow(2, status.zoom);
        double dx = (x(point.longitude) - x(status.target.longitude)) * worldSize;
        double dy = (y(point.latitude) - y(status.target.latitude)) * worldSize;
        return new Point((int) Math.round(view.getWidth() / 2.0 + dx),
                (int) Math.round(view.getHeight() / 2.0 + dy));
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
