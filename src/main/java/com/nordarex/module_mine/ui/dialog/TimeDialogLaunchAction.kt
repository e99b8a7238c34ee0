/*
 * Wraps confirmation as a no-argument action that, when invoked, launches the suspending
 * confirmTimeSelection in a scope read from an ObjectRef.
 */
package com.nordarex.module_mine.ui.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

private class TimeDialogLaunchAction(
    private val scope: Ref.ObjectRef<CoroutineScope>,
    private val dialog: OTATimePickerDialog
) : () -> Unit {
    override fun invoke() {
        scope.element.launch {
            dialog.confirmTimeSelection()
        }
    }
}
