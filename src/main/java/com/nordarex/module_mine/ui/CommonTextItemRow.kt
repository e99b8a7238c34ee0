package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_99000000
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_mine.ui.view.SettingItemView

/**
 * A title with its value on the right, as on the permission page. type 1 shows the value as a
 * link ("查看"); a row without onItemClick only shows its value.
 */
@Composable
fun CommonTextItemRow(
    title: String,
    value: String,
    type: Int = 0,
    onItemClick: () -> Unit = {}
) {
    Column(Modifier.padding(horizontal = 17.dp).background(cl_F5F7F8)) {
        SettingItemView(
            title = title,
            subTitle = value,
            subTitleColor = if (type == 1) cl_0a59f7 else cl_99000000,
            block = onItemClick
        )
    }
}
