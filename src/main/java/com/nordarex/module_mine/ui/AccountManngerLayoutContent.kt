/*
 * Draws the account-management page body inside a constraint layout: a tappable 72dp avatar with a
 * camera badge, and a rounded card holding three setting rows. Placement comes from
 * ProfileAvatarConstraint and ProfileCardConstraint, and each row's tap is handled by one of the
 * route objects in this package. After every composition of the content, LayoutSetSnapshot
 * captures the resulting constraints into the shared start/end states or sends them on the
 * channel. The activity supplies the avatar, the nickname and the image-picking handler.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.compose.ImageLoadCompose
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.view.SettingItemView
import kotlinx.coroutines.channels.Channel

/**
 * Content lambda for the layout, holding all the states the layout host shares with it. The start,
 * end and channel fields are only read here to build LayoutSetSnapshot.
 */
internal class AccountManngerLayoutContent(
    //页面内容的状态跟踪器：可变状态容器
    private val contentTracker: MutableState<Unit>,
    //组合源提供者：用于管理组合源状态
    private val compositionSource: Ref<CompositionSource>,
    //约束布局作用域：定义约束布局的上下文环境
    private val scope: ConstraintLayoutScope,
    //变更位掩码
    @Suppress("CanBePrimaryConstructorProperty") private val changed: Int,
    //当前布局状态：约束集的状态容器
    private val start: MutableState<RawConstraintSet?>,
    //目标布局配置：约束集的状态容器
    private val end: MutableState<RawConstraintSet?>,
    //布局变化通道：通知布局变化的通道
    @Suppress("CanBePrimaryConstructorProperty") private val channel: Channel<RawConstraintSet>,
    //账号管理活动：账号管理页面Activity实例
    private val activity: AccountManngerActivity
) {

    /**
     * Called by the runtime with the current composer and a change mask, and emits the page's
     * nodes into the constraint scope.
     */
    @Composable
    @UiComposable
    fun invoke(p1: Composer?, p2: Int) {
        // Skips only when the masked bits equal 2 and the composer reports skipping. For example,
        // p2 = 2 gives 2 and 0xb = 2, so a skipping composer jumps to the group end. p2 = 3 gives
        // 3, so the content is composed again.
        if ((p2 and 0x0000000b) != 2 || p1?.skipping != true) {
            // Trace start and end are paired under the same isTraceInProgress check, so one is
            // never emitted without the other.
            if (isTraceInProgress()) traceEventStart(
                -638189833,
                p2,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:390)"
            )
            // Writes the tracker state on each pass through the content.
            contentTracker.value = Unit
            // Only Unknown is promoted to Content, and any other source already recorded is left
            // as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }

            // Clears references and constraints left from the previous pass, so createRefs hands
            // out fresh references for this one.
            scope.reset()
            //创建头像与卡片的布局引用
            with(scope) {
                // The first reference is the avatar and the second is the card. The card's
                // constraint is built from the avatar reference, so both must come from the same
                // call.
                createRefs().also {

                    //头像ConstrainedLayoutReference
                    val head = it.component1()
                    //卡片ConstrainedLayoutReference
                    val reference = it.component2()

                    // 头像区域
                    Box(
                        Modifier.size(72.dp).click {
                            // Tapping anywhere in the 72dp avatar box, badge included, goes to the
                            // activity's image chooser.
                            activity.handleChooseImage()
                        }.constrainAs(head, ProfileAvatarConstraint),
                        contentAlignment = Alignment.BottomEnd
                    ) {
                        // The same placeholder image is shown while loading and on a load error.
                        ImageLoadCompose(
                            "${activity.avatar}",
                            modifier = Modifier
                                .size(72.dp)
                                .clip(CircleShape),
                            defaultImage = painterResource(R.mipmap.ic_min_user_def),
                            errorImage = painterResource(R.mipmap.ic_min_user_def),
                        )
                        // Drawn after the avatar, so the 24dp camera icon sits on top of it at the
                        // bottom-end corner set by the Box.
                        ImageCompose(
                            R.mipmap.ic_min_camera,
                            modifier = Modifier
                                .size(24.dp),
                        )
                    }

                    // 卡片区域
                    Column(
                        Modifier
                            .padding(horizontal = 17.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(color = cl_F5F7F8)
                            .constrainAs(reference, ProfileCardConstraint(head))
                    ) {
                        // Matching 4dp spacers at the top and bottom pad the rows inside the
                        // rounded card.
                        Spacer(Modifier.height(4.dp))
                        SettingItemView(
                            title = "昵称",
                            subTitle = activity.nickName,
                            block = ChangeUserNameNavigation
                        )
                        // Shows "重置" when a password exists and "设置" otherwise.
                        // PasswordRouteAction makes the same check at tap time to pick its route.
                        SettingItemView(
                            title = "登录密码",
                            subTitle = if (DUserManagerUtils.hasSetPassword()) "重置" else "设置",
                            block = PasswordRouteAction
                        )
                        // The subtitle is "撤销" only when cancellationApplying is true, and empty
                        // for false, null, or no user. The last row hides its divider.
                        SettingItemView(
                            title = "注销账号",
                            subTitle = if (DUserManagerUtils.userInfo?.cancellationApplying == true) "撤销" else "",
                            showLine = false,
                            block = UnRegisterRouteAction
                        )
                        Spacer(Modifier.height(4.dp))
                    }
                }
            }

            // Runs after this composition is applied, so the snapshot clones the constraints just
            // recorded in the scope.
            SideEffect(
                LayoutSetSnapshot(scope, start, end, channel)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed, so the runtime reuses the previous output of this group.
            p1?.skipToGroupEnd()
        }
    }
}
