/*
 * Fills a lazy list with a header item showing the fragment's travel and ranking views, then grid
 * rows built from fragment.gridListData, then a bottom spacer.
 */
package com.nordarex.module_serve.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.SpacerW

/**
 * rows must be at least the item count divided by nColumns, rounded up, or trailing items are
 * never shown; for example, 7 items in 3 columns need 3 rows.
 */
internal class FleetContentItems(
    private val rows: Int,
    private val fragment: FleetFragment,
    private val nColumns: Int
) {

    operator fun invoke(scope:LazyListScope){
        with(scope) {
            item {
                SpacerH(30)
                fragment.TravelView()
                SpacerH(16)
                fragment.ElectricityConsumptionRankingListView()
            }

            items(rows) { i ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    //每一行有多少列
                    for (j in 0 until nColumns) {
                        // Row offsets advance by nColumns; with three columns, row 2, column 1 gives
                        // index 2 * 3 + 1 = 7.
                        val index = i * nColumns + j
                        // Skips slots past the end of the data, so the last row may be partly
                        // filled: with 7 items and 3 columns, row 2 shows only index 6.
                        if (index < fragment.gridListData.size) {
                            fragment.GridItem(fragment.gridListData[index])
                            // The 16dp gap follows every item, including the last one in a row.
                            SpacerW(16)
                        }
                    }
                }
                // Each row is followed by a 16dp vertical gap inside the same lazy item.
                SpacerH(16)
            }
            item {
                SpacerH(16)
            }
        }
    }
}
