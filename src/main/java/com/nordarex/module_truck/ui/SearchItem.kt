/*
 * One tappable, full-width row that shows a single line of black text and forwards taps to the
 * caller.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click

/**
 * click defaults to a no-op, so a row built without a handler still renders but does nothing when
 * tapped.
 */
@Composable
internal fun ChangeCarActivity.SearchItem(name: String, click: () -> Unit = {}) {
    Box(
        Modifier
            .fillMaxWidth()
            .click { click() }
    ) {
        DwText(
            text = name,
            color = Color.Black,
            fontSize = 14.sp
        )
    }
}
