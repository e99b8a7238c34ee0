/*
 * Holds a charging station's connectors as a list of nested records, which defaults to an empty
 * list.
 */
package com.nordarex.module_serve.entity

data class ChargerDetailEntity constructor(
    var stationConnectorList:List<StationConnector> = listOf()
) {

    /**
     * Each field has a default; current, power and the voltage limits are kept as strings, and the
     * status is an Int.
     */
    data class StationConnector constructor(
        var connectorId:String = "", //充电枪id
        var connectorName:String = "", //充电枪编号
        var connectorType:String = "", //充电接口类型
        var current:String = "", //电流
        var nationalStandard:String = "", //国家标准
        var power:String = "", //功率
        var status:Int = 0, //状态
        var statusDesc:String = "", //状态描述
        var voltageLowerLimits:String = "", //电压下限
        var voltageUpperLimits:String = "", //电压上限
    )
}
