/*
 * Shows a fleet's vehicles as clustered Baidu map markers, with a status summary, a detail dialog
 * for a tapped vehicle and an empty layout when there are no vehicles. The view model publishes
 * the vehicle list and status counts. For each list, initObserve renders every vehicle to bitmaps
 * on a background thread and caches them under the vin plus "1" (small) or "2" (large). Back on
 * the UI thread it swaps in the list and rebuilds the cluster items, whose
 * MyItem.getBitmapDescriptor reads those cached bitmaps. Zoom changes flip isSmallZoom and rebuild
 * the markers, and initRequestData must set Constans.mapVehicleDetail before any marker tap, whose
 * handler writes into it.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.baidu.mapapi.clusterutil.clustering.ClusterItem
import com.baidu.mapapi.clusterutil.clustering.ClusterManager
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.CacheMemoryUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.bean.TruckDataEntity
import com.nordarex.lib_common.helper.CarAngleUtil
import com.nordarex.lib_common.helper.jump
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.databinding.ActivityMapMonitorBinding
import com.nordarex.module_serve.entity.AllVehicleStatusItem
import com.nordarex.module_serve.entity.MapVehicleDetail
import com.nordarex.module_serve.ui.dialog.ItemCarDetailDialog
import com.nordarex.module_serve.vm.MapMonitorViewModel
import com.dylanc.longan.TAG

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Registers the activity under this ARouter path so other modules can open it by path string.
 */
@Route(path = "/module_serve/MapMonitorActivity")
class MapMonitorActivity : MVVMActivity<ActivityMapMonitorBinding, MapMonitorViewModel>() {

    /**
     * Taken from the binding's MapView in initView and null until then.
     */
    private var mBaiduMap: BaiduMap? = null
    private var mMapView: MapView? = null
    /**
     * True at start and whenever zoom is below 14; while true, every marker uses the small bitmap.
     */
    private var isSmallZoom = true
    /**
     * Rebuilt in initView and again when the map finishes loading.
     */
    private var mMapStatus: MapStatus? = null
    private var mClusterManager: ClusterManager<MyItem>? = null
    /**
     * Latest list whose bitmaps are fully cached; its size is checked against 200 in MyItem and
     * MyOnMapStatusChangeListener to decide whether large bitmaps exist.
     */
    private var mutableList = mutableListOf<AllVehicleStatusItem>()
    /**
     * Set while a list is being rendered, from the observer until the posted UI block finishes.
     */
    private var isClusterLoading = false

    /**
     * Replaces every cluster item. The markers are drawn from CacheMemoryUtils through
     * MyItem.getBitmapDescriptor, so saveBitmapToCache must already have run for this list.
     */
    private fun addMarkersNew(list: MutableList<AllVehicleStatusItem>) {
        mClusterManager?.clearItems()
        val items = mutableListOf<MyItem>()
        list.forEach { item ->
            val latitude = item.latitude
            val longitude = item.longitude
            // Items lacking a vin or a plate get no marker.
            if (item.vin != null && item.licensePlate != null) {
                val myItem = MyItem(LatLng(latitude, longitude), item.vin!!, item.licensePlate!!)
                items.add(myItem)
            }
        }
        // The non-null assertion requires initView to have created the cluster manager first.
        mClusterManager!!.addItems(items)
        mClusterManager!!.cluster()
    }

    /**
     * Exact mirror of disPlayNoCarUi, showing the map group and hiding the empty-state group.
     */
    private fun disPlayMapCarUi() {
        mBinding.rlTitleNoCar.visibility = View.GONE
        mBinding.ivEmpty.visibility = View.GONE
        mBinding.tvDesc.visibility = View.GONE
        mBinding.mapView.visibility = View.VISIBLE
        mBinding.rlTitle.visibility = View.VISIBLE
        mBinding.rlTotolCarDes.visibility = View.VISIBLE
        mBinding.rlRefresh.visibility = View.VISIBLE
    }

    private fun disPlayNoCarUi() {
        mBinding.rlTitleNoCar.visibility = View.VISIBLE
        mBinding.ivEmpty.visibility = View.VISIBLE
        mBinding.tvDesc.visibility = View.VISIBLE
        mBinding.mapView.visibility = View.GONE
        mBinding.rlTitle.visibility = View.GONE
        mBinding.rlTotolCarDes.visibility = View.GONE
        mBinding.rlRefresh.visibility = View.GONE
    }

    /**
     * Moves the scale control back to 50dp above the bottom when the detail dialog is dismissed,
     * undoing upBottomView. Example: screen height 2000px, status bar 80px and 50dp = 150px give y
     * = 1930.
     */
    fun downBottomView() {
        val screenHeight = ScreenUtils.getAppScreenHeight()
        val bottomBarArea = BarUtils.getStatusBarHeight()
        val finalHeight = screenHeight + bottomBarArea - SizeUtils.dp2px(50f)
        mMapView?.setScaleControlPosition(android.graphics.Point(SizeUtils.dp2px(17f), finalHeight))
    }

    /**
     * Renders a view that was never attached to a window. Measuring with UNSPECIFIED lets it take
     * its natural size, and layout at the origin gives the drawing cache those bounds. Called on
     * the background thread from saveBitmapToCache.
     */
    private fun getViewBitmap(view: View): Bitmap {
        //缓存界面
        view.isDrawingCacheEnabled = true

        //获取测量大小
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        //设置测量的大小和位置
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        //刷新在界面上
        view.buildDrawingCache()
        return Bitmap.createBitmap(view.drawingCache)
    }

    /**
     * 百度地图marker样式
     */
    inner class MyItem(private val mPosition: LatLng, val vin: String, val licensePlate: String) :
        ClusterItem {

        /**
         * Picks the cache key when the marker is drawn. With 200 or more vehicles, or while zoomed
         * out, it uses vin+"1"; otherwise it uses vin+"2". Example: 150 vehicles at zoom 15 gives
         * "ABC2" for vin "ABC". It reads activity state at call time, so markers change only after
         * addMarkersNew reruns.
         */
        override fun getBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(
                if (isSmallZoom || mutableList.size >= 200) CacheMemoryUtils.getInstance().get("$vin${1}") else CacheMemoryUtils.getInstance().get("$vin${2}")
            )
        }

        /**
         * Where the cluster manager places this item.
         */
        override fun getPosition(): LatLng {
            return mPosition
        }
    }

    /**
     * Requires mClusterManager to exist, because the map hands its status changes and marker
     * clicks straight to it; initView creates it just before calling this.
     */
    private fun initListener() {
        mBaiduMap?.setOnMapStatusChangeListener(mClusterManager)
        mBaiduMap?.setOnMarkerClickListener(mClusterManager)
        mClusterManager?.setOnClusterClickListener { cluster -> //设置点击聚合点事件
            if (cluster != null) {
                // Centres on the tapped cluster and zooms in by 6. Example: from zoom 8 it goes to
                // 14, crossing the threshold in MyOnMapStatusChangeListener and switching to large
                // markers when there are fewer than 200 vehicles.
                val builder: MapStatus.Builder = MapStatus.Builder().target(cluster.position)
                val mapStatus = builder.zoom(mBaiduMap!!.mapStatus.zoom + 6).build()
                mBaiduMap!!.animateMapStatus(
                    MapStatusUpdateFactory
                        .newMapStatus(mapStatus)
                )
            }
            false
        }
        // A tap on a single vehicle requests its details, records its vin and plate in the shared
        // Constans.mapVehicleDetail, raises the scale control and opens the detail dialog.
        mClusterManager?.setOnClusterItemClickListener { item -> //设置点击单个点item事件
            //调用接口返回车辆详情
            mViewModel.getVehicleDetail(item.vin)
            // Relies on initRequestData having assigned Constans.mapVehicleDetail.
            Constans.mapVehicleDetail!!.vin = item.vin
            Constans.mapVehicleDetail!!.licensePlate = item.licensePlate
            //弹出弹框
            upBottomView()
            // In the location action, the TruckDataEntity is built from Constans.mapVehicleDetail
            // only when getVehicleDetail runs its block. Every field read there must be non-null,
            // fromWhere is fixed at 1, and tenantId comes from Constans.curFleetTenantId.
            ItemCarDetailDialog.show(
                dismissClick = {
                    downBottomView()
                },
                refreshClick = {
                    refresh()
                },
                locationClick = {
                    mViewModel.getVehicleDetail(item.vin, block = {
                        "/module_truck/CarLocation".jump {
                            withParcelable("TruckData", TruckDataEntity(
                                latitude = Constans.mapVehicleDetail?.latitude!!,
                                longitude = Constans.mapVehicleDetail?.longitude!!,
                                plateNumber = Constans.mapVehicleDetail?.licensePlate!!,
                                vehicleRunState = Constans.mapVehicleDetail?.vehicleStatus!!.toInt(),
                                address = Constans.mapVehicleDetail?.address!!,
                                fromWhere = 1,
                                vin = Constans.mapVehicleDetail?.vin!!,
                                tenantId = Constans.curFleetTenantId.toLong()
                            ))
                        }
                    })
                })
            // Half a second after the tap, recentres the map on the vehicle without changing zoom;
            // rlBack serves only as a handle for posting to the UI thread.
            mBinding.rlBack.postDelayed({
                val mapMyStatus = MapStatus.Builder().target(item.position).build()
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapMyStatus))
            }, 500L)
            false
        }
        // Once the map has loaded, places the scale control as downBottomView does, then animates
        // to zoom 4.5, replacing the zoom of 8 set in initView.
        mBaiduMap?.setOnMapLoadedCallback {
            //得到屏幕高度
            val screenHeight = ScreenUtils.getAppScreenHeight()
            val bottomBarArea = BarUtils.getStatusBarHeight()
            val finalHeight = screenHeight + bottomBarArea - SizeUtils.dp2px(50f)
            mMapView?.setScaleControlPosition(android.graphics.Point(SizeUtils.dp2px(17f), finalHeight)) // 向右移动

            mMapStatus = MapStatus.Builder()
                .zoom(4.5f)
                .build()
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus))
        }
        //返回
        mBinding.rlBack.setOnClickListener { finish() }
        mBinding.rlBackNoCar.setOnClickListener { finish() }
        mBinding.rlToCarReport.setOnClickListener {
            // REORDER_TO_FRONT brings an existing CarGroupListActivity in this task forward
            // instead of stacking a new one.
            val intent = Intent(this@MapMonitorActivity, CarGroupListActivity::class.java)
            //导航去分组列表
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        }
        //刷新
        mBinding.rlRefresh.setOnClickListener { refresh() }
    }

    /**
     * When connected, shows the loading dialog, which the list observer dismisses, and requests
     * the list and the counts. It then calls stop before the delayed start, so fleet polling
     * restarts from this refresh.
     */
    fun refresh() {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.show("网络异常，请检查网络设置")
            return
        }
        LoadingDialog.show(this@MapMonitorActivity)
        mViewModel.getAllVehicleStatus()
        mViewModel.getStatusCount()
        //全局定时器
        mViewModel.stopGetFleetCars()
        mViewModel.startGetFleetCarsDelay()
    }

    /**
     * Passed to the ClusterManager constructor in initView. It acts only when there are fewer than
     * 200 vehicles and rebuilds markers only when zoom crosses 14. Example: 13.5 to 14.2 sets
     * isSmallZoom to false and redraws with the "2" bitmaps, while 14.2 to 16 does nothing. With
     * 200 or more vehicles, markers stay small at every zoom.
     */
    inner class MyOnMapStatusChangeListener : ClusterManager.OnMapStatusChangeListener {
        override fun onMapStatusChange(mapStatus: MapStatus) {
            if (mutableList.size < 200) {
                //只有在点的数量少的时候，才有行车方向箭头
                if (mapStatus.zoom >= 14.0) {
                    if (isSmallZoom) {
                        //大图
                        isSmallZoom = false
                        Log.d(TAG, "zhangsan-onMapStatusChange-mapStatus?.zoom: 11")
                        addMarkersNew(mutableList!!)
                    }
                } else {
                    if (!isSmallZoom) {
                        //小图
                        isSmallZoom = true
                        Log.d(TAG, "zhangsan-onMapStatusChange-mapStatus?.zoom: 22")
                        addMarkersNew(mutableList!!)
                    }

                }
            }

        }
    }

    /**
     * Runs on the background thread started in initObserve. For each vehicle it inflates detached
     * layouts, styles them by vehicleState and stores their bitmaps in the shared in-memory cache.
     */
    private fun saveBitmapToCache(datas: MutableList<AllVehicleStatusItem>) {
        datas.forEach { item ->
            val viewSmall = View.inflate(this, R.layout.item_car_view_small, null)
            val tvCarLicensePlateSmall =
                viewSmall.findViewById<TextView>(R.id.tv_car_license_plate)!!
            tvCarLicensePlateSmall.text = item.licensePlate
            val rlCarSmall = viewSmall.findViewById<RelativeLayout>(R.id.rl_car_bg)!!
            // States "1", "2" and "3" get their own styles; any other value, including null, takes
            // the offline style.
            if (item.vehicleState == "1") {
                //行驶中
                tvCarLicensePlateSmall.setTextColor(Color.parseColor("#041825"))
                rlCarSmall.background =
                    AppCompatResources.getDrawable(this, com.nordarex.lib_common.R.drawable.bg_0a59f7_radius6)
            } else if (item.vehicleState == "2") {
                //静止中
                tvCarLicensePlateSmall.setTextColor(Color.parseColor("#041825"))
                rlCarSmall.background =
                    AppCompatResources.getDrawable(this, com.nordarex.lib_common.R.drawable.bg_fe9500_radius6)
            } else if (item.vehicleState == "3") {
                //充电中
                tvCarLicensePlateSmall.setTextColor(Color.parseColor("#041825"))
                rlCarSmall.background =
                    AppCompatResources.getDrawable(this, com.nordarex.lib_common.R.drawable.bg_36b748_radius6)
            } else {
                //离线
                tvCarLicensePlateSmall.setTextColor(Color.parseColor("#939494"))
                rlCarSmall.background =
                    AppCompatResources.getDrawable(this, com.nordarex.lib_common.R.drawable.bg_939494_radius6)
            }


            val viewBitmapSmall = getViewBitmap(viewSmall)
            // The template "${1}" yields the text 1, so vin "ABC" is stored under "ABC1"; the
            // large bitmap goes under "ABC2".
            CacheMemoryUtils.getInstance().put("${item.vin}${1}", viewBitmapSmall)

            //大图
            if (datas.size < 200) {
                val viewWindowBeginHolder =
                    View.inflate(this, R.layout.item_car_view_big, null)

                val tvCarLicensePlate =
                    viewWindowBeginHolder.findViewById<TextView>(R.id.tv_car_license_plate)!!
                tvCarLicensePlate.setText(item.licensePlate)

                val tvCarSoc = viewWindowBeginHolder.findViewById<TextView>(R.id.tv_car_soc)!!
                // Example: soc 85 shows "SOC:85%".
                tvCarSoc.setText("SOC:" + item.soc + "%")

                val tvCarStatus = viewWindowBeginHolder.findViewById<TextView>(R.id.tv_car_status)!!

                val rlCarBg = viewWindowBeginHolder.findViewById<RelativeLayout>(R.id.rl_car_bg)!!


                if (item.vehicleState == "1") {
                    //行驶中
                    tvCarStatus.setText("行驶中")
                    tvCarLicensePlate.setTextColor(Color.parseColor("#041825"))
                    tvCarStatus.setTextColor(Color.parseColor("#0A59F7"))
                    tvCarSoc.setTextColor(Color.parseColor("#041826"))
                    rlCarBg.background =
                        AppCompatResources.getDrawable(this, com.nordarex.lib_common.R.drawable.bg_0a59f7_radius6)

                    //行车中：箭头决定属性方向，绕着中心旋转
                    //得到上一个点
                    val beforeLatLng = Constans.mapMonitorPoints.get(item.vin) ?: LatLng(
                        item.latitude!!,
                        item.longitude!!
                    )
                    // On an empty map, such as the first load, the arrow keeps its layout
                    // orientation.
                    if (!Constans.mapMonitorPoints.isEmpty()) {
                        //位置有变化时才重新计算方向
                        if (!(beforeLatLng.latitude == item.latitude!!
                                    && beforeLatLng.longitude == item.longitude!!)
                        ) {
                            //开始旋转
                            val topMarker =
                                viewWindowBeginHolder.findViewById<ImageView>(R.id.iv_truck_map_marker)!!
                            val lastLatLng = LatLng(
                                item.latitude!!,
                                item.longitude!!
                            )
                            val angle = CarAngleUtil.getAngle(
                                beforeLatLng,
                                lastLatLng
                            ).toFloat()//基于图标的正上方开始旋转
                            // Turns the result of CarAngleUtil.getAngle into a rotation for the
                            // arrow. Negative values are negated and others are subtracted from
                            // 360. Example: -45 gives 45, 90 gives 270 and 0 gives 360.
                            var finalRotate = if (angle < 0) {
                                //小于0，取负值,正北方向为0，顺时针
                                -angle
                            } else {
                                (360 - angle)
                            }.toFloat()
                            Log.d(TAG, "MapMonitorActivity-saveBitmapToCache-finalRotate: $finalRotate")
                            topMarker.rotation = finalRotate
                            //按旋转角度调整箭头上边距
                            val marker = topMarker.layoutParams as ViewGroup.MarginLayoutParams
                            // Top margin by rotation. Example: 45 gives -20dp, 90 gives -25dp, and
                            // 180 or exactly 30 fall through to -15dp.
                            if (finalRotate > 30 && finalRotate < 60) {
                                marker.topMargin = -SizeUtils.dp2px(20f)
                            } else if (finalRotate in 60.0..120.0) {
                                marker.topMargin = -SizeUtils.dp2px(25f)
                            } else if (finalRotate > 120 && finalRotate < 150) {
                                marker.topMargin = -SizeUtils.dp2px(20f)
                            } else if (finalRotate > 210 && finalRotate < 240) {
                                marker.topMargin = -SizeUtils.dp2px(20f)
                            } else if (finalRotate in 240.0..300.0) {
                                marker.topMargin = -SizeUtils.dp2px(25f)
                            } else if (finalRotate > 300 && finalRotate < 330) {
                                marker.topMargin = -SizeUtils.dp2px(20f)
                            } else {
                                marker.topMargin = -SizeUtils.dp2px(15f)
                            }
                            // Reassigned so getViewBitmap measures and lays out with the new
                            // margin.
                            topMarker.layoutParams = marker
                        }
                    }
                } else if (item.vehicleState == "2") {
                    //静止中
                    tvCarStatus.setText("静止中")
                    tvCarLicensePlate.setTextColor(Color.parseColor("#041825"))
                    tvCarStatus.setTextColor(Color.parseColor("#FE9500"))
                    tvCarSoc.setTextColor(Color.parseColor("#041826"))
                    rlCarBg.background =
                        AppCompatResources.getDrawable(this, com.nordarex.lib_common.R.drawable.bg_fe9500_radius6)

                } else if (item.vehicleState == "3") {
                    //充电中
                    tvCarStatus.setText("充电中")
                    tvCarLicensePlate.setTextColor(Color.parseColor("#041825"))
                    tvCarStatus.setTextColor(Color.parseColor("#36B748"))
                    tvCarSoc.setTextColor(Color.parseColor("#041826"))
                    rlCarBg.background =
                        AppCompatResources.getDrawable(this, com.nordarex.lib_common.R.drawable.bg_36b748_radius6)
                } else {
                    //离线
                    tvCarStatus.setText("离线")
                    tvCarLicensePlate.setTextColor(Color.parseColor("#939494"))
                    tvCarStatus.setTextColor(Color.parseColor("#939494"))
                    tvCarSoc.setTextColor(Color.parseColor("#939494"))
                    rlCarBg.background =
                        AppCompatResources.getDrawable(this, com.nordarex.lib_common.R.drawable.bg_939494_radius6)
                }

                val viewBitmap = getViewBitmap(viewWindowBeginHolder)
                CacheMemoryUtils.getInstance().put("${item.vin}${2}", viewBitmap)
            }
        }
    }

    /**
     * Lifts the scale control to 343dp above the bottom while the detail dialog is shown;
     * downBottomView puts it back at 50dp.
     */
    private fun upBottomView() {
        val screenHeight = ScreenUtils.getAppScreenHeight()
        val bottomBarArea = BarUtils.getStatusBarHeight()
        val finalHeight = screenHeight + bottomBarArea - SizeUtils.dp2px(343f)
        mMapView?.setScaleControlPosition(android.graphics.Point(SizeUtils.dp2px(17f), finalHeight)) // 向右移动
    }

    override fun initObserve() {
        mViewModel.statusCountEntity.observe(this@MapMonitorActivity) { statusCount ->
            Log.d(TAG, "initObserve-StatusCountEntity: ${statusCount.total}")
            // A total of zero or less leaves the previous summary texts in place.
            if (statusCount.total > 0) {
                mBinding.tvCarTotalNum.setText("车辆总数：${statusCount.total}")
                mBinding.tvStatusDrivering.setText("行驶中：${statusCount.running}")
                mBinding.tvStatusStatic.setText("静止中：${statusCount.stop}")
                mBinding.tvStatusCharging.setText("充电中：${statusCount.recharging}")
                mBinding.tvStatusOffline.setText("离线：${statusCount.offline}")
            }
        }
        mViewModel.allVehicleStatusEntity.observe(this@MapMonitorActivity) {
            Log.d(TAG, "initObserve-AllVehicleStatusEntity: ${it.size}")
            if (it.size > 0) {
                // A list arriving while another renders is dropped, not queued; the next poll or
                // refresh supplies a newer one.
                if (isClusterLoading) {
                    Log.d(TAG, "initObserve-AllVehicleStatusEntity: isClusterLoading == true")
                    return@observe
                }
                //存在车辆、开始加载聚合点位
                isClusterLoading = true
                disPlayMapCarUi()
                LoadingDialog.show(this@MapMonitorActivity)
                // Bitmap rendering runs off the UI thread. mutableList is replaced only inside the
                // posted block, so MyItem and the zoom listener never see a list whose bitmaps are
                // not yet cached.
                Thread {
                    //子线程保存车辆bitmap、根据点位个数(算力)分别加载大小图
                    saveBitmapToCache(it)
                    mBinding.rlBack.post {
                        //ui线程处理聚合点位
                        mutableList = it
                        addMarkersNew(mutableList)
                        Log.d(TAG, "initObserve-AllVehicleStatusEntity: end")
                        LoadingDialog.dissmis(this@MapMonitorActivity)
                        // The flag is cleared only after markers exist, so a later list cannot
                        // start rendering while this one's bitmaps are still being cached.
                        isClusterLoading = false
                        // Called only after the markers are rebuilt, so saveBitmapToCache has
                        // already compared against the previous positions.
                        mViewModel.updateMapMonitorPoints()
                    }
                }.start()
            } else {
                //车辆列表为空处理
                disPlayNoCarUi()
                LoadingDialog.dissmis(this@MapMonitorActivity)
            }
        }
    }

    /**
     * Gives Constans.mapVehicleDetail placeholder values ("--", -1, 0.0, 0L, "4") so the marker
     * tap handler always finds an object to write into, then starts fleet polling.
     */
    override fun initRequestData() {
        //重置地图车辆详情为默认值
        Constans.mapVehicleDetail = MapVehicleDetail(
            "--",
            -1,
            0.0,
            "--",
            0.0,
            -1,
            "--",
            0L,
            "--",
            "4",
            "--"
        )
        mViewModel.startGetFleetCars()
    }

    /**
     * Rotation gestures are disabled, keeping the map north-up, to match arrow angles that the
     * code comments measure clockwise from north at 0.
     */
    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.rlTitle)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.rlTitleNoCar)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.rlTotolCarDes)
        mMapView = mBinding.mapView
        mBaiduMap = mBinding.mapView.map
        mMapView?.showZoomControls(false);
        mMapView?.showScaleControl(true);
        mMapView?.map?.uiSettings?.isRotateGesturesEnabled = false
        // First camera position before the map-loaded callback switches to zoom 4.5.
        mMapStatus = MapStatus.Builder()
            .target(LatLng(30.657, 104.566002))
            .zoom(8f)
            .build()
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus))

        // Must be created before initListener, which installs it as the map's status-change and
        // marker-click listener.
        mClusterManager = ClusterManager<MyItem>(this, mBaiduMap, MyOnMapStatusChangeListener())
        mBinding.tvMapApprovalNumber.text = "审图号：${mBaiduMap?.mapApprovalNumber}"
        initListener()
    }


    /**
     * Stops polling before the map is destroyed. Clearing CacheMemoryUtils empties the whole
     * default in-memory cache, not only these marker bitmaps.
     */
    override fun onDestroy() {
        mBaiduMap?.clear()
        mViewModel.stopGetFleetCars()
        mMapView?.onDestroy()
        mClusterManager?.clearItems()
        CacheMemoryUtils.getInstance().clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The Baidu MapView requires the activity's pause, resume and destroy to be forwarded to
        // it.
        mMapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }
}
