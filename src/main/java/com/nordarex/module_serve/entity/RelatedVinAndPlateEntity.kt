/*
 * A list of VIN-and-plate pairs that can be used wherever an ArrayList is expected.
 */
package com.nordarex.module_serve.entity

class RelatedVinAndPlateEntity : ArrayList<RelatedVinAndPlateEntityItem>()
