// Stand-in for the map SDK's geocoder (the SDK is not served here). It knows the places of
// stubs/baidumap/places.json (and any a test adds to places), as the map vendor's service would know
// them. A reverse geocode is answered, on the main thread as the service would, with the known places
// within 1 km of the point and the nearest one's address, or RESULT_NOT_FOUND when there are none.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GeoCoder {
    /** The places the map service knows (the suggestion search knows the same). */
    public static final List<PoiInfo> places = new CopyOnWriteArrayList<>(load());

    private OnGetGeoCoderResultListener listener;

    private static List<PoiInfo> load() {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "baidumap", "places.json"), StandardCharsets.UTF_8)) {
            Gson gson = new Gson();
            return Arrays.asList(gson.fromJson(gson.fromJson(reader, JsonObject.class).get("places"), PoiInfo[].class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The known place nearest to the point within 1 km, or null. */
    public static PoiInfo nearest(LatLng point) {
        PoiInfo nearest = null;
        double best = 1000;
        for (PoiInfo place : places) {
            double d = DistanceUtil.getDistance(point, place.location);
            if (d >= 0 && d <= best) {
                best = d;
                nearest = place;
            }
        }
        return nearest;
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                ReverseGeoCodeResult result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR);
                for (PoiInfo place : places) {
                    double d = DistanceUtil.getDistance(option.location, place.location);
                    if (d >= 0 && d <= 1000) {
                        result.getPoiList().add(place);
                    }
                }
                if (result.getPoiList().isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    result.address = nearest(option.location).address;
                }
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
