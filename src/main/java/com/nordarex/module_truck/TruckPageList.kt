/*
 * Builds the truck screen as one LazyColumn of items: title, vehicle status, location card, air
 * conditioner controls, an owner-only Bluetooth key activation row and bottom buttons. Data comes
 * from the fragment's view model and the shared Constans fields. The air conditioner callback
 * changes Constans directly and calls openAC on the view model. Activation runs in a fixed order:
 * open Bluetooth, show a loading dialog, then run activeDK, whose result sets bluetoothStr and
 * shows a toast.
 */
package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.dialog.BleLoadingDialog
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.AirConditionerCard
import com.nordarex.module_truck.ui.components.LocationShareCard
import com.nordarex.module_truck.ui.components.bleActivationView
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.module_truck.ui.state.AirConditionerAction

class TruckPageList(private val listState: LazyListState, private val entity: VehicleEntity, val subTitleAlpha: State<Float>,val subTitleTipsDesc:MutableState<String>,  private val fragment: TruckFragment) {

    @Composable
    operator fun invoke() {
        // The caller supplies listState, so anything else that reads the same state sees this
        // list's scroll position.
        LazyColumn(
            state = listState,
        ) {
            //标题
            item {TitleItem(entity, subTitleAlpha, subTitleTipsDesc)}

            //车况
            item{ StatusItem(fragment, entity)}

            //位置信息
            item {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Leaves a 10 dp gap between the status item and the location card.
                    Spacer(modifier = Modifier.height(10.dp))
                    LocationShareCard(
                        entity,
                        fragment.mViewModel.address,
                        fragment.mViewModel.location,
                        fragment.mViewModel.driveStateStr,
                        LocationShareAction(
                            fragment,
                            entity
                        )
                    )
                }
            }

            //空调交互
            item { AirConditionerCard(Constans.ac_open_state, Constans.ac_temperature,fragment.mViewModel.acLoading,{action ->
                when (action) {
                    is AirConditionerAction.OPENORCLOSE -> {
                        // This call is made whether or not ac_open_state is set, and it sends the
                        // current target temperature along with the VIN.
                        fragment.mViewModel.openAC(entity.baseInfo.vin, Constans.ac_temperature.toFloat())
                    }

                    // The temperature rises in 0.5 steps and stops at 32.0: 31.5 becomes 32.0, and
                    // at 32.0 nothing changes. Only the local value in Constans changes here, with
                    // no view model call.
                    AirConditionerAction.PLUS -> {
                        if (Constans.ac_open_state) {
                            if (Constans.ac_temperature < 32.0) {
                                Constans.ac_temperature += 0.5
                            }
                        } else {
                            ToastHelper.show("空调未开启，无法调节")
                        }
                    }

                    // This mirrors PLUS with a floor of 16.0: 16.5 becomes 16.0, and at 16.0
                    // nothing changes.
                    AirConditionerAction.REDUCE -> {
                        if (Constans.ac_open_state) {
                            if (Constans.ac_temperature > 16.0) {
                                Constans.ac_temperature -= 0.5
                            }
                        } else {
                            ToastHelper.show("空调未开启，无法调节")
                        }
                    }
               }
            }) }

            //蓝牙钥匙激活（仅车主可见）
            item {
                // For non-owners the item still exists in the list but draws nothing.
                if (entity.isOwner) {
                    bleActivationView(){
                        // The check compares against the literal status text, so any other label
                        // counts as not activated and leads to a new activation attempt.
                        if (fragment.mViewModel.bluetoothStr == "已激活") {
                            ToastHelper.show("蓝牙钥匙已激活")
                        } else {
                            // If bleRepository is null, the safe call skips the whole chain and no
                            // toast or dialog appears.
                            fragment.bleRepository?.openBluetooth {
                                BleLoadingDialog.show {
                                    // The callback dismisses the loading dialog first, before it
                                    // handles either outcome.
                                    fragment.bleRepository?.activeDK { result, message->
                                        it.dismiss()
                                        Log.e("aaa", "activeDK  ${result}  ${message}",)
                                        if (result) {
                                            // Setting this label makes later taps only show the
                                            // already-activated toast.
                                            fragment.mViewModel.bluetoothStr = "已激活"
                                            ToastHelper.show("蓝牙钥匙激活成功")
                                        } else {
                                            // After a failure the label no longer matches the
                                            // activated text, so the next tap tries again.
                                            fragment.mViewModel.bluetoothStr = "重新激活"
                                            ToastHelper.show("蓝牙钥匙激活失败")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Bottom buttons form the last item in the list.
            item { BottomButtonLayout() }

        }

    }

}
