/*
 * Defines the shared text styles. The Material Typography gives body1 the bundled dinpro family at
 * 16 sp, with the normal, medium and bold font files chosen by weight. The Material 3 Typography
 * gives its body styles the system sans-serif at 16 sp medium and 14 sp normal.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.R

// Set of Material typography styles to start with
val Typography = Typography(
        body1 = TextStyle(
                fontFamily = FontFamily(
                        Font(R.font.dinpro, FontWeight.Normal),
                        Font(R.font.dinpro_medium, FontWeight.Medium),
                        Font(R.font.dinpro_bold, FontWeight.Bold),
                ),
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp
        )
)

// Body styles of the fleet pages
val MontserratTypography = androidx.compose.material3.Typography(
        bodyLarge = TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Medium, fontSize = 16.sp),
        bodyMedium = TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Normal, fontSize = 14.sp)
)

/**
 * Holds font families referenced by name; songTiBoFont resolves to the platform serif family, not
 * to a bundled font file.
 */
object FontRes {
        // 宋体 bold, for vehicle names
        val songTiBoFont = FontFamily.Serif
}
