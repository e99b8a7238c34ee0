/*
 * Shows a running charging session: it takes the order and connector ids from the launching
 * intent, renders each update from the view model, and lets the user end charging. initRequestData
 * calls the view model's init(), and initObserve watches chargingEntity. Push type "504" either
 * shows a counting-down tip dialog or jumps straight to the order detail screen; any other update
 * is parsed from JSON into Content and fills the panel. The end button calls stop() and then
 * endCharge, and on success it opens the detail screen with orderType "1". onDestroy dismisses the
 * tip dialog and calls stop() again.
 */
package com.nordarex.module_serve.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.ktx.isVisible
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_common.helper.hasNet
import com.nordarex.module_serve.databinding.ActivityChargingBinding
import com.nordarex.module_serve.entity.Content
import com.nordarex.module_serve.ui.dialog.ChargingDialog
import com.nordarex.module_serve.ui.dialog.ChargingEndTipDialog
import com.nordarex.module_serve.vm.ChargingViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.blankj.utilcode.util.StringUtils

/**
 * The type parameters bind the generated layout binding and ChargingViewModel, which the body
 * reaches as mBinding and mViewModel.
 */
class ChargingActivity : MVVMActivity<ActivityChargingBinding, ChargingViewModel>()  {


    private val TAG = ChargingActivity::class.java.simpleName
    /**
     * Kept so creatEndChargingDialog can refuse to open a second tip, and so the countdown thread
     * and onDestroy can check or dismiss the current one.
     */
    private var chargingEndTipDialog: ChargingEndTipDialog? = null
    /**
     * Filled in initView and passed both to endCharge and to the order detail screen; both stay
     * empty when the intent lacks the extras.
     */
    var orderId = ""
    var connectorId = ""
    override fun initView() {


        mBinding.ivBack.setOnClickListener {

            finish()
        }

        // orEmpty turns a null intent or a missing extra into "", so these fields never hold null.
        orderId =  intent?.getStringExtra("orderId").orEmpty()
        connectorId =  intent?.getStringExtra("connectorId").orEmpty()
        mBinding.btEndCharge.setOnClickListener {
            // The whole block runs inside hasNet, and stop() runs before the dialog opens; the
            // error and onFinally callbacks only dismiss the dialog, so a failed end leaves the
            // user on this screen.
            hasNet {
                mViewModel.stop()
                ChargingDialog.show {
                    style = ChargingDialog.END
                    // On success, dismiss() runs and the order detail screen opens with the same
                    // orderId and orderType "1", then this screen finishes; onFinally also calls
                    // dismiss().
                    mViewModel.endCharge(orderId, connectorId,
                        onFinally = {

                            dismiss()
                        },

                 error = {

                            dismiss()
                        },
                        success = {
                            dismiss()

                            val intent = Intent(
                                this@ChargingActivity,
                                ServiceOrderDetailActivity::class.java
                            )
                            intent.putExtra("orderId", orderId)
                            intent.putExtra("orderType", "1")
                            ActivityUtils.startActivity(
                                intent
                            )
                            finish()

                        })
                }

            }

        }
    }

    override fun onDestroy() {
        // The tip dialog is dismissed before super.onDestroy, so its window closes while the
        // activity still exists.
        chargingEndTipDialog?.dismiss()
        super.onDestroy()
        mViewModel.stop()
    }

    override fun initObserve() {
        val chargingEntity = mViewModel.chargingEntity
        chargingEntity.observe(this) {
            // For "504", a visible charging panel gets a tip whose countdown ends the screen;
            // otherwise the screen finishes at once and opens the order detail for this orderId.
            if (it.pushType2 == "504"){
                if (isVisible(mBinding.rlCharging)) {
                    creatEndChargingDialog("检测到已达预设SOC值，即将结束充电")
                } else {
                    finish()
                    val intent = Intent(
                        this@ChargingActivity,
                        ServiceOrderDetailActivity::class.java
                    )
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("orderType", "1")
                    ActivityUtils.startActivity(intent)
                }
            } else {
                // Updates other than "504" change nothing unless the charging panel is visible;
                // the content string is parsed into a Content with Gson.
                if (isVisible(mBinding.rlCharging)) {
                    val content: Content = Gson().fromJson(
                        it.content,
                        object :
                            TypeToken<Content>() {}.type
                    )
                    Log.d(TAG, "initObserve-content: ${content.stationName}")


                    // Each field follows the same rule: StringUtils.isEmpty treats null and ""
                    // alike, and either case shows the "- -" placeholder instead of a value.
                    if (!StringUtils.isEmpty(content.stationName)) {
                        mBinding.tvChargingStation.text = content.stationName
                    } else {
                        mBinding.tvChargingStation.text = "- -"
                    }
                    if (!StringUtils.isEmpty(content.connectorId)) {
                        mBinding.tvChargeInterfaceCode.text = content.connectorId
                    } else {
                        mBinding.tvChargeInterfaceCode.text = "- -"
                    }
                    if (!StringUtils.isEmpty(content.soc)) {
                        // soc is parsed as a float and truncated for the progress bar, so "87.6"
                        // gives progress 87 while the text keeps "87.6%".
                        mBinding.progress.progress = content.soc.toFloat().toInt()
                        mBinding.tvChargingProgress.text = content.soc + "%"
                    } else {
                        mBinding.tvChargingProgress.text = "- -"
                    }
                    if (!StringUtils.isEmpty(content.remainingTime)) {
                        mBinding.tvChargingTimeLeft.text = content.remainingTime
                    } else {
                        mBinding.tvChargingTimeLeft.setText("- -:- -")
                    }
                    if (!StringUtils.isEmpty(content.plateNumber)) {
                        mBinding.tvChargingCar.text = "充电车辆：" + content.plateNumber
                    } else {
                        mBinding.tvChargingCar.setText("充电车辆：- -")
                    }
                    // This field and the five after it each have a pair of views, a placeholder
                    // text and a layout holding the value; each branch makes exactly one of the
                    // pair visible.
                    if (!StringUtils.isEmpty(content.charged)) {
                        mBinding.tvRl1ChargeDefault.visibility = View.GONE
                        mBinding.llRl1ChargeDefault.visibility = View.VISIBLE
                        mBinding.tvChargeNumber.text = content.charged
                    } else {
                        mBinding.tvRl1ChargeDefault.visibility = View.VISIBLE
                        mBinding.llRl1ChargeDefault.visibility = View.GONE
                        mBinding.tvRl1ChargeDefault.setText("- -")
                    }
                    if (!StringUtils.isEmpty(content.chargeTime)) {
                        mBinding.tvRl2ChargeDefault.visibility = View.GONE
                        mBinding.llRl2ChargeDefault.visibility = View.VISIBLE
                        mBinding.tvTimeNumber.text = content.chargeTime
                    } else {
                        mBinding.tvRl2ChargeDefault.visibility = View.VISIBLE
                        mBinding.llRl2ChargeDefault.visibility = View.GONE
                        mBinding.tvRl2ChargeDefault.setText("- -")
                    }


                    if (!StringUtils.isEmpty(content.chargeFee)) {
                        mBinding.tvRl3ChargeDefault.visibility = View.GONE
                        mBinding.llRl3ChargeDefault.visibility = View.VISIBLE
                        mBinding.tvCostNumber.text =  content.chargeFee
                    } else {
                        mBinding.tvRl3ChargeDefault.visibility = View.VISIBLE
                        mBinding.llRl3ChargeDefault.visibility = View.GONE
                        mBinding.tvRl3ChargeDefault.setText("- -")
                    }
                    if (!StringUtils.isEmpty(content.voltage)) {
                        mBinding.tvRl4ChargeDefault.visibility = View.GONE
                        mBinding.llRl4ChargeDefault.visibility = View.VISIBLE
                        // substringBefore(".") drops the fraction as text, so "380.5" shows "380"
                        // and a value with no "." is unchanged; current and power are treated the
                        // same way.
                        mBinding.tvTensionNumber.text =  content.voltage.substringBefore(".")
                    } else {
                        mBinding.tvRl4ChargeDefault.visibility = View.VISIBLE
                        mBinding.llRl4ChargeDefault.visibility = View.GONE
                        mBinding.tvRl4ChargeDefault.setText("- -")
                    }
                    if (!StringUtils.isEmpty(content.current)) {
                        mBinding.tvRl5ChargeDefault.visibility = View.GONE
                        mBinding.llRl5ChargeDefault.visibility = View.VISIBLE
                        mBinding.tvCurrentNumber.text =  content.current.substringBefore(".")
                    } else {
                        mBinding.tvRl5ChargeDefault.visibility = View.VISIBLE
                        mBinding.llRl5ChargeDefault.visibility = View.GONE
                        mBinding.tvRl5ChargeDefault.setText("- -")
                    }
                    if (!StringUtils.isEmpty(content.power)) {
                        mBinding.tvRl6ChargeDefault.visibility = View.GONE
                        mBinding.llRl6ChargeDefault.visibility = View.VISIBLE
                        mBinding.tvPowerNumber.text =  content.power.substringBefore(".")
                    } else {
                        mBinding.tvRl6ChargeDefault.visibility = View.VISIBLE
                        mBinding.llRl6ChargeDefault.visibility = View.GONE
                        mBinding.tvRl6ChargeDefault.setText("- -")
                    }

                }
            }
        }
    }

  private fun creatEndChargingDialog(msg: String) {
        // Returns early while a tip is already showing, so repeated "504" pushes neither stack
        // dialogs nor start extra countdown threads.
        if (chargingEndTipDialog != null) {
            if (chargingEndTipDialog!!.isShowing) {
                return
            }
        }
        chargingEndTipDialog = ChargingEndTipDialog(this@ChargingActivity)
        chargingEndTipDialog?.setMessage(msg)?.show()
        // Any dismissal of the tip, by the user or by onDestroy, calls finish().
        chargingEndTipDialog?.setOnDismissListener(DialogInterface.OnDismissListener {
            finish()
        })
        // Counts down for five seconds while the tip is showing, then closes the screen
        Thread {
            try {
                // i runs from 0 to 4, and each pass sleeps one second first, so the label reads
                // 4S, 3S, 2S, 1S, 0S at seconds one to five. finish() is called when i is 4, and
                // the loop stops early once the dialog is gone or no longer showing.
                for (i in 0..4) {
                    Thread.sleep(1000)
                    if (chargingEndTipDialog != null) {
                        if (!chargingEndTipDialog!!.isShowing) {
                            break
                        }
                    } else {
                        break
                    }
                    // This loop runs off the main thread, so the label change is posted through a
                    // view to run on the UI thread.
                    mBinding.ivBack.post {
                        chargingEndTipDialog?.setBottomText("知道了（${4 - i}S）")
                    }

                    if (i == 4) finish()

                }
            } catch (e: InterruptedException) {
                throw e
            }
        }.start()
    }

    override fun initRequestData() {
        // The view model's stop() is called later, both in the end-charge handler and in
        // onDestroy.
        mViewModel.init()
    }
}
