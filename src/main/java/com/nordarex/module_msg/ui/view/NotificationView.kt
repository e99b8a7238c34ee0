/*
 * Builds the notification prompt as a 44dp ConstraintLayout bar with three children: a close icon
 * at the start, the prompt text, and a "去开启" pill. The text runs from the icon's end to the end
 * constraint applied by NotificationEndConstraint84. The pill is placed by
 * NotificationEndConstraint16. The bar holds no state, so removing it after a close is up to
 * whoever handles onClose.
 */
package com.nordarex.module_msg.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_1A0A59F7
import com.nordarex.lib_common.ui.compose.cl_FFFFFF
import com.nordarex.lib_common.ui.compose.click

/**
 * The prompt shown while notifications are off: the close icon runs onClose, "去开启" opens the
 * notification settings.
 */
@Composable
fun NotificationView(onClose: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(cl_1A0A59F7)
    ) {
        // Separate refs let the text's start link to the icon's end.
        val (close, text, open) = createRefs()
        ImageCompose(
            id = R.drawable.ic_close,
            modifier = Modifier
                .size(16.dp)
                .click(onClose)
                .constrainAs(close) {
                    // Linking both top and bottom to the parent centres the 16dp icon vertically
                    // in the 44dp bar.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, margin = 16.dp)
                }
        )
        Text(
            text = "开启消息通知，及时获取重要消息",
            color = cl_041825,
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(text) {
                NotificationEndConstraint84(this)
                start.linkTo(close.end, margin = 8.dp)
                // fillToConstraints makes the text exactly as wide as the space between its start
                // and end links. A long prompt therefore ellipsizes on one line instead of growing
                // past its end link.
                width = Dimension.fillToConstraints
            }
        )
        // clip and background come before padding, so the blue pill and its click area both
        // include the 12dp by 4dp padding around the text.
        Text(
            text = "去开启",
            color = cl_FFFFFF,
            fontSize = 12.sp,
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(cl_0A59F7)
                .click(OpenNotificationSettings)
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .constrainAs(open, NotificationEndConstraint16)
        )
    }
}
