package com.nordarex.module_serve.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R

/**
 * Every parameter has a default, so the preview can render this with no arguments.
 */
@Composable
@Preview
fun SearchItem(
    text: String = "text",
    textColor: Color = cl_041825,
    highlight: String = "highlight",
    click: () -> Unit = {}
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .click { click() }
            .height(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 20.dp icon fills the fixed 20.dp row height.
        ImageCompose(
            R.mipmap.ic_serch_mid,
            Modifier.size(20.dp)
        )
        SpacerW(8)
        // weight(1f) gives the text whatever width is left after the icon and spacer.
        HighlightedText(
            text = text,
            textColor,
            highlight = highlight,
            modifier = Modifier.weight(1f)

        )

    }


}

@Composable
fun ServeCardAction(
    text: String = "",
    @DrawableRes id: Int,
    click: (() -> Unit)? = null
) {

    // The column stays clickable when click is null; a tap then does nothing.
    Column(
        modifier = Modifier.click { click?.invoke() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerH(12)
        ImageCompose(id)
        SpacerH(8)
        DwText(
            text,
            cl_4a4a4a,
            fontSize = 12.sp
        )
    }


}
