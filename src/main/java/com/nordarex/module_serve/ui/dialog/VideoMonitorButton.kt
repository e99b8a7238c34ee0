/*
 * Renders the live-monitoring action button as AnimatedVisibility content. Its look follows the
 * recorder online state of Constans.mapVehicleDetail, and a click goes to a VideoMonitorClick
 * bound to the same dialog.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_664A4A4A
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.ui.view.ServeCardActionForMapMonitorDialog

class VideoMonitorButton(private val dialog: ItemCarDetailDialog) :
    (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // With the recorder online the button gets the normal icon and cl_4a4a4a; offline it gets
        // the offline icon and the cl_664A4A4A color. It stays clickable either way, and
        // VideoMonitorClick handles the offline case.
        ServeCardActionForMapMonitorDialog(
            text = "实时监控",

            icon = if(Constans.mapVehicleDetail!!.recorderOnlineState) R.mipmap.ic_video_monitoring else R.mipmap.ic_video_monitoring_offline,
            contentColor = if(Constans.mapVehicleDetail!!.recorderOnlineState) cl_4a4a4a else cl_664A4A4A,
            onClick = VideoMonitorClick(dialog)
        )
    }

}
