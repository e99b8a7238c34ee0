// Stand-in for the map SDK's overlay options (the SDK is not served here): what addOverlay turns into
// an overlay on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay(BaiduMap map);
}
