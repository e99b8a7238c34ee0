/*
 * Integer codes for network vehicle control actions and targets; some values repeat across
 * constants, for example OPEN and CONTROL_AC are both 1.
 */
package com.nordarex.iwall.constants

object NetControlType {
    //打开
    const val OPEN = 1

    //关闭
    const val CLOSE = 2

    //车门
    const val CONTROL_DOOR = 3

    //车窗
    const val CONTROL_WINDOW = 5

    const val CONTROL_AC = 1

    const val CONTROL_AC_LOW_CONFIT=7

    //寻车
    const val FIND_VEHICLE = 4

    //现在加热
    const val NOW_WARM = 6

    //座椅加热通风
    const val CONTROL_CHAIR = 2
}
