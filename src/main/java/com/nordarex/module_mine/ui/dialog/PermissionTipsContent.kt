/*
 * Composes the permission tips dialog body in a ConstraintLayout scope: a bold title, the message
 * 34dp beneath it, and a centred button that counts down five seconds before dismissing the
 * dialog. Every composition writes the tracker state, resets the scope and creates new references
 * before placing children, and reports helper changes through onHelpersChanged.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.ui.compose.click
import kotlinx.coroutines.delay

/**
 * 权限提示对话框的内容部分组合函数
 * 使用ConstraintLayout构建对话框内容，包括标题、内容、确认按钮等元素
 */
internal class PermissionTipsContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val dialog: CarPermissionTipsDialog
) {
    @Composable
    fun invoke() {
        contentTracker.value = Unit //标记内容已重新组合，触发重新测量
        // Captured before reset so helper changes made during this composition pass can be
        // detected at the end.
        val helperHashCode = scope.helpersHashCode
        scope.reset() //重置约束范围，准备布局
        val (tvContent: ConstrainedLayoutReference, tvTitle: ConstrainedLayoutReference, reference: ConstrainedLayoutReference) = scope.createRefs() //创建约束布局的引用，用于相对定位
        val title = dialog.title
        Text(text = title, with(scope) {
            Modifier.constrainAs(tvTitle) {
                top.linkTo(parent.top)
            }
        }, color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        val content = dialog.content
        Text(text = content, with(scope) {
            Modifier.constrainAs(tvContent) {
                top.linkTo(tvTitle.bottom, margin = 34.dp)
            }
        }, color = cl_041826, fontSize = 14.sp)

        // Starts at 5 on first composition; remember keeps the current count across
        // recompositions.
        var downTimer by remember { mutableStateOf(5) }
        // Keyed on downTimer, so each decrement restarts the effect: 5 becomes 4 after one second,
        // and so on, until it reaches 0 after five seconds and the dialog is dismissed.
        LaunchedEffect(downTimer) {
            delay(1000)
            downTimer--
            if (downTimer == 0) {
                dialog.dismiss()
            }
        }
        BoxText(
            "知道了（${downTimer}s）",
            Color.White,
            16.sp,
            with(scope) {
                Modifier
                    .size(180.dp, 40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(cl_0066FF)
                    .click {
                        // A tap dismisses immediately, regardless of the remaining countdown.
                        dialog.dismiss()
                    }
                    .constrainAs(reference) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Centred horizontally by linking both start and end to the parent, and
                        // placed 36dp under the content text.
                        top.linkTo(tvContent.bottom, margin = 36.dp)
                    }
            }
        )
        // SideEffect defers onHelpersChanged until this composition has been applied successfully.
        if (scope.helpersHashCode != helperHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
