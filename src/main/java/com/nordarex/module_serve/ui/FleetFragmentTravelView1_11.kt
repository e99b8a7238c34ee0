package com.nordarex.module_serve.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.click
import kotlin.jvm.internal.Lambda

/**
 * Content for an AnimatedVisibility block. The click modifier sits on the whole Row, so a tap
 * anywhere on it, not just on the text, asks whether to cancel the journey (after the network and
 * login checks).
 */
class FleetFragmentTravelView1_11(
    private val fragment: FleetFragment,
    private val dirty: Int
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer?, changed: Int) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.click(FleetFragmentTravelView1_11_1_1(fragment)),
        ) {
            DwText(text = "取消行程", color = cl_0A59F7, fontSize = 14.sp)
        }
    }
}
