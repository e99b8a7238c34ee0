/*
 * Sends a vehicle share request through ShareCarViewModel, but only while the click-enabled state
 * is true. The request reads name and phone through ObjectRef holders, the vin from
 * ShareCarActivity, and the ble, control, entertainment and ota toggles. NetResultHandler handles
 * the outcome.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.nordarex.module_mine.ui.vm.ShareCarViewModel
import kotlin.jvm.internal.Ref

internal class ShareVehicleAction(private val viewModel: ShareCarViewModel,
                                  private val name: Ref.ObjectRef<State<String>>,
                                  private val phone: Ref.ObjectRef<State<String>>,
                                  private val isClickDelegate: State<Boolean>,
                                  private val bleDelegate: MutableState<Boolean>,
                                  private val controlDelegate: MutableState<Boolean>,
                                  private val entertainmentDelegate: MutableState<Boolean>,
                                  private val otaDelegate: MutableState<Boolean>,
                                  private val controller: NavHostController?) : Function0<Unit> {
    override fun invoke() {
        // When isClickDelegate is false, the invocation does nothing and no request is sent.
        if (isClickDelegate.value) {
            // Every value is read when invoke runs, so the request carries the current state
            // rather than the state at construction.
            viewModel.shareVehicle(
                name.element.value, phone.element.value, ShareCarActivity.vin, bleDelegate.value, controlDelegate.value,
                entertainmentDelegate.value, otaDelegate.value,
                NetResultHandler(controller)
            )
        }
    }
}
