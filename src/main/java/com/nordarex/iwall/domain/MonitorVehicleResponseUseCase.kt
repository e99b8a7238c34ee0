/*
 * Starts watching vehicle responses by asking the instruction repository to register its listener;
 * this class keeps no state of its own.
 */
package com.nordarex.iwall.domain

import com.nordarex.iwall.data.repository.InstructionRepository

import javax.inject.Inject

class MonitorVehicleResponseUseCase @Inject constructor(
    private val instructionRepository: InstructionRepository
) {

    fun processVehicleResponse() {
        instructionRepository.addVehicleResponseListener()
    }

}
