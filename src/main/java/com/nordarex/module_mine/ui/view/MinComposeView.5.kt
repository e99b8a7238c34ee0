package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_66041825
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.cl_E7E8EA
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.R

import kotlin.Unit

/**
 * Both callbacks are optional. With itemClick null, the row still takes taps but nothing runs.
 */
@Composable
fun ShareCarPermissionItem(title: String,
                           isSel: Boolean = false,
                           showBottomLine: Boolean = true,
                           showActivation: Boolean = false,
                           activedClick: (() -> Unit)? = null,
                           itemClick: (() -> Unit)? = null) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .click { itemClick?.invoke() }
        .background(Color.Transparent)
    ) {
        // Refs exist for all five children, even though the button and divider are composed only
        // when their flags are set.
        val (tv, iv, icSel, bottom, btnTv) = createRefs()
        // The title is dimmed while showActivation is true, matching the state in which the
        // activation button is shown.
        DwText(text = title,
            color = if (showActivation) cl_66041825 else cl_041825,
            fontSize = 15.sp,
            modifier = Modifier.constrainAs(tv) { })
        ImageCompose(
            modifier = Modifier
                .size(16.dp)
                .click { }
                .constrainAs(iv) { },
            resId = R.mipmap.ic_min_tips_orange
        )
        // activedClick fires only from this button. The row itself always invokes itemClick.
        if (showActivation) {
            BoxText(text = "激活",
                color = cl_0a59f7,
                fontSize = 12.sp,
                modifier = Modifier
                    .size(width = 56.dp, height = 28.dp)
                    .background(cl_E7E8EA, RoundedCornerShape(24.dp))
                    .click { activedClick?.invoke() }
                    .constrainAs(btnTv) { })
        }
        // A null itemClick is treated as "cannot be toggled", so the selection mark is drawn at
        // 40% opacity. isSel only picks the icon.
        ImageCompose(resId = if (isSel)  R.mipmap.ic_check else R.mipmap.ic_unsel,
            modifier = Modifier
                .alpha(if (itemClick == null) 0.4f else 1f)
                .size(24.dp)
                .constrainAs(icSel) { })

        // Callers pass false, typically for the last row, to drop the divider, which is inset 16dp
        // on each side.
        if (showBottomLine) {
            Divider(color = cl_DEDEDE,
                thickness = 0.5.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .constrainAs(bottom) { })
        }
    }
}
