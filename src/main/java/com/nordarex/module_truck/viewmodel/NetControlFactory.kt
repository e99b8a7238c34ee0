/*
 * Supplier that builds a new GMNetControlImp on every call.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.iwall.helper.control.GMNetControlImp

internal object NetControlFactory : () -> GMNetControlImp {
    override fun invoke(): GMNetControlImp {
        return GMNetControlImp()
    }
}
