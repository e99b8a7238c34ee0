/*
 * Wraps one mutable mobile string, empty by default, compared by value.
 */
package com.nordarex.module_truck.entity

data class MobileEntity(var mobile: String = "")
