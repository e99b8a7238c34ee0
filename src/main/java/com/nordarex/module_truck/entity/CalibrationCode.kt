/*
 * Wraps one mutable code string, empty by default, compared by value.
 */
package com.nordarex.module_truck.entity

data class CalibrationCode(var code: String = "")
