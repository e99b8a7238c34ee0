/*
 * Supplies a new RemoteVehicleControlRepository on each call, as a singleton no-argument function
 * object.
 */
package com.nordarex.iwall.helper.control

import com.nordarex.iwall.api.RemoteVehicleControlRepository

internal object RemoteRepositoryFactory : () -> RemoteVehicleControlRepository {
    override fun invoke(): RemoteVehicleControlRepository = RemoteVehicleControlRepository()
}
