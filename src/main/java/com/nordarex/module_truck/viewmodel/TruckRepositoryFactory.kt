/*
 * Function object that creates a fresh TruckRepository on every invocation.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.module_truck.api.TruckRepository

internal object TruckRepositoryFactory : () -> TruckRepository {
    override fun invoke(): TruckRepository {
        return TruckRepository()
    }
}
