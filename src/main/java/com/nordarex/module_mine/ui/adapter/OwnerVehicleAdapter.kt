/*
 * Binds one row per owner vehicle, showing a fixed grey icon, name, plate, VIN and a share-count
 * label whose colour depends on the count.
 */
package com.nordarex.module_mine.ui.adapter

import android.content.res.ColorStateList
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordarex.lib_base.ktx.getColor
import com.nordarex.module_mine.R
import com.nordarex.module_mine.entity.OwnerVehicleList

class OwnerVehicleAdapter(
    layoutResId: Int,
) : BaseQuickAdapter<OwnerVehicleList.Vehicle, BaseViewHolder>(layoutResId) {
    override fun convert(
        holder: BaseViewHolder,
        item: OwnerVehicleList.Vehicle,
    ) {
        holder.setImageResource(R.id.iv_vehicle_pic, R.mipmap.ic_vehicle_gray)
        holder.setText(R.id.tv_vehicle_name, item.vehicleName)
        holder.setText(R.id.tv_vehicle_plate_number, item.plateNumber)
        holder.setText(R.id.tv_vehicle_vin, item.vin)
        val shareView = holder.getView<TextView>(R.id.tv_share_num)
        // The first time the view is bound, the share label's layout colours are saved on the view
        // under its own id. Later binds can then restore them even after a reused row was turned
        // grey.
        val defaultShareColors = (shareView.getTag(R.id.tv_share_num) as? ColorStateList)
            ?: shareView.textColors.also { shareView.setTag(R.id.tv_share_num, it) }
        // A count of 0 shows "未分享" in grey. Any other count, for example 3, shows "已分享 3 人" in the
        // saved default colours, which undoes any grey left from a reused row.
        if (item.hasSharedCount == 0) {
            holder.setText(R.id.tv_share_num, "未分享")
            holder.setTextColor(R.id.tv_share_num, getColor(R.color.gray_text66666))
        } else {
            holder.setText(R.id.tv_share_num, "已分享 ${item.hasSharedCount} 人")
            shareView.setTextColor(defaultShareColors)
        }
    }
}
