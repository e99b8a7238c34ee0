/*
 * Draws one row of a car-sharing permission list inside a ConstraintLayout: a title, a tips icon
 * that opens an explanation dialog, an optional activation button, a selection checkbox and an
 * optional bottom divider. Each call to invoke writes the content tracker, resets the scope and
 * creates five references. It then attaches each child with constrainAs, either to the parent or
 * to a child placed before it. After each successful composition, a SideEffect passes the scope,
 * the start and end constraint-set states and the channel to ShareCarPermissionItemSyncAction.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_66041825
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_E7E8EA
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.dialog.CarPermissionTipsDialog
import kotlinx.coroutines.channels.Channel

//内容中的闭包代码
/*
*
*@param scope 为了创建 ConstraintLayout reference
* */
internal class ShareCarPermissionItemLayoutContent(
    private val contentTracker: MutableState<Any?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val showActivation : Boolean,
    private val title: String,
    private val activedClick: (()->Unit)?,
    private val isSel: Boolean,
    private val itemClick: (() -> Unit)?,
    private val showBottomLine: Boolean
) {

    @Composable
    operator fun invoke() {
        // The tracker is assigned on every invocation, so code that reads contentTracker sees a
        // state write from each content composition.
        contentTracker.value = Unit
        // The source only moves from Unknown to Content, so a source already set to any other
        // value is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting the scope before createRefs means each recomposition starts its references
        // over, so the same children get matching references every pass.
        scope.reset()
        // All five references are created every time, even when the activation button or divider
        // is not shown; those references then simply stay unconstrained.
        var (titleTextRef, tipsRef, selRef, bottomLineRef, activationRef) = scope.createRefs()

        val textSize = 15.sp

        // When showActivation is true the title uses cl_66041825, otherwise cl_041825.
        val textColor = if (showActivation) {
            cl_66041825
        } else{
            cl_041825
        }

        val textContent = title

        DwText(
            text = textContent,
            textColor,
            with(scope) {
                // Linking both top and bottom to the parent centers the title vertically, 16dp in
                // from the start.
                Modifier.constrainAs(titleTextRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, 16.dp)
                }
            },
            textSize
        )

        // 点击提示图标时按权限标题弹出对应说明
        val onTipsClick = remember(title) {
            {
                // Because remember is keyed on title, the same lambda is kept across
                // recompositions and rebuilt only when the title changes. Four fixed titles each
                // map to their own explanation, and any other title opens the dialog with an empty
                // content string.
                CarPermissionTipsDialog.show(title =title, content = when(title){
                    "车辆OTA升级" -> "勾选此项，代表您同意被授权人操作车辆的OTA升级"
                    "娱乐功能" -> "勾选此项，代表您同意被授权人使用车机娱乐功能：音乐、视频"
                    "蓝牙钥匙" -> "勾选此项，代表您同意被授权人使用蓝牙钥匙，包括蓝牙钥匙控车和电控悬架遥控器"
                    "远程控制" -> "勾选此项，代表您同意被授权人使用远程控制相关功能：空调控制"
                    else -> ""
                })
            }
        }

        ImageCompose(
            R.mipmap.ic_min_tips_orange,
            modifier = with(scope) {
                // The tips icon starts 12dp after the title's end, so it follows the title's
                // width, and it is centered vertically.
                Modifier.size(16.dp).click(onTipsClick).constrainAs(tipsRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(titleTextRef.end,12.dp)
                }
            }

        )

        // The activation button is composed only when showActivation is true; otherwise
        // activationRef is left unused.
        if (showActivation) {
            val textColor = cl_0a59f7
            val textSize = 12.sp

            val bgModifier = Modifier
                .size(56.dp, 28.dp)
                .background(cl_E7E8EA, RoundedCornerShape(24.dp))

            // The wrapper calls activedClick with a safe call, so a null callback still gives a
            // clickable button that does nothing.
            val onActivedClick = remember(activedClick) {
                {
                    activedClick?.invoke()
                }
            }

            BoxText(
                text = "激活",
                textColor,
                textSize,
                with(scope) {
                    bgModifier.click(onActivedClick).constrainAs(activationRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // The activation button sits 20dp after the tips icon's end and is
                        // centered vertically.
                        start.linkTo(tipsRef.end,20.dp)
                    }
                }
            )

        }


        ImageCompose(
            if (isSel) R.mipmap.ic_check else R.mipmap.ic_unsel,
            with(scope) {
                // Without itemClick the checkbox is drawn at 0.4 alpha and gets no click modifier;
                // with a callback it is fully opaque and clickable. It shows ic_check when isSel
                // is true and ic_unsel otherwise, pinned 8dp from the parent end.
                Modifier.alpha(if (itemClick == null) 0.4f else 1f).size(24.dp).let { if (itemClick != null) it.click(itemClick) else it }.constrainAs(selRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end,8.dp)
                }
            },
        )

        if (showBottomLine) {
            Divider(
                with(scope) {
                    // The divider spans the width minus 16dp on each side and is tied only to the
                    // parent bottom.
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                        .constrainAs(bottomLineRef) {
                            bottom.linkTo(parent.bottom)
                        }
                },
                thickness = 0.5.dp,
                color = cl_DEDEDE
            )
        }

        // SideEffect runs after the composition succeeds, so the sync action sees the constraints
        // created above.
        SideEffect(ShareCarPermissionItemSyncAction(scope, start, end, channel))
    }

}
