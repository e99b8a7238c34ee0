/*
 * Composable that adds two elements to an existing ConstraintLayout scope for one car group row: a
 * thin full-width divider and a 70 dp action row below it. The divider's constraints are built
 * from rowAddress, and the action row's constraints are built from xDivider, so the three Ref
 * holders form a chain. Each constrainAs call binds the reference currently held in xDivider or
 * rowBottom to the element placed here. The caller must therefore fill those holders before this
 * runs. The monitoring action takes its icon and enabled flag from data.onlineState, and receives
 * context through its click handler.
 */
package com.nordarex.module_serve.ui.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.module_serve.R
import com.nordarex.module_serve.entity.CarGroupList
import kotlin.jvm.internal.Ref

class CarGroupListItemVisibleContent(
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val xDivider: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val rowBottom: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val rowAddress: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val data: CarGroupList.Row,
    private val context: Context,
) {
    @Composable
    fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // apply makes this scope the receiver, which is what gives the children access to
        // constrainAs.
        constraintLayoutScope.apply {
            //分割线
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(xDivider.element, CarGroupListItemDividerConstraints(rowAddress)),
                color = cl_DEDEDE,
                thickness = 0.5.dp
            )
            //车辆报告 实时监控
            Row(
                modifier = Modifier
                    .constrainAs(rowBottom.element, CarGroupListItemBottomConstraints(xDivider))
                    .fillMaxWidth()
                    .height(70.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //车辆报告
                BottomItemView(
                    start = -8,
                    leftImage = R.drawable.ic_vehicle_report,
                    title = "车辆报告",
                    onClick = VehicleReportClick(data)
                )
                // The fixed 24 dp height and 0.5 dp width turn this Divider into a short vertical
                // separator. SpaceEvenly spreads it and the two items across the row.
                Divider(
                    modifier = Modifier
                        .height(24.dp)
                        .width(0.5.dp),
                    color = cl_DEDEDE
                )
                //实时监控
                BottomItemView(
                    start = 8,
                    leftImage = if (data.onlineState) R.mipmap.ic_video_monitoring else R.mipmap.ic_video_monitoring_offline,
                    title = "实时监控",
                    isRight = true,
                    enable = data.onlineState,
                    onClick = RealtimeMonitorClick(data, context)
                )
            }
        }
    }

}
