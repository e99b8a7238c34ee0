/*
 * Singleton callback whose empty invoke makes each call a no-op.
 */
package com.nordarex.module_truck.ui.dialog

internal object CalibrationDialogReadSecondRssi : Function0<Unit> {
    override fun invoke() {
    }
}
