/*
 * Supplies the AC control screen's view model, which adds nothing of its own: all behaviour comes
 * from BaseVehicleControlViewModel, built with the two injected use cases.
 */
package com.nordarex.iwall.ui.viewmodel

import com.nordarex.iwall.domain.ControlVehicleUseCase
import com.nordarex.iwall.domain.FetchVehicleControlStateUseCase

import javax.inject.Inject

class ACVehicleControlViewModel @Inject constructor(
    private val controlVehicleUseCase: ControlVehicleUseCase,
    private val fetchVehicleControlStateUseCase: FetchVehicleControlStateUseCase
) : BaseVehicleControlViewModel(controlVehicleUseCase, fetchVehicleControlStateUseCase)
