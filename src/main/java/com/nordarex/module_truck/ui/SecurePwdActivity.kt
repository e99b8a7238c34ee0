/*
 * Runs a screen where the user requests a verification code for a scene, enters it, and is then
 * sent to SetSecurePwdActivity. Tapping the get-code button asks the view model to send a code; on
 * success the button hides and a coroutine countdown fills the timer text, then shows the button
 * again. When the code field reports finished input, the view model verifies it, and its callback
 * forwards the scene and code. The job field holds the running countdown so a resend or onDestroy
 * can cancel it.
 */
package com.nordarex.module_truck.ui

import android.content.Intent
import android.graphics.Color

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.ktx.gone
import com.nordarex.lib_base.ktx.setRoundBgDrawable
import com.nordarex.lib_base.ktx.visible
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.view.EditTextView
import com.nordarex.module_truck.databinding.ActivitySecurePwdLayoutBinding
import com.nordarex.module_truck.viewmodel.SecurePwdViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/module_truck/SecurePwd")
class SecurePwdActivity : MVVMActivity<ActivitySecurePwdLayoutBinding, SecurePwdViewModel>() {

    /**
     * Holds the current countdown coroutine; it is replaced on each successful send and cancelled
     * in onDestroy.
     */
    var job: Job? = null
    private var isTimerFinish = false

    override fun initView() {

        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.commonTitleBar.rlTitle)

        mBinding.apply {


            tvSpwdGetcode.setRoundBgDrawable(24, Color.parseColor("#0A59F7"))

            tvSpwdGetcode.setOnClickListener {
                initRequestData()
            }

            tvSpwdDesc.text = "输入验证码"

            commonTitleBar.ivBack.setOnClickListener {
                finish()
            }

            tvSpwdPhoneContent.text = DUserManagerUtils.userMobile.toString()

            etVerifyCode.setOnInputListener(object : EditTextView.OnInputListener{
                override fun onInputFinished(s: String?) {
                    mViewModel.verifyCode(getScene(), s.toString()) {

                        Intent(this@SecurePwdActivity, SetSecurePwdActivity::class.java).apply {

                            putExtra("scene",getScene())
                            putExtra("code",s)
                        }.also {
                            ActivityUtils.startActivity(it)
                        }

                    }
                }

            })
        }
    }

    fun getScene() : String {

        // A missing extra or intent falls back to scene "1", so sending, verifying and forwarding
        // all use the same scene.
        return intent?.getStringExtra("scene") ?: "1"
    }

    override fun initObserve() {

    }

    override fun initRequestData() {

        mViewModel.sendVerifyCode(getScene()) {

            if(it){
                mBinding.tvSpwdGetcode.gone()

                // Cancels any earlier countdown so two timers never write the text at once.
                job?.cancel()

                timerDown()

            } else {
                mBinding.tvSpwdGetcode.visible()
            }
        }
    }


    fun timerDown(){

        job = lifecycleScope.launch {

            flow {

                for (i in 60 downTo 0) {

                    // The delay comes before each emit, so 61 values run from 60 down to 0, the
                    // first after one second and the last after about 61 seconds.
                    delay(1000L)

                    emit(i.toString())
                }
            }.flowOn(Dispatchers.Default)
                .onCompletion {
                    // A cancelled job, or a null one after onDestroy, skips this, so the button is
                    // not shown again.
                    if (job?.isCancelled == false) {

                        isTimerFinish = true
                        mBinding.tvSpwdGetcode.visible()

                    }
                }
                .collect {
                    mBinding.tvTimeerDown.text = "${it}秒之后重新获取验证码"
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        job?.cancel()
        job = null

    }
}
