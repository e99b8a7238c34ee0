/*
 * Close action that only dismisses the ranking date dialog.
 */
package com.nordarex.lib_common.ui.dialog

class RankingDismissAction(
    private val ranking: DatePickDialogForPowerConsumptionRanking
) : Function0<Unit> {
    override fun invoke() {
        ranking.dismiss()
    }
}
