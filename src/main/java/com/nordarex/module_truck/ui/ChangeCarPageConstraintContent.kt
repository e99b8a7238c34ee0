/*
 * Builds the body of a constraint-layout screen for choosing a vehicle: an optional search field,
 * a list, a gradient footer strip and a confirm button. Each composition writes the content
 * tracker, resets the layout scope and creates fresh references, so the order of the two
 * createRefs calls fixes which reference each element gets. The list and the button share the
 * vehicle lists held in the object refs, along with the remembered isSelect and text states. After
 * the composition commits, the side effect copies the scope's constraints into the start and end
 * slots on the first pass and sends them into the channel after that.
 */
package com.nordarex.module_truck.ui

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.ui.compose.cl_D5D4D4
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.SearchView
import kotlinx.coroutines.channels.Channel

@Suppress("DEPRECATION")
@Composable
internal fun ChangeCarPageConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>,
    activity: ChangeCarActivity,
    keyboardController: SoftwareKeyboardController?,
    isVisibleSearchIcon: MutableState<Boolean>,
    datas: kotlin.jvm.internal.Ref.ObjectRef<List<VehicleEntity>>,
    searchData: kotlin.jvm.internal.Ref.ObjectRef<List<VehicleEntity>>
) {
    // The measure policy reads this state, so writing it here makes measuring run again whenever
    // this content recomposes.
    contentTracker.value = Unit
    // The source is only set when it is still Unknown, so a source set earlier is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clearing the scope first means the createRefs calls below produce references from a clean
    // state on every recomposition.
    scope.reset()
    val isSelect = remember { mutableStateOf(false) }
    val text = rememberMutableStateOf("")
    val (searchRef,rv) = scope.createRefs()
    // The search field is composed only while the icon flag is false, and the list is constrained
    // against searchRef either way.
    if (!isVisibleSearchIcon.value) {
        // The trailing lambda builds the done action from the keyboard controller and runs it at
        // once each time it is called.
        SearchView(
            text.value,
            with(scope) { Modifier.constrainAs(searchRef,SearchIconConstraints) },
            SearchClearAction(text),
            SearchChangeAction(activity,text),
        ) { SearchDoneAction(keyboardController)() }
    }

    LazyColumn(
        modifier = with(scope) { Modifier.constrainAs(rv, ListConstraints(searchRef)) },
        content = ListContent(
            datas, searchData, isVisibleSearchIcon,activity,
            isSelect, text,
        )
    )

    // The gradient box is constrained through confirmRef and the button through footerRef.
    val (footerRef, confirmRef) = scope.createRefs()
    Box(
        modifier = with(scope) {
            Modifier
                .height(60.dp)
                .fillMaxWidth()
                .constrainAs(confirmRef, FooterConstraints)
                .background(
                    brush = Brush.verticalGradient(
                        arrayListOf(Color(0x00EFF1F2), Color(0xFFEFF1F2))
                    )
                )
        }
    )

    Box(
        modifier = with(scope) {
            Modifier
                .size(180.dp, 40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(
                    color = if (isSelect.value) {
                        cl_0066FF
                    } else {
                        cl_D5D4D4
                    }
                )
                .click {
                    // Clicks do nothing until isSelect is true.
                    if (isSelect.value) {
                        // If several vehicles are marked, the last one wins; if none is marked the
                        // local save is skipped.
                        val selectCar = datas.element.lastOrNull { it.select.value }
                        if (null != selectCar) {
                            activity.mViewModel.saveLocalVehicleInfo(selectCar)
                        }
                        // The lookup is repeated here, and an empty string is sent when no vehicle
                        // is selected or its vin is null; offline, only the local save happens.
                        if (NetworkUtils.isConnected()){
                            activity.mViewModel.selectCurrentVin(
                                datas.element.lastOrNull { it.select.value }?.baseInfo?.vin ?: "",
                                DKHelper.mobileId,
                                {},
                            )
                        }
                        // The result is set and the activity closed even when no vehicle was
                        // found.
                        activity.setResult(200, Intent())
                        activity.finish()
                    }
                }
                .constrainAs(footerRef) {
                    // With a visible navigation bar the margin is its height converted to dp plus
                    // 35, so a 48 dp bar gives 83 dp; otherwise it is 35 dp.
                    bottom.linkTo(
                        parent.bottom,
                        if (BarUtils.isNavBarVisible(activity)) (SizeUtils.px2dp(BarUtils.getNavBarHeight()) + 35).dp else 35.dp
                    )
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        },
        contentAlignment = Alignment.Center
    ) {
        DwText(
            content = "确定",
            color = Color.White,
            sp = 16.sp
        )
    }

    SideEffect {
        // The container object is cloned so that later changes to the scope do not alter this
        // snapshot.
        val set = RawConstraintSet(scope.containerObject.clone())
        // On the first pass start and end hold the same set; trySend is used because it does not
        // suspend inside SideEffect.
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            channel.trySend(set)
        }
    }
}
