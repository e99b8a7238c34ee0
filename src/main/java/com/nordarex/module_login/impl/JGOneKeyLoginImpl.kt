/*
 * Runs the one-tap phone-number login through the JVerification SDK, with SMS-code login as the
 * fallback. loginAuth stores the host activity in the shared frameActivity and hands off to
 * loginAuthWithPermission. That method checks SDK support and a persisted pre-fetch flag, then
 * installs the authorization-page UI built by getFullScreenPortraitConfig and starts the SDK
 * login. The result callback either passes the success token to doRequestServer or shows a toast
 * and routes to SMS login. doRequestServer exchanges the token with the backend, then opens
 * password setup or closes the authorization page. Navigation and custom views read frameActivity,
 * so loginAuth must run before the public helpers are used.
 */
package com.nordarex.module_login.impl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.jiguang.verifysdk.api.VerifyListener
import com.blankj.utilcode.util.BarUtils
import com.nordarex.iwall.helper.launchIOAndCancel
import com.nordarex.iwall.helper.launchMainAndCancel
import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_base.ktx.getColor
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_base.utils.toast
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_login.R
import com.nordarex.module_login.api.LoginRepository
import com.dylanc.longan.TAG
import kotlinx.coroutines.delay
import org.json.JSONObject
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 极光一键登录
 */
class JGOneKeyLoginImpl {


    /**
     * All members are static, so frameActivity is one shared slot: a second loginAuth with another
     * activity changes the target for any callbacks still pending from the first call.
     */
    companion object {


        private val TAG = "VerifyActivity"
        /**
         * Reading this before loginAuth assigns it throws UninitializedPropertyAccessException,
         * because Kotlin lateinit properties have no default value.
         */
        lateinit var frameActivity: FragmentActivity

        /**
         * 自定义授权页面
         */
        @SuppressLint("ResourceAsColor")
        private fun getFullScreenPortraitConfig(): JVerifyUIConfig {
            BarUtils.setStatusBarColor(frameActivity.window, Color.BLACK)
            val uiConfigBuilder = JVerifyUIConfig.Builder()
            // run makes the Builder the receiver, so each setter below configures uiConfigBuilder,
            // and the block's own result is discarded in favor of build() at the end.
            uiConfigBuilder.run {
                setNeedStartAnim(true)
                setNeedCloseAnim(false)
                // authn_background_color
                setAuthBGImgPath(R.color.login_background.toString())
                //应用图标
                setLogoImgPath(R.drawable.ic_logo_logo.toString())
                // 顶部应用图标宽度
                setLogoWidth(120)
                // 顶部应用图标高度
                setLogoHeight(120)
                // 应用图标 Y 偏移量（屏幕坐标系中的偏移量）
                setLogoOffsetY(64)
                //隐藏应用名称
                setSloganHidden(true)
                // navHidden 此方法设置为 true 则 logo，slogan 等参数都不生效
                // 顶部导航栏是否透明
                setNavTransparent(false)
                // 自定义导航栏左侧返回按钮图标的宽度
                setNavReturnBtnWidth(24)
                // 自定义导航栏左侧返回按钮图标的高度
                setNavReturnBtnHeight(24)
                // 导航栏颜色
                setNavColor(Color.WHITE)
                // 标题.设置为空.
                setNavText("")
                // 自定义导航栏左侧返回按钮图标
                setNavReturnImgPath(R.drawable.login_close_img.toString())
                // 返回按钮 Y 偏移量
                setNavReturnBtnOffsetY(10)
                // 返回按钮 X 偏移量
                setNavReturnBtnOffsetX(16)
                // Kept false so that the logo, nav color, title and return-button settings above
                // take effect, following the note about navHidden.
                setNavHidden(false)
                //状态栏完全透明
                setStatusBarTransparent(true)
                // 号码的字体颜色
                setNumberColor(Color.BLACK)
                // 号码是否加粗
                setNumberTextBold(true)
                // 号码栏的字体大小
                setNumberSize(24)

                // 号码栏 Y 偏移量（屏幕坐标系中的偏移量）
                setNumFieldOffsetY(224)
                // 一键登录按钮背景
                setLogBtnImgPath(R.drawable.btn_login_enabled.toString())

                // 登录按钮文字颜色
                setLogBtnTextColor(
                    Color.WHITE
                )

                // 登录按钮文字
                setLogBtnText("本机号码一键登录/注册")

                // logBtnOffsetY（屏幕坐标系中的偏移量）
                setLogBtnOffsetY(296)
                setLogBtnTextSize(14)
                // 登录按钮宽度
                setLogBtnWidth(327)
                // 登录按钮高度
                setLogBtnHeight(44)
                // 创建自定义布局对象
                val relativeLayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

                // The top margin is 64 + 298 = 362 dp, pushing this button below the one-tap
                // button; at a density of 3.0, dp2Pix turns it into 1086 px.
                relativeLayoutParams.setMargins(
                    0,
                    dp2Pix(frameActivity, (64 + 298).toFloat()),
                    0,
                    0
                )
                // 设置布局位置和规则
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                relativeLayoutParams.addRule(
                    RelativeLayout.CENTER_HORIZONTAL,
                    RelativeLayout.TRUE
                )
                // These lines overwrite the WRAP_CONTENT size given in the constructor with 327×44
                // dp, which matches setLogBtnWidth and setLogBtnHeight, so the two buttons line
                // up.
                relativeLayoutParams.width = dp2Pix(frameActivity, 327f)
                relativeLayoutParams.height = dp2Pix(frameActivity, 44f)
                val otherLoginView = TextView(frameActivity)
                otherLoginView.text = "其他号码登录/注册"
                otherLoginView.gravity = Gravity.CENTER
                otherLoginView.textSize = 14f
                otherLoginView.setTextColor(getColor(R.color.cl_4C4C4C))
                otherLoginView.background = ContextCompat.getDrawable(frameActivity, R.drawable.btn_login_enabled_gray_bg)
                // 设置 TextView 控件的布局
                otherLoginView.layoutParams = relativeLayoutParams
                // A click opens SMS login with isFromJGLogin set to true, which separates a user's
                // choice from the fallback paths in loginAuthWithPermission, which pass false.
                addCustomView(otherLoginView, false) { context, view ->
                    toMsgLoginActivity(true)
                }
                // 隐私条款文字的颜色
                setAppPrivacyColor(-7105388, -16098825)
                // 隐私条款之前的协议文字
                setPrivacyText(
                    "同意", ""
                )

                // Both links come from shared H5Url constants, so the agreement pages shown here
                // follow whatever those constants hold.
                val userAgreement = H5Url.UserAgreement
                val privacyPolicy = H5Url.PrivacyPolicy

                // 协议名称与链接
                setPrivacyNameAndUrlBeanList(
                    arrayListOf(
                        PrivacyBean(
                            "Aurelo用户协议",
                            userAgreement,
                            "和"
                        ),
                        PrivacyBean(
                            "Aurelo隐私政策",
                            privacyPolicy,
                            "、"
                        )
                    )
                )

                // 协议勾选框是否隐藏
                setPrivacyCheckboxHidden(false)
                // 协议勾选框大小
                setPrivacyCheckboxSize(16)
                // 协议勾选框图片
                setCheckedImgPath(
                    com.nordarex.module_login.R.drawable.login_agree_radiobutton_sel.toString()
                )
                // 协议未勾选图片
                setUncheckedImgPath(
                    com.nordarex.module_login.R.drawable.login_agree_radiobutton_unsel.toString()
                )
                // 隐私条款文字是否居中
                setPrivacyTextCenterGravity(false)
                // 隐私条款文字大小
                setPrivacyTextSize(12)
                // 设置隐私条款Top偏移量
                setPrivacyTopOffsetY(438)
                // 隐私条款 X 偏移量
                setPrivacyOffsetX(24)
                // 隐私条款 未同意的toast提示
                enableHintToast(
                    true,
                    Toast.makeText(frameActivity, "请先同意用户协议", Toast.LENGTH_LONG)
                )
                setPrivacyWithBookTitleMark(true)

                //协议页面导航栏
                //背景颜色
                setPrivacyNavColor(Color.WHITE)
                setPrivacyNavTitleTextColor(Color.BLACK)

                setPrivacyNavTitleTextSize(17)
                val returnLayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                // The privacy-page return button sits 16 dp from the left and 100 dp from the top,
                // sized 24×24 dp by the width and height set just after.
                returnLayoutParams.setMargins(
                    dp2Pix(frameActivity, 16f),
                    dp2Pix(frameActivity, 100f),
                    0,
                    0
                )
                // 设置布局位置和规则
                returnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                returnLayoutParams.addRule(
                    RelativeLayout.CENTER_VERTICAL,
                    RelativeLayout.TRUE
                )
                returnLayoutParams.width = dp2Pix(frameActivity, 24f)
                returnLayoutParams.height = dp2Pix(frameActivity, 24f)
                //登录页面协议中的返回按钮
                val returnPrivacyImageButton = ImageButton(frameActivity)
                returnPrivacyImageButton.setImageResource(
                    com.nordarex.module_login.R.drawable.login_back_img
                )
                // A null background removes the default ImageButton frame, so only the back icon
                // is drawn.
                returnPrivacyImageButton.background = null
                returnPrivacyImageButton.layoutParams = returnLayoutParams
                //协议页面导航栏返回按钮
                setPrivacyNavReturnBtn(returnPrivacyImageButton)
                setPrivacyStatusBarTransparent(true)
                setPrivacyStatusBarDarkMode(true)

                // 创建自定义布局对象
                val relativeLayoutParams2 = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

                // A bottom margin of 86 dp anchors the account-login text above the bottom edge,
                // clear of the icon row that is placed 30 dp from the bottom.
                relativeLayoutParams2.setMargins(
                    0,
                    0,
                    0,
                    dp2Pix(frameActivity, (86).toFloat())
                )
                // 设置布局位置和规则
                relativeLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                relativeLayoutParams2.addRule(
                    RelativeLayout.CENTER_HORIZONTAL,
                    RelativeLayout.TRUE
                )
                val pwdLoginView = TextView(frameActivity)
                pwdLoginView.text = "账号登录"
                pwdLoginView.layoutParams = relativeLayoutParams2
                addCustomView(pwdLoginView, false) { context, view ->

                }
                // 创建自定义布局对象
                val linearLayoutMostBottom = LinearLayout(frameActivity)
                val mostBottomLayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                // This row is bottom-aligned 30 dp up and centered horizontally, below the
                // account-login text.
                mostBottomLayoutParams.setMargins(
                    0,
                    0,
                    0,
                    dp2Pix(frameActivity,30f)
                )
                mostBottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                mostBottomLayoutParams.addRule(
                    RelativeLayout.CENTER_HORIZONTAL,
                    RelativeLayout.TRUE
                )
                // Forcing left-to-right keeps the row's order and margins the same under
                // right-to-left locales.
                mostBottomLayoutParams.layoutDirection = View.LAYOUT_DIRECTION_LTR
                linearLayoutMostBottom.layoutParams = mostBottomLayoutParams
                // 创建 ImageView 控件
                val phoneImageView = ImageView(frameActivity)
                phoneImageView.run {
                    // Tapping the bottom icon opens password login on top of the authorization
                    // page.
                    setOnClickListener {
                        toPwdLoginActivity()
                    }
                    setImageResource(R.drawable.img_login_bottom_avator)
                }
                val imageLayoutParams  = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // These 25s are raw pixels, unlike the margins elsewhere that go through dp2Pix,
                // so the spacing shrinks on denser screens.
                imageLayoutParams.setMargins(25, 0, 25, 0)
                linearLayoutMostBottom.addView(phoneImageView,imageLayoutParams)
                addCustomView(linearLayoutMostBottom, false) { context, view ->
                }

            }
            // The builder is built only after every custom view has been added, so all of them are
            // included in the returned config.
            return uiConfigBuilder.build()
        }


        /**
         * The parameter is used only to dismiss the loading dialog; SDK calls and navigation use
         * frameActivity, which loginAuth has already set to the same activity.
         */
        private fun loginAuthWithPermission(_frameActivity: FragmentActivity){
            // The SDK's own check of whether the current device and network can do one-tap
            // authentication.
            val verifyEnable = JVerificationInterface.checkVerifyEnable(frameActivity)
            //是否已预取号成功。已经预取号成功则调用一键登录接口，
            val getPreLoginVal = MMKVUtils.getBoolean("preLogin", false)
            Log.d(TAG, "preLogin is $getPreLoginVal")
            // If either check fails, the user goes straight to SMS login with isFromJGLogin false,
            // and the authorization page is never configured or shown.
            if (getPreLoginVal == null || !verifyEnable || !getPreLoginVal) {
                //不支持认证的网络环境或未预取号成功
                toMsgLoginActivity(false)
                return
            }

            //设置授权界面ui，有两套接口参数（代码和xml二选一，两套UI不能混用)
            //参数说明详见API文档
            JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig())
            Log.d(TAG, "loginAuth")
            JVerificationInterface.loginAuth(
                frameActivity,
                true,
                object : VerifyListener {
                    // On code 6000, content carries the login token that is forwarded to
                    // doRequestServer; every other code routes through a toast.
                    override fun onResult(code: Int, content: String, operator: String, jsonObject: JSONObject) {
                        // content 在成功时为登录 token，不写入日志
                        Log.d(this.TAG, "[$code]operator=$operator")
                        // The dialog, toasts and navigation touch views, so the branch runs on the
                        // UI thread of frameActivity.
                        frameActivity.runOnUiThread {
                            // Dismissing before the when makes every result code close the loading
                            // dialog, including cancellation.
                            LoadingDialog.dissmis(_frameActivity)
                            Log.d(this.TAG, "[$code]operator=$operator")
                            when (code) {
                                6000 -> { //成功
                                    doRequestServer(content)
                                }
                                6002 -> {//授权页唤出后,用户操作取消了登录授权
                                    toast("用户取消登录")
                                }
                                // 2003 and 2005 share one fallback, and the toast text is picked
                                // by code before SMS login opens.
                                2003,2005->{
                                    //2003 网络异常
                                    //2005 请求超时
                                    toast(if (code==2003) "网络异常" else "请求超时")
                                    toMsgLoginActivity(false)
                                }

                                else -> {
                                    //提示用户选择其他登录方式
                                    toast("请求失败请选择其他登录方式")
                                    toMsgLoginActivity(false)
                                }
                            }
                        }

                    }
                },
                object : AuthPageEventListener() {
                    // Event code 2 also closes the loading dialog; all other events are only
                    // logged.
                    override fun onEvent(cmd: Int, msg: String) {
                        if (cmd == 2) {
                            LoadingDialog.dissmis(_frameActivity)
                        }
                        Log.d(this.TAG, "[onEvent]. [$cmd]message=$msg")
                    }
                })

        }


        /**
         * 用于用户一键登录
         */
        @SuppressLint("ResourceAsColor")
        fun loginAuth(_frameActivity: FragmentActivity) {
            // Must be assigned first, because BarUtils.setStatusBarColor below and the config
            // built in loginAuthWithPermission both read frameActivity, not the parameter.
            frameActivity  = _frameActivity
            // This colors the status bar through the activity overload, and
            // getFullScreenPortraitConfig sets it again through the window before building the
            // page.
            BarUtils.setStatusBarColor(frameActivity, Color.BLACK)
            loginAuthWithPermission(_frameActivity)
        }

        /**
         * 用一键登录的 token 向服务器登录
         */
        fun doRequestServer(loginToken: String) {

            // blockIO calls loginJiGuang with the token, and block receives that result as it; its
            // data is passed to getUserNext, which reports success through the lambda.
            launchIOAndCancel(
                blockIO = {
                    LoginRepository().loginJiGuang(loginToken)
                },
                block = {
                    DUserManagerUtils.getUserNext(it.data,{ isSuccess->
                        if (isSuccess){
                            toast("登录成功")
                            // Users without a password are sent to SetPwdActivity, and the
                            // authorization page is left open under it.
                            val isNeedSetPwd = !DUserManagerUtils.hasSetPassword()
                            if(isNeedSetPwd){
                                ARouter.getInstance().build("/module_login/SetPwdActivity").navigation(frameActivity)
                            } else{
                                launchMainAndCancel {
                                    // The 1500 ms pause lets the success toast show before the
                                    // SDK's authorization page is dismissed.
                                    delay(1500)
                                    JVerificationInterface.dismissLoginAuthActivity()
                                }
                            }

                        }
                    })

                }
            )


        }


        /**
         * 将dp转化为像素px
         */
        private fun dp2Pix(context: Context, dpValue: Float): Int {
            var pixValue = dpValue
            try {
                // Adding 0.5 before toInt truncates rounds positive results to the nearest pixel:
                // 327 dp at a density of 2.75 gives 899.25 + 0.5 = 899.75, which becomes 899.
                pixValue = dpValue * context.resources.displayMetrics.density + 0.5f
            } catch (e: Exception) {
            }

            // If reading the display metrics throws, the unconverted dp value is returned,
            // truncated to an Int.
            return pixValue.toInt()
        }

        /**
         * 跳转短信验证码登录
         */
        fun toMsgLoginActivity(isFromJGLogin: Boolean) {
            // The boolean extra tells MsgLoginActivity whether the user picked SMS login from the
            // authorization page (true) or was sent there as a fallback (false).
            ARouter.getInstance().build("/module_login/MsgLoginActivity")
                .withBoolean("isFromJGLogin", isFromJGLogin)
                .navigation(frameActivity)
        }

        /**
         *  跳转密码登录
         */
        private fun toPwdLoginActivity() {
            // Opens password login from the bottom icon, using frameActivity as the navigation
            // context.
            ARouter.getInstance().build("/module_login/PwdLoginActivity").navigation(frameActivity)
        }

    }


}
