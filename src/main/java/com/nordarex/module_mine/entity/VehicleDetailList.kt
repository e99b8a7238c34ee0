/*
 * Holds a picture URL plus titled sections, where each section holds a list of items made of a
 * key, a value and a link URL.
 */
package com.nordarex.module_mine.entity

data class VehicleDetailList(var detailInfoList: List<DetailInfo>, var picUrl: String) {

    data class DetailInfo(var items: List<Item>, var title: String) {

        data class Item(var key: String, var linkUrl: String, var value: String)
    }
}
