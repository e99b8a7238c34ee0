/*
 * Bundles five required integer counts; total is stored as given, not computed from the others.
 */
package com.nordarex.module_serve.entity

data class StatusCount(
    val offline: Int,
    val recharging: Int,
    val running: Int,
    val stop: Int,
    val total: Int
)
