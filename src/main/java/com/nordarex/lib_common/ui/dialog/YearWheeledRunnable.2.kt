package com.nordarex.lib_common.ui.dialog

import kotlin.jvm.internal.Ref

/**
 * Reads onWheelListener.element only when run, so a later reassignment is used.
 */
internal class YearWheeledRunnable(
    private val onWheelListener: Ref.ObjectRef<() -> Unit>
) : Runnable {
    override fun run() {
        onWheelListener.element.invoke()
    }
}
