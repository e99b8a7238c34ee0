/*
 * Entry handler of the chain: it does no work, passes params on with code 101, and returns itself
 * as the start.
 */
package com.nordarex.iwall.ble.handlers

import com.nordarex.iwall.ble.BleHandler

class StartHandler : BleHandler() {
    override fun handleTask(params: HashMap<String, Any>, callback: (hasNext: Boolean, code: Int) -> Unit) {
        onNext(params, 101, callback)
    }

    override fun getStart(): StartHandler {
        return this
    }

    override fun setStart(startHandler: StartHandler?) {
        /*do nothing*/
    }
}
