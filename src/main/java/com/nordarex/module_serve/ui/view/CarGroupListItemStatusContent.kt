/*
 * Composable that draws a divider followed by a small status label for one row. The row is
 * start-aligned and vertically centred, wraps its width and fills the available height. The label
 * text is chosen from lockState and its colour from vehicleState, each through its own when.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.ui.compose.cl_FE9500
import com.nordarex.lib_common.ui.compose.cl_FF352C
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.module_serve.entity.CarGroupList

private class CarGroupListItemStatusContent(private val data: CarGroupList.Row) {

    @Composable
    fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //分割线
            commonDivider()
            //金融状态
            DwText(
                text = when (data.lockState) {
                    "5" -> "金融限速"
                    "1" -> "金融锁车"
                    else -> ""
                },
                color = when (data.vehicleState) {
                    // Only vehicleState 1 uses cl_FE9500. The value 2 and every other value fall
                    // to cl_FF352C.
                    1 -> cl_FE9500
                    2 -> cl_FF352C
                    else -> cl_FF352C
                },
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

}
