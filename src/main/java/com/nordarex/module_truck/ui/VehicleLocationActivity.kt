/*
 * Shows one truck's position on a Baidu map with a details card, then keeps both current from a
 * live stream. initView reads the TruckDataEntity passed as the "TruckData" extra, fills the card,
 * centres the map and places a marker. It then collects one of two Constans flows, chosen by
 * fromWhere. Each emission rebuilds vehicleEntity and truckLatLng and calls updateVehicleDisplay,
 * which refreshes the status, distance, time and address and asks the view model to move the
 * marker. onResume and onPause start and stop the matching view model fetch for the same fromWhere
 * branch.
 */
package com.nordarex.module_truck.ui

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.nordarex.lib_base.ktx.dp2px
import com.nordarex.lib_base.ktx.gone
import com.nordarex.lib_base.ktx.visible
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.bean.TruckDataEntity
import com.nordarex.lib_common.helper.ChooseMapUtils
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.module_truck.R
import com.nordarex.module_truck.databinding.TruckActivityVehicleLocationBinding
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.module_truck.utils.LatLngToAddressUtil
import com.nordarex.module_truck.viewmodel.VehicleLocationViewModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Registered with ARouter under this path; callers must put a TruckDataEntity under the
 * "TruckData" extra, which initView reads.
 */
@Route(path = "/module_truck/CarLocation")
class VehicleLocationActivity :
    MVVMActivity<TruckActivityVehicleLocationBinding, VehicleLocationViewModel>() {

    /**
     * Marker bitmap is created once with the activity and reused by addCarIcon in initView.
     */
    private val mBitmapCar = BitmapDescriptorFactory.fromResource(R.mipmap.ic_truck_map_marker)
    /**
     * Stays null until the DistanceUtil.initMyLocation callback delivers the user's position; the
     * navigate button checks it before use.
     */
    private var myLatLng: LatLng? = null
    /**
     * Replaced wholesale on every flow emission; truckLatLng is reassigned alongside it so the two
     * stay in step.
     */
    lateinit var vehicleEntity: TruckDataEntity
    lateinit var truckLatLng: LatLng

    companion object {
        const val BaiDu_MAP = "百度地图"
        const val GaoDe_MAP = "高德地图"
        const val Tencent_MAP = "腾讯地图"
    }

    /**
     * When fromWhere is 1, the title shows the plate (or the name if the plate is empty) and the
     * second line shows the vin; for any other value, the title shows the name and the second line
     * shows the plate, falling back to the vin.
     */
    private fun setCardView() {
        if (vehicleEntity.fromWhere == 1) {
            mBinding.tvTruckGroup.text = if (!TextUtils.isEmpty(vehicleEntity.plateNumber)) {
                vehicleEntity.plateNumber
            } else {
                vehicleEntity.name
            }
            mBinding.tvTruckNumber.text = vehicleEntity.vin
        } else {
            mBinding.tvTruckGroup.text = vehicleEntity.name
            if (!TextUtils.isEmpty(vehicleEntity.plateNumber)) {
                mBinding.tvTruckNumber.text = vehicleEntity.plateNumber
            } else {
                mBinding.tvTruckNumber.text = vehicleEntity.vin
            }
        }
        // updateTime is taken as seconds and scaled to milliseconds, so 1,000 becomes 1,000,000
        // ms; 0 means unset and shows the current time instead.
        mBinding.tvDateTime.text = TimeUtils.millis2String(
            if (vehicleEntity.updateTime == 0L) {
                System.currentTimeMillis()
            } else {
                vehicleEntity.updateTime * 1000
            },
            SimpleDateFormat("yyyy/MM/dd HH:mm")
        )
        // The address arrives through a callback, so the text is filled in only when the lookup
        // answers.
        LatLngToAddressUtil.latLongToAddress(truckLatLng) {
            mBinding.tvTruckAdd.text = it
        }

        mBinding.tvTruckMoveStatus.setBackgroundResource(R.drawable.truck_location_status_bg)
        mBinding.tvTruckMoveStatus.setTextColor(getColor(R.color.truck_location_status_text_blue))
        Glide.with(this).load(vehicleEntity.picUrlLocation).into(mBinding.ivTruckImg)
        setTvTruckMoveStatus()
    }

    private fun setTvTruckMoveStatus() {
        // Resets to the blue style before the when, so a truck that leaves state 1 drops the green
        // style set by an earlier emission.
        mBinding.tvTruckMoveStatus.setBackgroundResource(R.drawable.truck_location_status_bg)
        mBinding.tvTruckMoveStatus.setTextColor(getColor(R.color.truck_location_status_text_blue))
        when (vehicleEntity.vehicleRunState) {
            1 -> {
                mBinding.tvTruckMoveStatus.text = "行驶中"
                mBinding.tvTruckMoveStatus.setTextColor(getColor(R.color.truck_location_status_text_green))
                mBinding.tvTruckMoveStatus.setBackgroundResource(R.drawable.truck_location_status_green_bg)
            }

            2 -> {
                mBinding.tvTruckMoveStatus.text = "静止中"
            }

            3 -> {
                mBinding.tvTruckMoveStatus.text = "充电中"
            }
            // State 4 and any unknown state show the same offline text.
            4 -> {
                mBinding.tvTruckMoveStatus.text = "离线"
            }
            else -> {
                mBinding.tvTruckMoveStatus.text = "离线"
            }
        }
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.commonTitleBar.rlTitle)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.tvVirtual)
        // The map and map view are handed to the view model before backToCenter, addCarIcon and
        // moveLooper use them.
        mViewModel.map = mBinding.mapView.map
        mViewModel.mapView = mBinding.mapView
        val vehicleEntityExtra = intent.getParcelableExtra<TruckDataEntity>("TruckData")
        if (vehicleEntityExtra != null) {
            vehicleEntity = vehicleEntityExtra
            truckLatLng = LatLng(vehicleEntity.latitude, vehicleEntity.longitude)
        }
        // The virtual banner shows only in virtual mode and only for fromWhere 0.
        if (Constans.isVirtual) {
            if (vehicleEntity.fromWhere == 0) {
                mBinding.tvVirtual.visible()
            } else {
                mBinding.tvVirtual.gone()
            }
        } else {
            mBinding.tvVirtual.gone()
        }
        // Reads the approval number from the map just given to the view model.
        mBinding.tvMapApprovalNumber.text = ("审图号：" + mViewModel.map?.mapApprovalNumber)
        mBinding.commonTitleBar.ivBack.setImageResource(R.mipmap.ic_truck_location_back)
        mBinding.commonTitleBar.ivBack.layoutParams.height = dp2px(this@VehicleLocationActivity, 26f)
        mBinding.commonTitleBar.ivBack.layoutParams.width = dp2px(this@VehicleLocationActivity, 26f)
        mBinding.commonTitleBar.ivBack.setOnClickListener { finish() }
        // Navigation needs both ends, so it is refused until the user's own location has arrived.
        mBinding.ibNaviagteToTruck.setOnClickListener {
            if (myLatLng == null) {
                ToastHelper.show("当前位置获取失败 请登录后再试")
            } else {
                ChooseMapUtils.navigateLatLng(this, myLatLng!!, truckLatLng)
            }
        }
        setCardView()
        upLocationData()
        mBinding.ibMapCenter.setOnClickListener {
            mViewModel.backToCenter(truckLatLng)
        }
        // Centres on the initial position and places the marker before any live update moves it.
        mViewModel.backToCenter(truckLatLng)
        mViewModel.addCarIcon(mBitmapCar, truckLatLng)

        DistanceUtil.initMyLocation(this) {
            myLatLng = it
        }
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            if (vehicleEntity.fromWhere != 0) {
                // Fleet detail supplies position, plate and status; name, vin, tenantId and
                // fromWhere are carried over from the previous entity. The status is converted
                // with toInt, which throws if it is not numeric.
                Constans.truckFleetData.collect { detail ->
                    vehicleEntity =
                        TruckDataEntity(
                            latitude = detail.latitude,
                            longitude = detail.longitude,
                            plateNumber = detail.licensePlate,
                            vehicleRunState = (detail.vehicleStatus).toInt(),
                            name = vehicleEntity.name,
                            vin = vehicleEntity.vin,
                            tenantId = vehicleEntity.tenantId,
                            fromWhere = vehicleEntity.fromWhere

                        )
                    truckLatLng = LatLng(detail.latitude, detail.longitude)
                    updateVehicleDisplay()
                }
            } else {
                // In this branch, the entity is built entirely from the selected-vehicle detail,
                // including updateTime and the picture URL.
                Constans.truckData.collect { detail ->
                    vehicleEntity =
                        TruckDataEntity(
                            latitude = detail.realInfo.position.latitude,
                            longitude = detail.realInfo.position.longitude,
                            plateNumber = detail.baseInfo.plateNumber,
                            vehicleRunState = detail.realInfo.vehicleRunState,
                            updateTime = detail.updateTime,
                            name = detail.baseInfo.name,
                            vehicleRunStateDesc = detail.realInfo.vehicleRunStateDesc,
                            picUrlLocation = detail.baseInfo.picUrlLocation
                        )
                    truckLatLng =
                        LatLng(detail.realInfo.position.latitude, detail.realInfo.position.longitude)
                    updateVehicleDisplay()
                }
            }
        }
    }

    /**
     * Called on each emission: status text first, then distance, time and address, then the marker
     * move to the new truckLatLng.
     */
    private fun updateVehicleDisplay() {
        setTvTruckMoveStatus()
        upLocationData()
        mViewModel.moveLooper(truckLatLng)
    }

    override fun onBackPressed() {
        finishAfterTransition()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Clears the map overlays and destroys the map view before super.onDestroy.
        mBinding.mapView.map.clear()
        mBinding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        mBinding.mapView.onPause()
        super.onPause()
        // Stops whichever fetch onResume started, chosen by the same fromWhere test.
        if (vehicleEntity.fromWhere == 0) {
            mViewModel.stopGetSelectedVehicle()
        } else {
            mViewModel.stopGetVehicleFleetDetail()
        }

    }

    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume()
        if (vehicleEntity.fromWhere == 0) {
            mViewModel.startGetSelectedVehicle()
        } else {
            // For fromWhere other than 0, vin and tenantId must be non-null here, or the !!
            // operators throw.
            mViewModel.startGetVehicleFleetDetail(vehicleEntity.vin!!, vehicleEntity.tenantId!!)
        }

    }

    /**
     * In virtual mode with fromWhere 0, a fixed distance string is formatted; otherwise the
     * distance from the current location is computed and written through a callback. The time and
     * address are then refreshed as in setCardView.
     */
    fun upLocationData() {
        if (Constans.isVirtual && vehicleEntity.fromWhere == 0) {
            mBinding.tvTruckDistance.text = "距离你  " + DistanceUtil.dataFormat("20570")
        } else {
            DistanceUtil.getDistaceFromCurrentLocation(this@VehicleLocationActivity, truckLatLng) {
                mBinding.tvTruckDistance.text = ("距离你  " + DistanceUtil.dataFormat(it))
            }
        }
        mBinding.tvDateTime.text = TimeUtils.millis2String(
            if (vehicleEntity.updateTime == 0L) {
                System.currentTimeMillis()
            } else {
                vehicleEntity.updateTime * 1000
            },
            SimpleDateFormat("yyyy/MM/dd HH:mm")
        )

        LatLngToAddressUtil.latLongToAddress(truckLatLng) {
            mBinding.tvTruckAdd.text = it
        }
    }

    /**
     * Left empty; all setup and observation happen in initView and the lifecycle overrides.
     */
    override fun initObserve() {}

    override fun initRequestData() {}
}
