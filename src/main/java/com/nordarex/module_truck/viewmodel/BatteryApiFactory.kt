/*
 * Function object that builds a new GMNetControlImp each time it is invoked.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.iwall.helper.control.GMNetControlImp

internal object BatteryApiFactory : () -> GMNetControlImp {
    override fun invoke(): GMNetControlImp {
        return GMNetControlImp()
    }
}
