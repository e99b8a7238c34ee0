package com.nordarex.module_serve.ui.view

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_041825

@Composable
fun HighlightedText(
    text: String,
    textColor: Color = cl_041825,
    highlight: String,
    modifier: Modifier
) {
    // Base text in the current text style, first occurrence of the highlight recoloured
    val annotated = buildAnnotatedString {
        withStyle(LocalTextStyle.current.toSpanStyle()) {
            append(text)
        }
        // Only the first, case-sensitive match is styled. An empty highlight gives start 0 and an
        // empty range, so nothing is recoloured.
        val start = text.indexOf(highlight)
        if (start >= 0) {
            // Added after the base span, so this colour wins over any colour the base style sets
            // across the range.
            addStyle(SpanStyle(color = cl_0a59f7), start, start + highlight.length)
        }
    }

    // Normal, Medium and Bold each map to their own font file.
    val dimpro = FontFamily(
        Font(R.font.dinpro, FontWeight.Normal),
        Font(R.font.dinpro_medium, FontWeight.Medium),
        Font(R.font.dinpro_bold, FontWeight.Bold)
    )
    Text(
        text = annotated,
        modifier = modifier,
        color = textColor,
        fontSize = 16.sp,
        fontFamily = dimpro
    )
}
