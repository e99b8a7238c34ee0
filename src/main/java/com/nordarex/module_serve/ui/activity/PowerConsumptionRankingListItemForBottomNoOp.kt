/*
 * A callback that does nothing, for any place a () -> Unit is required.
 */
package com.nordarex.module_serve.ui.activity

internal object PowerConsumptionRankingListItemForBottomNoOp : () -> Unit {
    override fun invoke() {
    }
}
