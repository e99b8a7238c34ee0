/*
 * Draws one message card and tracks on the client which cards have been read. The unread dot
 * depends on two sources: the record's own read flag and the readStatusList of ids clicked so far.
 * Callers that want cleared dots to hold across the whole list must pass one list shared by every
 * item. The default remembered list belongs to this single item only.
 */
package com.nordarex.module_msg.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.helper.MSGDateFormatYMDHM
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_FF352C
import com.nordarex.lib_common.ui.compose.cl_FFFFFF
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_msg.entity.MsgEntity

/**
 * One message of a type's list: title, time and content, with a red dot while it is unread. A
 * click adds its id to readStatusList (the paged data is not reloaded, so the dot goes by that
 * list) and then runs itemClick.
 */
@Composable
fun MsgItemView(
    messageInfo: MsgEntity.Record,
    readStatusList: MutableList<Int> = remember { mutableStateListOf() },
    itemClick: () -> Unit
) {
    // A card counts as unread only when read is false and its id is not yet in the list. For
    // example, read=false with id 5 already in the list shows no dot.
    val unread = !messageInfo.read && !readStatusList.contains(messageInfo.id)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(cl_FFFFFF)
            .click {
                // The contains check keeps each id in the list once, so repeated clicks do not
                // grow it. The list is updated before itemClick runs.
                if (!readStatusList.contains(messageInfo.id)) readStatusList.add(messageInfo.id)
                itemClick()
            }
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (unread) {
                Box(Modifier.size(8.dp).clip(CircleShape).background(cl_FF352C))
                SpacerW(6)
            }
            Text(
                text = messageInfo.title,
                modifier = Modifier.weight(1f),
                color = cl_041825,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // createTime holds epoch seconds, as the detail page reads it.
            messageInfo.createTime.toIntOrNull()?.let {
                // This runs only when createTime parses as an Int, so any other text leaves the
                // time out instead of failing.
                Text(text = MSGDateFormatYMDHM(it), color = cl_939494, fontSize = 12.sp)
            }
        }
        SpacerH(8)
        Text(
            text = messageInfo.content,
            color = cl_939494,
            fontSize = 14.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
