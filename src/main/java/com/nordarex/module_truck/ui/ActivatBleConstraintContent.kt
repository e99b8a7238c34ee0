/*
 * Renders the Bluetooth key card inside a ConstraintLayout scope supplied by the caller: a 220dp
 * text column, an optional delete link, and a status badge placed by DeleteKeyConstraint and
 * StatusConstraint. Which links appear is read from DKHelper.bleKeyState and BleKeyHelper.status
 * on each composition. The steps must keep their order: note the helpers hash, reset the scope,
 * create refs, emit content, then compare the hash.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.ui.compose.cl_FF2F2F

/** Constraint layout content for [ActivatBleActivity], away from the containing lambda frame. */
internal class ActivatBleConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: ActivatBleActivity,
) {
    @Composable
    operator fun invoke() {
        // Writing the shared state on every composition invalidates whatever reads contentTracker,
        // so the caller learns that this content ran again.
        contentTracker.value = Unit

        // Read before reset clears the scope, so the comparison at the end can tell whether this
        // pass produced different helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (status, deleteKey) = scope.createRefs()

        Column(
            modifier = Modifier.width(220.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 蓝牙钥匙
            DwText(
                "蓝牙钥匙",
                color = cl_041825,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            SpacerH(8)
            DwText(
                "连接蓝牙钥匙，通过RoadstarApp解闭门锁和启动车辆以及使用电控悬架遥控器",
                color = cl_4a4a4a,
                fontSize = 12.sp
            )
            SpacerH(8)
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                DwText(
                    "查看说明",
                    color = cl_0066FF,
                    modifier = Modifier.click(ShowHelpAction),
                    fontSize = 12.sp
                )

                SpacerW(36)
                // Only these two exact strings show the link; ActivationResultCallback sets "连接蓝牙"
                // on success and "重新激活" on failure, so a failed activation hides it.
                if (DKHelper.bleKeyState == "连接蓝牙" || DKHelper.bleKeyState == "已连接") {
                    DwText(
                        "查看配对码",
                        color = cl_0066FF,
                        modifier = Modifier.click(ShowPairingCodeAction(activity)),
                        fontSize = 12.sp
                    )
                }
            }
        }
        // 删除钥匙
        if (BleKeyHelper.status > 2) {
            // Shown only when status is above 2: status 3 shows the link, status 2 hides it.
            DwText(
                "删除钥匙",
                color = cl_FF2F2F,
                modifier = with(scope) {
                    // constrainAs exists only inside ConstraintLayoutScope, hence with(scope); the
                    // link is tied to the parent's start edge and has no vertical link.
                    Modifier
                        .click(DeleteKeyAction(activity))
                        .constrainAs(deleteKey, DeleteKeyConstraint)
                },
                fontSize = 12.sp,
            )
        }
        BoxText(
            text = BleKeyHelper.getStatusDesc(),
            textColor = Color.White,
            fontSize = 12.sp,
            modifier = with(scope) {
                // Clip comes before background so the fill follows the large shape; the 68x22dp
                // badge sits 10dp below the parent's top and 20dp in from its end.
                Modifier
                    .size(68.dp, 22.dp)
                    .clip(MaterialTheme.shapes.large)
                    .background(cl_0066FF)
                    .click(ReactivateAction(activity))
                    .constrainAs(status, StatusConstraint)
            },
        )
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs onHelpersChanged only after this composition is applied, not in the
            // middle of it.
            SideEffect(onHelpersChanged)
        }
    }
}
