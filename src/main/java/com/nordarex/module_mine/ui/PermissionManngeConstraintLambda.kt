/*
 * Draws a rounded grey card inside a ConstraintLayout scope, with four permission rows and a
 * privacy-agreement row, each showing a granted or agreed label in black and otherwise a dimmed
 * label. Each call writes contentTracker, saves the scope's helper hash, resets the scope and
 * creates one reference, which constrains the Column. After the card is composed, the saved hash
 * is compared with the new one, and onHelpersChanged is scheduled only when they differ.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_common.ui.compose.cl_66000000
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_mine.ui.view.SettingItemView

class PermissionManngeConstraintLambda  (
  private val contentTracker: MutableState<Unit>,
  private val scope: ConstraintLayoutScope,
  private val onHelpersChanged: () -> Unit,
  private val activity: PermissionManngeActivity
) {
    @Composable
  operator fun invoke() {
    // Written at the start of every composition of this content, before any constraints are
    // rebuilt.
    contentTracker.value = Unit
    // The hash is read before reset() so the check at the end compares the helpers from before
    // this composition with those after it.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    // Only the first reference is used, and the whole card hangs on it.
    val (button) = scope.createRefs()
    Column (
      modifier = scope.constrainAs (
        Modifier.padding(horizontal = 17.dp, vertical = 0.dp)
          .clip(RoundedCornerShape(16.dp))
          .background(cl_F5F7F8),
        button
      ) {
        // The card's actual position comes from this block, which runs with the constrain scope as
        // receiver.
        permissionManngeLayoutConstrainBlock()
      },
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    )  {
      Spacer(modifier = Modifier.height(4.dp))

      // Comparing with true makes a null result count as not granted, both for the label and for
      // the colour.
      SettingItemView(
        "位置",
        if(activity.isGrantedLocation()==true) "已授权" else "未授权",
        widgetColor = if(activity.isGrantedLocation()==true) Color.Black else cl_66000000,
        onClick = remember(activity) { permissionManngeLocationClick(activity) }
      )

      SettingItemView("存储",
        if(activity.isGrantedPhoto()==true) "已授权" else "未授权",
        widgetColor = if(activity.isGrantedPhoto()==true) Color.Black else cl_66000000,
        onClick=remember(activity) { permissionManngePhotoClick(activity) })

      SettingItemView("相机",
        if(activity.isGrantedCamara()==true) "已授权" else "未授权",
        widgetColor = if(activity.isGrantedCamara()==true) Color.Black else cl_66000000,
        onClick=remember(activity) { permissionManngeCameraClick(activity) })

      SettingItemView("通知",
        if(activity.isGrantedNotice()==true) "已授权" else "未授权",
        widgetColor = if(activity.isGrantedNotice()==true) Color.Black else cl_66000000,
        onClick=remember(activity) { permissionManngeNoticeClick(activity) })

      // This row has no arrow, and its handler is passed directly rather than remembered per
      // activity.
      SettingItemView("隐私协议",
        if(activity.isAgreement()==true) "已同意" else "未同意",  showArrow = false, widgetColor = if(activity.isAgreement()==true) Color.Black else cl_66000000,onClick=permissionManngePrivacyClick)
    }
    if (scope.helpersHashCode != helpersHashCode) {
      // SideEffect runs the callback only after this composition succeeds, so the change is not
      // reported during composition.
      SideEffect(onHelpersChanged)
    }
  }
}
