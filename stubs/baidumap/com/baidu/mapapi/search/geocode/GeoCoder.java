// Stand-in for the map SDK's geocoder (the SDK is not served here). It knows no places of its own:
// it knows the places that the start or a test gives it (places; none by default), as the map
// vendor's service would know them. A reverse geocode is answered, on the main thread as the service
// would, with the known places within 1 km of the point, or RESULT_NOT_FOUND when there are none.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GeoCoder {
    /** The places the map service knows (the suggestion search knows the same). */
    public static final List<PoiInfo> places = new CopyOnWriteArrayList<>();

    private OnGetGeoCoderResultListener listener;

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
