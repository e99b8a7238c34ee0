/*
 * A bottom-anchored consent dialog shows the privacy text, with tappable links that open the user
 * agreement and privacy policy URLs. Agreeing stores device identifiers, starts the privacy-gated
 * SDKs through InitHelper, records consent in MMKV, closes the dialog and runs the caller's
 * callback. Declining closes the dialog and exits the app. Callers use the companion show, which
 * configures the dialog, hands it the callback and drops calls that arrive within 500 ms of the
 * last shown dialog.
 */
package com.nordarex.module_main.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_base.ktx.dp2px
import com.nordarex.lib_base.ktx.getColor
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_common.R
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.module_main.databinding.MainDiaologlayoutBinding
import com.nordarex.module_main.helper.InitHelper

import mobileid.MobileIdUtils

//隐私授权弹窗
class PrivacyAuthDialog : BaseDialogHelper() {

    /**
     * Runs after the agree steps and after dismiss. It defaults to a no-op, so an instance built
     * without show still works.
     */
    var rightClick: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to container, because the fragment attaches
        // the returned root itself.
        val binding: MainDiaologlayoutBinding =
            MainDiaologlayoutBinding.inflate(inflater, container, false)

        // Integer math, multiplied before divided so truncation happens once. With a screen width of 1080
        // and dp2px(16f) = 48: (1080 - 96) * 519 / 343 = 1488.
        binding.llContainer.layoutParams.height = (ScreenUtils.getScreenWidth() - dp2px(16f) * 2) * 519 / 343

        // SpanUtils applies each setter to the segment appended just before it, so each segment
        // takes its own line height, color or click span, and create() puts the result on the
        // TextView. The false argument to setClickSpan leaves the link text without an underline.
        SpanUtils.with(binding.tvPrivacyContent)
            .setLineHeight(dp2px(24f))
            .append("Velora")
            .setLineHeight(dp2px(24f))
            .setFontFamily(R.font.dinpro.toString())
            .append("尊敬的用户，欢迎您使用VeloraApp，Velora非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，在使用本产品前，请您务必审慎阅读")
            .setLineHeight(dp2px(24f))
            .append("《Velora用户协议》")
            .setLineHeight(dp2px(24f))
            .setForegroundColor(getColor(com.nordarex.module_main.R.color.main_blue_0958F6))
            .setClickSpan(getColor(com.nordarex.module_main.R.color.main_blue_0958F6), false) {
                // ACTION_VIEW on the agreement URL hands it to an external handler such as a
                // browser, and FLAG_ACTIVITY_NEW_TASK starts that handler in its own task.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(H5Url.UserAgreement)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            .append(" 、")
            .setLineHeight(dp2px(24f))
            .setForegroundColor(getColor(com.nordarex.module_main.R.color.main_blue_0958F6))
            .append("《Velora隐私政策》")
            .setLineHeight(dp2px(24f))
            .setForegroundColor(getColor(com.nordarex.module_main.R.color.main_blue_0958F6))
            .setClickSpan(getColor(com.nordarex.module_main.R.color.main_blue_0958F6), false) {
                // This does the same as the agreement link, but for the privacy policy URL.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(H5Url.PrivacyPolicy)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            .appendLine("的各项条款，特向您说明如下。如您同意，请点击“同意”开始使用我们的产品和服务！")
            .setLineHeight(dp2px(24f))
            .appendLine("")
            .setLineHeight(dp2px(24f))
            .appendLine("1.我们为您提供的登录注册、蓝牙钥匙、远程车控、车辆位置等服务，我们会收集、使用您相关必要的个人信息（如身份信息、车辆数据等）；")
            .setLineHeight(dp2px(24f))
            .appendLine("2.您可以查询、更正、删除您的个人信息，我们也提供账号注销渠道；")
            .setLineHeight(dp2px(24f))
            .appendLine("3.我们会根据您的使用场景，申请获取您的设备系统权限，系统将通过弹窗征得您的授权，包括：\n" +
                        "设备信息，用于保障软件与账户安全；\n" +
                        "位置权限，用于计算您到车辆的距离；\n" +
                        "蓝牙权限，用于蓝牙钥匙控制车辆；\n" +
                        "电话权限，用于在消息内联系对方，拨打服务热线，账号注销点我解决功能；\n" +
                        "相机、存储权限，用于设置头像功能；\n" +
                        "通知权限，用于向您推送应用内信息。")
            .setLineHeight(dp2px(24f))
            .appendLine("4.我们非常重视保护您的个人信息安全，并将采取严格的安全管理和技术措施；未经您的同意或履行法定义务，我们不会从第三方处获取、共享或向其提供您的个人信息。")
            .setLineHeight(dp2px(24f))
            .appendLine("")
            .setLineHeight(dp2px(24f))
            .create()
        // Identifiers are read and SDKs started only here, after the user agrees. If any step
        // throws, the later steps, including the consent flag and the callback, never run.
        binding.succsebtn.setOnClickListener{
            // Stores the Android ID and the mobile id in SharedPreferences under the keys
            // "androidId" and "mobileId".
            SPUtils.getInstance().put("androidId",DeviceUtils.getAndroidID())
            SPUtils.getInstance().put("mobileId",MobileIdUtils.getMobileId(Utils.getApp()))
            InitHelper.initPrivacySDK()
            // Consent is written only after SDK init returns.
            MMKVUtils.putBoolean("isAgree",true)
            dismiss()
            rightClick()
        }
        // Declining closes the dialog and exits the whole app, and rightClick is never invoked.
        binding.caclebtn.setOnClickListener { dismiss();AppUtils.exitApp() }

        return binding.root
    }

    companion object {
        /**
         * This timestamp lives in the companion, so all instances of this class share it. It is
         * separate from PrivacyUpdateDialog's. For example, a call at 10000 ms shows the dialog, a
         * call at 10400 ms is dropped (400 ≤ 500), and a call at 10501 ms shows it again.
         */
        var lastTime: Long = 0
        fun show(function: () -> Unit) {
            val current = SystemClock.elapsedRealtime()
            if (current - lastTime > 500) {
                val dialog = PrivacyAuthDialog()
                dialog.setY(16)
                dialog.setCanceledBack(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setGravity(Gravity.BOTTOM)
                dialog.setAnimations(R.style.dialog_anim_bottom)
                dialog.setWidth(1.0f)
                dialog.rightClick = function
                // Requires the top activity to be a FragmentActivity, otherwise the cast throws
                // ClassCastException.
                dialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
                // The timestamp is set only after show returns, so a failed cast leaves the
                // throttle unchanged.
                lastTime = current

            }
        }
    }
}
