/*
 * Names a list of MyCarCountInFleetItem as its own type; every override only delegates to
 * ArrayList, so it behaves like a plain list.
 */
package com.nordarex.module_serve.entity

/**
 * 车辆能效
 */
class MyCarCountInFleet: ArrayList<MyCarCountInFleetItem>(){
    override fun indexOf(element: MyCarCountInFleetItem): Int {
        return super.indexOf(element)
    }

    /**
     * Drops the first element equal across all four data-class fields; returns false if none
     * matches.
     */
    override fun remove(element: MyCarCountInFleetItem): Boolean {
        return super.remove(element)
    }

    override fun lastIndexOf(element: MyCarCountInFleetItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 until size.
     */
    override fun removeAt(index: Int): MyCarCountInFleetItem {
        return super.removeAt(index)
    }

    override fun contains(element: MyCarCountInFleetItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size
}
