/*
 * Shows a swap station's details. The station id comes from the launching intent, and the device
 * location comes from DistanceUtil. Both are sent to SwapStationDetailViewModel.getDetail, whose
 * detailEntity LiveData fills every text field and the status badge in initObserve. The click
 * handlers for navigation and calling read that same value when tapped. A boolean callback from
 * getDetail switches between the content layout and a Compose error page, whose retry runs
 * initRequestData again.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.ktx.gone
import com.nordarex.lib_base.ktx.visible
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_common.helper.ChooseMapUtils
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.NetErrorStatePage
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_626263
import com.nordarex.lib_common.ui.dialog.CallPhoneDialog
import com.nordarex.module_serve.databinding.ActivitySwapStatioinDetailBinding
import com.nordarex.module_serve.vm.SwapStationDetailViewModel
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/module_serve/SwapStationDetailActivity")
class SwapStationDetailActivity : MVVMActivity<ActivitySwapStatioinDetailBinding, SwapStationDetailViewModel>() {
    private var stationId : String? = null
    override fun initView() {
        mBinding.commonTitleBar.rlTitle.let { BarUtils.addMarginTopEqualStatusBarHeight(it) }
        mBinding.commonTitleBar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.commonTitleBar.tvTitle.text = "站点详情"
        stationId = intent.getStringExtra("stationId")
        mBinding.commonTitleBar.rlTitle.let { BarUtils.addMarginTopEqualStatusBarHeight(it) }
        mBinding.commonTitleBar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.commonTitleBar.tvTitle.text = "站点详情"
        stationId = intent.getStringExtra("stationId")
        mBinding.llDistance.setOnClickListener {
            // Navigation needs both a location fix and loaded details. If detailEntity is still
            // null, the tap does nothing once the location arrives.
            DistanceUtil.initMyLocation(this) { lat ->

                mViewModel.detailEntity.value?.let {
                    ChooseMapUtils.navigateLatLng(
                        this,
                        lat,
                        LatLng(it.lat.toDouble(), it.lng.toDouble())
                    )
                }
            }
        }
        mBinding.rlServiceCall.setOnClickListener {
            // No dialog opens until the details have loaded.
            mViewModel.detailEntity.value?.let { CallPhoneDialog.show(it.stationTel) }
        }
        // The error page starts hidden and only becomes visible when getDetail reports failure.
        mBinding.cvView.gone()
        mBinding.cvView.setContent {
            NetErrorStatePage {
                initRequestData()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Map content is cleared before the MapView itself is destroyed, and both happen after
        // super.onDestroy.
        mBinding.mapView.map.clear()
        mBinding.mapView.onDestroy()
    }

    /**
     * Falls back to an empty string when the intent or the extra is missing, so getDetail always
     * receives a non-null id.
     */
    fun getStationId(): String{
        return intent?.getStringExtra("stationId") ?: ""
    }


    override fun initObserve() {
        mViewModel.detailEntity.observe(this) {
            mBinding.tvStationName.text = it.stationName
            mBinding.tvStationAddress.text = it.address
            mBinding.tvBusinessStatus.setContent {
                // The badge has two styles. When stationStatus equals "40" it uses cl_0a59f7 text
                // and border on a white background. Any other value, including null, uses
                // cl_626263 on a transparent background.
                BoxText(
                    text = it.stationStatusDesc,
                    textColor = if (it.stationStatus == "40") cl_0a59f7 else cl_626263,
                    fontSize = 10.sp,
                    modifier = Modifier
                        .defaultMinSize(minWidth = 40.dp)
                        .height(18.dp)
                        .border(
                            0.5.dp,
                            if (it.stationStatus == "40") cl_0a59f7 else cl_626263,
                            RoundedCornerShape(9.dp)
                        )
                        .clip(RoundedCornerShape(9.dp))
                        .background(if (it.stationStatus == "40") Color.White else Color.Transparent)
                )
            }
            mBinding.openTime.text = it.businessTime
            // Both fees are inserted as they are. For example, eleFee 1.2 and serviceFee 0.8 give
            // "电费￥1.2/度  服务费￥0.8/度".
            mBinding.tvChargingPrice.text = "电费￥${it.eleFee}/度  服务费￥${it.serviceFee}/度"
            mBinding.tvParkPrice.text = it.parkFee
            mBinding.tvServePhone.text = it.stationTel
            mBinding.tvChargingUnitPrice.text = "${it.queueNum}"
            mBinding.tvUseableSlowChargerNum.text = "${it.batteryFree}"
            // Paired with the free count above, this reads as, for example, "3" followed by "/10".
            mBinding.tvTotalSlowChargerNum.text = "/" + "${it.batteryTotal}"
            // A null distance is shown as "0km" rather than "nullkm".
            mBinding.tvDistance.text = "${it.distance ?: 0}km"
        }
    }

    override fun initRequestData() {
        // The detail request waits for a location fix, so a retry from the error page also looks
        // up the location again.
        DistanceUtil.initMyLocation(this) {
            // The coordinates are sent as strings.
            mViewModel.getDetail(getStationId(), it.latitude.toString(), it.longitude.toString()){
                // true: loading failed, show the error page instead of the content
                if (it){
                    mBinding.cvView.visible()
                    mBinding.rlContent.gone()
                }else{
                    mBinding.rlContent.visible()
                    mBinding.cvView.gone()
                }
            }
        }
    }
}
