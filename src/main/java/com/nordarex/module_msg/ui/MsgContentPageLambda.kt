/*
 * Builds a message detail screen in Compose from the message entity held in a Ref.ObjectRef. A
 * ConstraintLayout chains its children vertically: the title sits 20dp below the top, the
 * date/time row below the title, and the scrollable body below that. A gradient strip and a spacer
 * both attach to the body's bottom edge. Every text falls back to an empty string when the entity
 * or its field is null.
 */
package com.nordarex.module_msg.ui

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_common.helper.DateFormatYMD
import com.nordarex.lib_common.helper.DateFormatHMS
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_eff1f2
import com.nordarex.module_msg.entity.MsgDetailEntity
import kotlin.jvm.internal.Ref

/**
 * Reads the message through an ObjectRef each time invoke runs, so the layout shows whatever
 * element the ref holds at that moment; a null element gives an empty title and body and no time
 * row.
 */
internal class MsgContentPageLambda(
    private val msgContent: Ref.ObjectRef<MsgDetailEntity?>,
    private val activity: MsgContentActivity
) {
    @Composable
    operator fun invoke() {
        ConstraintLayout(modifier = Modifier
            .background(
            color = cl_eff1f2, )) {
            val (title, time, content, bottomSpacer, shadow) = createRefs()

            // Prefer the plate number, fall back to the VIN
            var vehicleId = msgContent.element?.extras?.plateNumber
            // isEmpty treats null and "" alike, so a blank plate number also falls back to the
            // VIN.
            if (TextUtils.isEmpty(vehicleId)) {
                vehicleId = msgContent.element?.extras?.vin
            }

            // With title "Alert" and plate "AB123" this shows "Alert (AB123)"; if both plate and
            // VIN are empty, only the title is shown, with no parentheses.
            Text(
                text = if (!TextUtils.isEmpty(vehicleId)) {
                    "${msgContent.element?.title ?: ""} ($vehicleId)"
                } else {
                    msgContent.element?.title ?: ""
                },
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top, 20.dp)
                    start.linkTo(parent.start)
                },
                color = cl_041825,
                fontSize = 20.sp,
            )

            Row(modifier = Modifier.constrainAs(time) {
                    top.linkTo(title.bottom, 8.dp)
                    start.linkTo(title.start)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                // createTime is a string: null or empty leaves the row with no children, and a
                // non-numeric value or one outside Int range makes toInt throw. The same parsed
                // number feeds both the date and the time text.
                msgContent.element?.createTime?.takeIf { it.isNotEmpty() }?.let {
                    DwText(
                        text = DateFormatYMD(it.toInt()),
                        color = cl_939494,
                        fontSize = 12.sp
                    )
                    // Keeps a 10dp gap between the date and the time on the same line.
                    Spacer(modifier = Modifier.width(10.dp))
                    DwText(
                        text = DateFormatHMS(it.toInt()),
                        color = cl_939494,
                        fontSize = 12.sp
                    )
                }
            }

            // Only the body scrolls, while the title and time stay fixed; the body's start is
            // aligned with the title's start.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .constrainAs(content) {
                        top.linkTo(time.bottom, 20.dp)
                        start.linkTo(title.start)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = msgContent.element?.content ?: "",
                    color = cl_4a4a4a,
                    fontSize = 16.sp,
                    lineHeight = 1.8.em
                )
            }

            // Goes from fully transparent at the top to opaque at the bottom in the same color,
            // over 40dp. Because its bottom matches the body's bottom, the last lines of the body
            // fade out under it.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(
                brush = Brush.verticalGradient(arrayListOf(Color(0x00F5F7F8) , Color(0xFFF5F7F8)))
                )
                .constrainAs(shadow) {
                    bottom.linkTo(content.bottom)
                }
            )

            // Adds 20dp of empty space below the body's bottom edge, inside the layout.
            Spacer(modifier = Modifier
                .height(20.dp)
                .constrainAs(bottomSpacer) {
                    top.linkTo(content.bottom)
                }
            )
        }
    }
}
