package com.nordarex.module_serve.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.module_serve.R

// Empty-state views for the serve screens.
@Composable
@Preview
fun ServeCommonNoData(
    @DrawableRes id: Int = R.mipmap.ic_no_record,
    str: String = "",
) {
    //没有数据界面
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Content sits at a fixed 200 offset from the top, since Arrangement.Top keeps it from
        // being centred vertically.
        SpacerH(200)
        // The image is drawn at 150 x 180 dp whatever size the drawable has.
        ImageCompose(id, Modifier.size(150.dp, 180.dp))
        SpacerH(12)
        DwText(
            str,
            cl_041825,
            fontSize = 14.sp,
        )
    }
}

@Composable
@Preview
fun ServeNoDataWithRefresh(
    @DrawableRes id: Int = R.mipmap.ic_no_record,
    str: String = "",
    paddingTop: Int = 0,
    click: () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top gap is the caller's paddingTop plus a fixed 40, so the default of 0 still leaves a
        // gap of 40.
        SpacerH(paddingTop + 40)
        ImageCompose(id, Modifier.size(200.dp, 180.dp))
        SpacerH(12)
        DwText(
            str,
            cl_041825,
            fontSize = 14.sp,
        )
        // Trailing spacer reserves room below the text.
        SpacerH(220)
    }
}
