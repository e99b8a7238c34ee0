package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_664A4A4A
import com.nordarex.module_serve.R

// Clickable bottom entry: an icon above a caption; the caption is greyed out for a video
// monitor item whose monitor is offline.
@Composable
@Preview
fun BottomItemView(
    paddingLeft: Int = 8,
    id: Int = R.drawable.ic_vehicle_report,
    title: String = "车辆报告",
    isVideoMonitorItem: Boolean = false,
    isVideoMonitorOnline: Boolean = false,
    block: () -> Unit = {}
) {
    // absoluteOffset shifts the content right by paddingLeft dp, also in right-to-left layouts,
    // without changing the measured size, so neighbouring items don't move.
    Column(modifier = Modifier.click(block).wrapContentHeight().wrapContentWidth().padding(
        start = 40.dp, end = 40.dp, top = 10.dp, bottom = 10.dp
    ).absoluteOffset(paddingLeft.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally){

        // The icon is forced to 24x24 dp whatever the drawable's own size.
        ImageCompose(id = id, modifier = Modifier.size(24.dp, 24.dp))
        // Only an offline video monitor item gets the dimmed colour; isVideoMonitorOnline is
        // ignored for every other item.
        DwText(text = title, color = if(isVideoMonitorItem && !isVideoMonitorOnline) cl_664A4A4A else cl_4a4a4a, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
    }
}
