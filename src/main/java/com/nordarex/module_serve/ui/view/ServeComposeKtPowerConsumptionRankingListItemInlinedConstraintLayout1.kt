/*
 * Composes one row of a power consumption ranking into a ConstraintLayout scope: a rank badge, the
 * plate number and VIN, an optional ownership symbol, the consumption value with its unit and
 * label, and a clickable follow-status image. Each invocation resets the scope, creates fresh
 * references and constrains every child to them or to the parent. After composition, a side effect
 * snapshots the scope's constraints. On the first pass it seeds the shared start and end states,
 * and it sends each later snapshot through the channel.
 */
package com.nordarex.module_serve.ui.view

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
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
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_575757
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity
import com.nordarex.module_serve.vm.PowerConsumptionRankingViewModel
import kotlinx.coroutines.channels.Channel

class ServeComposeKtPowerConsumptionRankingListItemInlinedConstraintLayout1(private val contentTracker: MutableState<Unit>,private val compositionSource: Ref<CompositionSource>,private val scope: ConstraintLayoutScope,private val start:MutableState<RawConstraintSet?> ,private val end:MutableState<RawConstraintSet?>,private val channel : Channel<RawConstraintSet>,private val data : PowerConsumeRankingItemEntity.Row,private val viewModel : PowerConsumptionRankingViewModel,private val followClick :()-> Unit) :@Composable () -> Unit{
    @Composable
    override fun invoke(){
        contentTracker.value = Unit
        // The source is set only while it is still Unknown, so a source recorded earlier is never
        // overwritten.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first clears the previous pass's constraints, so each recomposition declares
        // the layout from scratch instead of adding to old constraints.
        scope.reset()
        val (my_icon_rank_index,my_no_fleet_symbol_icon,driver_name,vin_tv,power_consuption,km,kwh,flower_tv) = scope.createRefs()
        // The two badges use complementary conditions on the same reference, so only one shows at
        // that spot: rank 3 shows the icon, rank 4 shows the text "4". The 36dp box holds a 22dp
        // image.
        AnimatedVisibility((data.rank <= 3),scope.constrainAs(Modifier. size(36 .dp),my_icon_rank_index){
            top.linkTo(parent.top)
            start.linkTo(parent.start, margin = 12.dp)
            bottom.linkTo(parent.bottom)
        }) {
            ImageCompose(getRankIcon(data), modifier =Modifier .size(22.dp), contentScale = ContentScale.Crop)
        }
        AnimatedVisibility((data.rank > 3),scope.constrainAs(Modifier. width(24 .dp).height(24 .dp),my_icon_rank_index, ServeComposeKtPowerConsumptionRankingListItem23)) {
            DwText(text = "${data.rank}", color = cl_041826, modifier = Modifier, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
        // TextUtils.isEmpty is true for both null and "", so either case shows "- -".
        DwText(text = if (!TextUtils.isEmpty(data.plateNo)) data.plateNo else "- -",color = cl_041826,modifier =scope.constrainAs( Modifier,driver_name,remember(my_icon_rank_index) { ServeComposeKtPowerConsumptionRankingListItem251(my_icon_rank_index) }),fontSize = 14.sp,fontWeight = FontWeight.Medium)
        // Keying remember on the reference rebuilds the constraint lambda only when that reference
        // changes.
        DwText(text = data.vin,color = cl_575757,modifier =scope.constrainAs( Modifier,vin_tv,remember(my_icon_rank_index) { ServeComposeKtPowerConsumptionRankingListItem261(my_icon_rank_index) }),fontSize = 12.sp,fontWeight = FontWeight.Normal)
        // The symbol appears only when the row belongs to the user and the shared count equals 1,
        // and it is positioned relative to the plate text.
        AnimatedVisibility((data.belongMy && Constans.myNumInFleetList==1),scope.constrainAs(Modifier. size(18 .dp),my_no_fleet_symbol_icon,remember(driver_name) { ServeComposeKtPowerConsumptionRankingListItem271(driver_name) })) {
            ImageCompose(R.drawable.my_no_fleet_symbol_icon, modifier = Modifier.size(18.dp))
        }
        // Top-three rows colour both the value and its unit with cl_0A59F7, and all other rows use
        // cl_041826.
        DwText(text = "${data.powerConsumptionKwh}",color = if (data.rank <= 3) cl_0A59F7 else cl_041826,modifier =
        scope.constrainAs( Modifier,kwh,ServeComposeKtPowerConsumptionRankingListItem28),fontSize = 18.sp,fontWeight = FontWeight.Medium)
        DwText(text = "kWh",color = if (data.rank <= 3) cl_0A59F7 else cl_041826,modifier =
        scope.constrainAs( Modifier,km,ServeComposeKtPowerConsumptionRankingListItem29),fontSize = 14.sp,fontWeight = FontWeight.Medium)
        DwText(text = "百公里电耗",color = cl_575757,modifier =
        scope.constrainAs( Modifier,power_consuption){
            top.linkTo(parent.top,margin = 38.dp)
            end.linkTo(parent.end, margin = 48.dp)
        },fontSize = 10.sp)
        // A 44dp box with 10dp padding leaves 24dp for the image, so the tap area is larger than
        // the icon.
        ImageCompose(getFollowStatusImageId(data),modifier=scope.constrainAs( Modifier,flower_tv){
            top.linkTo(parent.top)
            end.linkTo(parent.end, margin = 2.dp)
            bottom.linkTo(parent.bottom)
        } .size(44.dp) .padding(10.dp). click{
            // Taps are ignored while a follow or cancel is in progress, which keeps a second
            // request from starting before the first ends.
            if (!viewModel.isFollowingOrCanceling()) {
                followClick()
            }
        },alignment = Alignment.CenterStart, contentScale = ContentScale.Crop)
        // Sends the new constraint set once both start and end are set, otherwise seeds them with it
        SideEffect({
            // The container is cloned so that later changes to the scope do not alter a snapshot
            // already stored or sent.
            val source = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value!= null ) {
                // trySend does not suspend, so if the channel cannot accept the snapshot it is
                // dropped and composition is never blocked.
                channel.trySend(source)
            } else {
                // Both states get the same snapshot, so start and end are equal until the first
                // snapshot is sent.
                start.value = source
                end.value = start.value
            }
        })

    }
}
