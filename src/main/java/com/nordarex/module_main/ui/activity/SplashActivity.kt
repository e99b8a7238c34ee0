/*
 * Splash screen that, once its root view is laid out, either continues at once or first shows a
 * privacy dialog, depending on a stored consent flag. Both paths end in toMainActivity, which in
 * release builds starts MainActivity and finishes itself. It also hands launchMainAndCancel a
 * block that stores the push registration ID.
 */
package com.nordarex.module_main.ui.activity

import android.content.pm.ApplicationInfo
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.nordarex.iwall.helper.launchMainAndCancel
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.module_main.databinding.MainActivitySplashBinding
import com.nordarex.module_main.dialog.PrivacyAuthDialog
import com.nordarex.module_main.ui.vm.SplashViewModel
import cn.jpush.android.api.JPushInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.internal.CancelAdapt

/**
 * 欢迎启动页面
 */
class SplashActivity : MVVMActivity<MainActivitySplashBinding, SplashViewModel>(), CancelAdapt {
    /**
     * 跳转到主工程
     */
    private fun toMainActivity() {
        // Debuggable builds never reach MainActivity: a toast shows, then the app exits after 3000
        // ms.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ToastHelper.show("安全模式启动,将会退出app")
            lifecycleScope.launch {
                delay(3000)
                AppUtils.exitApp()
            }
        } else {
            launchMainAndCancel {
                val registrationID =
                    withContext(Dispatchers.IO) { JPushInterface.getRegistrationID(Utils.getApp()) }
                // The device ID is the registration ID with "_dlp" appended, e.g. "abc123" becomes
                // "abc123_dlp".
                CommonConstants.msgDeviceId = "${registrationID}_dlp"
                CommonConstants.registrationID = registrationID
                SPUtils.getInstance().put("registrationID", registrationID)
            }
            ActivityUtils.startActivity(MainActivity::class.java)
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish()
        }

    }

    override fun initRequestData() {
    }

    override fun initView() {
        //欢迎页
        mBinding.root.post {
            // The "isAgree" flag defaults to false, so a fresh install takes the dialog branch.
            if (MMKVUtils.getBoolean("isAgree", false) == true){
                toMainActivity()
            }else{
                // The dialog receives toMainActivity as its callback; this activity never writes
                // "isAgree" itself.
                PrivacyAuthDialog.show {
                    toMainActivity()

                }
            }
        }
    }

    /**
     * Nothing is observed from SplashViewModel; initView alone drives this screen.
     */
    override fun initObserve() {
    }
}
