/*
 * Gets one device location fix from the Baidu location client and measures its distance to a given
 * point, plus small helpers for providers, radius tests, distance labels and location settings.
 * getDistaceFromCurrentLocation checks permission, then initMyLocation runs a client that hands
 * back the first usable fix and stops itself, or stops when the activity is destroyed.
 */
package com.nordarex.lib_common.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.permissionx.guolindev.PermissionX

@SuppressLint("StaticFieldLeak")
class DistanceUtil {

    companion object {
        //计算两个位置之间的距离
        fun getDistaceFromCurrentLocation(
            fragmentActivity: FragmentActivity,
            truckLatLng: LatLng,
            callback: (String) -> Unit,
        ) {
            PermissionUtils.requestLocationPermission {

                // Rechecks fine location after the request; if it is still not granted, callback
                // is never invoked.
                if (PermissionX.isGranted(fragmentActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // The distance is truncated toward zero, so 1234.9 is reported as "1234".
                    initMyLocation(fragmentActivity, callback = {
                        val distance = com.baidu.mapapi.utils.DistanceUtil.getDistance(truckLatLng, it)
                        val dis = distance.toInt()
                        callback(dis.toString())
                    })
                }

            }

        }


        /**
         * Each call starts a new client and invokes callback once, with the first fix whose
         * latitude passes the check below; if no such fix arrives, there is no callback.
         */
        fun initMyLocation(fragmentActivity: FragmentActivity, callback: (LatLng) -> Unit) {
//初始化定位
            val mLocationClient = LocationClient(fragmentActivity)
            val option = LocationClientOption().apply {
                //设置定位模式：高精度
                locationMode = LocationClientOption.LocationMode.Hight_Accuracy

                //设置使用gps
                isOpenGps = true

                coorType = "bd09ll"
                //设置定位请求间隔
                scanSpan = 1000
            }
            mLocationClient.locOption = option
            // With scanSpan at 1000 the client keeps reporting about every second until a fix is
            // accepted.
            mLocationClient.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(p0: BDLocation?) {
                    Log.d("DistanceUtil", "onReceiveLocation: ")
                    p0?.let {
                        Log.d("DistanceUtil", "onReceiveLocation-p0.latitude: ${it.latitude}")
                        Log.d("DistanceUtil", "onReceiveLocation-p0.longitude: ${it.longitude}")
                        // Double.toString uses exponent form below 0.001, e.g. 0.0005 prints
                        // "5.0E-4"; such a fix is skipped and the client keeps running.
                        if (it.latitude.toString().contains("E")) return
                        callback(
                            LatLng(
                                it.latitude, it.longitude
                            )
                        )
                        // Stopping and unregistering after the first accepted fix keeps callback
                        // from firing every second.
                        mLocationClient?.let { it1 -> it1.stop() }
                        mLocationClient.unRegisterLocationListener(this)

                    }
                }

            })
            mLocationClient.start()


            // Ends a request that never got a usable fix once the activity is destroyed; stop also
            // runs if the client already stopped.
            fragmentActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    Log.d("DistanceUtil", "onDestroy: mLocationClient.stop()")

                    super.onDestroy(owner)

                    mLocationClient.stop()

                    fragmentActivity.lifecycle.removeObserver(this)
                }


            })
        }


        //检查Location功能是否开启
        fun isLocationEnabled(): Boolean {
            val locationManager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            return isGpsEnabled || isNetworkEnabled
        }

        //检查是否在周围
        fun isWithinRadius(
            lat1: Double,
            lon1: Double,
            lat2: Double,
            lon2: Double,
            radiusInMeters: Int,
        ): Boolean {
            return SpatialRelationUtil.isCircleContainsPoint(LatLng(lat1, lon1), radiusInMeters, LatLng(lat2, lon2))
        }

        /**
         * Treats the input as metres: null gives null, empty counts as "0", and text that is not a
         * number makes toFloat throw NumberFormatException.
         */
        fun dataFormat(distance: String?): String? {

            distance?.let {
                var d = it
                if (it.isEmpty()) {
                    d = "0"
                }
                val dDis = d.toFloat()
                // Only values above 1000 switch to km: "1500" gives "1.50 km", while "1000" gives
                // "1000 m" and "999.6" rounds to "1000 m".
                return if (dDis > 1000) {
                    "%.2f".format(dDis.div(1000)) + " km"
                } else {
                    "%.0f".format(dDis) + " m"
                }
            }
            return null

        }

        fun enableLocationSettings() {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

            // Only opens the settings screen; call isLocationEnabled again to see whether location
            // was turned on.
            ActivityUtils.startActivity(intent)
        }

    }
}
