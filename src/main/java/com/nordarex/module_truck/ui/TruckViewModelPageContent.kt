/*
 * Builds the scrollable body of the truck page as one Compose column, stacked top to bottom:
 * header, control buttons, an optional survey, the location-share card, the AC features card and
 * the feature list. The class keeps no state of its own. Each callback reads flags and data from
 * the TruckViewModel, then either calls a view-model action or starts an activity using the
 * TruckFragment's context. The ScrollState is reached through a Ref holder, so Content scrolls
 * with whatever state the holder contains when it composes.
 */
package com.nordarex.module_truck.ui

import android.content.Intent
import android.text.TextUtils
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.bean.TruckDataEntity
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.ControlCard
import com.nordarex.module_truck.ui.components.LocationShareCard
import com.nordarex.module_truck.ui.components.Survey
import com.nordarex.module_truck.ui.components.featuresListView
import com.nordarex.module_truck.viewmodel.TruckViewModel
import kotlin.jvm.internal.Ref

/**
 * The fragment must still be attached when a callback fires, because requireContext and
 * requireActivity throw on a detached fragment.
 */
internal class TruckViewModelPageContent(
    private val scrollState: Ref.ObjectRef<ScrollState>,
    private val viewModel: TruckViewModel,
    private val data: VehicleEntity,
    //副标题透明度
    private val subTitleAlpha: State<Float>,
    private val truckFragment: TruckFragment,
) {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState.element),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //卡车详情 头部
            BoxWrapper {
                // The header gets the State object itself rather than its current Float, so
                // reading the alpha happens inside the header.
                TruckHeader(data, viewModel, subTitleAlpha)
            }

            //控制区
            ControlCard(
                onOpenDoor = ControlAction2(viewModel),
                onCloseDoor = ControlAction3(viewModel),
                onWakeup = {
                    if (!viewModel.isAuth) {
                        // Unauthorized users stop here, and neither the direct command nor the
                        // password check runs.
                        ToastHelper.show("功能未授权")
                    } else {
                        // When the global BLE flag is set, the command goes straight to the view
                        // model. Otherwise a password check runs first, with a
                        // PasswordVerifiedAction that holds the same view model as its callback.
                        if (BleKeyConstans.bleConnecting) {
                            // 蓝牙连接中，直接打开车窗
                            viewModel.openWindow()
                        } else {
                            //蓝牙未连接，需进行密码验证
                            viewModel.getUserAndVerifyPasswordIsValid(PasswordVerifiedAction(viewModel = viewModel))
                        }
                    }
                },
                onHomeBattery = {
                    viewModel.homeWarmBattery()
                },
                onEcas = {
                    //跳转ECAS页面
                    val intent = Intent(truckFragment.requireContext(), EcasActivity::class.java)
                    intent.putExtra("type", viewModel.eacsType!!)
                    intent.putExtra("picUrlBleCtrl", data.baseInfo.picUrlBleCtrl)
                    ActivityUtils.startActivity(intent)
                }
            )

            //问卷调查
            viewModel.survey?.let { Survey(it) }

            //地图跟踪分享
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Adds 10dp of space between the controls or survey above and the location card.
                Spacer(modifier = Modifier.height(10.dp))
                // The trailing lambda is the card's click handler. It opens the map only when
                // location services are on; otherwise it shows a dialog whose confirm button opens
                // the system location settings.
                LocationShareCard(
                    data = data,
                    address = viewModel.address,
                    location = viewModel.location,
                    state = viewModel.driveStateStr
                ) {
                    //检查位置服务开启否
                    if (!DistanceUtil.isLocationEnabled()) {
                        //位置服务关闭
                        BottomTwoBtDialog.show(
                            "ExampleApp申请开启位置服务，以便您查看车辆位置",
                            callback = {
                                DistanceUtil.enableLocationSettings()
                            }
                        )
                    } else {
                        // The view model fetches the selected vehicle's location and passes the
                        // result to this lambda as it. The map activity is started only from
                        // inside that callback.
                        viewModel.getSelectedVehicleLocationFirst {
                            val intent = Intent(
                                truckFragment.requireActivity(),
                                VehicleLocationActivity::class.java
                            )
                            //信息不全处理
                            if (TextUtils.isEmpty(it.realInfo.position.address) || TextUtils.equals(
                                    it.realInfo.position.address,
                                    "null"
                                )
                            ) {
                                // TextUtils.isEmpty counts null as empty. A null, empty or literal
                                // "null" address is therefore overwritten with the placeholder on
                                // the fetched object itself.
                                it.realInfo.position.address = "--- ---"
                            }

                            if (TextUtils.isEmpty(it.realInfo.vehicleRunStateDesc) || TextUtils.equals(
                                    it.realInfo.vehicleRunStateDesc,
                                    "null"
                                )
                            ) {
                                // The run-state description gets the same cleanup, so a null,
                                // empty or "null" value becomes "离线" before it is copied into the
                                // entity.
                                it.realInfo.vehicleRunStateDesc = "离线"
                            }

                            // Because the address was replaced above when missing, it is normally
                            // non-null here, and the let builds the entity with the cleaned
                            // address and description.
                            val truckData = it.realInfo.position.address?.let { it1 ->
                                TruckDataEntity(
                                    it.realInfo.position.latitude,
                                    it.realInfo.position.longitude,
                                    it.baseInfo.plateNumber,//车辆牌照
                                    it.realInfo.vehicleRunState,//车辆行驶状态
                                    it.updateTime,//数据更新时间
                                    it.baseInfo.name,//车辆名称
                                    it1,
                                    0,
                                    it.realInfo.vehicleRunStateDesc,
                                    it.baseInfo.vin
                                )
                            }
                            // The entity is attached under the key "TruckData" before the activity
                            // starts.
                            intent.putExtra("TruckData", truckData)
                            ActivityUtils.startActivity(intent)
                        }
                    }
                }
            }

            // The AC card reads everything it needs straight from the view model.
            ACFeaturesCard(
                modifier = Modifier.padding(horizontal = 16.dp),
                viewModel = viewModel,
            )
            // The feature list uses the VehicleEntity passed to the constructor, not the vehicle
            // returned by the location callback.
            featuresListView(data = data)
            // Leaves 30 units of blank space at the end of the scrolling column.
            SpacerH(30)
        }
    }
}
