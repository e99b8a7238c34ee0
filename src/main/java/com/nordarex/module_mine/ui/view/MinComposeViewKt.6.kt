package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_FF2F2F

// Share car title composable: a row with the title text followed by a red asterisk, offset from the top.
@Composable
fun ShareCarTitle(
    title: String,
    paddingTop: Int = 16
){
    // paddingTop is read as dp, so the default 16 gives a 16.dp gap above the row, and passing 0
    // removes it.
    Row(
        modifier = Modifier.padding(top = paddingTop.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        DwText(text = title, fontSize = 14.sp, color = cl_041825, fontWeight = FontWeight.Medium)
        // A fixed 6.dp gap that does not change with the title's length.
        Spacer(modifier = Modifier.size(6.dp))
        // Uses the same 14.sp as the title so the vertically centred asterisk lines up with the
        // text.
        DwText(text = "*", fontSize = 14.sp, color = cl_FF2F2F, textAlign = TextAlign.Center)
    }
}
