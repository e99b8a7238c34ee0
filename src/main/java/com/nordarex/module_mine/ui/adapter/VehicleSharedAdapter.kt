/*
 * Binds one vehicle-sharing record to a list row: receiver name and phone, up to four permission
 * labels, the sharing date range and the days left. Each bind hides the four permission views and
 * restores their stored default colours before showing only the permissions that are set. This
 * keeps a reused row from carrying labels or grey or red text over from its previous item.
 */
package com.nordarex.module_mine.ui.adapter

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordarex.lib_base.ktx.getColor
import com.nordarex.module_mine.R
import com.nordarex.module_mine.entity.VehicleSharedList
import java.text.SimpleDateFormat

class VehicleSharedAdapter(
    @LayoutRes layoutResId: Int
) : BaseQuickAdapter<VehicleSharedList.Shared, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: VehicleSharedList.Shared) {
         holder.setText(R.id.tv_name,item.receiverName)
         holder.setText(R.id.tv_tel,"("+item.receiverPhone+")")
         // All four slots start hidden because fewer may be filled. With two permissions set,
         // slots 3 and 4 stay hidden.
         holder.setVisible(R.id.tv_share_auth1,false)
         holder.setVisible(R.id.tv_share_auth2,false)
         holder.setVisible(R.id.tv_share_auth3,false)
         holder.setVisible(R.id.tv_share_auth4,false)
         // Removes any grey set on this view by an unavailable permission in the previous bind.
         resetTextColor(holder,R.id.tv_share_auth1)
         resetTextColor(holder,R.id.tv_share_auth2)
         resetTextColor(holder,R.id.tv_share_auth3)
         resetTextColor(holder,R.id.tv_share_auth4)
        // Granted permissions fill the slots in order; a value of 2 marks the permission as unavailable
        mapOf(
            "blueTooth" to item.sharedAuth.blueTooth,
            "ivi" to item.sharedAuth.ivi,
            "remoteControl" to item.sharedAuth.remoteControl,
            "ota" to item.sharedAuth.ota)
            .filter { it.value!=0 }
            .toList().forEachIndexed{ index,it ->
                when(index){
                    // Example: blueTooth 0, ivi 1, remoteControl 2, ota 1 leave ivi, remoteControl
                    // and ota in map insertion order. Slot 1 shows ivi, slot 2 shows remoteControl
                    // greyed with its suffix, slot 3 shows ota, and slot 4 stays hidden.
                    0 -> {
                        holder.setText(R.id.tv_share_auth1,getKeyName(it.first))
                        holder.setVisible(R.id.tv_share_auth1,true)
                        if(it.second == 2){
                            holder.setText(R.id.tv_share_auth1,getKeyName(it.first)+"(不可用)")
                            holder.setTextColor(R.id.tv_share_auth1,getColor(R.color.gray_textD4D4D4))
                        }
                    }
                    1-> {
                        holder.setText(R.id.tv_share_auth2,getKeyName(it.first))
                        holder.setVisible(R.id.tv_share_auth2,true)
                        if(it.second == 2){
                            holder.setText(R.id.tv_share_auth2,getKeyName(it.first)+"(不可用)")
                            holder.setTextColor(R.id.tv_share_auth2,getColor(R.color.gray_textD4D4D4))
                        }
                    }
                    2-> {
                        holder.setText(R.id.tv_share_auth3,getKeyName(it.first))
                        holder.setVisible(R.id.tv_share_auth3,true)
                        if(it.second == 2){
                            holder.setText(R.id.tv_share_auth3,getKeyName(it.first)+"(不可用)")
                            holder.setTextColor(R.id.tv_share_auth3,getColor(R.color.gray_textD4D4D4))
                        }
                    }
                    3-> {
                        holder.setText(R.id.tv_share_auth4,getKeyName(it.first))
                        holder.setVisible(R.id.tv_share_auth4,true)
                        if(it.second == 2){
                            holder.setText(R.id.tv_share_auth4,getKeyName(it.first)+"(不可用)")
                            holder.setTextColor(R.id.tv_share_auth4,getColor(R.color.gray_textD4D4D4))
                        }
                    }
                }
            }
         // Start and end times are stored in seconds, so they are multiplied to milliseconds
         // before formatting.
         val time = TimeUtils.millis2String(item.sharedEndTime*1000L, SimpleDateFormat("yyyy-MM-dd"))
         holder.setText(R.id.tv_share_time,TimeUtils.millis2String(item.sharedStartTime*1000L, SimpleDateFormat("yyyy-MM-dd"))+"至"+time)
         // The whole-day span from now to the end time, truncated, plus one. An end 36 hours ahead
         // gives 1 + 1 = 2, and one 12 hours ahead gives 0 + 1 = 1.
         val days =  TimeUtils.getTimeSpanByNow(item.sharedEndTime*1000L, TimeConstants.DAY).plus(1L)
        resetTextColor(holder,R.id.tv_days)
        // The colour reset above must come first, because this line only ever sets red and never
        // clears it.
        if(days <= 1)  holder.setTextColor(R.id.tv_days,getColor(R.color.red_text))
         holder.setText(R.id.tv_days,"剩余"+days+"天")
    }

    private fun resetTextColor(holder: BaseViewHolder, id: Int) {
        val tv = holder.getView<TextView>(id)
        // The view's first colour list is stored in its tag, keyed by its own id, and reused after
        // that. It is written only when missing, so it holds whatever colour the view had on its
        // first call.
        val original = tv.getTag(id) as? ColorStateList ?: tv.textColors.also { tv.setTag(id, it) }
        tv.setTextColor(original)
    }

    /**
     * Any key other than the four built in convert gives an empty label.
     */
    private fun getKeyName(key:String):String{
        return when(key){
             "blueTooth" -> "蓝牙钥匙"
             "ivi" -> "娱乐功能"
             "remoteControl" -> "远程控制"
             "ota" -> "车辆OTA升级"
            else -> ""
        }

    }

}
