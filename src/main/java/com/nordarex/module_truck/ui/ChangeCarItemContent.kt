/*
 * Composes one vehicle row into a ConstraintLayoutScope supplied by the caller, binding its texts,
 * picture, divider and selection icon to references placed by helper constraint functions.
 * isFirstStyle switches the row to white text over a full-size background image and picks one of
 * two fixed labels and divider colors. The scope is reset before refs are created, and a
 * CaptureConstraintSet side effect then snapshots the resulting constraints into start and end or
 * the channel.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.compose.ImageLoadCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_45000000
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_ECECEC
import com.nordarex.lib_common.ui.compose.cl_ff041826
import com.nordarex.module_truck.R
import com.nordarex.module_truck.entity.VehicleEntity
import kotlinx.coroutines.channels.Channel

@Composable
internal fun ChangeCarItemContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>,
    isFirstStyle : Boolean,
    item: VehicleEntity,
) {
    // This block will only run every time a Content() gets emitted
   contentTracker.value = Unit
    // Detect a structural change of the composition
    if (compositionSource.value == CompositionSource.Unknown) {
        // Only Unknown is replaced; a source that is already set stays as it is.
        compositionSource.value = CompositionSource.Content
    }
    // Discards the constraints recorded by the previous composition so this pass declares all of
    // them again.
    scope.reset()
    // Composed only in the first style and without constrainAs, so it fills the layout behind the
    // row.
    if (isFirstStyle)
        ImageCompose(R.mipmap.ic_change_car_bg, modifier = Modifier.fillMaxSize())
    // createRefs yields the seven references destructured here, and each one is bound once by a
    // constrainAs call below.
    val (name,plate_number,line,selected,label,vin,picture) = scope.createRefs()
    DwText(text = item.baseInfo.name.toString(), textColor = if (isFirstStyle) Color.White else
        cl_ff041826,
        modifier = with(scope) {
            // A fixed 100dp width combined with maxLines of two lets a long name wrap within that
            // width.
            Modifier.width(100.dp).constrainAs(name) {
                startOfName()
            }
        }, fontSize = 16.sp, maxLines = 2)
    DwText(text = item.baseInfo.plateNumber.toString(), textColor = if (isFirstStyle) Color.White else
        cl_ff041826,
        modifier = with(scope) {
            Modifier.constrainAs(plate_number) {
                plateNumber(name)
            }
        }, fontSize = 14.sp, maxLines = 1)
    ImageLoadCompose(imageUrl = item.baseInfo.picUrlSelect ,modifier = with(scope) {
        Modifier.size(180.dp,144.dp).constrainAs(picture){
            picture(name)
        }
    })
    // line
    Divider(
        modifier = with(scope) {
            Modifier.constrainAs(line) {
                dividerLine()
            }
        },
        if (isFirstStyle) cl_45000000 else cl_ECECEC,
        0.5.dp,
        24.dp
    )

    // The drawable is picked from item.select.value each time this row composes.
    ImageCompose(modifier = with(scope) {
        Modifier.size(24.dp).constrainAs(selected) {
            selectIcon(line, name)
        }
    }, resId = if (item.select.value) R.mipmap.ic_change_car_sel else R.mipmap.ic_change_car_unsel)

    DwText(text = if(isFirstStyle) "当前车辆" else "选择车辆", textColor = if (isFirstStyle) Color.White else cl_939494,
        modifier = with(scope) {
            Modifier.constrainAs(label) {
                label(selected)
            }
        }, fontSize = 14.sp,)
    DwText(text = item.baseInfo.vin.toString(), textColor = if (isFirstStyle) Color.White else cl_939494,
        modifier = with(scope) {
            Modifier.constrainAs(vin) {
                vin(selected)
            }
        }, fontSize = 14.sp,)

    // SideEffect runs after the composition is applied, so the snapshot covers every constrainAs
    // above.
    SideEffect(CaptureConstraintSet(scope, start, end, channel))
}
