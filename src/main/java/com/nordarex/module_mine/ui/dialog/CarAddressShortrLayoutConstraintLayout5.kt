/*
 * Composes the content of a ConstraintLayout: an eight-column grid of 31 fixed labels that does
 * not scroll, placed 10 dp below the parent top. Tapping a cell passes its label to the dialog's
 * result callback at once. It then launches a coroutine in the scope held by the ref, which
 * dismisses the dialog 200 ms later. Before the grid is built, the scope's helpers hash is saved,
 * the scope is reset and new refs are created. If the hash has changed once the grid is composed,
 * a remeasure is requested through SideEffect.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.clickState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class CarAddressShortrLayoutConstraintLayout5(
    private val content: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val remeasureRequestTokens: () -> Unit,
    private val dialog: CarAddressShortrDialog,
    private val lifecycleScope: Ref.ObjectRef<CoroutineScope>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the shared state on each composition of this content, so whoever reads that state
        // sees every pass.
        content.value = Unit
        val constraintSetHash = scope.helpersHashCode
        // Reset comes before createRefs so that the references and helpers are rebuilt from
        // scratch on each composition.
        scope.reset()
        val (reference) = scope.createRefs()
        // Holds 31 entries, so the 8 columns give 4 rows of 8, 8, 8 and 7 cells, and turning off
        // user scrolling hides none of them.
        val strArr1 = mutableListOf(
            "京", "津", "渝", "沪", "冀", "晋", "吉", "辽", "黑",
            "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "琼", "川", "贵", "云", "陕", "甘", "青", "蒙", "桂", "宁", "新", "藏"
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(8),
            modifier = with(scope) {
                Modifier
                    .padding(horizontal = 9.dp)
                    .padding(bottom = 75.dp)
                    .constrainAs(reference) {
                        top.linkTo(
                            parent.top,
                            margin = 10.dp
                        )
                    }
            },
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            userScrollEnabled = false
        ) {
            // Each index maps to one label, and that same label is both shown and passed to the
            // result callback.
            items(strArr1.size) { index ->
                strArr1[index].BoxText(
                    Color.Black, fontSize = 16.sp,
                    modifier = Modifier
                        .size(36.dp, 40.dp)
                        .background(Color.White, RoundedCornerShape(4.dp))
                        .clickState {
                            dialog.result(strArr1[index])
                            // The ref's element is read when the tap happens, so the scope current
                            // at that moment is used. If that scope is cancelled during the 200 ms
                            // delay, the dismiss never runs.
                            lifecycleScope.element.launch {
                                delay(200)
                                dialog.dismiss()
                            }
                        }
                )
            }
        }
        // Compares against the hash saved before reset. A difference means the helpers changed
        // during this pass, so the remeasure callback is scheduled to run after composition
        // succeeds.
        if (scope.helpersHashCode != constraintSetHash) {
            SideEffect(remeasureRequestTokens)
        }
    }

}
