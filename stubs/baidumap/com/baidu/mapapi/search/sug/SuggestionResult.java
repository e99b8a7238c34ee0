// Stand-in for the map SDK's suggestion answer (the SDK is not served here).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries an error code and a suggestion list that starts empty.
 */
public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> allSuggestions = new ArrayList<>();

    public SuggestionResult(ERRORNO error) {
        super(error);
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public String address;
        public LatLng pt;
        public String city;
        public String district;
    }
}
