package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_mine.ui.view.SettingItemView

/**
 * One row of the settings list. Rows stack into rounded cards: isFirst opens a card (rounded top,
 * a gap above it), isLast closes it (rounded bottom, no divider, a gap below it).
 */
@Composable
fun AccountSecurityItem(
    title: String,
    isFirst: Boolean = false,
    isLast: Boolean = false,
    rightText: String = "",
    onItemClick: () -> Unit = {}
) {
    val top = if (isFirst) 16.dp else 0.dp
    val bottom = if (isLast) 16.dp else 0.dp
    Column(
        Modifier
            .padding(horizontal = 17.dp)
            .clip(RoundedCornerShape(top, top, bottom, bottom))
            .background(cl_F5F7F8)
    ) {
        SettingItemView(title = title, subTitle = rightText, showLine = !isLast, block = onItemClick)
    }
    if (isLast) Spacer(Modifier.height(12.dp))
}
