package com.nordarex.module_main.ui.view

/**
 * Fields are var, so an item can be changed in place, e.g. showRed.
 */
data class NavData(//选中时icon
    var selectIcon: Int,
    //未选中时icon
    var unSelectIcon: Int,
    //文字
    var text: String,
    //是否显示小红点
    var showRed: Boolean
)
