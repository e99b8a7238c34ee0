// Stand-in for the map SDK's place-name suggestion search (the SDK is not served here). Its places
// are the geocoder stand-in's (GeoCoder.places): each request is answered, on the main thread, with
// the places of the given city whose name holds the keyword, or RESULT_NOT_FOUND when none does.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                SuggestionResult result = new SuggestionResult(SearchResult.ERRORNO.NO_ERROR);
                for (PoiInfo place : GeoCoder.places) {
                    if (place.name != null && option.keyword != null && place.name.contains(option.keyword)
                            && (option.city == null || option.city.equals(place.city))) {
                        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                        info.key = place.name;
                        info.address = place.address;
                        info.pt = place.location;
                        info.city = place.city;
                        info.district = place.area;
                        result.getAllSuggestions().add(info);
                    }
                }
                if (result.getAllSuggestions().isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                }
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
