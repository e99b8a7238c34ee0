/*
 * Measures the straight-line distance from the device's current position to a given point and
 * formats meter values for display. getDistaceFromCurrentLocation requests location permission
 * and, if fine location is granted, uses initMyLocation to get one position fix. It then passes
 * the distance, in whole meters as a string, to its callback. dataFormat turns such a meter string
 * into an "m" or "km" label.
 */
package com.nordarex.module_truck.utils

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.nordarex.lib_common.helper.PermissionUtils
import com.permissionx.guolindev.PermissionX

class DistanceUtil {
    companion object {
        fun getDistaceFromCurrentLocation(
            fragmentActivity: FragmentActivity,
            truckLatLng: LatLng,
            callback: (String) -> Unit,
        ) {
            // If fine location is not granted, the callback is never invoked.
            PermissionUtils.requestLocationPermission {
                if (PermissionX.isGranted(
                        fragmentActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    initMyLocation(fragmentActivity) {
                        // The Baidu distance is in meters and toInt truncates it, so 1234.9
                        // becomes "1234".
                        val dateString =
                            com.baidu.mapapi.utils.DistanceUtil.getDistance(truckLatLng, it).toInt()
                                .toString()
                        callback(dateString)
                    }
                }
            }
        }

        fun initMyLocation(fragmentActivity: FragmentActivity, callback: (LatLng) -> Unit) {
            val mLocationClient = LocationClient(fragmentActivity);
            // 获取定位
            var option = LocationClientOption();
            option.setOpenGps(true) //设置是否使用gps
            option.setCoorType("bd09ll") //设置定位结果类型
            option.setScanSpan(1000) //设置定位结果回调间隔
            mLocationClient.setLocOption(option)
            val mLocationListener = object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    // A null fix is ignored and the client stays running, retrying on the next
                    // one-second tick.
                    if (location == null) {
                        return
                    }
                    callback(LatLng(location.latitude, location.longitude))
                    // Stopping and unregistering after the first fix keeps the callback to one
                    // delivery per request.
                    mLocationClient.stop()
                    mLocationClient.unRegisterLocationListener(this)
                }
            }
            mLocationClient.registerLocationListener(mLocationListener) //注册定位结果监听
            mLocationClient.start()
            // 注册生命周期监听，页面销毁时停止定位
            fragmentActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    mLocationClient.stop()
                    fragmentActivity.lifecycle.removeObserver(this)
                }
            })
        }

        fun dataFormat(string: String?): String? {
              return string?.let {
                  // A null input returns null and an empty string counts as 0. Non-numeric text
                  // throws NumberFormatException.
                  val toFloat = it.ifEmpty { "0" }.toFloat()
                  // The comparison is strict, so 1000 gives "1000 m" and 1500 gives "1.50 km".
                  if (toFloat > 1000) {
                      val kString = String.format("%.2f",toFloat / 1000)
                      "$kString km"
                  }else {
                      val mString  = String.format("%.0f",toFloat)
                      "$mString m"
                  }
            }

        }
    }
}
