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
 * Screen that shows live charging progress from mViewModel.chargingEntity. Its end button stops
 * the charge and then opens the order detail screen.
 */
class ChargingActivity : MVVMActivity<ActivityChargingBinding, ChargingViewModel>()  {


    private val TAG = ChargingActivity::class.java.simpleName
    private var chargingEndTipDialog: ChargingEndTipDialog? = null
    var orderId = ""
    var connectorId = ""
    override fun initView() {


        mBinding.c.setOnClickListener {

            finish()
        }

        // Missing extras become empty strings, so endCharge never receives null IDs.
        orderId =  intent?.getStringExtra("orderId").orEmpty()
        connectorId =  intent?.getStringExtra("connectorId").orEmpty()
        mBinding.b.setOnClickListener {
            hasNet {
                mViewModel.stop()
                ChargingDialog.show {
                    it.setStyle(2)
                    // All three callbacks dismiss the dialog. Only success opens the order detail
                    // screen, with orderType "1", and closes this screen.
                    mViewModel.endCharge(orderId, connectorId,
                        progressFun = {

                            it.dismiss()
                        },

                 failFun = {

                            it.dismiss()
                        },
                        successFun = {
                            it.dismiss()

                            val intent = Intent(
                                this,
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
        super.onDestroy()
        // Runs on every exit path: back button, successful end, or the SOC tip closing the screen.
        mViewModel.stop()
    }

    override fun initObserve() {
        val chargingEntity = mViewModel.chargingEntity
        chargingEntity.observe(this) {
            // 504 means the preset SOC has been reached. With the progress view q showing, the
            // user sees the tip dialog first. Otherwise the screen goes straight to the order
            // detail.
            if (it.pushType2 == 504){
                if (isVisible(mBinding.q)) {
                    creatEndChargingDialog("检测到已达预设SOC值，即将结束充电")
                } else {
                    finish()
                    ActivityUtils.startActivity(ServiceOrderDetailActivity::class.java)
                }
            } else {
                // Progress pushes are ignored while q is hidden.
                if (isVisible(mBinding.q)) {
                    // it.content must be a JSON object matching Content, or Gson throws here.
                    val content: Content = Gson().fromJson(
                        it.content,
                        object :
                            TypeToken<Content>() {}.type
                    )
                    Log.d(TAG, "initObserve-content: ${content.stationName}")


                    // Every field falls back to a "- -" placeholder when the pushed value is
                    // empty.
                    if (!StringUtils.isEmpty(content.stationName)) {
                        mBinding.C.text = content.stationName
                    } else {
                        mBinding.C.text = "- -"
                    }
                    if (!StringUtils.isEmpty(content.connectorId)) {
                        mBinding.t.text = content.connectorId
                    } else {
                        mBinding.t.text = "- -"
                    }
                    if (!StringUtils.isEmpty(content.soc)) {
                        // soc must be numeric, or toFloat throws. For example, "80" gives progress
                        // 80f and the text "80%".
                        mBinding.j.setProgress(content.soc.toFloat())
                        mBinding.B.text = content.soc + "%"
                    } else {
                        mBinding.B.text = "- -"
                    }
                    if (!StringUtils.isEmpty(content.remainingTime)) {
                        mBinding.N.text = content.remainingTime
                    } else {
                        mBinding.N.setText("- -:- -")
                    }
                    if (!StringUtils.isEmpty(content.plateNumber)) {
                        mBinding.z.text = "充电车辆：" + content.plateNumber
                    } else {
                        mBinding.z.setText("充电车辆：- -")
                    }
                    if (!StringUtils.isEmpty(content.charged)) {
                        // For each metric, the placeholder view and the value group are swapped,
                        // so exactly one of them is visible.
                        mBinding.X.visibility = View.GONE
                        mBinding.d.visibility = View.VISIBLE
                        mBinding.u.text = content.charged
                    } else {
                        mBinding.X.visibility = View.VISIBLE
                        mBinding.d.visibility = View.GONE
                        mBinding.X.setText("- -")
                    }
                    if (!StringUtils.isEmpty(content.chargeTime)) {
                        mBinding.Y.visibility = View.GONE
                        mBinding.e.visibility = View.VISIBLE
                        mBinding.h0.text = content.chargeTime
                    } else {
                        mBinding.Y.visibility = View.VISIBLE
                        mBinding.e.visibility = View.GONE
                        mBinding.Y.setText("- -")
                    }


                    if (!StringUtils.isEmpty(content.chargeFee)) {
                        mBinding.Z.visibility = View.GONE
                        mBinding.f.visibility = View.VISIBLE
                        mBinding.P.text =  content.chargeFee
                    } else {
                        mBinding.Z.visibility = View.VISIBLE
                        mBinding.f.visibility = View.GONE
                        mBinding.Z.setText("- -")
                    }
                    if (!StringUtils.isEmpty(content.voltage)) {
                        mBinding.a0.visibility = View.GONE
                        mBinding.g.visibility = View.VISIBLE
                        // This truncates rather than rounds, so "380.6" shows as "380". A value
                        // without a dot is shown unchanged.
                        mBinding.e0.text =  content.voltage.substringBefore(".")
                    } else {
                        mBinding.a0.visibility = View.VISIBLE
                        mBinding.g.visibility = View.GONE
                        mBinding.a0.setText("- -")
                    }
                    if (!StringUtils.isEmpty(content.current)) {
                        mBinding.b0.visibility = View.GONE
                        mBinding.h.visibility = View.VISIBLE
                        mBinding.S.text =  content.current.substringBefore(".")
                    } else {
                        mBinding.b0.visibility = View.VISIBLE
                        mBinding.h.visibility = View.GONE
                        mBinding.b0.setText("- -")
                    }
                    if (!StringUtils.isEmpty(content.power)) {
                        mBinding.c0.visibility = View.GONE
                        mBinding.i.visibility = View.VISIBLE
                        mBinding.V.text =  content.power.substringBefore(".")
                    } else {
                        mBinding.c0.visibility = View.VISIBLE
                        mBinding.i.visibility = View.GONE
                        mBinding.c0.setText("- -")
                    }

                }
            }
        }
    }

  private fun creatEndChargingDialog(msg: String) {
        // Repeated 504 pushes must not stack a second tip dialog over one that is already showing.
        if (chargingEndTipDialog != null) {
            if (chargingEndTipDialog!!.isShowing) {
                return
            }
        }
        chargingEndTipDialog = ChargingEndTipDialog(this@ChargingActivity)
        chargingEndTipDialog?.setMessage(msg)?.show()
        // Closing the tip by any means also closes this screen.
        chargingEndTipDialog?.setOnDismissListener(DialogInterface.OnDismissListener {
            finish()
        })
        // Counts down for five seconds while the tip is showing, then closes the screen
        Thread {
            try {
                // Each pass sleeps 1 s first, so the label reads 4S down to 0S. The last pass ends
                // the screen about 5 s after the dialog opens. The loop stops early once the
                // dialog is gone.
                for (i in 0..4) {
                    Thread.sleep(1000)
                    if (chargingEndTipDialog != null) {
                        if (!chargingEndTipDialog!!.isShowing) {
                            break
                        }
                    } else {
                        break
                    }
                    // Views may only be changed on the main thread, so the label update is posted
                    // there.
                    mBinding.c.post {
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
        mViewModel.init()
    }
}
