/*
 * Draws the title row inside a constraint layout scope: a fleet name capped at 180dp, a fixed
 * label constrained against it, and a 24dp icon constrained against the label. Each recomposition
 * writes the shared content tracker, clears the scope, then rebuilds the three references and
 * their constraints. Afterwards it compares the scope's helper hash with the hash from before the
 * rebuild. If they differ, it reports the change through the callback once composition is applied.
 */
package com.nordarex.module_serve.ui

import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_ff000000
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Writing the tracker that the measure policy reads makes that policy's measure pass
        // stale, so layout runs again after this content recomposes.
        contentTracker.value = Unit

        // The hash is taken before reset because reset clears the helpers it is computed from.
        val previousContentCode = scope.helpersHashCode
        scope.reset()
        val refs = scope.createRefs()
        val (refTitle,refTitleWidget,refTitleIcon) = refs

        // Names longer than 9 characters keep their first 9 plus "..."; a 12-character name
        // becomes 12 characters, while a 9-character name stays unchanged.
        val curFleetName = if(Constans.curFleetName.length>9){
            Constans.curFleetName.substring(0,9)+"..."
        }else{
            Constans.curFleetName
        }

        with(scope) {
            DwText(
                modifier = Modifier.requiredWidthIn(max = 180.dp)
                    .constrainAs(refTitle, TitleConstraint),
                text = curFleetName,
                textAlign = TextAlign.Justify,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                color = cl_ff000000,
            )

            // The constraint object is remembered per reference, so a new one is built only when
            // the title reference changes.
            DwText(
                modifier = Modifier.constrainAs(refTitleWidget, remember(refTitle) { TitleWidgetConstraint(refTitle) }),
                text = "车队",
                fontSize = 17.sp,
                color = cl_ff000000,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            ImageCompose(
                modifier = Modifier.size(24.dp).constrainAs(refTitleIcon, remember(refTitleWidget) { TitleIconConstraint(refTitleWidget) }),
                id = R.mipmap.iv_scanning_expand,
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.Crop,
            )
        }

        if (scope.helpersHashCode != previousContentCode) {
            // SideEffect waits until the composition is applied before running the callback, so it
            // never fires for a composition that is thrown away.
            SideEffect(onHelpersChanged)
        }
    }
}
