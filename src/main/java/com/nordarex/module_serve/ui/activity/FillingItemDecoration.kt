/*
 * Decorates a text field with a hint that shows only while the shared input state is empty, drawn
 * at 60% opacity in a box aligned to the start and vertically centred.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

class FillingItemDecoration(private val input: MutableState<String>) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(contentAlignment = Alignment.CenterStart) {
            // The hint Text stays composed with an empty string rather than being removed, so the
            // box keeps the same children; innerTextField is drawn after it and sits on top.
            Text(
                text = if (input.value.isEmpty()) "请输入" else "",
                modifier = Modifier.alpha(0.6f),
                color = Color.Black,
                fontSize = 14.sp
            )
            innerTextField()
        }
    }
}
