// Stand-in for the map SDK's place record (the SDK is not served here).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
    public String city;
    public String area;
}
