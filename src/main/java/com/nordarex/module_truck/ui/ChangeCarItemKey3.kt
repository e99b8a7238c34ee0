/*
 * Turns an (index, vehicle) key function into an index-only key by looking up the vehicle in items
 * first.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.entity.VehicleEntity

internal class ChangeCarItemKey3 constructor(
    private val key: Function2<Int, VehicleEntity, Any>,
    private val items: List<VehicleEntity>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
