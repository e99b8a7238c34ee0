/*
 * Holds a latitude and longitude pair as one immutable value.
 */
package com.nordarex.module_serve.entity

data class MarkArrivedEntity(
    val latitude: Double,
    val longitude: Double
)
