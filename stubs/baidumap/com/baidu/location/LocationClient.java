// Stand-in for the location SDK's client (the SDK is not served here): it has no positioning of its
// own. It delivers the location that the start sets (the system property start.location=latitude,longitude,
// in the city of the geocoder stand-in's nearest place) or a test sets with setCurrentLocation (none
// by default): to each started client when it starts, and again each time the location is set.
// Listeners are called on the main thread, as the SDK calls them.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> started = new ArrayList<>();
    private static BDLocation current = at(System.getProperty("start.location"));

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    /** The location at "latitude,longitude" (in the nearest known place's city), or null for none. */
    public static BDLocation at(String latLng) {
        if (latLng == null || latLng.isEmpty()) {
            return null;
        }
        String[] parts = latLng.split(",");
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        PoiInfo place = GeoCoder.nearest(new LatLng(location.getLatitude(), location.getLongitude()));
        location.setCity(place == null ? null : place.city);
        return location;
    }

    /** Sets the device's location for every client; null takes it away. */
    public static synchronized void setCurrentLocation(BDLocation location) {
        current = location;
        for (LocationClient client : new ArrayList<>(started)) {
            client.deliver();
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        synchronized (LocationClient.class) {
            if (!started.contains(this)) {
                started.add(this);
            }
        }
        deliver();
    }

    public void stop() {
        synchronized (LocationClient.class) {
            started.remove(this);
        }
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            BDLocation location;
            synchronized (LocationClient.class) {
                if (!started.contains(this) || current == null) {
                    return;
                }
                location = current;
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
