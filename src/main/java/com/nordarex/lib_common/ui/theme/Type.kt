package com.nordarex.lib_common.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Noto Sans: the system sans-serif family (Noto Sans / Noto Sans CJK on Android).
 */
val NoTo: FontFamily = FontFamily.SansSerif

object MyTypography {
    /** Noto Sans, extra bold */
    val NoToXBBold = TextStyle(fontFamily = NoTo, fontWeight = FontWeight.ExtraBold)
}
