/*
 * Shows one charging connector's details and lets the user open station prices or start charging.
 * initRequestData asks the view model for the detail using the connector id from the launching
 * intent, and initObserve renders each detailEntity emission into the layout. showError switches
 * between the content area and a compose network-error view whose retry calls getDetail again.
 * Starting a charge goes through a confirmation dialog; once startCharge hands back an order id,
 * this screen finishes and the charging screen opens with that id.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.ktx.gone
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_common.helper.hasNet
import com.nordarex.lib_common.ui.compose.NetErrorState
import com.nordarex.module_serve.R
import com.nordarex.module_serve.databinding.ActivityTerminalDetailBinding
import com.nordarex.module_serve.ui.dialog.ChargingDialog
import com.nordarex.module_serve.vm.TerminalDetailViewModel
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/module_serve/TerminalDetailActivity")
class TerminalDetailActivity : MVVMActivity<ActivityTerminalDetailBinding, TerminalDetailViewModel>() {
    /**
     * Button actions run only inside hasNet, and charging is offered only when the last loaded
     * detail has canCharge set.
     */
    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.commonTitleBar.rlTitle)
        mBinding.commonTitleBar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.commonTitleBar.tvTitle.text = "终端详情"
        mBinding.tvPriceContent.setOnClickListener {
            hasNet{
                val intent = Intent(this@TerminalDetailActivity, ChargingPriceActivity::class.java)
                // Falls back to an empty station id when no detail has loaded yet.
                intent.putExtra("stationId",mViewModel.detailEntity.value?.stationId ?: "")
                ActivityUtils.startActivity(intent)
            }
        }
        mBinding.ivChargingStart.setOnClickListener {
            hasNet{
                // A null detail counts as not chargeable, so taps before the first load do
                // nothing.
                if (mViewModel.detailEntity.value?.canCharge == true){
                    ChargingDialog.show {
                        // The confirm click switches the dialog to the START style and calls
                        // startCharge with the connector id; the two middle lambdas dismiss the
                        // dialog, and the trailing one receives the order id.
                        rightClick = {
                            style = ChargingDialog.START
                            mViewModel.startCharge(connectorId,{ dismiss()},{ dismiss()}){orderId->
                                finish()
                                // finish runs before ChargingActivity is started, so pressing back
                                // on the charging screen does not return here.
                                val intent = Intent(this@TerminalDetailActivity, ChargingActivity::class.java)
                                intent.putExtra("connectorId",mViewModel.detailEntity.value?.connectorId.toString())
                                intent.putExtra("orderId",orderId)
                                ActivityUtils.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
        mBinding.cvError.setContent {
            NetErrorState {
                mViewModel.getDetail(connectorId)
            }
        }
        // The error view starts hidden, and showError then decides which of it and rlContent is
        // visible.
        mBinding.cvError.gone()

        mViewModel.showError.observe(this){
            if (it){
                mBinding.rlContent.gone()
                mBinding.cvError.visibility = View.VISIBLE
            }else{
                mBinding.rlContent.visibility = View.VISIBLE
                mBinding.cvError.gone()
            }
        }
    }


    /**
     * Read from the intent on each access; without the extra it is "1".
     */
    val connectorId:String
        get() = (intent?.getStringExtra("connectorId") ?: "1")


    override fun initObserve() {
        mViewModel.detailEntity.observe(this){
            mBinding.tvStationAddress.text = it.stationAddress
            mBinding.itemTvChargerNumber.text = it.stationName
            mBinding.tvConnectorId.text = "终端编码 ${it.connectorId}"
            mBinding.tvNationalStandard.text = it.nationalStandard
            mBinding.tvParkFee.text = "停车收费信息:${it.parkFee}"

            // Only the first fee period marked present is shown; if none is, tvTime and tvPrice
            // keep their earlier text.
            val fees = it.fees?.firstOrNull { it.present }
            if (fees!=null){
                mBinding.tvTime.text = "当前时段：${fees.begin}-${fees.end}"
                mBinding.tvPrice.text = fees.totalPrice
            }


            mBinding.tvPower.text = "${it.power} KW"
            mBinding.tvCurrent.text = "${it.current} A"
            mBinding.tvQuick.text = "${it.voltageLowerLimits}-${it.voltageUpperLimits}V"
            mBinding.tvState.text = it.connectorStatusDesc


            // Turns every occurrence of 点击刷新 in the reason into a link that reloads the detail.
            highlightText(it.canNotChargeReason, "点击刷新")


            if (it.canCharge){
                mBinding.ivChargingStart.setBackgroundResource(com.nordarex.lib_common.R.drawable.btn_blue_bg_radius33)
            }else{
                mBinding.ivChargingStart.setBackgroundResource(com.nordarex.lib_common.R.drawable.btn_gray_bg_radius33)
            }
            // The status is compared as text; 2 and 3 share the blue icon, and any value outside
            // 0–4 gets the red one.
            val icon = when (it.connectorStatus.toString()) {
                "0" -> R.mipmap.icon_offline
                "1" -> R.mipmap.icon_circle_green_bg
                "2" -> R.mipmap.icon_circle_blue_bg
                "3" -> R.mipmap.icon_circle_blue_bg
                "4" -> R.mipmap.icon_circle_oringe_bg
                else -> R.mipmap.icon_circle_red_bg
            }
            mBinding.tvState.setBackgroundResource(icon)
        }
    }

    /**
     * Also called from the refresh link in tvError, so a reload repeats getDetail with the same
     * connector id.
     */
    override fun initRequestData() {
        mViewModel.getDetail(connectorId)
    }

    /**
     * pattern is compiled as a regex, so characters such as . or ( in it act as regex syntax
     * rather than literal text.
     */
    fun highlightText(input: String, pattern: String) {
        val spannableString = SpannableStringBuilder(input)
        val regex = Regex(pattern)
        val matches = regex.findAll(input)

        // With no match the loop is skipped and tvError shows the input unstyled.
        for (match in matches) {
            val start = match.range.first
            // range.last is inclusive while setSpan's end is exclusive, hence +1; in "暂不可用，点击刷新"
            // the match spans 5..8, so the spans cover 5 to 9.
            val end = match.range.last + 1
            val clickableSpan =  object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        initRequestData()
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false // 去掉下划线
                    }
                }
            val foregroundColorSpan =  ForegroundColorSpan(Color.parseColor("#0A59F7"))

            // EXCLUSIVE_EXCLUSIVE keeps the spans from growing onto text inserted at either edge.
            spannableString.setSpan(
                clickableSpan,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                foregroundColorSpan,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.tvError.text = spannableString
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        mBinding.tvError.movementMethod = LinkMovementMethod.getInstance()
        // 去掉点击时的高亮背景
        mBinding.tvError.highlightColor = 0
    }


}
