/*
 * Shows a Compose service screen inside a titled page, with a scrollable card that holds a banner
 * image and a row of three actions. The banner and the site-list action both go through
 * startSiteListActivity, which asks for location permission, re-checks the fine-location grant and
 * whether location services are on, and then either shows a bottom dialog or opens the site list.
 * The order action opens the order screen for logged-in users and sends everyone else to quick
 * login.
 */
package com.nordarex.module_serve.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.base.BaseComposeFragment
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.lib_common.helper.hasNet
import com.nordarex.lib_common.helper.PermissionUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_222222
import com.nordarex.lib_common.ui.compose.cl_979797
import com.nordarex.lib_common.ui.compose.cl_FEFEFE
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.module_serve.R
import com.nordarex.module_serve.ui.activity.ServeOrderActivity
import com.nordarex.module_serve.ui.activity.SiteListActivity
import com.nordarex.module_serve.ui.view.ServeCardAction

import com.alibaba.android.arouter.facade.annotation.Route

import com.permissionx.guolindev.PermissionX

@Route(path = "/module_serve/ServeFragmeue6nt")
class ServeFragmeue6nt: BaseComposeFragment() {

    /**
     * setContent installs the whole tree once, with CommonTitlePage getting ServeLayout as its
     * body under a fixed title.
     */
    override fun setComposeView(composeView: ComposeView) {
        composeView.setContent {
            CommonTitlePage(
                title = "服务"
            ) {
                ServeLayout()
            }
        }
    }

    @Composable
    @Preview
    fun ServeLayout() {
        Column {
            ServeCard()
        }
    }
    @Composable
    @Preview
    fun ServeCard(){
        val scrollState = rememberScrollState()
        // Padding comes after verticalScroll, so it is applied inside the scrolled content and the
        // 16dp side margins scroll along with it.
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).padding(horizontal = 16.dp)) {
            DwText(
                "充换电服务",
                color = cl_222222,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(top = 16.dp, bottom = 14.dp),
            )
            // The card has a fixed height of 260dp; the 192dp image leaves 68dp for the action
            // row. Clip comes before background, so the background is painted with the rounded
            // corners.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .height(260.dp)
                    .background(cl_FEFEFE)
            ) {
                ImageCompose(
                    R.mipmap.ic_serve_supplement,
                    Modifier.fillMaxWidth().height(192.dp).click {
                        // A tap on the banner calls startSiteListActivity directly, without the
                        // hasNet wrapper that the site-list action below uses.
                        startSiteListActivity()
                    }
                )
                Row(Modifier.fillMaxWidth(), Arrangement.SpaceEvenly, Alignment.CenterVertically) {
                    ServeCardAction("扫码充电", R.mipmap.ic_control_scanning) {
                        // This action only shows a toast and opens no screen.
                        ToastHelper.show("敬请期待")
                    }
                    // These 0.5dp by 24dp boxes act as vertical dividers, and SpaceEvenly spaces
                    // all five children of the row, the dividers included.
                    Box(
                        Modifier
                            .size(0.5.dp, 24.dp)
                            .background(cl_979797)
                    )
                    ServeCardAction("站点列表", R.mipmap.ic_serve_place) {
                        hasNet({
                            startSiteListActivity()
                        })
                    }
                    Box(
                        Modifier
                            .size(0.5.dp, 24.dp)
                            .background(cl_979797)
                    )
                    ServeCardAction("服务订单", R.mipmap.ic_serve_list) {
                        hasNet({
                            // The login check runs inside the lambda passed to hasNet; quick login
                            // is started with the host activity.
                            if (DUserManagerUtils.isLogin()){
                                ActivityUtils.startActivity(ServeOrderActivity::class.java)
                            }else{
                                DUserManagerUtils.jumpQuickLoginPage(requireActivity())
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * No data is requested for this screen.
     */
    override fun initRequestData() {
    }
    fun startSiteListActivity() {
        // The callback's permissionGranted argument is never read; only ACCESS_FINE_LOCATION is
        // checked through PermissionX, so if that grant is missing, nothing happens.
        PermissionUtils.requestLocationPermission { permissionGranted ->
            if (PermissionX.isGranted(requireContext(), "android.permission.ACCESS_FINE_LOCATION")) {
                if (!DistanceUtil.isLocationEnabled()) {
                    // The right button only calls enableLocationSettings, and the site list does
                    // not open from this branch, so the user has to tap again once location is on.
                    BottomTwoBtDialog.show(
                        "Voltara申请开启位置服务，以便为您查找附近的充换电站",
                        rightClick = {
                            DistanceUtil.enableLocationSettings()
                        }
                    )
                } else {
                    // 定位已开启，跳转到站点列表
                    ActivityUtils.startActivity(SiteListActivity::class.java)
                }
            }
        }
    }
}
