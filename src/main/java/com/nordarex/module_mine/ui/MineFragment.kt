/*
 * Shows the user's profile screen as Compose UI inside a fragment. The screen has an
 * avatar-and-name header and a rounded card of entries for vehicles, OTA, hotline and settings.
 * The header and entries read Compose state fields that start from DUserManagerUtils when the
 * fragment is built. getLoginInfo refreshes those fields on every resume and on login or logout
 * events, and Compose then redraws what changed. Entries that need an account check
 * DUserManagerUtils.isLogin() at click time and open the quick login page when no one is logged
 * in.
 */
package com.nordarex.module_mine.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.base.BaseComposeFragment
import com.nordarex.lib_base.compose.ImageLoadCompose
import com.nordarex.lib_base.utils.RuntimeTypeMarker
import com.nordarex.lib_common.helper.ConfigUtils
import com.nordarex.lib_common.helper.hasNet
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.interfaces.event.LoginEvent
import com.nordarex.lib_common.interfaces.event.LogoutEvent
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.view.MinItemView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The route path lets the router find this fragment by that string instead of by class reference.
 */
@Route(path = "/module_mine/MineFragment")
@RuntimeTypeMarker
class MineFragment : BaseComposeFragment() {
    /**
     * Each field is Compose state, so assigning it in getLoginInfo recomposes every part of
     * MinLayout that read it.
     */
    private var isLoginState by mutableStateOf(DUserManagerUtils.isLogin())
    /**
     * This first value is the raw nickname; only getLoginInfo falls back to the mobile number when
     * the nickname is empty.
     */
    private var nickName by mutableStateOf(DUserManagerUtils.userInfo?.nickName)
    private var avatar by mutableStateOf(DUserManagerUtils.userInfo?.avatar)
    private var showRed by mutableStateOf(DUserManagerUtils.userInfo?.hasNewVersion ?: false)
    private var vehicleCount by mutableStateOf(DUserManagerUtils.userInfo?.vehicleCount ?: 0)
    private var icaLearn by mutableStateOf(DUserManagerUtils.userInfo?.icaLearn ?: false)
    /**
     * Builds the whole screen. The header and the vehicle and OTA entries open the quick login
     * page when logged out, and the setting entry opens its screen with no login check.
     */
    @Preview
    @SuppressLint("MissingPermission")
    @Composable
    fun MinLayout() {
        CommonTitlePage(title = "") {

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(Modifier.height(25.dp))
                Column(
                    modifier = Modifier.click {
                        // Login is checked live here rather than through isLoginState, so the tap
                        // acts on the current state even before the next refresh.
                        if (!DUserManagerUtils.isLogin()) {
                            DUserManagerUtils.jumpQuickLoginPage(requireActivity())
                        } else {
                            ActivityUtils.startActivity(AccountManngerActivity::class.java)
                        }

                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    ImageLoadCompose(
                        url = avatar.toString(), modifier = Modifier
                            .size(72.dp)
                            .clip(CircleShape),
                        defaultImage = painterResource(id = R.mipmap.ic_def_head),
                        errorImage = painterResource(id = R.mipmap.ic_def_head)
                    )

                    Spacer(Modifier.height(18.dp))
                    DwText(
                        text = if (isLoginState) nickName.toString() else "注册/登录",
                        fontSize = 16.sp, fontWeight = FontWeight.Bold
                    )
                }


                Spacer(Modifier.height(36.dp))
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(cl_F5F7F8),
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(Modifier.height(8.dp))
                    // For example, vehicleCount 3 gives the subtitle "3 辆", while 0 gives an empty
                    // subtitle.
                    val carCount = if (vehicleCount > 0) "${vehicleCount} 辆" else ""
                    MinItemView(
                        id = R.mipmap.ic_min_car, desc = "我的车辆",
                        subTile = carCount
                    ) {
                        // The navigation runs inside hasNet, and login is checked inside that
                        // block, not before it.
                        hasNet {
                            if (DUserManagerUtils.isLogin()) {
                                "/module_mine/MyTruckListActivity".jump {
                                    // The list screen is opened with currentRole set to
                                    // MyTruckListActivity.Role_Owner.
                                    withInt("currentRole", MyTruckListActivity.Role_Owner)
                                }
                            } else {
                                DUserManagerUtils.jumpQuickLoginPage(requireActivity())
                            }
                        }
                    }

                    // ConfigUtils.otaDisplay is read each time this part composes, and it decides
                    // whether the OTA entry is shown.
                    AnimatedVisibility(visible = ConfigUtils.otaDisplay) {
                        MinItemView(R.mipmap.ic_me_ota, desc = "OTA升级") {
                            hasNet {
                                if (DUserManagerUtils.isLogin()) {
                                    ActivityUtils.startActivity(OTAUpdataActivity::class.java)
                                } else {
                                    DUserManagerUtils.jumpQuickLoginPage(requireActivity())
                                }
                            }
                        }
                    }

                    // Hotline entry: shown only when a hotline is configured
                    AnimatedVisibility(
                        visible = !TextUtils.isEmpty(ConfigUtils.hotLine),
                        content = hotlineItemContent
                    )
                    // showRed is passed to the setting entry and comes from the user info's
                    // hasNewVersion flag.
                    MinItemView(
                        id = R.mipmap.ic_min_setting,
                        desc = "设置",
                        showRed = showRed
                    ) {
                        ActivityUtils.startActivity(SettingActivity::class.java)
                    }

                    Spacer(Modifier.height(8.dp))


                }


            }

        }
    }

    /**
     * The base fragment supplies the ComposeView, and the whole screen is set as its content here.
     */
    override fun setComposeView(composeView: ComposeView) {
        composeView.setContent {
            MinLayout()
        }
    }

    override fun initRequestData() {

    }


    override fun initView() {

    }


    /**
     * A nickname of "" becomes the mobile number. A null nickname stays null, because the let
     * block is skipped.
     */
    fun getLoginInfo() {
        isLoginState = DUserManagerUtils.isLogin()
        nickName = DUserManagerUtils.userInfo?.nickName?.let {
            if (it.isEmpty()) DUserManagerUtils.userInfo?.mobile else it
        }
        avatar = DUserManagerUtils.userInfo?.avatar
        if (isLoginState) {
            // The count and flag fields are set inside the updateUserInfo callback, so they
            // reflect user info read after that call. Name and avatar, by contrast, are set
            // earlier from the cached value.
            DUserManagerUtils.updateUserInfo {
                vehicleCount =
                    DUserManagerUtils.userInfo?.vehicleCount ?: 0
                showRed = DUserManagerUtils.userInfo?.hasNewVersion ?: false
                icaLearn = DUserManagerUtils.userInfo?.icaLearn ?: false
            }
        } else {
            // When logged out, only vehicleCount is reset; showRed and icaLearn keep their last
            // values.
            vehicleCount = 0
        }
    }

    /**
     * Both handlers run on the main thread, so the Compose state writes happen there too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(login: LoginEvent) {
        // Login and logout use the same refresh, because getLoginInfo reads the current state from
        // DUserManagerUtils rather than from the event.
        getLoginInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(logout: LogoutEvent) {
        getLoginInfo()
    }

    /**
     * Refreshing on each resume picks up changes made on screens opened from here, such as account
     * management or login.
     */
    override fun onResume() {
        super.onResume()
        getLoginInfo()
    }

}
