/*
 * Handles a tap on the trip view by running checks in a fixed order: network, login and trip
 * status. Next comes either journey creation or, for other statuses, location service and
 * fine-location permission before the current location is fetched. Each failed check shows a
 * message, a dialog or a redirect and stops the flow. A tripStatus of "0" opens journey creation,
 * and "1" picks the first location callback. Any other status except "-1" picks the second one.
 */
package com.nordarex.module_serve.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.lib_common.helper.PermissionUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.ui.activity.CreateJourneyActivity
import com.dylanc.longan.application
import com.permissionx.guolindev.PermissionX

internal class TravelViewTripAction(
    private val fragment: FleetFragment
) : () -> Unit {
    override fun invoke() {
        // The network is checked first, so no login page or dialog opens while offline.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.show("网络异常，请检查网络设置")
            return
        }
        if (!DUserManagerUtils.isLogin()) {
            DUserManagerUtils.jumpQuickLoginPage(fragment.requireActivity())
            return
        }

        // Per its message, "-1" means the trip status is still being fetched, so the tap is
        // ignored until the status arrives.
        if (Constans.tripStatus == "-1") {
            ToastHelper.show("正在获取行程状态 请稍等")
            return
        }
        if (Constans.tripStatus == "0") {
            // 进入行程创建页
            ActivityUtils.startActivity(CreateJourneyActivity::class.java)
            return
        } else {
            // If system location is off, a dialog asks for it with an empty callback, so the flow
            // ends there and the user must tap again.
            if (!DistanceUtil.isLocationEnabled()) {
                BottomTwoBtDialog.show(
                    "Nordvia申请开启位置服务，以便您查看车辆位置"
                ) { }
                return
            } else {
                // 授权结果本身不参与判断，只检查精确定位权限
                PermissionUtils.requestLocationPermission { _ ->
                    //判断是否授予精确定位权限
                    if (!PermissionX.isGranted(
                            fragment.requireActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        // Fine location is required even when coarse location was granted. The
                        // settings intent opens this app's own details page, built from its
                        // package name.
                        ToastHelper.show("请手动允许位置权限")
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:${application.applicationContext.packageName}")
                        )
                        fragment.startActivity(intent)
                    } else {
                        // Loading is shown before each location request. A status of "1" uses the
                        // first callback, and every other status that gets this far uses the
                        // second.
                        if (Constans.tripStatus == "1") {
                            fragment.mViewModel.showLoading()
                            DistanceUtil.initMyLocation(
                                fragment.requireActivity(),
                                FleetFragmentTravelView1_8_1_2_1(fragment)
                            )
                        } else {
                            fragment.mViewModel.showLoading()
                            DistanceUtil.initMyLocation(
                                fragment.requireActivity(),
                                FleetFragmentTravelView1_8_1_2_2(fragment)
                            )
                        }
                    }
                }
                return
            }
        }
    }
}
