/*
 * Gives a mutable list of BelongEntListEntityItem entries its own concrete class type.
 */
package com.nordarex.module_serve.entity

class BelongEntListEntity : ArrayList<BelongEntListEntityItem>()
