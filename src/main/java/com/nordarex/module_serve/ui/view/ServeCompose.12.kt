package com.nordarex.module_serve.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R

/**
 * Description:<地图监控弹窗操作项>
 */
@Composable
fun ServeCardActionForMapMonitorDialog(
    text: String = "",
    @DrawableRes
    id: Int,
    textColor: Color,
    click: (() -> Unit)? = null
) {
    // The whole column, icon and label, takes the tap. A null click still keeps the click modifier
    // and makes the tap do nothing.
    Column(
        modifier = Modifier.click { click?.invoke() },
        Arrangement.Top, Alignment.CenterHorizontally
    ) {
        SpacerH(12)
        ImageCompose(id)
        SpacerH(8)
        DwText(text = text, color = textColor, fontSize = 12.sp)
    }
}

/**
 * Preview can render this only because every parameter has a default; a new parameter without a
 * default would break the preview.
 */
@Preview
@Composable
fun ServeChargingRecordNoData(
    @DrawableRes
    id: Int = R.mipmap.bg_no_charging_record_list,
    text: String = ""
) {
    // Fills the parent so the empty state keeps its fixed top gap from the parent's top and stays
    // centred across the full width.
    Column(modifier = Modifier.fillMaxSize(), Arrangement.Top, Alignment.CenterHorizontally) {
        SpacerH(160)
        ImageCompose(id = id, modifier = Modifier.size(160.dp))
        SpacerH(12)
        DwText(text = text, color = cl_041825, fontSize = 14.sp)
        SpacerH(24)
        //新建充电记录按钮
        Box(
            modifier = Modifier
                .size(width = 180.dp, height = 40.dp)
                .clip(RoundedCornerShape(33.5.dp))
                .background(cl_0066FF)
                .click { },
            contentAlignment = Alignment.Center
        ) {
            DwText(
                text = "新建充电记录",
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }

    }
}
