/*
 * Shows the result of an account deregistration request and lets the user withdraw it. The
 * withdraw button asks `UnRegisterViewModel` to roll back, then refreshes the stored user info.
 * Only after both succeed does it confirm with a toast and post `BackToAccountManagerPageEvent`.
 */
package com.nordarex.module_login.ui.view

import com.blankj.utilcode.util.BarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.sendEvent
import com.nordarex.lib_base.utils.toast
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.interfaces.event.BackToAccountManagerPageEvent
import com.nordarex.module_login.databinding.ActivityUnregisterResultBinding
import com.nordarex.module_login.ui.vm.UnRegisterViewModel

@Route(path = "/module_login/UnRegisterResultActivity")
class UnRegisterResultActivity :
    MVVMActivity<ActivityUnregisterResultBinding, UnRegisterViewModel>() {
    override fun initRequestData() {

    }

    override fun initView() {
        mBinding.apply {
            BarUtils.addMarginTopEqualStatusBarHeight(this.titleBar.root)
            this.titleBar.ivBack.setOnClickListener {
               finish()
            }
            this.titleBar.tvTitle.text = "账号注销"

            this.callbackButton.setOnClickListener {
                // Both steps are chained: a failed rollback or a failed refresh ends silently,
                // with no toast or event.
                mViewModel.rollbackUnregister {
                    if (it) {
                        DUserManagerUtils.updateUserInfo {
                            if (it) {
                                toast("您的账户注销申请已撤回")
                                sendEvent(BackToAccountManagerPageEvent())
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initObserve() {

    }
}
