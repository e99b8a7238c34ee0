/*
 * Immutable pair of id and online flag, both required at construction.
 */
package com.nordarex.module_truck.entity

data class ReportLocationEntity(
    val id: Int,
    val isOnline: Boolean,
)
