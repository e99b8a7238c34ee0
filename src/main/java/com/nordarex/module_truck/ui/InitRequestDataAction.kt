/*
 * Shows the TBox wake dialog when given true and dismisses it when given false; a null argument
 * throws.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.dialog.WakeTBoxDialog
import kotlin.jvm.functions.Function1

internal object InitRequestDataAction : Function1<Boolean?, Unit> {
    override fun invoke(showDialog: Boolean?) {
        if (showDialog!!) WakeTBoxDialog.show()
        else WakeTBoxDialog.dissmiss()
    }
}
