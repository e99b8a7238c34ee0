/*
 * Singleton holding shared mutable strings and a Compose-observed flag: composables that read
 * bleConnecting recompose when it changes.
 */
package com.nordarex.iwall.constants

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object BleKeyConstans {

    var lastVin: String = "LastVin"

    var vin_Code: String = ""


    var bleConnecting by mutableStateOf(false)
}
