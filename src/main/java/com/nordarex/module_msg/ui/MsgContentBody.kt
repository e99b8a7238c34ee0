/*
 * Lays out the message detail page from a shared ref to the loaded detail and from the hosting
 * activity. The card content comes from MsgContentPageLambda. The button below it is chosen from
 * the view model's setoutStatus string and the message's extras, so both must be set before
 * composition for the right button to show. The click handler is picked by the same test. With no
 * setout status it is CallPhoneAction built from the message; otherwise it is ArrivalClickAction
 * built from the activity.
 */
package com.nordarex.module_msg.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_D6D6D6
import com.nordarex.lib_common.ui.compose.cl_eff1f2
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_msg.constans.MsgConstans
import com.nordarex.module_msg.entity.MsgDetailEntity
import kotlin.jvm.internal.Ref

/**
 * The detail page under its title: the message card, then the journey status button of a journey
 * message ("确认到达" confirms the arrival, "已到达" only tells it), or else "联系对方" when the
 * message carries a mobile number.
 */
@Composable
fun MsgContentBody(msgContent: Ref.ObjectRef<MsgDetailEntity>, activity: MsgContentActivity) {
    // This is read on each composition, and an empty string is treated as no journey status.
    val setoutStatus = activity.mViewModel.setoutStatus
    Column(
        modifier = Modifier.fillMaxSize().background(cl_eff1f2),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.padding(16.dp).clip(RoundedCornerShape(16.dp)).fillMaxWidth()) {
            @Suppress("UNCHECKED_CAST")
            MsgContentPageLambda(msgContent as Ref.ObjectRef<MsgDetailEntity?>, activity)()
        }
        // The setout status wins over the contact number, so a journey message that also has a
        // mobile number still shows its status text. With neither, button is null and nothing is
        // drawn.
        val button = when {
            setoutStatus.isNotEmpty() -> setoutStatus
            !msgContent.element?.extras?.mobile.isNullOrEmpty() -> "联系对方"
            else -> null
        }
        // Only the confirm-arrival status and the contact button get the accent colour. Any other
        // status text is drawn on grey.
        if (button != null) Box(
            modifier = Modifier
                .size(180.dp, 48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(if (setoutStatus.isEmpty() || setoutStatus == MsgConstans.confirmArrival) cl_0a59f7 else cl_D6D6D6)
                .click(if (setoutStatus.isEmpty()) CallPhoneAction(msgContent) else ArrivalClickAction(activity)),
            contentAlignment = Alignment.Center
        ) {
            Text(text = button, color = Color.White, fontSize = 16.sp)
        }
    }
}
