package com.nordarex.module_mine.ui.dialog

import android.text.format.DateFormat
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.flow.filter

/**
 * Minutes in each unit of the appointment wheels.
 */
object AirMinutes {
    const val MINUTE = 1
    const val HOUR_HALF = 30
    const val HOUR = 60
    const val DAY = 24 * HOUR
}

/**
 * Whether the device shows a 24-hour clock.
 */
fun isSupportTwenty4Hours(): Boolean = DateFormat.is24HourFormat(Utils.getApp())

/**
 * A wheel of numbers showing three rows; the middle row is the selection. Rows are 30dp times
 * rateHeight. start is the value selected first (the first one if list lacks it). onSelected gets
 * the value and its index at first and whenever a scroll settles.
 */
@Composable
fun SimpleClockLayout(
    list: MutableList<Int>,
    modifier: Modifier = Modifier,
    rateHeight: Double = 1.0,
    start: Int = list.first(),
    onSelected: (value: Int, index: Int) -> Unit
) {
    val rowHeight = (30 * rateHeight).dp
    // A blank row above and below lets the first and last values reach the middle row.
    val state = rememberLazyListState(list.indexOf(start).coerceAtLeast(0))
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }.filter { !it }.collect {
            val index = state.firstVisibleItemIndex.coerceIn(0, list.size - 1)
            onSelected(list[index], index)
        }
    }
    LazyColumn(
        modifier.height(rowHeight * 3),
        state = state,
        flingBehavior = rememberSnapFlingBehavior(state, SnapPosition.Start)
    ) {
        items(list.size + 2) { row ->
            Box(Modifier.fillMaxWidth().height(rowHeight), contentAlignment = Alignment.Center) {
                if (row in 1..list.size) {
                    Text(
                        String.format("%02d", list[row - 1]),
                        fontSize = 15.sp,
                        color = if (row - 1 == state.firstVisibleItemIndex) Color.Black else Color.Gray
                    )
                }
            }
        }
    }
}
