package com.nordarex.iwall.constants

object PollingFetchVehicleControlResult {
    //Polling after 5 seconds by default
    const val POLLING_INTERVAL = 5000L
    //Polling for 22 times by default
    const val MAX_POLLING_TIMES = 22
    //110 seconds
    const val POLLING_TIME_OUT = 110000L
}
