// Stand-in for the map SDK's geocoding answer (the SDK is not served here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    public GeoCodeResult(ERRORNO error) {
        super(error);
    }
}
