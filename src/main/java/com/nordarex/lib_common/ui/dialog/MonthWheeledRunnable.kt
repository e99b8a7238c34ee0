/*
 * Runnable that, when run, calls the function currently held in the shared reference.
 */
package com.nordarex.lib_common.ui.dialog

import kotlin.jvm.internal.Ref

internal class MonthWheeledRunnable(private val onWheelListener: Ref.ObjectRef<() -> Unit>) :
    Runnable {
    override fun run() {
        onWheelListener.element.invoke()
    }
}
