/*
 * Wraps one mutable Long eventId, zero by default, with value equality.
 */
package com.nordarex.module_truck.entity

data class EventId(var eventId: Long = 0)
