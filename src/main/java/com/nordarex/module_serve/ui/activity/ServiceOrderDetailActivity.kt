/*
 * Shows one service order's details by reading the order id and type from the launching intent and
 * asking the view model for the detail. An observer then fills the labels and the status display
 * each time the detail arrives. The copy button takes the id from the loaded detail, not from the
 * intent.
 */
package com.nordarex.module_serve.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_serve.R
import com.nordarex.module_serve.databinding.ActivityServiceOrderDetailBinding
import com.nordarex.module_serve.vm.ServiceOrderDetailViewModel

/**
 * ARouter opens this screen by this path string, and callers are expected to supply the "orderId"
 * and "orderType" extras.
 */
@Route(path = "/module_serve/ServiceOrderDetailActivity")
class ServiceOrderDetailActivity :
    MVVMActivity<ActivityServiceOrderDetailBinding, ServiceOrderDetailViewModel>() {

    /**
     * Read from the intent on every access; a missing extra gives an empty string, which getDetail
     * still receives.
     */
    val orderId: String
        get() = intent?.getStringExtra("orderId") ?: ""

    val orderType: String
        get() = intent?.getStringExtra("orderType") ?: ""

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.commonTitleBar.rlTitle)
        mBinding.commonTitleBar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.commonTitleBar.tvTitle.text = "订单详情"
        mBinding.ivCopy.setOnClickListener {
            // Until the detail loads, value is null, so an empty string is copied and the toast
            // still shows.
            val orderId = mViewModel.detailEntity.value?.orderId ?: ""
            ClipboardUtils.copyText(orderId)
            ToastHelper.show("复制成功")
        }
    }

    override fun initObserve() {
        mViewModel.detailEntity.observe(this) {
            mBinding.tvTruckNameValue.text = it.plateNumber
            mBinding.tvStationName.text = it.stationName
            mBinding.tvBeforeChargerSocValue.text = it.beforeSoc
            mBinding.tvAfterChargerValue.text = it.afterSoc
            mBinding.tvNewGetElectricityValue.text = it.addPower
            mBinding.tvOrderTotalFee.text = it.orderFee
            mBinding.tvOrderElectricityFee.text = it.orderEleFee
            mBinding.tvOrderServiceFee.text = it.orderServiceFee
            mBinding.tvOrderParkingFee.text = it.orderParkFee
            mBinding.tvOrderNumber.text = it.orderId
            mBinding.tvOrderTime.text = it.orderCreateTime
            // The begin-serve time reuses orderCreateTime, the same field as the order time.
            mBinding.tvOrderBeginServeTimeValue.text = it.orderCreateTime
            mBinding.tvOrderEndServeTimeValue.text = it.stopTime
            mBinding.tvOrderEndReasonValue.text = it.stopReason

            mBinding.tvStateDesc.text = it.statusDesc
            // Status 0 gives green text and the ok icon; any other status gives red text and the
            // other icon.
            mBinding.tvStateDesc.setTextColor(getColor(if (it.status == 0) R.color.cl_36B748 else R.color.cl_F60F00))
            mBinding.ivState.setImageResource(if (it.status == 0) R.mipmap.icon_order_ok else R.mipmap.icon_order_on)
        }
    }

    override fun initRequestData() {
        // The result comes back only through detailEntity, which the observer in initObserve
        // renders.
        mViewModel.getDetail(orderId, orderType)
    }
}
