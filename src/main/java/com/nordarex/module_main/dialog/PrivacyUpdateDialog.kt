/*
 * A bottom-anchored dialog reuses the privacy layout to announce that the user agreement and
 * privacy policy were updated. Its links open each document in-app through the
 * "/lib_webview/CommonWebViewActivity" route, passing the address as the "url" extra. Agreeing
 * only closes the dialog and runs the caller's callback. Declining closes it and exits the app.
 * The companion show configures the dialog and throttles repeat calls to one per 500 ms, with its
 * own timestamp.
 */
package com.nordarex.module_main.dialog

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
import com.blankj.utilcode.util.ScreenUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_base.ktx.dp2px
import com.nordarex.lib_base.ktx.getColor
import com.nordarex.lib_common.R
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.helper.jump
import com.nordarex.module_main.databinding.MainDiaologlayoutBinding

//隐私更新弹窗
class PrivacyUpdateDialog : BaseDialogHelper() {

    /**
     * Runs after dismiss when the user agrees. It defaults to a no-op.
     */
    var rightClick: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: MainDiaologlayoutBinding =
            MainDiaologlayoutBinding.inflate(inflater, container, false)
        // This replaces the shared layout's title, which PrivacyAuthDialog leaves at its default.
        binding.updateTitle.text = "用户协议与隐私政策更新通知"

        // The divisor 666 makes this container about half the height of the consent dialog's. With
        // a screen width of 1080 and dp2px(16f) = 48, (1080 - 96) * 519 / 666 = 766.
        binding.llContainer.layoutParams.height = (ScreenUtils.getScreenWidth() - dp2px(16f) * 2) * 519 / 666

        SpanUtils.with(binding.tvPrivacyContent)
            .setLineHeight(dp2px(24f))
            .append("Velora")
            .setLineHeight(dp2px(24f))
            .setFontFamily(R.font.dinpro.toString())
            .append("为了更好地保障您的个人信息，我们根据最新的法规要求更新了")
            .setLineHeight(dp2px(24f))
            .append("《Velora用户协议》")
            .setLineHeight(dp2px(24f))
            .setForegroundColor(getColor(com.nordarex.module_main.R.color.main_blue_0958F6))
            .setClickSpan(getColor(com.nordarex.module_main.R.color.main_blue_0958F6), false) {
                "/lib_webview/CommonWebViewActivity".jump {
                    // The route receives the agreement address as the "url" extra.
                    withString("url", H5Url.UserAgreement)
                }
            }
            .append(" 、")
            .setLineHeight(dp2px(24f))
            .setForegroundColor(getColor(com.nordarex.module_main.R.color.main_blue_0958F6))
            .append("《Velora隐私政策》")
            .setLineHeight(dp2px(24f))
            .setForegroundColor(getColor(com.nordarex.module_main.R.color.main_blue_0958F6))
            .setClickSpan(getColor(com.nordarex.module_main.R.color.main_blue_0958F6), false) {
                "/lib_webview/CommonWebViewActivity".jump {
                    // The same route receives the privacy policy address instead.
                    withString("url", H5Url.PrivacyPolicy)
                }
            }
            .appendLine("的部分条款，请您认真阅读。如您没有异议，请点击“同意”开始使用我们的产品和服务！")
            .setLineHeight(dp2px(24f))
            .appendLine("")
            .setLineHeight(dp2px(24f))
            .setLineHeight(dp2px(24f))
            .appendLine("")
            .setLineHeight(dp2px(24f))
            .create()
        // Agreeing here writes no consent flag or identifiers and starts no SDKs, unlike
        // PrivacyAuthDialog.
        binding.succsebtn.setOnClickListener{
            dismiss()
            rightClick()
        }
        // Declining the update exits the whole app without invoking rightClick.
        binding.caclebtn.setOnClickListener { dismiss();AppUtils.exitApp() }

        return binding.root
    }

    companion object {
        /**
         * This timestamp is independent of PrivacyAuthDialog's, so the two dialogs do not throttle
         * each other.
         */
        var lastTime: Long = 0
        fun show(function: () -> Unit) {
            val current = SystemClock.elapsedRealtime()
            if (current - lastTime > 500) {
                val dialog = PrivacyUpdateDialog()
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
                // The timestamp is updated only after show returns, so a failed cast does not
                // block the next attempt.
                lastTime = current

            }
        }
    }
}
