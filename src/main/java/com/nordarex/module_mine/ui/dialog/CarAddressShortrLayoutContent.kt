/*
 * Draws the province picker as a non-scrolling eight-column grid inside the dialog's
 * ConstraintLayout and reports the tapped entry. Each cell is plain text with a click handler. The
 * handler launches on the caller's scope, passes the cell's abbreviation to the dialog's result
 * and then dismisses the dialog.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ConstraintLayoutScope.CarAddressShortrLayoutContent(
    dialog: CarAddressShortrDialog,
    coroutineScope: CoroutineScope,
) {
    // Only one reference is needed, because the grid is the only child and is pinned to the
    // parent's top.
    val (gl) = createRefs()

    // Province abbreviations offered for selection
    val provinces = mutableListOf(
        "京","津","渝","沪","冀",
        "晋","吉","辽","黑","苏",
        "浙","皖","闽","赣","鲁",
        "豫","鄂","湘","粤","琼",
        "川","贵","云","陕","甘",
        "青","蒙","桂","宁","新","藏"
    )

    // With 31 entries and 8 fixed columns the grid has 4 rows, and the last row holds 7 cells;
    // scrolling is off, so every row must fit in the height the dialog gives it.
    LazyVerticalGrid(
        columns = GridCells.Fixed(8),
        modifier = Modifier
            .padding(horizontal = 9.dp, vertical = 0.dp)
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 75.dp)
            .constrainAs(gl) {
                top.linkTo(parent.top)
            },
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        userScrollEnabled = false,
    ) {
        // index runs from 0 to 30, and the click handler reads the same list with it.
        items(provinces.size) { index ->
            BasicText(
                text = provinces[index],
                modifier = Modifier.clickable {
                    coroutineScope.launch {
                        // result is called before dismiss, so the callback gets the abbreviation
                        // before the dialog closes.
                        dialog.result(provinces[index])
                        dialog.dismiss()
                    }
                }
            )
        }
    }
}
