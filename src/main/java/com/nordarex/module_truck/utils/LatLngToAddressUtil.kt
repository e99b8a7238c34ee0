/*
 * Converts a Baidu map coordinate into a readable address and passes that text to a callback. Each
 * call builds its own GeoCoder and destroys it after the reverse-geocode reply. On an error or a
 * null result, it passes a fixed fallback string instead.
 */
package com.nordarex.module_truck.utils

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult

object LatLngToAddressUtil {
   fun latLongToAddress(latLng: LatLng, callback : (String) -> Unit){
      // Each call gets its own coder, so concurrent lookups don't share a listener.
      val mCoder = GeoCoder.newInstance()
      mCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
         override fun onGetGeoCodeResult(result: GeoCodeResult?) {
         }
         override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
               callback(result.address)
            }else{
               callback("没有获取到地址")
            }
            mCoder.destroy()
         }
      })
      // If the request is not accepted, the coder is destroyed right away and the callback is
      // never invoked.
      if (!mCoder.reverseGeoCode(ReverseGeoCodeOption().location(latLng))) {
         mCoder.destroy()
      }
   }
}
