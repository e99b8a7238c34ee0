/*
 * Builds the vehicle control card and routes its three button clicks to the fragment's view model,
 * each keyed by the vehicle's VIN. Find-car calls the view model directly. Trunk and window share
 * one gated chain: an authorization check, then a user fetch, then a password-validity callback,
 * then either a password dialog or the open call.
 */
package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.ControlCard
import com.nordarex.module_truck.ui.dialog.SecurityPassWordDialog

class TruckControlCardItem(
    private val fragment: TruckFragment,
    private val data: VehicleEntity,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each lambda reads fragment.mViewModel when clicked, so it acts on whatever view model
        // the fragment holds at that moment.
        ControlCard(
            onClickFindCar = {
                fragment.mViewModel.findCar(data.baseInfo.vin)
            },
            onClickTrunk = {
                if (fragment.mViewModel.isAuth()) {
                    // The steps are nested callbacks, so each one starts only after the previous
                    // one calls back.
                    fragment.mViewModel.getUsergetOne {
                        fragment.mViewModel.verifyWhetherPasswordIsValid {
                            // When the callback reports true, the secure password must be entered
                            // and checked before the door opens. Otherwise the door opens at once.
                            if (it) {
                                SecurityPassWordDialog.show { dilog, str ->
                                    fragment.mViewModel.checkSecurePassword(str) {
                                        // The dialog closes only inside the checkSecurePassword
                                        // callback, so it stays open until that callback runs.
                                        dilog.dismiss()
                                        fragment.mViewModel.openDoor(data.baseInfo.vin)
                                    }
                                }
                            } else {
                                fragment.mViewModel.openDoor(data.baseInfo.vin)
                            }
                        }

                    }
                } else {
                    // Without authorization, nothing is requested and only a toast is shown.
                    ToastHelper.show("功能未授权")
                }
            },
            onClickWindow = {
                if (fragment.mViewModel.isAuth()) {
                    // This is the same chain as the trunk, ending in openWindow instead of
                    // openDoor.
                    fragment.mViewModel.getUsergetOne {
                        fragment.mViewModel.verifyWhetherPasswordIsValid {
                            if (it) {
                                SecurityPassWordDialog.show { dilog, str ->
                                    fragment.mViewModel.checkSecurePassword(str) {
                                        dilog.dismiss()
                                        fragment.mViewModel.openWindow(data.baseInfo.vin)
                                    }
                                }
                            } else {
                                fragment.mViewModel.openWindow(data.baseInfo.vin)
                            }

                        }

                    }
                } else {
                    ToastHelper.show("功能未授权")
                }
            })
    }
}
