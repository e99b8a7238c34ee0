package com.nordarex.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordarex.module_mine.R
import com.nordarex.module_mine.entity.VehicleDetailList

class VehicleDetailForDriverAdapter(
    layoutResId: Int,
) : BaseQuickAdapter<VehicleDetailList.DetailInfo.Item, BaseViewHolder>(layoutResId) {
    override fun convert(
        holder: BaseViewHolder,
        item: VehicleDetailList.DetailInfo.Item,
    ) {
        // Read-only version of VehicleDetailAdapter, with no arrow and no placeholder. Only the
        // last row (position itemCount - 1) hides its separator.
        val position = getItemPosition(item)
        holder.setVisible(R.id.item_detail_line, position != itemCount - 1)
        holder.setText(R.id.tv_key, item.key)
        holder.setText(R.id.tv_value, item.value)
    }
}
