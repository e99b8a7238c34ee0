/*
 * Binds one card per DriverInfo, showing the picture, name, plate, ownership label, granted
 * permissions and sharing period. The four permission flags go into a map in a fixed order, only
 * the true ones are kept, and each one fills the next of four label slots after all slots are
 * first hidden. The period text depends on userType and, for non-zero types, on the permanent
 * flag. getCarType and getKeyName turn codes and keys into display text.
 */
package com.nordarex.module_mine.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordarex.lib_base.ktx.getColor
import com.nordarex.module_mine.R
import com.nordarex.module_mine.entity.DriverInfo

class DriverVehicleAdapter(
    context: Context,
    layoutResId: Int,
) : BaseQuickAdapter<DriverInfo, BaseViewHolder>(layoutResId) {
    override fun convert(
        holder: BaseViewHolder,
        item: DriverInfo,
    ) {
        getItemPosition(item)
        Glide.with(context).load(item.picUrl).into(holder.getView<ImageView>(R.id.iv_vehicle_pic))
        // mapOf keeps insertion order, so granted labels always appear in the order remoteControl,
        // blueTooth, ivi, ota. For example, if only blueTooth and ota are true, slot 1 shows the
        // blueTooth name and slot 2 shows the ota name.
        val map =
            mapOf(
                "remoteControl" to item.auth.remoteControl,
                "blueTooth" to item.auth.blueTooth,
                "ivi" to item.auth.ivi,
                "ota" to item.auth.ota,
            )

        // Keeps only the entries whose flag is true, so the list holds between 0 and 4 pairs, and
        // slots beyond its size stay hidden.
        val grantedAuths=map.filter {
            it.value
        }.toList()

        // All four slots are hidden first because view holders are reused. Without this, a card
        // with fewer grants would keep labels left over from an earlier item.
        holder.setVisible(R.id.tv_share_auth1, false)
        holder.setVisible(R.id.tv_share_auth2, false)
        holder.setVisible(R.id.tv_share_auth3, false)
        holder.setVisible(R.id.tv_share_auth4, false)
        // Index i fills slot i + 1, so the slots are used in order with no gaps.
        for (i in grantedAuths.indices) {
            when (i) {
                0 -> {
                    holder.setText(R.id.tv_share_auth1, getKeyName(grantedAuths[i].first))
                    holder.setVisible(R.id.tv_share_auth1, true)
                    if (!grantedAuths[i].second) {
                        holder.setText(R.id.tv_share_auth1, "${getKeyName(grantedAuths[i].first)}(不可用)")
                        holder.getView<TextView>(R.id.tv_share_auth1).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.cl_d4d4d4_dot_4, 0, 0, 0)
                        holder.setTextColor(R.id.tv_share_auth1, getColor(R.color.gray_textD4D4D4))
                    }
                }
                1 -> {
                    holder.setText(R.id.tv_share_auth2, getKeyName(grantedAuths[i].first))
                    holder.setVisible(R.id.tv_share_auth2, true)
                    if (!grantedAuths[i].second) {
                        holder.setText(R.id.tv_share_auth1, "${getKeyName(grantedAuths[i].first)}(不可用)")
                        holder.setTextColor(R.id.tv_share_auth1, getColor(R.color.gray_textD4D4D4))
                        holder.getView<TextView>(R.id.tv_share_auth1).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.cl_d4d4d4_dot_4, 0, 0, 0)
                    }
                }
                2 -> {
                    holder.setText(R.id.tv_share_auth3, getKeyName(grantedAuths[i].first))
                    holder.setVisible(R.id.tv_share_auth3, true)
                    if (!grantedAuths[i].second) {
                        holder.setText(R.id.tv_share_auth1, "${getKeyName(grantedAuths[i].first)}(不可用)")
                        holder.setTextColor(R.id.tv_share_auth1, getColor(R.color.gray_textD4D4D4))
                        holder.getView<TextView>(R.id.tv_share_auth1).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.cl_d4d4d4_dot_4, 0, 0, 0)
                    }
                }
                3 -> {
                    holder.setText(R.id.tv_share_auth4, getKeyName(grantedAuths[i].first))
                    holder.setVisible(R.id.tv_share_auth4, true)
                    if (!grantedAuths[i].second) {
                        holder.setText(R.id.tv_share_auth1, "${getKeyName(grantedAuths[i].first)}(不可用)")
                        holder.getView<TextView>(R.id.tv_share_auth1).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.cl_d4d4d4_dot_4, 0, 0, 0)
                        holder.setTextColor(R.id.tv_share_auth1, getColor(R.color.gray_textD4D4D4))
                    }
                }
            }
        }

        holder.setText(R.id.tv_vehicle_name, item.vehicleName)
        holder.setText(R.id.tv_vehicle_plate_number, item.plate)
        holder.setText(R.id.tv_vehicle_ownerType, getCarType(item.userType))

        // userType 0 always shows the permanent text and the share count in black. Every other
        // type shows the share window or the permanent text, depending on the permanent flag.
        if (item.userType==0){
            holder.setText(R.id.tv_share_time, "永久")
            holder.setText(R.id.tv_days, "已分享${item.shareCount}人")
            holder.setTextColor(R.id.tv_days, getColor(R.color.black_text))
        }else{
            if (!item.permanent) {
                holder.setText(R.id.tv_share_time, "${item.startTime}至${item.endTime}")
                // A remaining count of 1 or less, including 0 or a negative value, turns red. For
                // example, remainDay 1 gives "剩余1天" in red, and 2 gives it in black. The colour is
                // set in both branches so that red from a reused view does not carry over.
                if (item.remainDay <= 1) {
                    holder.setTextColor(R.id.tv_days, getColor(R.color.red_text))
                } else {
                    holder.setTextColor(R.id.tv_days, getColor(R.color.black_text))
                }
                holder.setText(R.id.tv_days, "剩余${item.remainDay}天")
            }else{
                holder.setText(R.id.tv_share_time, "永久")
                // The day text is cleared and its colour reset for the same reason: a reused
                // holder could still show an earlier countdown.
                holder.setText(R.id.tv_days, "")
                holder.setTextColor(R.id.tv_days, getColor(R.color.black_text))
            }
        }
    }

    /**
     * Both 2 and 3 map to the same label, and any other code gives an empty string.
     */
    private fun getCarType(userType: Int): String {
        return when (userType) {
            0 -> "自有车辆"
            1 -> "分享车辆"
            2, 3 -> "车队车辆"
            else -> ""
        }
    }

    /**
     * Matches the keys used for the map in convert. An unknown key gives an empty label.
     */
    private fun getKeyName(it: String): String {
        var name = ""
        when (it) {
            "remoteControl" -> {
                name = "远程控制"
            }
            "blueTooth" -> {
                name = "蓝牙钥匙"
            }
            "ota" -> {
                name = "车辆OTA升级"
            }
            "ivi" -> {
                name = "娱乐功能"
            }
        }
        return name
    }
}
