/*
 * A two-string callback whose invoke ignores start and end and does nothing.
 */
package com.nordarex.lib_common.ui.dialog

private object DatePickDialogForPowerConsumptionRankingResult1: Function2<String, String, Unit> {
    override fun invoke(start: String, end: String) {
    }
}
