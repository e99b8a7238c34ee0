/*
 * Closed set of three singleton air conditioner actions (OPENORCLOSE, PLUS, REDUCE) that a when
 * expression can match exhaustively.
 */
package com.nordarex.module_truck.ui.state

sealed class AirConditionerAction {
    object OPENORCLOSE : AirConditionerAction()
    object PLUS : AirConditionerAction()
    object REDUCE : AirConditionerAction()
}
