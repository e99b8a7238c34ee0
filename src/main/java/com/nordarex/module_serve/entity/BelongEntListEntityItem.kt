/*
 * Pairs a name with a numeric tenant id; neither field has a default, so both must be given.
 */
package com.nordarex.module_serve.entity

data class BelongEntListEntityItem(
    val entName: String,
    val tenantId: Long
)
