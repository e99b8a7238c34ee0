/*
 * An ArrayList of ChargingRecordRelatedInfoEntityItem values under its own type name, adding no
 * members.
 */
package com.nordarex.module_serve.entity

class ChargingRecordRelatedInfoEntity: ArrayList<ChargingRecordRelatedInfoEntityItem>(){

}
