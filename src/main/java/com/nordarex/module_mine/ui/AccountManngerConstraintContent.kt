/*
 * Builds the body of the account-management screen inside an inline ConstraintLayout scope. At the
 * top is a 72dp tappable circular avatar with a camera badge. Below it sits a rounded grey panel
 * with nickname, password and account-cancellation rows. A ConstraintLayout host calls invoke
 * during composition and shares contentTracker with the measure policy, so writing it makes the
 * next measurement re-read the content. The scope's helper hash is compared before and after
 * building, so onHelpersChanged runs only when the helpers changed.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.compose.ImageLoadCompose
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.view.SettingItemView

internal class AccountManngerConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged : () -> Unit,
    private val activity :AccountManngerActivity
) {
    @Composable
    operator fun invoke () {
        // Writing the shared tracker invalidates the measure policy that reads it, so layout
        // reruns after each recomposition of this content.
        contentTracker.value = Unit
        // Captured before reset so that a change in the helpers created below can be detected once
        // the block finishes.
        val helpersHashCode = scope.helpersHashCode
        // Clears the references from the previous pass so that createRefs hands out fresh ones on
        // each composition.
        scope.reset()
        with(scope) {
            // 用于假设从0到n，创建n个引用，能够设置引用到constrainAs里
            val (constraintAvatar, constraintBg) = createRefs()
            // A tap anywhere in the 72dp box runs AvatarClick. BottomEnd alignment places the 24dp
            // camera icon over the avatar's lower-right corner.
            Box(modifier = click(Modifier.size(72.dp), AvatarClick(activity)).constrainAs(constraintAvatar, AvatarConstrain), contentAlignment = Alignment.BottomEnd){
                // The same default drawable is shown both while loading and when loading fails.
                ImageLoadCompose(
                    activity.avatar.toString(),
                    modifier = Modifier
                        .size(72.dp)
                        .clip(CircleShape),
                    defaultImage = painterResource(R.mipmap.ic_min_user_def),
                    errorImage = painterResource(R.mipmap.ic_min_user_def)
                )
                ImageCompose(
                    R.mipmap.ic_min_camera, modifier = Modifier.size(24.dp)
                )
            }

            // The panel is positioned relative to the avatar reference through
            // BackgroundConstrain. clip comes before background so that the grey fill takes the
            // rounded 16dp shape.
            Column(
                modifier = Modifier
                    .padding(horizontal = 17.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(cl_F5F7F8)
                    .constrainAs(
                        constraintBg,
                        BackgroundConstrain(constraintAvatar)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                SettingItemView("昵称", activity.nickName,clickLambda = NicknameClick)
                // The trailing text reads 重置 when a password already exists and 设置 otherwise.
                SettingItemView("登录密码", if (DUserManagerUtils.hasSetPassword()) "重置" else "设置",clickLambda = PasswordClick)
                // The trailing text is empty unless a cancellation request is pending, in which
                // case it offers 撤销. showLine = false drops the divider under this last row.
                SettingItemView("注销账号", if (DUserManagerUtils.userInfo?.cancellationApplying == true) "撤销" else "", showLine = false, clickLambda = CancellationClick)
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
        // SideEffect defers the callback until the composition is applied, so it is not notified
        // mid-composition.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
