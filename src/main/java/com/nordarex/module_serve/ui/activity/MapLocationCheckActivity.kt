/*
 * Shows the driver's position as a car marker on a Baidu map, next to a circle of radius
 * Constans.clockRadius around the trip's start or end point, and blocks departure or arrival while
 * the latest location fix lies outside that circle. initView reads the current position and mode
 * from the intent, takes the target from Constans, draws the circle and wires the listeners.
 * initRequestData then loads the journey detail, adds the marker and starts location updates. Each
 * fix reaches locationListener, which slides the marker through moveLooper on a single-thread
 * executor and stores the range result in the button's contentDescription for the click handler to
 * read back.
 */
package com.nordarex.module_serve.ui.activity

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.CarAngleUtil
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.lib_common.ui.dialog.BottomTitleTwoBtDialog
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.databinding.ActivityMapLocationCheckBinding
import com.nordarex.module_serve.vm.MapLocationCheckViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Callers must put Constans.currentLatLngKey and Constans.setoutOrSetend in the intent, because
 * initView unwraps both with !!.
 */
@Route(path = "/module_serve/MapLocationCheckActivity")
class MapLocationCheckActivity :
    MVVMActivity<ActivityMapLocationCheckBinding, MapLocationCheckViewModel>() {

    companion object {
        private const val TAG = "MapLocationCheckActivity"
    }

    // 当前位置
    private lateinit var currentLatLng: LatLng

    // 目标位置  出发或者到达点
    private lateinit var targetLatLng: LatLng

    // 最后更新的位置 供地图中心点图标点击使用
    private lateinit var lastLatLng: LatLng

    // 当前状态是出发还是结束
    private lateinit var setoutOrSetend: String

    /**
     * Follows the user's pinch zoom through the status-change callbacks, so re-centering and
     * marker slides keep the zoom the user chose instead of resetting it.
     */
    private var currentZoom: Float = 0f

    private var mBaiduMap: BaiduMap? = null
    private var mMapView: MapView? = null
    private var mLocationClient: LocationClient? = null
    private var mMoveMarker: Marker? = null
    private var mMapStatus: MapStatus? = null
    /**
     * A single thread runs slides one at a time in the order the fixes arrived. A new slide waits
     * until the previous one finishes.
     */
    lateinit var executorFixedService: ExecutorService

    /**
     * Runs once per fix from the location client started in initMyLocation. It needs targetLatLng
     * and setoutOrSetend, which initView assigns.
     */
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            Log.d(TAG, "onReceiveLocation: ")
            if (location == null) return
            Log.d(TAG, "onReceiveLocation-p0.latitude: ${location.latitude}")
            Log.d(TAG, "onReceiveLocation-p0.longitude: ${location.longitude}")

            // A latitude whose string form uses exponent notation, meaning a very small or very
            // large magnitude, is dropped before any state changes.
            val aString = location.latitude.toString()
            if(aString.contains("E")){
                return
            }
            lastLatLng = LatLng(location.latitude, location.longitude)

            // The marker moves on every accepted fix, whether or not it is in range.
            moveLooper(lastLatLng)

            //是否在圆内
            val isInRange = DistanceUtil.isWithinRadius(targetLatLng.latitude, targetLatLng.longitude, location.latitude, location.longitude, Constans.clockRadius)
            // The contentDescription text is the only state the click handler reads. Grey
            // background and tip show out of range; blue background and no tip show in range.
            if(isInRange){
                mBinding.btStartOrReach.contentDescription = "in_range"
                mBinding.btStartOrReach.background = ContextCompat.getDrawable(applicationContext, com.nordarex.lib_common.R.drawable.bg_0a59f7_radius24)
                mBinding.rlOutOfRangeTip.visibility = View.GONE
            }else{
                mBinding.btStartOrReach.contentDescription = "out_range"
                mBinding.btStartOrReach.background = ContextCompat.getDrawable(applicationContext, com.nordarex.lib_common.R.drawable.bg_d6d6d6_radius24)
                mBinding.rlOutOfRangeTip.visibility = View.VISIBLE
                if(setoutOrSetend == Constans.set_out){
                    mBinding.tvOutOfRange.text = "检测到您距离起点较远，请将车辆行驶至站点"
                }else{
                    mBinding.tvOutOfRange.text = "检测到您距离终点较远，请将车辆行驶至站点"
                }
            }
        }
    }

    /**
     * The marker is flat with a centred anchor, so the setRotate calls in moveLooper turn the icon
     * about its middle. It starts at currentLatLng, which initView must already have set.
     */
    private fun addCarIcon() {
        val descriptor = BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_location_map_marker)
        //构建MarkerOption，用于在地图上添加Marker
        val option = MarkerOptions()
            .flat(true)
            .anchor(0.5f, 0.5f)
            .icon(descriptor)
            .position(currentLatLng)
            .rotate(0f)
        //在地图上添加Marker，并显示
        mMoveMarker = mBaiduMap?.addOverlay(option) as Marker

    }

    //得到两点之间均匀分布的点
    private fun getDengLatLng(start: LatLng, end: LatLng, count: Int): MutableList<LatLng> {

        // Returns count points strictly between start and end, spaced count + 1 equal steps apart
        // in degrees. Start and end are not included. Example: longitudes 0 to 3 with count 2 give
        // 1 and 2. A count of 0 gives an empty list.
        val latLngList = mutableListOf<LatLng>()
        for (i in 1 until count + 1) {
            val x = (end.longitude - start.longitude) / (count + 1) * i + start.longitude;
            val y = start.latitude - (start.latitude - end.latitude) / (count + 1) * i;
            val latLng = LatLng(y, x)
            latLngList.add(latLng)
        }
        return latLngList;
    }

    private fun initListener() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }

        //取消本次行程
        mBinding.btCancel.setOnClickListener {
            // Only the confirm button of the dialog cancels the journey. The screen closes once
            // the view model calls back.
            BottomTitleTwoBtDialog.show("是否确定取消本次行程","","暂不","取消行程") {
                mViewModel.cancelJourney(block = {
                    finish()
                })
            }
        }

        //标记到达时间中的 不是
        mBinding.tvMarkNo.setOnClickListener {
            mBinding.rlMarkTip.visibility = View.GONE
        }
        //按钮点击态
        mBinding.btStartOrReach.setOnClickListener {
            // Only the exact text out_range blocks the click. Any other value, including whatever
            // the layout sets before the first fix, lets it through.
            val isDisable =  mBinding.btStartOrReach.contentDescription == "out_range"
            if(isDisable){
                if(setoutOrSetend == Constans.set_out){
                    ToastHelper.show("请行驶到规定区域 再出发")
                }else{
                    ToastHelper.show("请行驶到规定区域 再到达")
                }
                return@setOnClickListener
            }

            //代表在圆圈中
            mViewModel.showLoading()
            //出发
            if(setoutOrSetend == Constans.set_out){
                //在圈里面就执行
                mViewModel.journeyMoving(block = {
                    mViewModel.hideLoading()
                    finish()
                })
            }else{
                //到达  先进入点位 再执行到达
                mViewModel.journeyFirstEnter(block = {
                    mViewModel.journeyConfirmArrived(0,block = {
                        mViewModel.hideLoading()
                        finish()
                    })
                })

            }
        }

        //标记到达
        mBinding.btMarkReach.setOnClickListener {
            // hideLoading is called only in the success callback of the second request.
            mViewModel.showLoading()
            //先进入点位 再执行到达
            mViewModel.journeyFirstEnter(block = {
                mViewModel.journeyReplenishArrived(block = {
                    mViewModel.hideLoading()
                    finish()
                })
            })
        }

        //地图中心点图标点击
        mBinding.ivMapCenter.setOnClickListener {
            backToCenter()
        }

        // mBaiduMap is assigned in initView before initListener is called, so the !! holds on that
        // path.
        mBaiduMap!!.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {

            override fun onMapStatusChangeStart(mapStatus: MapStatus) {
                Log.d(TAG, "onMapStatusChangeStart: 00")
                currentZoom = mapStatus.zoom
            }

            // This overload is left empty, so zoom is captured only by the one-argument start
            // callback and by onMapStatusChange.
            override fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int) {
                Log.d(TAG, "onMapStatusChangeStart: 11")

            }

            //地图状态正在改变
            override fun onMapStatusChange(mapStatus: MapStatus) {
                currentZoom = mapStatus.zoom
            }

            override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
            }
        })
    }

    override fun initObserve() {
    }

    /**
     * addCarIcon needs the currentLatLng that initView set. Location starts after the marker
     * exists, so the first fix can move it.
     */
    override fun initRequestData() {
        //获取用户的点位行程时间来查询
        mViewModel.getJourneyDetailByTenantId { isArrived ->
            if (isArrived) {
                // A past arrival inside the end range is offered as the arrival time, through the
                // mark tip and the btMarkReach button.
                mBinding.rlMarkTip.visibility = View.VISIBLE
                mBinding.tvEndStatus.text = "已到达"
                mBinding.tvEndTime.text = mViewModel.arrivedTime

                mBinding.tvMarkDes.text = "检测您在${mViewModel.markArrivedTime}到达过终点范围，是否以此时间标记车辆到达，并结束行程"

            } else {
                mBinding.rlMarkTip.visibility = View.GONE
                mBinding.tvEndStatus.text = "未到达"
                mBinding.tvEndTime.text = ""
            }

        }
        addCarIcon()

        initMyLocation()

    }

    override fun initView() {

        // Created here and shut down in onDestroy, so initView must run before onDestroy.
        executorFixedService = Executors.newSingleThreadExecutor()

        BarUtils.setStatusBarColor(this,ContextCompat.getColor(applicationContext,R.color.cl_EFF1F2))
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.rlTitle)

        mMapView = mBinding.mapView
        mBaiduMap = mBinding.mapView.map
        mMapView?.showZoomControls(false) //是否显示地图上的缩放控制按钮。
        mMapView?.showScaleControl(true) //设置地图上比例尺控件的显示与隐藏状态。
        val mUiSettings = mMapView?.map?.uiSettings
        mUiSettings?.setRotateGesturesEnabled(false)

        currentZoom = Constans.MAP_ZOOM

        // Missing extras throw here. The same holds for the Constans start or end point below.
        currentLatLng = intent.getParcelableExtra<LatLng>(Constans.currentLatLngKey)!!
        setoutOrSetend = intent.getStringExtra(Constans.setoutOrSetend)!!

        mBinding.tvCarRoute.text = Constans.routeName

        // In departure mode the end side always shows not arrived. In arrival mode it keeps the
        // layout text until initRequestData sets it.
        if (setoutOrSetend == Constans.set_out) {
            mBinding.btStartOrReach.text = "出发"
            targetLatLng = Constans.latLngStart!!

            // A non-empty departure time in Constans marks the trip as already departed.
            if (!TextUtils.isEmpty(Constans.tvSetoutTime)) {
                mBinding.tvStartStatus.text = "已出发"
                mBinding.tvStartTime.text = Constans.tvSetoutTime
            } else {
                mBinding.tvStartStatus.text = "未出发"
                mBinding.tvStartTime.text = ""
            }
            mBinding.tvEndStatus.text = "未到达"
            mBinding.tvEndTime.text = ""

        } else {
            mBinding.btStartOrReach.text = "到达"
            targetLatLng = Constans.latLngEnd!!

            mBinding.tvStartStatus.text = "已出发"
            mBinding.tvStartTime.text = Constans.tvSetoutTime
        }


        // The first camera frame is centred on the intent position at Constans.MAP_ZOOM, not on
        // the target circle.
        val builder = MapStatus.Builder()
        mMapStatus = builder.target(currentLatLng).zoom(currentZoom).build()
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus)) //进行放大

        // 绘制圆圈
        val circleOptions = CircleOptions().center(targetLatLng)
            .radius(Constans.clockRadius)
            // 半透明的 #0A59F7 填充色
            .fillColor(0x330A59F7);
        // 在地图上添加Circle，展示出来
        mBaiduMap?.addOverlay(circleOptions)

        // The map's approval number is shown as a label over the map.
        mBinding.tvMapApprovalNumber.text = "审图号：${mBaiduMap?.mapApprovalNumber}"


        // Runs last because the status listener dereferences mBaiduMap.
        initListener()

    }

    override fun onPause() {
        super.onPause()
        // The MapView must receive the activity's pause and resume calls to suspend and restore
        // rendering.
        mMapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    override fun onDestroy() {
        // shutdownNow drops queued slides and interrupts the running one before the map is
        // cleared. This field is set in initView, which must have run first.
        executorFixedService.shutdownNow()
        mBaiduMap?.clear()
        mMapView?.onDestroy()
        // The listener is unregistered before stop, so no late fix reaches an activity that is
        // being destroyed.
        mLocationClient?.unRegisterLocationListener(locationListener)
        mLocationClient?.stop()




        super.onDestroy()
    }

    private fun initMyLocation() {
        //声明LocationClient类
        mLocationClient = LocationClient(this);
        //配置定位SDK参数
        val option = LocationClientOption()
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy; //设置定位模式
        option.isOpenGps = true //设置使用gps
        // bd09ll coordinates match what the Baidu map and DistanceUtil expect, so fixes and the
        // target point can be compared directly.
        option.setCoorType("bd09ll"); //设置返回经纬度坐标类型

        option.setLocationNotify(true); //设置GPS有效时输出GPS结果

        option.setOpenAutoNotifyMode(2000, 1, 1)

        mLocationClient?.setLocOption(option);

        //注册监听
        mLocationClient?.registerLocationListener(locationListener);
        //开启定位
        mLocationClient?.start();
    }

    /**
     * Uses the latest fix and not currentLatLng, and keeps the zoom the user set.
     */
    private fun backToCenter() {
        //当前位置，尚未定位时不处理
        if (::lastLatLng.isInitialized) {
            mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(lastLatLng, currentZoom))
        }
    }

    /**
     * Measures the distance in meters from currentLatLng, which is where the previous slide ended,
     * to the new fix. A zero distance leaves the marker, the rotation and the camera unchanged.
     */
    private fun moveLooper(endPoint : LatLng){
        val totalDistance = com.baidu.mapapi.utils.DistanceUtil.getDistance(currentLatLng, endPoint)
        Log.d("devtester", "moveLooper-distance: $totalDistance")
        if(totalDistance <=0){
            Log.d("devtester", "moveLooper: distance <= 0")
            return
        }

        // Two animation steps per meter, each sleeping 5 ms, so this is the slide duration in
        // seconds: 100 m gives 200 steps, or 1 s. Over 4.5 s (more than 450 m) the slide is
        // skipped and the marker and currentLatLng are set straight to the fix.
        val loopTime = (totalDistance * 2 *5 ) / 1000

        Log.d("devtester", "moveLooper-loopTime: $loopTime")
        if(loopTime > 4.5){
            Log.d("devtester", "moveLooper-loopTime > 4.5: ")
            mMoveMarker?.setPositionWithInfoWindow(endPoint)
            currentLatLng = endPoint
            return
        }
        //地图状态改变相关属性
        val builder = MapStatus.Builder()
        // The camera is centred on the slide's start point at the current zoom before the slide
        // begins.
        mMapStatus = builder.target(currentLatLng).zoom(currentZoom).build()
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus))
        mMoveMarker?.apply {
            // The marker is turned toward the new fix once, before it moves.
            setRotate(CarAngleUtil.getAngle(currentLatLng,endPoint).toFloat())
        }
        Log.d("devtester", "moveLooper-rotate: ${mMoveMarker?.rotate}")

        // The next slide measures its distance from the end of this one.
        val startPoint = currentLatLng
        currentLatLng = endPoint
        executorFixedService.execute {
            try {

                // The point count is twice the distance, truncated toward zero: 10.7 m gives 21
                // points, about 105 ms of sleeping.
                val latLngList = getDengLatLng(startPoint, endPoint, (totalDistance * 2).toInt())
                Log.d("devtester", "moveLooper-setMapStatus-latLngList.size: ${latLngList.size}")
                latLngList.forEach {
                    mMoveMarker?.setPositionWithInfoWindow(it)
                    Thread.sleep(5)
                }
                // The final snap places the marker exactly on the fix, because getDengLatLng
                // leaves the end point out.
                mMoveMarker?.setPositionWithInfoWindow(endPoint)
                Log.d("devtester", "moveLooper-=============================end")

                // The camera follows to the end point from the executor thread after the slide
                // finishes.
                val b = MapStatus.Builder()
                mMapStatus = b.target(endPoint).zoom(currentZoom).build()
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus))

            }catch (e : Exception){
                // This also catches the InterruptedException that Thread.sleep throws when
                // shutdownNow in onDestroy interrupts a running slide.
                Log.e("devtester", "moveLooper-Exception: ",e )
            }
        }



    }
}
