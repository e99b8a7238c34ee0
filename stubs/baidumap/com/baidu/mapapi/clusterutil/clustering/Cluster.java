// Stand-in for the map demo's clustering helper (not in any served artifact): a group of items.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();
}
