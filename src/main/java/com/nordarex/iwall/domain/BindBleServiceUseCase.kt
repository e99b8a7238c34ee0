/*
 * Binds to AdvanceBleService and exposes the connection as a Flow that emits true on connect and
 * false on disconnect, keeping the latest ControlBinder in the shared binder field. The binding
 * lasts only while the flow is collected: cancelling the collector runs awaitClose, which unbinds.
 */
package com.nordarex.iwall.domain

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.calleza.blekeylib.ble.AdvanceBleService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Singleton
class BindBleServiceUseCase @Inject constructor() {

    /**
     * Null until the service connects and again after a disconnect, so callers must check it
     * before use.
     */
    var binder: AdvanceBleService.ControlBinder? = null

    fun bindBleService(context: Context): Flow<Boolean> = callbackFlow {
        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                binder = service as AdvanceBleService.ControlBinder
                trySend(true)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                binder = null
                trySend(false)
            }
        }
        context.bindService(
            Intent(context, AdvanceBleService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        awaitClose { context.unbindService(serviceConnection) }
    }
}
