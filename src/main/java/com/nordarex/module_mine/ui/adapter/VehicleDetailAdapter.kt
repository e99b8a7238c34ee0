/*
 * Binds one key/value row of vehicle detail. The separator is hidden on the last row, the arrow is
 * shown only for the two keys that VehicleDetailActivity makes clickable, and an empty plate value
 * shows the grey prompt "录入".
 */
package com.nordarex.module_mine.ui.adapter

import android.graphics.Color
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordarex.module_mine.R
import com.nordarex.module_mine.entity.VehicleDetailList

class VehicleDetailAdapter(
    layoutResId: Int,
) : BaseQuickAdapter<VehicleDetailList.DetailInfo.Item, BaseViewHolder>(layoutResId) {
    override fun convert(
        holder: BaseViewHolder,
        item: VehicleDetailList.DetailInfo.Item,
    ) {
        // The separator line is hidden only when the item's position is the last index. For
        // example, with 5 items only position 4 loses its line.
        val position = getItemPosition(item)
        holder.setVisible(R.id.item_detail_line, position != itemCount - 1)
        holder.setVisible(R.id.iv_arrow_right, item.key=="车辆名称"||item.key=="车牌号")
        holder.setText(R.id.tv_key, item.key)
        if (item.key == "车牌号"&&TextUtils.isEmpty(item.value)) {
            holder.setText(R.id.tv_value, "录入")
            holder.setTextColor(R.id.tv_value, Color.parseColor("#939494"))
        }else{
            holder.setText(R.id.tv_value, item.value)
        }
    }
}
