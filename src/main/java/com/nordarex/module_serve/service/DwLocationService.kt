/*
 * Runs a foreground service that requests Baidu location fixes and checks each one against a
 * target point, posting a FirstEnterEvent on EventBus and stopping itself once a fix falls inside
 * the configured radius. onCreate sets the companion flag, creates the notification channel,
 * enters the foreground and then starts the location client. onDestroy clears the flag and
 * detaches the listener. The listener reads Constans.latLngEnd, so that value must be set before
 * the first fix arrives.
 */
package com.nordarex.module_serve.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.AppUtils
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.event.FirstEnterEvent

import org.greenrobot.eventbus.EventBus

class DwLocationService : Service() {

    companion object {
        /**
         * Set true in onCreate and false in onDestroy, so other code can tell whether an instance
         * is currently alive.
         */
        var isServiceStart = false
    }

    private val channelId = "dw_location_channel"

    /**
     * The channel has to exist before startForeground, because the notification is built on
     * channelId.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            channelId,
            "Dw Location Service",
            NotificationManager.IMPORTANCE_HIGH
        )
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        // Reading notification here triggers its lazy build, after the channel is registered.
        startForeground(1001, notification)
    }

    private var mLocationClient: LocationClient? = null

    private fun initMyLocation() {
        mLocationClient = LocationClient(this)
        // With scanSpan at 5000 ms, the listener is called about every 5 seconds until the client
        // is stopped.
        val option = LocationClientOption()
        //设置定位服务的定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        //使用GPS
        option.isOpenGps = true
        //设置返回的定位结果坐标系
        option.setCoorType("bd09ll")
        //设置发起定位请求的间隔,int类型,单位ms
        option.scanSpan = 5000
        mLocationClient?.setLocOption(option)
        //设置定位监听
        mLocationClient?.registerLocationListener(locationListener) //注册监听函数
        //开启定位
        mLocationClient?.start()
    }

    /**
     * 实现实位回调监听
     */
    private val locationListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            Log.d("DistanceUtil", "onReceiveLocation: ")
            if (location == null) {
                return
            }
            Log.d("DwLocationService", "onReceiveLocation-p0.latitude: " + location.latitude)
            Log.d("DwLocationService", "onReceiveLocation-p0.longitude: " + location.longitude)
            // A latitude whose string form is in scientific notation, such as 1.0E-5, is dropped
            // without a radius check.
            if (location.latitude.toString().contains("E")) {
                return
            }
            // latLngEnd is forced non-null, so a fix that arrives before it is set throws here.
            val withinRadius = DistanceUtil.isWithinRadius(
                Constans.latLngEnd!!.latitude,
                Constans.latLngEnd!!.longitude,
                location.latitude,
                location.longitude,
                Constans.clockRadius
            )
            Log.d("DwLocationService", "onReceiveLocation-withinRadius: $withinRadius")
            if (withinRadius) {
                val firstEnterEvent = FirstEnterEvent()
                EventBus.getDefault().post(firstEnterEvent)
                // Stopping leads to onDestroy, which unregisters this listener and stops the
                // client.
                stopSelf()
            }
        }
    }

    /**
     * Built lazily so that the context and applicationInfo are available when it is first used.
     */
    private val notification: Notification by lazy {
        NotificationCompat.Builder(this, channelId)
            .setContentTitle("位置服务")
            .setContentText(AppUtils.getAppName() + "正在获取位置信息")
            .setSmallIcon(applicationInfo.icon).build()
    }

    inner class NotifyBinder : Binder() {
        val service: DwLocationService
            get() = this@DwLocationService
    }

    /**
     * Each bind returns a new NotifyBinder, and its service property gives the caller this
     * instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return NotifyBinder()
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        isServiceStart = true
        createNotificationChannel();
        // 初始化定位
        initMyLocation()
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        super.onDestroy()
        isServiceStart = false
        mLocationClient?.unRegisterLocationListener(locationListener)
        mLocationClient?.stop()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("DwLocationService", "onStartCommand: ")
        // START_STICKY lets the system recreate the service after it is killed, and onCreate then
        // starts location updates again.
        return START_STICKY
    }
}
