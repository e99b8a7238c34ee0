/*
 * Builds the body of a privacy-consent dialog inside a ConstraintLayout scope: two headings, a
 * close icon, an agree/disagree picker, a policy note and a save button, stacked top to bottom by
 * constraints. The choice lives in selectTypeDelegate (1 for agree, 2 for disagree). Each row
 * writes that state on click, and each check icon reads it, so a selection recomposes both icons.
 * Actions go to PrivacyDialog through close, agree and save. invoke resets the scope, creates six
 * references and emits the content, then reports any change in the scope's helpers through
 * onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_D8D8D8
import com.nordarex.lib_common.ui.compose.click

import kotlin.jvm.internal.Ref

// Content of the privacy dialog's ConstraintLayout, including the layout's own
// helper bookkeeping on the scope.
class PrivacyDialogInlinedConstraintLayout5(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val changed: Int,
    val onHelpersChanged: () -> Unit,
    val dialog: PrivacyDialog,
    val selectTypeDelegate: MutableState<Int>
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        // Writes contentTracker each time this content composes, before the constraints are
        // rebuilt, so code observing that state sees the recomposition.
        contentTracker.value = Unit
        // Saved before reset so that the end of invoke can tell whether this pass changed the
        // scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears the scope's constraint bookkeeping so the references below are created fresh on
        // each composition.
        scope.reset()
        // The result is destructured by position below; six references are taken, one for each
        // constrained child.
        val references = scope.createRefs()

        // References captured by the constraint lambdas are held in Ref boxes.
        val value = Ref.ObjectRef<ConstrainedLayoutReference>()
        value.element = references.component1()
        val tvPrivacyTitle = Ref.ObjectRef<ConstrainedLayoutReference>()
        tvPrivacyTitle.element = references.component2()
        val tvChangePrivacy: ConstrainedLayoutReference = references.component3()
        val ivBack: ConstrainedLayoutReference = references.component4()
        val rbContainer = Ref.ObjectRef<ConstrainedLayoutReference>()
        rbContainer.element = references.component5()
        val tvPrivacy = Ref.ObjectRef<ConstrainedLayoutReference>()
        tvPrivacy.element = references.component6()

        with(scope) {
            // Top heading, pinned to the parent's top by the shared PrivacyDialogConstrainAs1
            // instance; every other element hangs off it, directly or through the chain.
            Text(
                "隐私协议",
                Modifier.constrainAs(value.element, PrivacyDialogConstrainAs1.INSTANCE),
                Color.Black,
                17.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                "修改协议签署状态",
                Modifier.constrainAs(tvPrivacyTitle.element) {
                    top.linkTo(value.element.bottom)
                },
                Color.Black,
                20.sp,
                fontWeight = FontWeight.Bold
            )
            // The close icon shares the first heading's top edge and sits at the parent's end, so
            // it lines up with that heading on the right.
            ImageCompose(
                com.nordarex.lib_common.R.drawable.ic_close,
                Modifier.size(28.dp)
                    .click {
                        dialog.close()
                    }
                    .constrainAs(ivBack) {
                        top.linkTo(value.element.top)
                        end.linkTo(parent.end)
                    }
            )
            Column(
                Modifier.fillMaxWidth().constrainAs(rbContainer.element) {
                    top.linkTo(tvPrivacyTitle.element.bottom)
                }
            ) {
                // A tap anywhere on this row sets the choice to 1. The check icon inside reads the
                // same state, so it switches to the selected image.
                Row(
                    Modifier.fillMaxWidth()
                        .click { selectTypeDelegate.value = 1 }
                        .height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This label has its own click, which calls dialog.agree(), separate from the
                    // row's write to the selection state.
                    androidx.compose.material.Text(
                        "同意",
                        Modifier.click {
                            dialog.agree()
                        },
                        cl_041826,
                        16.sp
                    )
                    ImageCompose(
                        if (selectTypeDelegate.value == 1) com.nordarex.lib_common.R.mipmap.ic_clause_sel
                        else com.nordarex.lib_common.R.mipmap.ic_clause_unsel
                    )
                }
                Divider(
                    color = cl_D8D8D8,
                    thickness = 0.5.dp
                )
                // Mirrors the first row with choice 2 and no extra label action. When the value is
                // 1, this row's icon shows unselected, and the reverse when it is 2.
                Row(
                    Modifier.fillMaxWidth()
                        .click { selectTypeDelegate.value = 2 }
                        .height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    androidx.compose.material.Text(
                        "不同意",
                        color = cl_041826,
                        fontSize = 16.sp
                    )
                    ImageCompose(
                        if (selectTypeDelegate.value == 2) com.nordarex.lib_common.R.mipmap.ic_clause_sel
                        else com.nordarex.lib_common.R.mipmap.ic_clause_unsel
                    )
                }
            }
            // The footer note sits below the options column. Its box is handed to
            // PrivacyDialogConstrainAs10 so the save button can anchor beneath it.
            Row(
                Modifier.fillMaxWidth().constrainAs(tvPrivacy.element) {
                    top.linkTo(rbContainer.element.bottom)
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "详情可查看",
                    color = cl_939494,
                    fontSize = 12.sp
                )
                Text(
                    "《ExampleCo隐私政策》",
                    Modifier.click {},
                    cl_0a59f7,
                    12.sp
                )
            }
            // The save button is 180 by 40 dp with a 20 dp corner radius, half its height, which
            // gives fully rounded ends. It is centred and placed 38 dp under the footer.
            BoxText(
                "保存修改",
                Color.White,
                16.sp,
                Modifier.size(180.dp, 40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(cl_0066FF)
                    .click {
                        // Passes the state holder itself to save, not its current Int.
                        dialog.save(selectTypeDelegate)
                    }
                    .constrainAs(tvChangePrivacy, PrivacyDialogConstrainAs10(tvPrivacy))
            )
        }
        // The hash differs from the one saved before reset only when this pass altered the
        // helpers; only then is the callback scheduled.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs onHelpersChanged after this composition is applied, not during it.
            SideEffect(onHelpersChanged)
        }
    }
}
