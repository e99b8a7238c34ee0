/*
 * Lets the user pick an address on a Baidu map. The flow starts by checking the location service
 * and permission, then takes one location fix and centers the map there. It reverse-geocodes the
 * center to fill the nearby result list. Dragging the map moves the screen-fixed marker at once
 * and runs a new reverse-geocode only after 500 ms without further drags. Typing in the search
 * field requests suggestions limited to the located city and shows them in a second list. Picking
 * an entry from either list stores its text in Constans.addressChoosedInMap and closes the screen.
 */
package com.nordarex.module_serve.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.Transformation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.lib_common.helper.PermissionUtils
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.lib_common.ui.dialog.CustomPermissionDialog
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.databinding.ActivityChooseAddressBinding
import com.nordarex.module_serve.ui.adapter.PoiResultAdapter
import com.nordarex.module_serve.vm.ChooseAddressViewModel
import com.permissionx.guolindev.PermissionX

/**
 * The activity is the choose listener for both adapters, so taps on nearby results and on search
 * suggestions all end in onAddressChoose.
 */
class ChooseAddressActivity : MVVMActivity<ActivityChooseAddressBinding,ChooseAddressViewModel>(),PoiResultAdapter.OnAddressChooseListener{

    private var mapView: MapView? = null
    /**
     * Built once when the activity is constructed and shared by both marker creation paths; it is
     * recycled in onDestroy.
     */
    private val bitmapIcon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location)
    /**
     * Pixel position of the map center, set by showMarker and updateMarkerPosition; while it is
     * null, getTransformationPoint returns null.
     */
    private var mScreenCenterPoint: Point? = null
    private lateinit var recyclerResult: RecyclerView
    private lateinit var recyclerSearch: RecyclerView
    private lateinit var etKey: EditText
    private lateinit var poiResultAdapter: PoiResultAdapter
    private var locationClient: LocationClient? = null
    private var markerIcon: Marker? = null
    /**
     * Holds the city name from the location fix, not a view; suggestion requests are skipped until
     * it is non-empty.
     */
    private var tvLocation: String? = null
    private var baiduMap: BaiduMap? = null
    /**
     * One geocoder for the whole screen; every reverse-geocode result is delivered to
     * GeoCoderResultListener, registered in initListener.
     */
    private var mGeoCoder: GeoCoder = GeoCoder.newInstance()
    private lateinit var searchResultAdapter: PoiResultAdapter
    private val suggestionSearch: SuggestionSearch = SuggestionSearch.newInstance()
    /**
     * Main-looper handler, so the delayed search runs on the UI thread.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * The pending debounced search, kept so a newer map move or onDestroy can remove it before it
     * runs.
     */
    private var searchRunnable: Runnable? = null
    private val SEARCH_DELAY = 500L

    /**
     * Entry point for locating, used both at start and by relocation. If the location service is
     * off, the dialog's left button closes the screen and its right button opens the settings.
     * Nothing here checks again after the user returns from settings, so relocation has to be
     * triggered again.
     */
    private fun checkGpsSwitch(){
        if (!DistanceUtil.isLocationEnabled()){
            BottomTwoBtDialog.show("DeepWay申请开启位置服务，以便您查看车辆位置",
                leftClick = {
                    finish()
                },
                rightClick = {
                    DistanceUtil.enableLocationSettings()
                })
        }else{
            getLocationPermission()
        }
    }

    @SuppressLint("MissingPermission")
    private val locationListener = object : BDAbstractLocationListener() {
        // The client reports every 1000 ms, but this listener unregisters itself after the first
        // usable fix, so the map centers once per getLocation call.
        override fun onReceiveLocation(p0: BDLocation?) {
            p0?.also {
                Log.d("ChooseAddressActivity", "onReceiveLocation-p0.latitude: ${it.latitude}")
                Log.d("ChooseAddressActivity", "onReceiveLocation-p0.longitude: ${it.longitude}")
                // Kotlin prints very small doubles in exponent form (for example 1.0E-5), so a
                // latitude like that is skipped and the listener stays registered for the next
                // fix.
                if (it.latitude.toString().contains("E")){
                    return@also
                }

                tvLocation = it.city
                Log.d("ChooseAddressActivity", "onReceiveLocation-it.city: ${it.city}")
                // Animates rather than jumps to the fix at zoom 17; the map-status-finish callback
                // then also debounces its own search.
                baiduMap?.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        MapStatus.Builder()
                        .target(LatLng(it.latitude,it.longitude))
                        .zoom(17f)
                        .build())
                )

                locationClient?.unRegisterLocationListener(this)
                poiSearch(LatLng(it.latitude,it.longitude))
                // If showMarker has not run yet, the animation is null and the marker is null, so
                // the bounce does not happen.
                markerIcon?.setAnimation(getTransformationPoint())
                markerIcon?.startAnimation()
            }
        }
    }

    @SuppressLint("MissingPermission")
    internal fun getLocation() {
        locationClient?.stop()
        locationClient = LocationClient(applicationContext)
        val option = LocationClientOption()
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        option.isOpenGps = true // 打开gps
        option.setIsNeedAddress(true)
        option.setIsNeedLocationDescribe(true) //可选，设置是否需要地址描述
        option.setCoorType("bd09ll") // 设置坐标类型
        option.setScanSpan(1000)
        locationClient?.setLocOption(option)

        locationClient?.registerLocationListener(locationListener)

        locationClient?.start()
    }

    /**
     * Created lazily on first access against whatever activity is on top at that moment, then
     * reused for every later permission prompt.
     */
    val customPermissionDialog: CustomPermissionDialog by lazy {

        CustomPermissionDialog(ActivityUtils.getTopActivity(),
            "DeepWay深向申请获取位置权限","位置权限用于推荐附近服务、充换电地图、车辆位置查看等需要定位权限的功能",
            arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /**
     * With the permission already granted, location starts at once. Otherwise the explanation
     * dialog runs first and the system request only follows the positive button. A denial at
     * either step closes the screen.
     */
    private fun getLocationPermission(){
        if (PermissionX.isGranted(ActivityUtils.getTopActivity(),Manifest.permission.ACCESS_FINE_LOCATION)){
            getLocation()
        }else{
            // The isShowing guard stops a second prompt from stacking and its buttons from being
            // bound again while the dialog is open.
            if (!customPermissionDialog.isShowing){
                customPermissionDialog.show()
                customPermissionDialog.negativeButton.setOnClickListener {
                    customPermissionDialog.dismiss()
                    finish()
                }
                customPermissionDialog.positiveButton.setOnClickListener {
                    customPermissionDialog.dismiss()
                    PermissionUtils.onlyRequestLocationPermission {
                        Log.d("ChooseAddressActivity", "tester-getLocationPermission-it: $it")
                        if (it){
                            getLocation()
                        }else{
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a short bounce for the center marker: from center (540, 900) to (540, 880) and back,
     * over 400 ms, restarted once. It returns null while the screen center is unknown.
     */
    private fun getTransformationPoint(): Animation? {
        var animation: Animation? = null
        mScreenCenterPoint?.also {
            animation = Transformation(it, Point(it.x,it.y - 20), it)

            animation?.setDuration(400)
            animation?.setRepeatMode(Animation.RepeatMode.RESTART)

            animation?.setRepeatCount(1)

            animation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart() {
                }

                override fun onAnimationEnd() {
                }

                override fun onAnimationRepeat() {
                }

                override fun onAnimationCancel() {
                }
            })
        }
        return animation
    }

    /**
     * Infers the keyboard from the visible frame. On a 2400 px root with visible bottom 1500, the
     * keyboard height is 900, which exceeds 360 (15%), so the search list shows and the nearby
     * list hides. With bottom 2300, the height is 100 and the reverse happens.
     */
    private fun initInputTextListener(){
        val rootView = window.decorView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Starts at -1 so the first layout pass always applies a visibility state.
            private var mPreviousKeyboardHeight = -1
            override fun onGlobalLayout() {
                val rect = Rect()
                rootView.getWindowVisibleDisplayFrame(rect)
                val screenHeight: Int = rootView.rootView.height
                val keyboardHeight: Int = screenHeight - rect.bottom
                if (keyboardHeight != mPreviousKeyboardHeight) {
                    if (keyboardHeight > screenHeight * 0.15) {
                        //键盘显示了
                        mBinding.rlSearchListBg.visibility = View.VISIBLE
                        recyclerResult.visibility = View.GONE
                    } else {
                        //键盘隐藏了
                        mBinding.rlSearchListBg.visibility = View.GONE
                        recyclerResult.visibility = View.VISIBLE
                    }
                    mPreviousKeyboardHeight = keyboardHeight
                }
            }
        })
    }

    private fun initListener(){
        // Suggestions are converted into PoiInfo so the search list can reuse the same adapter
        // type as the nearby list. An empty or null result leaves the previous list unchanged.
        suggestionSearch.setOnGetSuggestionResultListener { res ->
            if (!res.allSuggestions.isNullOrEmpty()){
                val tmpList:MutableList<PoiInfo> = mutableListOf()
                res.allSuggestions.forEach {
                    val poiInfo = PoiInfo().apply {
                        name = it.key
                        address = it.address
                        location = it.pt
                        city = it.city
                        area = it.district
                    }
                    tmpList.add(poiInfo)
                }
                searchResultAdapter.setPoiList(tmpList)
            }
        }
        etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                println("text changed")
                // A non-empty text shows the suggestion list right away even when no request is
                // sent, which happens when no city is known yet.
                if (!p0.isNullOrEmpty()) {
                    recyclerSearch.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(tvLocation)){
                        suggestionSearch.requestSuggestion(SuggestionSearchOption().keyword(p0.toString()).city(tvLocation))
                    }
                } else {
                    recyclerSearch.visibility = View.GONE
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        // The marker needs a projection to find the screen center, so it is created only once the
        // map has loaded.
        baiduMap?.setOnMapLoadedCallback {
            //设置marker图标
            showMarker()
        }
        baiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {
            }

            override fun onMapStatusChangeStart(mapStatus: MapStatus?) {

            }

            override fun onMapStatusChange(mapStatus: MapStatus?) {

            }

            // Debounces searches. If a drag ends at t=0 and another at t=300 ms, the first
            // runnable is removed and only one reverse-geocode runs, at t=800 ms.
            override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
                mapStatus?.also {
                    val mapCenter: LatLng = it.target
                    // 确保地图投影可用
                    if (baiduMap == null || baiduMap?.projection == null) {
                        return
                    }
                    // 只更新Marker图标，不提交点回来查询
                    updateMarkerPosition(mapCenter)

                    // 取消之前未执行的网络搜索任务（如果存在）
                    searchRunnable?.let { searchHandler.removeCallbacks(it) }
                    // 创建新的搜索任务，延迟一段时间执行
                    searchRunnable = Runnable {
                        poiSearch(mapCenter)
                    }

                    // 延迟执行搜索
                    searchHandler.postDelayed(searchRunnable!!, SEARCH_DELAY)
                }
            }

        })
        // Must be registered before the first poiSearch, which locating or map movement triggers
        // later.
        mGeoCoder.setOnGetGeoCodeResultListener(GeoCoderResultListener)
        mBinding.apply {
            ivClose.setOnClickListener {
                finish()
            }
        }
    }

    // 执行逆地址编码搜索
    private fun poiSearch(lng: LatLng) {
        // Asynchronous; the result arrives in onGetReverseGeoCodeResult, not here.
        mGeoCoder.reverseGeoCode(ReverseGeoCodeOption().location(lng))
    }

    /**
     * Only reverse results are used. On an error a toast is shown and the nearby list keeps its
     * old entries. On success with no POIs the list is cleared.
     */
    var GeoCoderResultListener: OnGetGeoCoderResultListener = object : OnGetGeoCoderResultListener {
        override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {

        }

        override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {
            // 地址检索回调
            if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // 获取逆地址编码结果
                val poiInfoList: MutableList<PoiInfo>? = reverseGeoCodeResult.poiList
                if (poiInfoList.isNullOrEmpty()) {
                    poiResultAdapter.setPoiList(listOf())
                } else {
                    poiResultAdapter.setPoiList(poiInfoList)
                }
            } else {
                Toast.makeText(
                    this@ChooseAddressActivity,
                    "未找到结果",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    }


    /**
     * Places one marker at the current map center and pins it to the matching pixel, so dragging
     * the map moves the map under a still marker.
     */
    private fun showMarker(){
        baiduMap?.also {
            // 获取地图中心点的经纬度
            val mapCenter = it.mapStatus.target
            // 确保地图投影可用
            val projection = it.projection
            if (projection != null) {
                // 计算屏幕中心点的像素位置
                mScreenCenterPoint = projection.toScreenLocation(mapCenter)
                val markerOptions = MarkerOptions()
                    .position(mapCenter)
                    .icon(bitmapIcon)
                    .perspective(true)
                    .fixedScreenPosition(mScreenCenterPoint)

                // addOverlay returns an Overlay, and this cast relies on MarkerOptions producing a
                // Marker.
                markerIcon = it.addOverlay(markerOptions) as Marker
            }
        }
    }


    /**
     * Only adds a marker when none exists, for example if the map-loaded callback has not created
     * one. Otherwise it just moves the existing marker's coordinate and sends no query.
     */
    private fun updateMarkerPosition(lng: LatLng) {
        // 确保地图投影可用
        if (baiduMap == null || baiduMap?.projection == null) {
            return
        }

        // 重新计算屏幕中心点
        val projection = baiduMap?.projection
        if (projection != null) {
            // 更新屏幕中心点位置
            mScreenCenterPoint = projection.toScreenLocation(lng)

            if (markerIcon == null){
                // 创建新的 MarkerOptions，确保固定在屏幕中心点
                val markerOptions = MarkerOptions()
                    .position(lng)
                    .icon(bitmapIcon)
                    .perspective(true)
                    .fixedScreenPosition(mScreenCenterPoint)

                // 添加新的 Marker
                markerIcon = baiduMap?.addOverlay(markerOptions) as Marker
            }else{
                // 只更新Marker图标，不提交点回来查询
                markerIcon?.position = lng
            }

        }
    }

    /**
     * The order matters: views and both adapters are assigned before initListener and
     * checkGpsSwitch, because their callbacks use these lateinit fields and baiduMap.
     */
    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.rlTitle)
        this.mapView = mBinding.map
        this.recyclerResult = mBinding.recyclerResult
        this.etKey = mBinding.etEdit
        this.recyclerSearch = mBinding.recyclerSearch

        recyclerResult.layoutManager = LinearLayoutManager(this)
        poiResultAdapter = PoiResultAdapter(this,this)
        recyclerResult.adapter = poiResultAdapter

        recyclerSearch.layoutManager = LinearLayoutManager(this)
        searchResultAdapter = PoiResultAdapter(this,this)
        recyclerSearch.adapter = searchResultAdapter

        // baiduMap must be set before initListener, or its map callbacks are registered on null
        // and skipped.
        baiduMap = mapView?.map
        baiduMap?.setMyLocationEnabled(true)


        mapView?.showZoomControls(false)
        initListener()
        initInputTextListener()

        checkGpsSwitch()
    }

    override fun initRequestData() {

    }

    /**
     * Stores the choice as name followed by address in full-width parentheses. A null poiInfo
     * still closes the screen without changing the stored value. The 200 ms delay posts finish on
     * the list view.
     */
    override fun onAddressChoose(poiInfo: PoiInfo?) {
        Log.d("ChooseAddressActivity", "onAddressChoose-poiInfo: $poiInfo")
        poiInfo?.also {
            Constans.addressChoosedInMap = "${it.name}（${it.address}）"
        }

        recyclerResult.postDelayed({
            finish()
        },200)
    }

    /**
     * The pending search is removed first, so a delayed runnable cannot call reverseGeoCode on the
     * geocoder destroyed below. The location listener is also unregistered, in case no valid fix
     * ever arrived.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理任务
        searchRunnable?.let { searchHandler.removeCallbacks(it) }
        // 回收位图资源
        bitmapIcon.recycle()
        // 释放搜索资源
        mGeoCoder.destroy()

        // 释放搜索接口
        suggestionSearch.destroy()

        mapView?.onDestroy()
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
        baiduMap?.clear()
    }

    /**
     * MapView needs the activity's pause and resume forwarded to it.
     */
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun initObserve() {

    }

    /**
     * Clearing the text fires the watcher with empty input, which hides the suggestion list.
     */
    fun cancelSearch(view: View) {
        etKey.setText("")
    }

    /**
     * Runs the whole chain again (service check, permission, new client), which registers the
     * self-removing listener again.
     */
    fun relocation(view: View) {
        checkGpsSwitch()
    }
}
