/*
 * Acts as a no-argument click function for one index item: it opens MsgTypeActivity, passing the
 * item's msgSubType under MSG_TYPE and msgSubTypeDesc under MSG_TITLE.
 */
package com.nordarex.module_msg.ui

import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.module_msg.entity.MsgIndexEntity

class MsgFragmentItemClick(private val fragment: MsgFragment,private val item: MsgIndexEntity) :
    () -> Unit {
    override fun invoke() {
        val i = Intent(fragment.activity, MsgTypeActivity::class.java)
        i.apply {
            putExtra("MSG_TYPE", item.msgSubType)
            putExtra("MSG_TITLE", item.msgSubTypeDesc)
        }
        ActivityUtils.startActivity(i)
    }
}
