/*
 * Confirmation screen opened through its ARouter path. The back arrow only closes it. The OK
 * button asks DUserManagerUtils to refresh the user info, and BackToAccountManagerPageEvent is
 * sent from the callback handed to that call rather than straight away.
 */
package com.nordarex.module_login.ui.view

import com.blankj.utilcode.util.BarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.sendEvent
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.interfaces.event.BackToAccountManagerPageEvent
import com.nordarex.module_login.databinding.ActivityUnregisterSuccessBinding
import com.nordarex.module_login.ui.vm.UnRegisterViewModel

@Route(path = "/module_login/UnRegisterSuccessActivity")
class UnRegisterSuccessActivity :
    MVVMActivity<ActivityUnregisterSuccessBinding, UnRegisterViewModel>() {

    override fun initView() {
        // Moves the title bar down by the status bar height so its contents are not drawn under
        // the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titleBar.root)
        mBinding.titleBar.ivBack.setOnClickListener { finish() }
        mBinding.titleBar.tvTitle.text = "账号注销"

        mBinding.okButton.setOnClickListener {
            DUserManagerUtils.updateUserInfo {
                sendEvent(BackToAccountManagerPageEvent())
            }
        }
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

}
