/*
 * Renders the scrollable content of a vehicle page for a virtual truck as a single composable
 * object. Card taps are forwarded to TruckViewModel's virtual* methods. The location card opens
 * VehicleLocationActivity with a TruckDataEntity built from the vehicle, and the air conditioner
 * card reads and changes shared values held in Constans. The vehicle, view model, scroll state
 * holder and subtitle alpha are supplied at construction and read on each recomposition.
 */
package com.nordarex.module_truck.ui

import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.bean.TruckDataEntity
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.AirConditionerCard
import com.nordarex.module_truck.ui.components.CarInfoCard
import com.nordarex.module_truck.ui.components.ControlCard
import com.nordarex.module_truck.ui.components.LocationShareCard
import com.nordarex.module_truck.ui.components.SubTitle
import com.nordarex.module_truck.ui.components.Survey
import com.nordarex.module_truck.ui.components.featuresListView
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.module_truck.ui.state.AirConditionerAction
import com.nordarex.module_truck.ui.state.ControlType
import com.nordarex.module_truck.viewmodel.TruckViewModel
import kotlin.jvm.internal.Ref

/**
 * Implements the composable function type, so an instance can be passed wherever a composable
 * lambda is expected; calling it emits the page.
 */
internal class VirtualTruckPageContent(
    private val scrollState: Ref.ObjectRef<ScrollState>,
    private val viewModel: TruckViewModel,
    private val vehicle: VehicleEntity,
    private val subTitleAlpha: State<Float>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The ScrollState is read out of its holder each time the column composes, so whatever
        // state object the holder references at that moment drives the scrolling.
        Column(modifier = Modifier.verticalScroll(scrollState.element), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            BoxWrapper {
                CarInfoCard(vehicle = vehicle, controlType = ControlType.SIGNAL)
                // The onClick lambda is remembered per subTitleAlpha instance and reads the alpha
                // value only when invoked, not during composition.
                SubTitle(
                    carNumber = vehicle.baseInfo.plateNumber,
                    tipsStr = viewModel.getSubTitleTipsStr(),
                    onClick = remember(subTitleAlpha) { { subTitleAlpha.value } }
                )
            }
            ControlCard(
                onLockClick = { viewModel.virtualDoorLockClick() },
                onFindCarClick = { viewModel.virtualFindCarClick() },
                onVentilationClick = { viewModel.virtualWindowClick() },
                onWindowClick = { viewModel.virtualBatteryClick() },
            )
            // The survey card appears only while the view model exposes a non-null survey.
            viewModel.survey?.let { Survey(it) }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(Modifier.height(10.dp))
                // The card is given fixed literal strings instead of live vehicle data. On click,
                // the address is written into the vehicle's position before being read back into
                // addr.
                LocationShareCard(vehicle, "示例市示例区示例路1号", "20570", "离线", onClick = {
                    val intent = Intent(ActivityUtils.getTopActivity(), VehicleLocationActivity::class.java)
                    // The virtual vehicle always reports a fixed demo address
                    vehicle.realInfo.position.address = "示例市示例区示例路1号"
                    val addr = vehicle.realInfo.position.address
                    val data = if (addr != null) {
                        // Fields are copied from the vehicle's position, base info and run state
                        // in the order the TruckDataEntity constructor takes them, with 0 passed
                        // in the eighth slot.
                        TruckDataEntity(
                            vehicle.realInfo.position.latitude, vehicle.realInfo.position.longitude,
                            vehicle.baseInfo.plateNumber,
                            vehicle.realInfo.vehicleRunState, vehicle.updateTime,
                            vehicle.baseInfo.name, addr,
                            0,
                            vehicle.realInfo.vehicleRunStateDesc,
                            vehicle.baseInfo.vin
                        )

                    } else {
                        // When addr is null, the intent still carries the TruckData extra, with a
                        // null value.
                        null
                    }
                    intent.putExtra("TruckData", data)
                    ActivityUtils.startActivity(intent)
                })
            }

            // The card reads the on/off flag, temperature and loading flag from Constans, and the
            // handler below changes those same shared values.
            AirConditionerCard(Constans.ac_open_state, Constans.ac_temperature, Constans.ac_loading, { action: AirConditionerAction ->
                when (action) {
                    is AirConditionerAction.OPENORCLOSE -> {
                        // Turning the unit on or off is delegated to the view model, while
                        // temperature changes are handled here.
                        viewModel.virtualOpenCloseAC()
                    }

                    AirConditionerAction.PLUS -> {
                        // Adjustments are refused with a toast while the air conditioner is off.
                        if (Constans.ac_open_state) {
                            // Steps up by 0.5 only while below 32, so from 31.5 one tap gives 32.0
                            // and the next tap shows the high-limit tip instead.
                            if (Constans.ac_temperature < 32) {
                                Constans.ac_temperature += 0.5
                            } else {
                                ToastHelper.show(Constans.ac_high_tip)
                            }
                        } else {
                            ToastHelper.show("空调未开启，无法调节")
                        }
                    }

                    AirConditionerAction.REDUCE -> {
                        if (Constans.ac_open_state) {
                            // Mirrors PLUS with a floor of 16: from 16.5 one tap gives 16.0, and
                            // the next tap shows the low-limit tip.
                            if (Constans.ac_temperature > 16) {
                                Constans.ac_temperature -= 0.5
                            } else {
                                ToastHelper.show(Constans.ac_low_tip)
                            }
                        } else {
                            ToastHelper.show("空调未开启，无法调节")
                        }
                    }

                    else -> {}
                }
            })

            // Feature items are listed with a click handler that does nothing.
            featuresListView(vehicle = vehicle, onClick = {})

            // An empty full-width 75dp box pads the end of the scrolling column.
            Box(
                modifier = Modifier
                    .height(75.dp)
                    .fillMaxWidth(), contentAlignment = Alignment.Center
            ) { }
        }
    }

}
