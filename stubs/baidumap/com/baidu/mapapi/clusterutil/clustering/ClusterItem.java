// Stand-in for the map demo's clustering helper (not in any served artifact): an item that a
// ClusterManager puts on the map, at its position with its own icon.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
