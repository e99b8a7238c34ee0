/*
 * Holds one read-only entry, and as a data class its equality compares all five fields.
 */
package com.nordarex.module_serve.entity

data class PowerConsumeRankingFollowListItem(
    val belongMy: Boolean,
    val follow: Boolean,
    val plateNo: String,
    val powerConsumptionKwh: Int,
    val vin: String
)
