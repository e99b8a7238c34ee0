/*
 * Shows a permission rationale as a bottom-anchored dialog driven by PermissionX's
 * RationaleDialog. onCreate inflates the view binding, picks a header icon from keywords in the
 * message, fills in the message and description, and positions the window. The library then reads
 * the two buttons and the permission list through the overridden getters. Those button getters
 * rely on onCreate having already set the binding.
 */
package com.nordarex.lib_common.ui.dialog

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_common.R
import com.nordarex.lib_common.databinding.CustomPermissionDialogLayoutBinding
import com.permissionx.guolindev.dialog.RationaleDialog

/**
 * 自定义权限申请框
 */
@TargetApi(Build.VERSION_CODES.R)
class CustomPermissionDialog(
    context: Context,
    private val message: String,
    private val description: String,
    private val permissions: List<String>,
) : RationaleDialog(
    context,
    R.style.CustomPermissionDialog) {


    private var binding: CustomPermissionDialogLayoutBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CustomPermissionDialogLayoutBinding.inflate(layoutInflater)
        binding?.apply {
            setContentView(root)
            // The checks are independent rather than else-if, so when the message names several
            // permissions the last match wins. For example, text naming both the phone and
            // notification permissions ends with the notice icon, and text matching none keeps the
            // layout's own image.
            if (message.contains("电话权限"))
                ivPermissionTop.setImageResource(R.drawable.ic_permissison_dialog_phone)
            if (message.contains("相机权限"))
                ivPermissionTop.setImageResource(R.drawable.ic_permissison_dialog_camera)
            if (message.contains("存储权限"))
                ivPermissionTop.setImageResource(R.drawable.ic_permissison_dialog_storage)
            if (message.contains("蓝牙权限"))
                ivPermissionTop.setImageResource(R.drawable.ic_permissison_dialog_bluetooth)
            if (message.contains("位置权限"))
                ivPermissionTop.setImageResource(R.drawable.ic_permissison_dialog_location)
            if (message.contains("通知权限"))
                ivPermissionTop.setImageResource(R.drawable.ic_permissison_dialog_notice)
            messageText.text = message
            tvDescribe.text = description
        }

        //获取当前对话框所在的窗体
        val dialogWindow = window
        dialogWindow?.apply {
            // Width and height are read from the window's current attributes and handed straight
            // back to setLayout, so the dialog keeps the size its style already gave it.
            val attributes: WindowManager.LayoutParams = (attributes)
            val displayWidth = attributes.width
            val displayHeight = attributes.height
            setDimAmount(0.4f)

            setLayout(displayWidth, displayHeight) // 设置 Dialog 宽度
            attributes.y = SizeUtils.dp2px(16f) // 距离页面底部的偏移
            setWindowAnimations(R.style.dialog_anim_bottom) // 设置过渡动画
            setGravity(Gravity.BOTTOM) // 设置 Dialog 位置为页面底部
        }


    }

    override fun getNegativeButton() = binding!!.negativeBtn

    override fun getPositiveButton() = binding!!.positiveBtn

    override fun getPermissionsToRequest() = permissions
}
