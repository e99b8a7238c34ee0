// Stand-in for the map SDK's Marker (the SDK is not served here): an icon at a position, with a
// rotation. Nothing is drawn, so an animation set on it is kept but does not play.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private float rotate;
    private Animation animation;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map, options);
        position = options.position;
        rotate = options.rotate;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setPositionWithInfoWindow(LatLng position) {
        this.position = position;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
    }
}
