/*
 * Suspend action that turns the CalibrationCode's code string into bytes with Kotlin's default
 * UTF-8 charset and sends them through DKHelper.sendPhoneModelCommand.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.iwall.helper.DKHelper
import com.nordarex.module_truck.entity.CalibrationCode

internal object SendCalibrationCodeAction : suspend (CalibrationCode) -> Unit {
    override suspend fun invoke(code: CalibrationCode) {
        DKHelper.sendPhoneModelCommand(code.code.toByteArray())
    }
}
