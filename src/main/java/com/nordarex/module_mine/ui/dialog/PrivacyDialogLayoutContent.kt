/*
 * Builds the body of the privacy dialog's constraint layout, where the user picks agree
 * (selectType 1) or disagree (selectType 2) and saves the choice. The class is called as a
 * (Composer, Int) function, which runs Content. Content resets the shared ConstraintLayoutScope,
 * then lays out six referenced children: a title, a status line, a close icon, two selectable
 * rows, a policy-link line and a save button. After each composition a SideEffect turns the
 * recorded scope into a ConstraintSet and hands it to the start and end states or to the channel.
 * Clicks are passed on to the dialog: dismiss, agreeTextClick, saveClick and the companion
 * policyClick.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.State

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_D8D8D8
import com.nordarex.lib_common.ui.compose.click

import kotlinx.coroutines.channels.Channel

/**
 * Holds the state this content shares with the layout's measuring side: the tracker, the
 * composition-source ref, the scope, the start and end sets and the channel that carries later
 * sets.
 */
internal class PrivacyDialogLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changedBits1: Int,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>,
    private val dialog: PrivacyDialog,
    private val selectType: MutableState<Int>,
) : (Composer, Int) -> Unit {

    // Kept as a composable lambda so the body can be run with the caller's composer
    private val content: @Composable () -> Unit = { Content() }

    /**
     * Casts the composable lambda to a plain (Composer, Int) function, so the caller's composer
     * and changed flags reach Content directly.
     */
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        contentTracker.value = Unit
        // The content becomes the composition source unless the measure policy got there first
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraint blocks recorded by the previous pass, so only the
        // constrainAs blocks run below are applied when the set is replayed.
        scope.reset()
        with(scope) {
            // The six refs are taken by position, so each name here only labels a slot; what ties
            // it to a child is the constrainAs call that uses it.
            val constraints = createRefs()
            val titleRef = constraints.component1()
            val statusRef = constraints.component2()
            val saveButtonRef = constraints.component3()
            val closeRef = constraints.component4()
            val agreeRowRef = constraints.component5()
            val bottomRowRef = constraints.component6()
            Text(
                text = "隐私协议",
                modifier = Modifier.constrainAs(titleRef) {
                    // The title links to both parent sides, so it is centred horizontally, 24dp
                    // below the top.
                    top.linkTo(parent.top, 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = "修改协议签署状态",
                modifier = Modifier.constrainAs(statusRef) {
                    top.linkTo(titleRef.bottom, 15.dp)
                    start.linkTo(parent.start, 32.dp)
                },
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            ImageCompose(
                R.drawable.ic_close,
                Modifier
                    .size(28.dp)
                    .click { dialog.dismiss() }
                    .constrainAs(closeRef) {
                        // The close icon links its top and bottom to the title's, so it is centred
                        // vertically on the title row, 30dp in from the right edge.
                        top.linkTo(titleRef.top)
                        bottom.linkTo(titleRef.bottom)
                        end.linkTo(parent.end, 30.dp)
                    },
            )
            // fillMaxWidth together with the two 30dp side links keeps the option column inside
            // the dialog's margins.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(agreeRowRef) {
                        top.linkTo(statusRef.bottom, 15.dp)
                        start.linkTo(parent.start, 30.dp)
                        end.linkTo(parent.end, 30.dp)
                    }
            ) {
                // The lambda is keyed on the selectType state object, so it is rebuilt only when a
                // different state is passed in; tapping the row sets the choice to 1.
                val selectAgree = remember(selectType) { { selectType.value = 1 } }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .click(selectAgree)
                        .height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label has its own click, which calls agreeTextClick, separate from the
                    // row's selection click.
                    androidx.compose.material.Text(
                        text = "同意",
                        modifier = Modifier.click { dialog.agreeTextClick() },
                        color = cl_041826,
                        fontSize = 16.sp,
                    )
                    // The icon shows as selected only when selectType is exactly 1; any other
                    // value, such as 2 or a starting 0, shows it unselected.
                    ImageCompose(
                        if (selectType.value == 1) R.mipmap.ic_clause_sel else R.mipmap.ic_clause_unsel
                    )
                }
                Divider(color = cl_D8D8D8, thickness = 0.5.dp)
                // Same pattern as the agree row, but writes 2, so the two rows toggle one shared
                // value.
                val selectDisagree = remember(selectType) { { selectType.value = 2 } }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .click(selectDisagree)
                        .height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    androidx.compose.material.Text(
                        text = "不同意",
                        color = cl_041826,
                        fontSize = 16.sp,
                    )
                    // Selected only for 2, so with a value of neither 1 nor 2 both rows show
                    // unselected.
                    ImageCompose(
                        if (selectType.value == 2) R.mipmap.ic_clause_sel else R.mipmap.ic_clause_unsel
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bottomRowRef) {
                        top.linkTo(agreeRowRef.bottom, 15.dp)
                        start.linkTo(parent.start, 30.dp)
                        end.linkTo(parent.end, 30.dp)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "详情可查看",
                    color = cl_939494,
                    fontSize = 12.sp,
                )
                // Calls policyClick on PrivacyDialog itself rather than on the dialog instance.
                Text(
                    text = "《Acmeco隐私政策》",
                    modifier = Modifier.click { PrivacyDialog.policyClick() },
                    color = cl_0a59f7,
                    fontSize = 12.sp,
                )
            }
            // Saves whatever selectType holds at the moment of the tap, which is 1 or 2 only after
            // one of the rows has been tapped.
            BoxText(
                "保存修改",
                Color.White,
                16.sp,
                Modifier
                    .size(180.dp, 40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(cl_0066FF)
                    .click { dialog.saveClick(selectType.value) }
                    .constrainAs(saveButtonRef) {
                        // Anchored between the bottom row (30dp above) and the parent bottom (24dp
                        // below), it closes the vertical chain that runs down from the title.
                        top.linkTo(bottomRowRef.bottom, 30.dp)
                        bottom.linkTo(parent.bottom, 24.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
            )
        }
        SideEffect {
            // Publishes the constraints built in this pass to the layout
            val constraintSet = object : ConstraintSet {
                // Replays the constraints recorded in the scope onto the solver state; the
                // measurables list is not used.
                override fun applyTo(state: State, measurables: List<Measurable>) {
                    scope.applyTo(state)
                }
            }
            // On the first pass both states are empty, so the same set becomes start and end;
            // later passes go through the channel with non-suspending trySend.
            if (start.value == null || end.value == null) {
                start.value = constraintSet
                end.value = constraintSet
            } else {
                channel.trySend(constraintSet)
            }
        }
    }
}
