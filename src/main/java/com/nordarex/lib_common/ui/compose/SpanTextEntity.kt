/*
 * Holds a text piece, its SpanStyle and an optional click handler.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.ui.text.SpanStyle

data class SpanTextEntity constructor(var text: String, var spanStyle: SpanStyle, var click: (() -> Unit)? = null)
