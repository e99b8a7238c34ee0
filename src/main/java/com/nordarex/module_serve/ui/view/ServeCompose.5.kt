package com.nordarex.module_serve.ui.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.entity.CarGroupList

// A single car report row: plate number, VIN and an arrow; a click opens the report in the web view.
@Composable
fun CarReportListItem(
    data: CarGroupList.Row = CarGroupList.Row(),
    context: Context
) {
    // The click is applied before the padding, so the 16dp side insets are clickable as well.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(cl_F5F7F8, shape = RoundedCornerShape(12.dp))
            .click {
                jump("/lib_webview/CommonWebViewActivity") {
                    // The page reads the report address under the key "url".
                    withString("url", data.reportUrl)
                }
            }
            .padding(start = 16.dp, end = 16.dp)
    ) {
        val (parentView, vinText, idArrowIcon) = createRefs()

        Box(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(parentView) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            contentAlignment = Alignment.TopCenter
        ) {
            // 车牌号
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The first character of the plate is drawn at 16sp and the rest at 18sp by the
                // next text. An empty plate shows "- -" here and nothing after it.
                DwText(
                    if (data.licensePlate.isNotEmpty()) data.licensePlate[0].toString() else "- -",
                    fontSize = 16.sp, // 汉字部分
                    color = cl_041825,
                    fontWeight = FontWeight.Medium
                )
                DwText(
                    if (data.licensePlate.isNotEmpty()) {
                        // Safe because the plate is non-empty here; a one-character plate leaves
                        // this part empty. For example, "京A12345" splits into "京" and "A12345".
                        data.licensePlate.substring(1)
                    } else
                        "",
                    fontSize = 18.sp, // 数字部分
                    color = cl_041825,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        DwText(
            "${data.vin}",
            color = cl_939494,
            fontSize = 14.sp,
            modifier = Modifier.constrainAs(vinText) {
                start.linkTo(parentView.start)
                // The VIN sits under the plate block, aligned with its start.
                top.linkTo(parentView.bottom)
            }
        )

        ImageCompose(
            resId = R.drawable.ic_arrow_right,
            modifier = Modifier
                .size(12.dp, 24.dp)
                .constrainAs(idArrowIcon) {
                    end.linkTo(parent.end)
                    // The arrow is centred on the whole 72dp row, not on the text block.
                    centerVerticallyTo(parent)
                }
        )
    }
}
