package com.nordarex.module_serve.ui.dialog

/**
 * Sticky EventBus event posted when a vehicle has been chosen in SelectVinDialog.
 */
data class StartMyCommand(val command: String)
