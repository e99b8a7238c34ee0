/*
 * Confirms a finished password change and routes the user onward based on the `pageName` that
 * `SetPwdActivity` passed in. The back arrow and the action button both run `doBack`, so they
 * behave the same. An optional `desc` extra replaces the default message.
 */
package com.nordarex.module_login.ui.view

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.sendEvent
import com.nordarex.lib_common.interfaces.event.BackToAccountManagerPageEvent
import com.nordarex.module_login.databinding.ActivitySetPwdSuccessBinding
import com.nordarex.module_login.ui.vm.PwdLoginViewModel
import com.nordarex.module_main.ui.activity.MainActivity

@Route(path = "/module_login/SetPwdSuccessActivity")
class SetPwdSuccessActivity : MVVMActivity<ActivitySetPwdSuccessBinding, PwdLoginViewModel>() {
    override fun initRequestData() {

    }

    /**
     * With no `pageName`, 0 falls to the else branch and unwinds to `MainActivity`. Modes 2 and 4
     * only post `BackToAccountManagerPageEvent` and do not close this screen themselves. Mode 3
     * unwinds to `PwdLoginActivity`, keeping it, with animation.
     */
    private fun doBack() {
        val fromPage = intent.getIntExtra("pageName", 0)
        when (fromPage) {
            2 -> {
                sendEvent(BackToAccountManagerPageEvent())
            }
            3 -> {
                ActivityUtils.finishToActivity(PwdLoginActivity::class.java, false, true)
            }
            4 -> {
                sendEvent(BackToAccountManagerPageEvent())
            }
            else -> {
                ActivityUtils.finishToActivity(MainActivity::class.java, false, true)
            }
        }
    }

    override fun initView() {
        mBinding.apply {
            BarUtils.addMarginTopEqualStatusBarHeight(this.titleBar.root)
            this.titleBar.ivBack.setOnClickListener {
                doBack()
            }
            // Only mode 2 sends `desc`, so the other modes keep the layout's text.
            if (intent.hasExtra("desc")) {
                this.textView3.text = intent.getStringExtra("desc")
            }

            this.actionButton.setOnClickListener {
                doBack()
            }
        }
    }

    override fun initObserve() {

    }
}
