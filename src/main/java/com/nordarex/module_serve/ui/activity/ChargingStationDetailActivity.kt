/*
 * Shows one charging station's details, with its ID taken from the launching intent's "stationId"
 * extra. initRequestData gets the user's location and asks the view model for the detail. The
 * completion flag picks either the compose error page or the normal content. Each value that
 * detailEntity emits then fills the text views and redraws the compose status badge and the
 * per-connector-type counts. The station ID from getStationId is also passed on to the price and
 * charger pages, and the stored detail supplies the coordinates for navigation and the number for
 * the call dialog.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.ktx.gone
import com.nordarex.lib_base.ktx.visible
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_common.helper.ChooseMapUtils
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.lib_common.helper.hasNet
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.NetErrorStatePage
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_626263
import com.nordarex.lib_common.ui.compose.cl_36B748
import com.nordarex.lib_common.ui.compose.cl_E1F1E7
import com.nordarex.lib_common.ui.compose.cl_DCE7F8
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.dialog.CallPhoneDialog
import com.nordarex.module_serve.databinding.ActivityChargingStatioinDetailBinding
import com.nordarex.module_serve.vm.ChargingStationDetailViewModel
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 充电站详情页面
 */
@Route(path = "/module_serve/ChargingStationDetailActivity")
class ChargingStationDetailActivity :
    MVVMActivity<ActivityChargingStatioinDetailBinding, ChargingStationDetailViewModel>() {

    /**
     * Sets the listeners and the error page here; the data itself arrives later through
     * initObserve and initRequestData.
     */
    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.commonTitleBar.rlTitle)
        mBinding.commonTitleBar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.commonTitleBar.tvTitle.text = "站点详情"
        mBinding.llDistance.setOnClickListener {
            DistanceUtil.initMyLocation(this) { myLat ->
                mViewModel.detailEntity?.value?.let {
                    ChooseMapUtils.navigateLatLng(
                        this,
                        myLat,
                        LatLng(it.lat.toDouble(), it.lng.toDouble())
                    )
                }
            }
        }
        mBinding.rlPriceInterval.setOnClickListener {
            // Both pages get the same stationId extra that this page was opened with, so each
            // loads data for the same station.
            hasNet {
                val intent = Intent(this, ChargingPriceActivity::class.java)
                intent.putExtra("stationId", getStationId())
                ActivityUtils.startActivity(intent)
            }

        }
        mBinding.rlChargerDetail.setOnClickListener {
            hasNet {
                val intent = Intent(this, ChargingGunDetailActivity::class.java)
                intent.putExtra("stationId", getStationId())
                ActivityUtils.startActivity(intent)
            }

        }
        mBinding.rlServiceCall.setOnClickListener {
            // Taps before the detail has loaded do nothing, because the value is still null.
            mViewModel.detailEntity.value?.let { CallPhoneDialog.show(it.stationTel) }
        }
        mBinding.ivChargingScan.setOnClickListener { }
        mBinding.ivChargingScan.gone()
        // The error page stays hidden until getDetail's callback reports a failure.
        mBinding.cvView.gone()
        mBinding.cvView.setContent {
            // The retry action repeats the whole location lookup and detail request, and the
            // callback then switches the visible view again.
            NetErrorStatePage {
                initRequestData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map is cleared while the MapView is still alive, before its own onDestroy releases
        // it.
        mBinding.mapView.map.clear()
        mBinding.mapView.onDestroy()
    }

    /**
     * Returns an empty string when the extra is missing, and that empty ID is still sent on to
     * getDetail and the child pages.
     */
    fun getStationId(): String {
        this.intent?.getStringExtra("stationId")?.let {
            return it
        }
        return ""
    }

    override fun initObserve() {
        // Runs on every emission, so all fields and both compose views are rebuilt from the newest
        // detail.
        mViewModel.detailEntity.observe(this) {
            mBinding.tvStationName.text = it.stationName
            mBinding.tvStationAddress.text = it.address
            mBinding.tvBusinessStatus.setContent {
                // Only stationStatus "40" gets the blue text and border on a white fill; every
                // other status is grey on a transparent background.
                BoxText(
                    text = it.stationStatusDesc,
                    textColor = if (it.stationStatus == "40") cl_0a59f7 else cl_626263,
                    fontSize = 10.sp,
                    modifier = Modifier
                        .defaultMinSize(minWidth = 40.dp)
                        .height(18.dp)
                        .border(
                            width = 0.5.dp,
                            color = if (it.stationStatus == "40") cl_0a59f7 else cl_626263,
                            shape = RoundedCornerShape(9.dp)
                        )
                        .clip(RoundedCornerShape(9.dp))
                        .background(if (it.stationStatus == "40") Color.White else Color.Transparent)
                )
            }
            mBinding.openTime.text = it.businessTime
            mBinding.tvChargingPrice.text = "电费￥${it.eleFee}/度  服务费￥${it.serviceFee}/度"
            mBinding.tvParkPrice.text = it.parkFee
            mBinding.tvServePhone.text = it.stationTel
            mBinding.tvChargingUnitPrice.text = "￥${it.totalFee}"
            // find returns the first entry of type 4, or null. With no such entry, both views show
            // "-", giving "-" and "/-".
            val quickCharger = it.busyStatistic.find { it.connectorType == 4 }
            mBinding.tvUseableQuickChargerNum.text = "${quickCharger?.freeNum ?: "-"}"
            mBinding.tvTotalQuickChargerNum.text = "/${quickCharger?.totalNum ?: "-"}"
            val slowCharger =
                it.busyStatistic.find { it.connectorType == 3 }
            mBinding.tvUseableSlowChargerNum.text = "${slowCharger?.freeNum ?: "-"}"
            mBinding.tvTotalSlowChargerNum.text = "/${slowCharger?.totalNum ?: "-"}"
            //设置枪进度图
            mBinding.cvChargerDetail.setContent {
                // Draws one badge-and-count group per busyStatistic entry, in list order, so types
                // other than 3 and 4 also appear here.
                Row(verticalAlignment = Alignment.Top) {
                    it.busyStatistic.forEach { stat ->
                        val isQuick = stat.connectorType == 4
                        Row(verticalAlignment = Alignment.Top) {
                            BoxText(
                                text = if (isQuick) "快" else "慢",
                                textColor = if (isQuick) cl_36B748 else cl_0a59f7,
                                fontSize = 10.sp,
                                modifier = Modifier
                                    .size(18.dp)
                                    .background(
                                        if (isQuick) cl_E1F1E7 else cl_DCE7F8,
                                        shape = RoundedCornerShape(2.dp)
                                    )
                            )
                            SpacerW(2)
                            // Zero free and zero total shows "-/-". For example, freeNum 2 and
                            // totalNum 5 shows "2闲/5".
                            if (stat.freeNum == 0 && stat.totalNum == 0) {
                                DwText(
                                    text = "-/-",
                                    color = cl_041826,
                                    fontSize = 12.sp
                                )
                            } else {
                                DwText(
                                    text = "${stat.freeNum}闲/${stat.totalNum}",
                                    color = cl_041826,
                                    fontSize = 12.sp
                                )
                            }
                            SpacerW(15)
                        }
                    }
                }
            }
            // A null distance shows as "0km".
            mBinding.tvDistance.text = "${it.distance ?: 0}km"
        }
    }

    override fun initRequestData() {
        // The detail is only requested once a location is available, because its latitude and
        // longitude are sent along with the station ID.
        DistanceUtil.initMyLocation(this) {
            // 获取充电桩详情
            mViewModel.getDetail(getStationId(), "${it.latitude}", "${it.longitude}") {
                // A true flag shows the error page and hides the content; false does the reverse.
                if (it) {
                    mBinding.cvView.visible()
                    mBinding.rlContent.gone()

                } else {
                    mBinding.rlContent.visible()
                    mBinding.cvView.gone()
                }
            }
        }
    }
}
