/*
 * Renders one station entry as ConstraintLayout content: the object is invoked as a composable,
 * places four constrained blocks (name, status badge, distance and address line, and a stats line)
 * and ends by registering a side effect. Each invocation first writes the shared contentTracker
 * and compositionSource states, then resets the layout scope so references are created fresh for
 * that pass. The badge and the distance line are constrained against the name, and the stats line
 * against the distance line. The stats line depends on the station type: connector counts plus a
 * price per 度, or battery and queue counts.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxH
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_36B748
import com.nordarex.lib_common.ui.compose.cl_575757
import com.nordarex.lib_common.ui.compose.cl_626263
import com.nordarex.lib_common.ui.compose.cl_979797
import com.nordarex.lib_common.ui.compose.cl_DCE7F8
import com.nordarex.lib_common.ui.compose.cl_E1F1E7
import com.nordarex.module_serve.R
import com.nordarex.module_serve.entity.SliteListEntity

import kotlinx.coroutines.channels.Channel

/**
 * The object is itself a () -> Unit composable, so it can be passed wherever content of that shape
 * is expected; start, end and channel are not read here, only handed on to SiteAllItemSideEffect.
 */
class SiteAllItemConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val channel: Channel<Any>,
    private val data: SliteListEntity.Station,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        this.contentTracker.value = Unit
        // Only a pass that finds the source still Unknown marks it as Content; any other value
        // already set is left as it is.
        if (this.compositionSource.value == CompositionSource.Unknown) {
            this.compositionSource.value = CompositionSource.Content
        }

        // Reset comes before createRefs so that the references below are made from a cleared scope
        // on every pass.
        this.scope.reset()
        // createRefs returns a group destructured by position, and the four names below take its
        // first four components.
        val refs = this.scope.createRefs()
        val stationName = refs.component1()
        val stationStatusDesc = refs.component2()
        val kmDistance = refs.component3()
        val siteInfo = refs.component4()

        DwText(
            data.stationName.toString(),
            modifier = with(scope) { Modifier.constrainAs(stationName, SiteAllItemConstraint1) },
            fontSize = 14.sp,
        )

        BoxText(
            data.stationStatusDesc,
            modifier = with(scope) {
                // The badge is at least 40dp wide and exactly 18dp high, and the 9dp radius is
                // half that height. Status "40" switches the border, fill and text colour
                // together; any other value gets the cl_626263 border and text with a transparent
                // fill. The clip comes before the background so the fill stays inside the rounded
                // shape.
                Modifier.defaultMinSize(minWidth = 40.dp).height(18.dp)
                    .border(
                        0.5f.dp,
                        if (data.stationStatus == "40") cl_0a59f7 else cl_626263,
                        RoundedCornerShape(9.dp)
                    )
                    .clip(RoundedCornerShape(9.dp))
                    .background(if (data.stationStatus == "40") Color.White else Color.Transparent)
                    .constrainAs(stationStatusDesc, SiteAllItemConstraint2(stationName))
            },
            textColor = if (data.stationStatus == "40") cl_0a59f7 else cl_626263,
            textSize = 10.sp,
        )

        // The distance, the divider and the spacers are measured first, and the address gets only
        // the width left over, so a long address is cut to one line with an ellipsis.
        Row (verticalAlignment = Alignment.CenterVertically,modifier = with(scope) { Modifier.fillMaxWidth().constrainAs(kmDistance, SiteAllItemConstraint3(stationName)) }) {
            DwText(
                "${data.distance}km",
                color = cl_575757,
                fontSize = 12.sp
            )
            SpacerW(value = 4)
            BoxH(width = 1.dp, height = 12.dp, color = cl_979797)
            SpacerW(value = 4)
            DwText(
                data.address.toString(),
                color = cl_575757,
                fontSize = 12.sp,
                maxLines = 1,overflow = TextOverflow.Ellipsis
            )
        }

        // Every group emitted inside this row is a direct child, including each connector entry,
        // so SpaceBetween spreads all of them. With two entries and a price, the first entry sits
        // at the left, the price at the right and the second entry between them. For other types
        // there is a single child, and it sits at the left.
        Row (verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Absolute.SpaceBetween,modifier = with(scope) { Modifier.fillMaxWidth().constrainAs(siteInfo, SiteAllItemConstraint5(kmDistance)) }){
            // type 1 is a charging station, otherwise a battery swap station
            if (data.type == 1) {
                // Emits one badge-and-count group per entry; an empty list emits nothing before
                // the price.
                data.busyStatistic.forEach { busyStatistic ->
                    // connector type 4 is a fast charger
                    val busy = busyStatistic.connectorType == 4
                    Row () {
                        BoxText(if (busy) "快" else "慢",
                            textColor = if (busy) cl_36B748 else cl_0A59F7,
                            textSize = 10.sp,
                            modifier = Modifier.size(18.dp).background(
                                if (busy) cl_E1F1E7 else cl_DCE7F8,
                                RoundedCornerShape(2.dp)
                            ))
                        SpacerW(value = 2)
                        // A placeholder is shown only when both counts are zero. For example,
                        // freeNum 2 and totalNum 5 print 2闲/5, and freeNum 0 and totalNum 4 still
                        // print 0闲/4.
                        if (busyStatistic.freeNum == 0 && busyStatistic.totalNum == 0) {
                            DwText(
                                "-/-",
                                color = cl_041826,
                                fontSize = 12.sp
                            )
                        } else {
                            DwText(
                                "${busyStatistic.freeNum}闲/${busyStatistic.totalNum}",
                                color = cl_041826,
                                fontSize = 12.sp
                            )
                        }
                        // The 15dp gap follows every group, including the last one.
                        SpacerW(value = 15)
                    }
                }
            } else {
                Row (verticalAlignment = Alignment.Bottom) {
                    ImageCompose(R.mipmap.ic_change_battery)
                    SpacerW(value = 4)
                    // The parsed number only decides which branch is used. "3" gives 电池 3 闲, and
                    // "03" shows as 电池 03 闲 because the raw string is printed. "0", "-1" and
                    // non-numeric text all give 电池 0.
                    DwText(if (data.batteryFree.toIntOrNull() ?: 0 > 0) {
                        "电池 ${data.batteryFree} 闲"
                    } else {
                        "电池 0"
                    }, color = cl_041826, fontSize = 12.sp)
                    // The total is printed as its parsed value, so a string that does not parse
                    // shows /0.
                    DwText(
                        "/${data.batteryTotal.toIntOrNull() ?: 0}",
                        color = cl_575757,
                        fontSize = 10.sp
                    )
                    SpacerW(value = 20)
                    ImageCompose(R.mipmap.ic_change_truck)
                    SpacerW(value = 4)
                    DwText("排队", color = cl_041826, fontSize = 10.sp, )
                    SpacerW(value = 4)
                    // The queue count likewise falls back to 0 when the string is not an integer.
                    DwText((data.queueNum.toIntOrNull() ?: 0).toString(), color = cl_041826, fontSize = 12.sp, )
                }
            }
            // The price block exists only for type 1, so only those entries have a price at the
            // right end.
            if (data.type == 1) {
                Row (verticalAlignment = Alignment.Bottom) {
                    DwText("¥",color = cl_041826, fontSize = 14.sp)
                    // Because the row is bottom-aligned, the 3.5dp top padding only adds height
                    // above the 18sp figure. The unit's 2dp bottom padding lifts it above the
                    // shared bottom edge.
                    DwText(data.totalFee.toString(),color = cl_041826, fontSize = 18.sp, modifier = Modifier.padding(top = 3.5f.dp))
                    DwText("/度",color = cl_575757, fontSize = 10.sp, modifier = Modifier.padding(bottom = 2.dp))
                }
            }
        }

        // This is registered after every child, so it runs only once this composition has been
        // applied.
        SideEffect(SiteAllItemSideEffect(scope, start, end, channel))
    }
}
