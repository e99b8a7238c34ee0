/*
 * Turns the direction between two map points into an angle in degrees. getSlope supplies the
 * latitude-over-longitude slope, and getAngle settles the vertical and horizontal cases before
 * using the arctangent.
 */
package com.nordarex.lib_common.helper

import com.baidu.mapapi.model.LatLng
import kotlin.math.atan

/**
 * 车角度工具
 */
class CarAngleUtil {

    companion object {

        /**
         * Returns Double.MAX_VALUE as a marker when the longitudes match, so getAngle can spot a
         * vertical line without dividing by zero.
         */
        private fun getSlope(lng: LatLng, lng1: LatLng): Double {
            return if (lng1.longitude == lng.longitude) {
                Double.MAX_VALUE
            } else {
                (lng1.latitude - lng.latitude) / (lng1.longitude - lng.longitude)
            }
        }

        /**
         * @description 根据两点坐标计算角度
         */
        fun getAngle(fromPoint: LatLng, toPoint: LatLng): Double {
            val slope = getSlope(fromPoint, toPoint)
            var degree: Double
            var nRet = 0.0f
            // Equal points also land here and give 180.
            if (slope == Double.MAX_VALUE) {
                degree = if (toPoint.latitude > fromPoint.latitude) {
                    0.0 //正北
                } else {
                    180.0 //正南
                }
                return degree
            }
            var tan = atan(slope)
            if (slope == 0.0) {
                degree = if (toPoint.longitude > fromPoint.longitude) {
                    -90.0
                } else {
                    90.0
                }
                return degree
            }
            // The product is negative only when the target lies west, which adds 180. Northeast
            // (slope 1) gives 45-90=-45, northwest (slope -1) gives -45+180-90=45, so the angle
            // runs counterclockwise from north.
            if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
                nRet = 180.0f
            }
            degree = tan / Math.PI * 180
            degree = degree + nRet - 90
            return  degree
        }
    }

}
