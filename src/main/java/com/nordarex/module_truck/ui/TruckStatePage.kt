/*
 * Renders a vehicle screen with a title bar, the plate number and a tips line inside a
 * pull-to-refresh, vertically scrolling column, over a background box. One scroll state drives
 * three things: the background offset, the title bar's opacity and the plate line's opacity. The
 * refresh state's indicator offset fades the background as the user pulls down. The derived values
 * can exceed 1 and are clamped where the opacity is applied.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.lib_common.ui.compose.SwipeRefresh
import com.nordarex.lib_common.ui.compose.cl_eff1f2
import com.nordarex.lib_common.ui.compose.rememberSwipeRefreshState
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.TitleBar
import com.nordarex.module_truck.viewmodel.TruckViewModel

import kotlinx.coroutines.launch

@Preview
@Composable
fun TruckNoLoginPage() {

}

@Composable
fun VirtualTruckPage(
    model: TruckViewModel = viewModel(),
    entity: VehicleEntity = VehicleEntity(
        baseInfo = VehicleEntity.BaseInfo(
            name = "深向星辰",
            plateNumber = "京A 123456"
        ),
        realInfo = VehicleEntity.RealInfo(
            enduranceMileage = "234",
            position = VehicleEntity.RealInfo.Position(
                latitude = 39.915,
                longitude = 116.45
            ),
            remainingCapacity = "88"
        ),
        shareInfo = VehicleEntity.ShareInfo()
    )
) {
    val scrollState = rememberScrollState()
    // Passed to SwipeRefresh as its refreshing flag and written only by the onRefresh coroutine.
    var refreshing by remember {
        mutableStateOf(false)
    }
    // Title bar fades in over the status bar height plus 50dp of scrolling
    val alpha by remember {
        derivedStateOf {
            val titleBarOffset = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(50f)
            // Worked example: with a 72px status bar and 50dp equal to 150px, the divisor is 222,
            // so scrolling 111px gives 0.5. Past 222px the ratio grows beyond 1.
            scrollState.value.toFloat() / titleBarOffset
        }
    }
    val subTitleAlpha by remember {
        derivedStateOf {
            // Full opacity is reached after 20dp of scrolling. At 60px per 20dp, a 30px scroll
            // gives 0.5. The value is clamped where it is applied to the plate text.
            scrollState.value.toFloat() / SizeUtils.dp2px(20f)
        }
    }
    val swipeRefreshState = rememberSwipeRefreshState()
    val bgAlpha by remember {
        derivedStateOf {
            // Grows with the pull distance of the refresh indicator and reaches 1 at 15dp. The
            // background box then becomes fully transparent through the 1 minus clamped value
            // below.
            swipeRefreshState.indicatorOffset.value / SizeUtils.dp2px(15f)
        }
    }

    val coroutineScope = rememberCoroutineScope()
    ConstraintLayout(
        modifier = Modifier.background(cl_eff1f2),
    ) {
        BoxWrapper {
            // Shifted up by the scroll amount so the background moves with the content. It fades
            // out as the refresh indicator is pulled.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .offset { IntOffset(0, -scrollState.value) }
                    .alpha(1f - bgAlpha.coerceIn(0f, 1f))
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleBar(
                title = entity.baseInfo.name,
                tips = model.titleTipsStr,
                isRealCar = true,
                alpha = { alpha },
                back = {}
            )
            SwipeRefresh(
                isRefreshing = refreshing,
                refreshState = swipeRefreshState,
                onRefresh = {
                    coroutineScope.launch {
                        refreshing = true
                        refreshing = false
                    }
                },
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                    ) {
                        // Sits inside the scrolling column, so its fade follows the same scroll
                        // state as the title bar.
                        BasicText(
                            text = entity.baseInfo.plateNumber,
                            modifier = Modifier.alpha(subTitleAlpha.coerceIn(0f, 1f))
                        )
                        // A null tips value is shown as empty text.
                        BasicText(text = model.titleTipsStr.orEmpty())
                    }
                }
            )
        }
    }
}
