/*
 * Renders one charging-record entry as constraint-layout content. It shows a license plate over a
 * background image, the VIN, the creation date, and a data row with start and end charge levels
 * and times plus the charged energy. The class is itself a (Composer, Int) -> Unit, so a caller
 * invokes it with a composer and invoke forwards both arguments to the private content lambda,
 * which does the drawing. On each composition, content writes contentTracker, moves
 * compositionSource from Unknown to Content, resets the shared ConstraintLayoutScope before
 * creating its four refs, and afterwards registers ChargingRecordItemSideEffect with the scope,
 * start, end and channel it was given. All date text is cut from fixed character positions of the
 * row's time strings.
 */
package com.nordarex.module_serve.ui.view

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.module_serve.R
import com.nordarex.module_serve.entity.ChargingRecordItemEntity
import kotlinx.coroutines.channels.Channel

/**
 * Each constructor value is captured by content: row supplies every displayed text, scope
 * positions the children, start, end and channel are only passed on to the side effect, and
 * contentTracker and compositionSource are written during composition.
 */
class ChargingRecordItemLayout(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val changed: Int,
    val start: MutableState<Any>,
    val end: MutableState<Any>,
    val channel: Channel<Any>,
    val row: ChargingRecordItemEntity.Row
) : (Composer, Int) -> Unit {

    /**
     * The order of steps matters here: scope.reset must run before createRefs, so the refs are
     * created again from a fresh scope on every recomposition instead of piling up alongside the
     * refs from earlier passes.
     */
    private val content: @Composable () -> Unit = {
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        with(scope) {
            // Destructuring yields one ref per constrained child: the plate box, the VIN text, the
            // creation-time text and the data row.
            val (license, vin, time, data) = createRefs()
            // BottomStart stacks the image and the plate text in one box, pinning each smaller
            // child to the bottom-left corner.
            Box(
                Modifier
                    .wrapContentSize()
                    .constrainAs(license, ChargingRecordItemConstraint1),
                Alignment.BottomStart
            ) {
                // Fixed at 90dp wide and cropped. The 1.5dp bottom padding lifts the image
                // slightly above the box edge, while the text row stays on that edge.
                ImageCompose(
                    R.mipmap.ic_carnum_bg_l,
                    Modifier
                        .width(90.dp)
                        .padding(bottom = 1.5.dp),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Crop
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // TextUtils.isEmpty returns true for null and for "", and both cases show the
                    // placeholder "- -".
                    DwText(
                        text = if (TextUtils.isEmpty(row.licensePlate))
                            "- -" else row.licensePlate,
                        color = cl_041825,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            // The constraint is built from the license ref. Because remember is keyed on that ref,
            // the same constraint object is reused across recompositions until the ref changes.
            DwText(
                text = row.vin,
                color = cl_939494,
                modifier = Modifier.constrainAs(vin, remember(license) { ChargingRecordItemConstraint3(license) }),
                fontSize = 14.sp
            )
            // Reads createTime by position, assuming a yyyy-MM-dd prefix: chars 0-3 give the year,
            // 5-6 the month and 8-9 the day, joined with dots. For example, yyyy-MM-dd HH:mm:ss
            // becomes 创建时间 yyyy.MM.dd. A string shorter than 10 characters makes substring throw
            // StringIndexOutOfBoundsException.
            DwText(
                text = "创建时间 ${row.createTime.substring(0, 4)}.${
                    row.createTime.substring(
                        5,
                        7
                    )
                }.${row.createTime.substring(8, 10)}",
                color = cl_939494,
                modifier = Modifier.constrainAs(time, ChargingRecordItemConstraint4),
                fontSize = 12.sp
            )
            // A 45dp full-width row positioned relative to the VIN ref, with its constraint
            // remembered per vin in the same way as the VIN's own constraint.
            Row(
                modifier = Modifier
                    .height(45.dp)
                    .fillMaxWidth()
                    .constrainAs(data, remember(vin) { ChargingRecordItemConstraint5(vin) })
            ) {
                // Start column: the charge level when charging began, with the start time below
                // it.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(96.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The number and its unit share a 26dp row aligned to the bottom, so the 20sp
                    // value and the 12sp sign end on one line. The time caption fills the rest of
                    // the 45dp column.
                    Row(
                        modifier = Modifier.height(26.dp),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        DwText(
                            text = row.chargingStartSoc.toString(),
                            color = cl_041825,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium
                        )
                        SpacerW(W = 1)
                        DwText(
                            text = "%",
                            color = cl_041825,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // Takes positions 5-6 as the month, 8-9 as the day and 11-15 as HH:mm, so
                    // yyyy-MM-dd HH:mm:ss yields MM月dd日 HH:mm. There is no length check here, so
                    // the string needs at least 16 characters for the substring calls to succeed.
                    DwText(
                        text = "${row.chargingStartTime.substring(5, 7)}月${
                            row.chargingStartTime.substring(
                                8,
                                10
                            )
                        }日 ${row.chargingStartTime.substring(11, 16)}",
                        color = cl_041825,
                        fontSize = 12.sp
                    )
                }

                // End column, laid out like the start column but with a fixed 45dp height instead
                // of fillMaxHeight.
                Column(
                    modifier = Modifier
                        .height(45.dp)
                        .width(96.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.height(26.dp),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        DwText(
                            text = row.chargingEndSoc.toString(),
                            color = cl_041825,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium
                        )
                        SpacerW(W = 1)
                        DwText(
                            text = "%",
                            color = cl_041825,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // The same 16-char layout rule applies to chargingEndTime; a shorter value shows
                    // "- -".
                    DwText(
                        text = if (row.chargingEndTime.length < 16) "- -" else "${row.chargingEndTime.substring(5, 7)}月${
                            row.chargingEndTime.substring(
                                8,
                                10
                            )
                        }日 ${row.chargingEndTime.substring(11, 16)}",
                        color = cl_041825,
                        fontSize = 12.sp
                    )
                }
                // The 12dp gap before and the 8dp gap after the 0.5dp full-height divider separate
                // the two charge columns from the energy column.
                SpacerW(W = 12)
                Divider(
                    color = cl_DEDEDE,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(0.5.dp)
                )
                SpacerW(W = 8)
                // Energy column: the charged amount in 度 (kWh) over its 充电量 label.
                Column(
                    modifier = Modifier
                        .height(45.dp)
                        .width(96.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.height(26.dp),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // chargingPower is shown through toString with no rounding or formatting
                        // applied here.
                        DwText(
                            text = row.chargingPower.toString(),
                            color = cl_041825,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium
                        )
                        DwText(
                            text = "度",
                            color = cl_041825,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    DwText(
                        text = "充电量",
                        color = cl_041825,
                        fontSize = 12.sp
                    )
                }
            }
        }

        SideEffect(
            ChargingRecordItemSideEffect(scope, start, end, channel)
        )
    }

    // A composable lambda is compiled to a (Composer, Int) -> Unit, so it can be called with the given composer
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }

}
