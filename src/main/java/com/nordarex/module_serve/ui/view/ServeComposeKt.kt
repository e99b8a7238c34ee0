package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.*
import com.nordarex.module_serve.R
import com.nordarex.module_serve.entity.ChargerDetailEntity

/**
 * The default argument lets the preview render without data.
 */
@Composable
@Preview
fun ChargerDetailItem(
    connector: ChargerDetailEntity.StationConnector = ChargerDetailEntity.StationConnector()
) {

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = cl_F5F7F8,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(all = 16.dp)
    ) {
        val (title, type, state) = createRefs()

        Row(modifier = Modifier.constrainAs(title) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }, verticalAlignment = Alignment.Top) {
            DwText(text = connector.connectorId.toString(), color = cl_041826, fontSize = 14.sp)
            SpacerW(width = 10)
            // Only connector type "4" gets the green fast badge; every other value, null included,
            // gets the blue slow one.
            BoxText(
                text = if (connector.connectorType == "4") "快" else "慢",
                color = if (connector.connectorType == "4") cl_36B748 else cl_0A59F7,
                fontSize = 10.sp,
                modifier = Modifier
                    .size(18.dp)
                    .background(
                        color = if (connector.connectorType == "4") cl_E1F1E7 else cl_DCE7F8,
                        shape = RoundedCornerShape(2.dp)
                    )
            )
        }

        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(48.dp)
                .constrainAs(state) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
        ) {
            // Background image chosen by connector status code
            ImageCompose(
                imageId = when (connector.status) {
                    // Codes 2 and 3 share the blue background, and any code not listed here,
                    // negatives included, falls to red.
                    0 -> R.mipmap.icon_offline
                    1 -> R.mipmap.icon_circle_green_bg
                    2, 3 -> R.mipmap.icon_circle_blue_bg
                    4 -> R.mipmap.icon_circle_oringe_bg
                    else -> R.mipmap.icon_circle_red_bg
                }
            )
            // toString() turns a null description into the text "null".
            DwText(
                text = connector.statusDesc.toString(),
                color = cl_31424E,
                fontSize = 12.sp
            )
        }

        // Plain concatenation, so a null field prints as "null". With name "A", power 60, limits
        // 200 and 750, current 250 and standard "GB", the line reads "A60KW 200~750V 250A GB".
        DwText(
            text = connector.connectorName + connector.power + "KW " +
                    connector.voltageLowerLimits + "~" + connector.voltageUpperLimits + "V " +
                    connector.current + "A " + connector.nationalStandard,
            color = cl_7B7B7B,
            modifier = Modifier.constrainAs(type) {
                start.linkTo(title.start)
                // The spec line sits 4dp under the title row and shares its start edge.
                top.linkTo(title.bottom, margin = 4.dp)
            },
            fontSize = 12.sp
        )
    }
}
