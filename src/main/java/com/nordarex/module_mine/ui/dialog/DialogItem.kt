/*
 * Two building blocks for the bottom dialogs: a full-width choice row and a rounded action button.
 * Both resolve a string resource id with stringResource when they compose. Both take the caller's
 * modifier first, so the caller can size or weight them before the fixed styling is added.
 * DialogItem's selected flag and DialogButton's type each pick a pair of colours. Neither keeps
 * state, so the caller must recompose with new values to change the look.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_E7E8EA
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.click

/**
 * One choice row of a bottom dialog: icon and text, tinted while selected.
 */
@Composable
fun DialogItem(
    modifier: Modifier,
    @DrawableRes icon: Int,
    @StringRes text: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Background comes before click, so the whole 56dp row, tint included, takes the touch. The
    // horizontal padding comes last, so it insets only the content and not the clickable area.
    Row(
        modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(if (selected) cl_F5F7F8 else Color.White)
            .click(onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ImageCompose(icon, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
        // Text colour follows the same selected flag as the background. For example, selected=true
        // draws cl_0a59f7 text on the cl_F5F7F8 tint.
        DwText(stringResource(text), if (selected) cl_0a59f7 else cl_041826, fontSize = 16.sp)
    }
}

/**
 * A dialog button; type 5 is the confirming one (filled), any other type the plain one.
 */
@Composable
fun DialogButton(modifier: Modifier, @StringRes text: Int, type: Int, onClick: () -> Unit) {
    BoxText(
        stringResource(text),
        if (type == 5) Color.White else cl_0a59f7,
        16.sp,
        modifier
            .padding(horizontal = 8.dp)
            .height(40.dp)
            .background(if (type == 5) cl_0a59f7 else cl_E7E8EA, RoundedCornerShape(20.dp))
            .click(onClick)
    )
}
