package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.module_mine.R

// Empty-state view shown when the OTA vehicle list for the given status has no data.
@Composable
fun OTANoDataState(index: Int) {
    // Top arrangement with a fixed top padding keeps the image at the same height on every screen
    // size instead of centring it vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 75.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ImageCompose(
            R.mipmap.ic_empty_vehicle,
            Modifier.size(200.dp, 180.dp)
        )
        Spacer(modifier = Modifier.size(12.dp))
        // Index 0, 1 and 2 each pick their own status label, and any other value, including
        // negatives, falls back to the last label rather than failing.
        val text = when (index) {
            0 -> "待升级"
            1 -> "已预约"
            2 -> "升级中"
            else -> "待处理"
        }
        // Only the status label changes between tabs; the text around it stays the same.
        DwText(
            text = "暂无$text" + "的车辆",
            color = cl_041825,
            fontSize = 14.sp
        )

    }
}
