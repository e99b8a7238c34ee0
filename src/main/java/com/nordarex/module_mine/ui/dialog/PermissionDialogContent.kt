/*
 * Draws the permission dialog's content inside a ConstraintLayout scope: a title, a granted or
 * not-granted status, a description picked by the title, a close icon and a button that opens the
 * system settings page for this app. invoke first writes contentTracker, which
 * PermissionDialogMeasurePolicy reads while measuring. It then clears the scope, declares all five
 * children with their constraints, and compares the helpers hash taken before and after. When that
 * hash changes, it reports the change through onHelpersChanged.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.IntentUtils

class PermissionDialogContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val dialog: PermissionDialog
) {
    @Composable
    fun invoke() {
        // PermissionDialogMeasurePolicy reads this state during measure, so this write is how a
        // recomposition here reaches measurement.
        contentTracker.value = Unit
        // Taken before reset so it can be compared at the end with the hash of the newly declared
        // constraints.
        val helpersHashCode = scope.helpersHashCode
        // Clears constraints from the previous composition, so refs and constrainAs calls below
        // start from scratch on every pass.
        scope.reset()
        with(scope) {
            // The names are bound by position, so reordering them changes which ref each child
            // uses.
            val (tvContent, tvTitle, tvAuth, btnSysCfg, btnClose) = createRefs()
            Text(
                text = dialog.title, modifier = Modifier.constrainAs(tvTitle) { top.linkTo(parent.top) },
                fontSize = 17.sp,
                color = Color.Black,
                fontWeight = FontWeight.Bold
            )
            // Both the status text and its color follow dialog.isAuth.
            Text(
                text = if (dialog.isAuth) {
                    "已授权"
                } else {
                    "未授权"
                }, modifier = Modifier.constrainAs(tvAuth) { top.linkTo(tvTitle.bottom, margin = 38.dp) },
                fontSize = 20.sp,
                color = if (dialog.isAuth) {
                    cl_0a59f7
                } else {
                    cl_041826
                }
            )
            // The description is chosen by exact title match, and an unknown title gives empty
            // text. The text still keeps its place between the status and the settings button.
            Text(
                text = when (dialog.title) {
                    "位置权限" -> "位置权限用于推荐附近服务、充换电地图、车辆位置查看等需要定位权限的功能"
                    "存储权限" -> "存储权限用于读写设备上的照片或视频"
                    "相机权限" -> "相机权限用于头像设置等需要拍摄照片或视频的功能"
                    "网络权限" -> "网络权限用于与服务器进行连接，发起网络请求"
                    "蓝牙权限" -> "蓝牙权限用于车辆控制、充换电蓝牙权限配置等需要蓝牙权限的功能"
                    "通知权限" -> "通知权限用于为您提供通知、咨询、活动等推送消息"
                    else -> ""
                },
                modifier = Modifier.constrainAs(tvContent) { top.linkTo(tvAuth.bottom, margin = 38.dp) },
                fontSize = 14.sp,
                lineHeight = 25.sp,
                color = cl_041826,
            )
            // The close icon is centered vertically on the title row and pinned to the parent's
            // end edge.
            ImageCompose(
                id = R.drawable.ic_close,
                modifier = Modifier
                    .size(28.dp)
                    .click {
                        dialog.dismiss()
                    }
                    .constrainAs(btnClose) {
                        top.linkTo(tvTitle.top)
                        bottom.linkTo(tvTitle.bottom)
                        end.linkTo(parent.end)
                    }
            )
            // The settings button is centered horizontally and placed 38dp below the description.
            BoxText(
                "去系统设置", fontSize = 16.sp,
                modifier = Modifier.size(width = 180.dp, height = 40.dp)
                    .clip(shape = RoundedCornerShape(20.dp))
                    .background(cl_0066FF)
                    .click {
                        // Opens the app details settings screen for this app's own package, then
                        // closes the dialog.
                        ActivityUtils.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName()))
                        dialog.dismiss()
                    }.constrainAs(btnSysCfg) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(tvContent.bottom, margin = 38.dp)
                    },
                textColor = Color.White
            )
            // The hash differs only when declaring the constraints above changed the helpers.
            // SideEffect runs the callback after composition is applied, not during it.
            if (helpersHashCode != scope.helpersHashCode) {
                SideEffect(onHelpersChanged)
            }
        }
    }
}
