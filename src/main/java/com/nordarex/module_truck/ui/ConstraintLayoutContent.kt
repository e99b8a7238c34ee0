/*
 * Supplies the body of a constraint layout whose measuring happens elsewhere. Each recomposition
 * writes contentTracker, which ConstraintLayoutMeasurePolicy reads, so new content forces a new
 * measure pass. It claims the composition source, resets the scope and creates two references. It
 * then emits a text column, a delete link shown only for some key states, and a status chip tied
 * to its reference. After each composition a side effect built by constraintSideEffect from the
 * scope, start, end and channel runs.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val channel: Channel<*>,
    private val activity: ActivatBleActivity
) {
    /**
     * The operator lets an instance be called like a content lambda.
     */
    @Composable
    operator fun invoke() {
        // signal that the content has been recomposed
        contentTracker.value = Unit
        // composition observation
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs restarts the ids it hands out, so each recomposition reuses
        // the same two references instead of adding new ones.
        scope.reset()
        // Both references are created even when the delete link is not emitted; status binds the
        // chip and delKey the delete link.
        val (status,delKey) = scope.createRefs()

        // The column has no constrainAs, so nothing in the constraint set positions it.
        Column(
            Modifier.width(220.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DwText("蓝牙钥匙", cl = cl_041825, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            SpacerH(8)
            DwText("连接蓝牙钥匙，通过Acme App解闭门锁和启动车辆以及使用电控悬架遥控器", cl = cl_4a4a4a, fontSize = 12.sp)
            SpacerH(8)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                DwText(
                    "查看说明",
                    cl_0066FF,
                    Modifier.click { viewDescriptionAction() },
                    12.sp,
                )
                SpacerW(36)
                // The pairing-code link appears only when the key state text equals one of these
                // two labels; any other state hides it.
                if(DKHelper.getBleKeyState()=="连接蓝牙"||DKHelper.getBleKeyState()=="已连接"){
                    DwText(
                        "查看配对码",
                        cl_0066FF,
                        Modifier.click { viewPairingCodeAction(activity) },
                        12.sp,
                    )
                }

            }
        }


             // The status is compared as a number: 0, 1 or 2 hides the delete link, and 3 or
             // higher shows it.
             if (BleKeyHelper.getStatus() > 2) {
                DwText("删除钥匙",
                    cl_FF2F2F,
                    with(scope) {
                        Modifier.click { keyDeleteAction(activity) }
                            .constrainAs(delKey, deleteKeyConstraints)
                    },
                    12.sp)
            }

        BoxText(
            BleKeyHelper.getStatusDesc(),
            Color.White,
            12.sp,
            with(scope) {
                // clip comes before background, so the fill follows the theme's large shape;
                // constrainAs then binds the chip to status through statusConstraints.
                Modifier.size(68.dp, 22.dp)
                    .clip(MaterialTheme.shapes.large)
                    .background(cl_0066FF)
                    .click { keyStatusAction(activity) }
                    .constrainAs(status, statusConstraints)
            },
        )

        // SideEffect runs after every successful recomposition, so this effect is applied again
        // each time the content recomposes.
        SideEffect(
            constraintSideEffect(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
        )
    }
}
