/*
 * Shows one permission as a bottom dialog with its name, a granted or not-granted label, an
 * explanation, a close icon and a button that opens this app's system settings page. The companion
 * `show` creates the dialog, sets `title` and `isAuth`, configures dismissal, gravity and
 * animation, and then shows it. `onCreateView` hosts the Compose layout, which reads both fields
 * while composing, so they must be set before the dialog is shown.
 */
package com.nordarex.module_mine.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.click

/**
 * 权限弹框通用布局
 */
class PermissionDialog : BaseDialogHelper() {

    /**
     * Picks the explanation text by exact string match, so a title that matches none of the listed
     * names gets an empty explanation.
     */
    var title: String = "网络权限"
    /**
     * Switches the status label and its color between the granted and not-granted forms.
     */
    var isAuth: Boolean = false

    @Composable
    @Preview
    fun PermissionDialogLayout() {
        // The first padding leaves a 16dp gap around the card, and clip plus background make it a
        // white card with rounded corners. The second padding then spaces the content 16dp from
        // the sides and 20dp from the top and bottom.
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 20.dp),
        ) {
            val (cl_message, cl_title, cl_status, cl_settings, cl_close) = createRefs()

            Text(
                text = title, color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
              modifier = Modifier.constrainAs(cl_title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            )
            // Top and bottom are both linked to the title, so the status is centered on the title
            // row, and its end sits just left of the close icon.
            Text(
                text = when (isAuth) {
                    true -> "已授权"
                    false -> "未授权"
                }, color = when (isAuth) {
                    true -> cl_0a59f7
                    false -> cl_041826
                }, fontSize = 20.sp,
                  modifier = Modifier.constrainAs(cl_status) {
                    top.linkTo(cl_title.top)
                    bottom.linkTo(cl_title.bottom)
                    end.linkTo(cl_close.start)
                }
            )
            // Width is fillToConstraints between the parent's edges, so long explanations wrap
            // within the card, below the status text.
            Text(
                text = when (title) {
                    "网络权限" -> "网络权限用于与服务器进行连接，发起网络请求"
                    "蓝牙权限" -> "蓝牙权限用于车辆控制、充换电蓝牙权限配置等需要蓝牙权限的功能"
                    "位置权限" -> "位置权限用于推荐附近服务、充换电地图、车辆位置查看等需要定位权限的功能"
                    "通知权限" -> "通知权限用于为您提供通知、咨询、活动等推送消息"
                    "存储权限" -> "存储权限用于读写设备上的照片或视频"
                    "相机权限" -> "相机权限用于头像设置等需要拍摄照片或视频的功能"
                    else -> ""
                }, color = cl_041826, fontSize = 14.sp,
                  modifier = Modifier.constrainAs(cl_message) {
                    top.linkTo(cl_status.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }, lineHeight = 25.sp
            )
            // A 28dp close icon centered on the title row at the right edge; tapping it dismisses
            // the dialog.
            ImageCompose(
                id = R.drawable.ic_close,
                modifier = Modifier
                    .size(28.dp)
                    .click {
                        dismiss()
                    }.constrainAs(cl_close) {
                        top.linkTo(cl_title.top)
                        bottom.linkTo(cl_title.bottom)
                        end.linkTo(parent.end)
                    }
            )
            // The button is centered horizontally, 20dp below the explanation. Its bottom link to
            // the parent, with a 15dp margin, sets where the wrap-content card ends.
            BoxText(text = "去系统设置", textColor = Color.White, fontSize = 16.sp,
                modifier  = Modifier
                    .size(180.dp, 40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(cl_0066FF)
                    .click {
                        // 打开本应用的系统设置页
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", requireContext().packageName, null)
                            )
                        )
                    }
                    .constrainAs(cl_settings) {
                        top.linkTo(cl_message.bottom, margin = 20.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom, margin = 15.dp)
                    })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wraps `PermissionDialogLayout` in a `ComposeViewBindLife` built with this dialog,
        // instead of inflating an XML layout.
        return ComposeViewBindLife(this) {
            PermissionDialogLayout()
        }
    }

    companion object {
        /**
         * Takes the fragment manager from the top activity through an unchecked cast, so the top
         * activity must be a FragmentActivity.
         */
        fun show(title: String, auth: Boolean) {
            val permissionDialog = PermissionDialog()
            permissionDialog.apply {
                this.title = title
                this.isAuth = auth
                // The dialog can be dismissed with the back key or by touching outside it. It sits
                // at the bottom of the screen and uses the bottom animation style.
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.BOTTOM)
                setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

}
