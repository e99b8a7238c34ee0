/*
 * Renders the messages tab as a lazy list of category rows built from the fragment's view model.
 * msgIndex is read on each composition, treated as empty when null, and sorted by displayOrder, so
 * the incoming order does not decide placement. Rows are keyed by msgSubType, which therefore must
 * be unique within the list. Each row's click goes through MsgFragmentItemClick with the fragment
 * and that category. The badge, time and preview each fall back to nothing or a placeholder when a
 * category has no unread count, no time or no content.
 */
package com.nordarex.module_msg.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_base.compose.ImageLoadCompose
import com.nordarex.lib_common.helper.MSGDateFormatYMDHM
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_1A0A59F7
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_FF352C
import com.nordarex.lib_common.ui.compose.cl_FFFFFF
import com.nordarex.lib_common.ui.compose.click

/**
 * The message categories of the messages tab in their display order: icon with the unread count,
 * name, time and text of the latest message. A click opens the messages of that category.
 */
@Composable
fun MsgLayoutList(fragment: MsgFragment) {
    // sortedBy returns a new list and is stable, so categories with equal displayOrder keep their
    // incoming order.
    val list = fragment.mViewModel.msgIndex.orEmpty().sortedBy { it.displayOrder }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Compose rejects duplicate keys at runtime, so two categories that share one msgSubType
        // would stop the list from composing.
        items(list, key = { it.msgSubType }) { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(cl_FFFFFF)
                    .click(MsgFragmentItemClick(fragment, item))
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    ImageLoadCompose(
                        url = item.icon,
                        modifier = Modifier.size(44.dp).clip(CircleShape),
                        defaultImage = ColorPainter(cl_1A0A59F7)
                    )
                    // The badge appears only for a positive count and caps its text at three
                    // characters. For example, 7 shows "7" and 100 shows "99+".
                    if (item.unreadCount > 0) {
                        // defaultMinSize keeps a one-digit count a 16dp circle while longer text
                        // widens it, and TopEnd places it on the avatar's corner.
                        BoxText(
                            text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString(),
                            textColor = cl_FFFFFF,
                            fontSize = 10.sp,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .defaultMinSize(16.dp, 16.dp)
                                .clip(CircleShape)
                                .background(cl_FF352C)
                        )
                    }
                }
                SpacerW(12)
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = item.msgSubTypeDesc,
                            modifier = Modifier.weight(1f),
                            color = cl_041825,
                            fontSize = 16.sp
                        )
                        // A time of zero or below is not formatted, so the row shows no time at
                        // all.
                        if (item.firstMsgCreateTime > 0) {
                            Text(text = MSGDateFormatYMDHM(item.firstMsgCreateTime), color = cl_939494, fontSize = 12.sp)
                        }
                    }
                    SpacerH(4)
                    // An empty preview falls back to the "暂无消息" placeholder. The preview is kept
                    // to one line, with an ellipsis on overflow.
                    Text(
                        text = item.firstMsgContent.ifEmpty { "暂无消息" },
                        color = cl_939494,
                        fontSize = 13.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
