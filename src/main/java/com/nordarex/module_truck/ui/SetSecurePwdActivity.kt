/*
 * Screen for entering a security password twice and saving it. A TextWatcher on the second field
 * sets the local flag isClick and recolors the button, error text and underline. The button's
 * click handler reads that flag, Base64-encodes the second field and sends it to the view model
 * with the code and scene intent extras. When the view model's callback runs, the screen opens the
 * success route and closes both itself and SecurePwdActivity.
 */
package com.nordarex.module_truck.ui

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.ktx.gone
import com.nordarex.lib_base.ktx.setRoundBgDrawable
import com.nordarex.lib_base.ktx.visible
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.module_truck.R
import com.nordarex.module_truck.databinding.AcitvitySetSecurepwdLayouitBinding
import com.nordarex.module_truck.viewmodel.SetSecurePwdViewModel
import com.alibaba.android.arouter.launcher.ARouter

/**
 *    desc   : 设置安防密码
 */
class SetSecurePwdActivity : MVVMActivity<AcitvitySetSecurepwdLayouitBinding, SetSecurePwdViewModel>() {
    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.commonTitleBar.rlTitle)
        mBinding.commonTitleBar.ivBack.setOnClickListener {
            finish()
        }
        val button = mBinding.tvSpwdBottomBt
        // Starts grey; the watcher later switches it to blue once the two entries match.
        button.setRoundBgDrawable(24, Color.parseColor("#FF999999"))
        // The delete icon shows at the end of the field only while it has focus.
        mBinding.etInput1.setOnFocusChangeListener { _, hasFocus ->
            mBinding.etInput1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (hasFocus) R.mipmap.ic_login_del else 0,
                0
            )
        }
        mBinding.etInput2.setOnFocusChangeListener { _, hasFocus ->
            mBinding.etInput2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (hasFocus) R.mipmap.ic_login_del else 0,
                0
            )
        }
        mBinding.vCleanInput1.setOnClickListener {
            mBinding.etInput1.setText("")
        }
        // setText("") also runs the watcher's empty-text branch, so the button is reset to grey as
        // well.
        mBinding.vCleanInput2.setOnClickListener {
            mBinding.etInput2.setText("")
            mBinding.tvSpwdDescError.gone()
            mBinding.vIntputLine.setBackgroundColor(Color.parseColor("#D8D8D8"))
        }
        // Local flag captured by both the watcher and the click listener; it is the only gate on
        // submitting.
        var isClick = false
        mBinding.etInput2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Because && binds tighter than ||, this is (match and first non-empty) or second
                // empty. For example, first "ab" and second "a" goes to the else branch; second ""
                // goes here with no error shown.
                if (mBinding.etInput2.text.toString() == mBinding.etInput1.text.toString() && mBinding.etInput1.text.toString().length > 0
                    || mBinding.etInput2.text.toString().length == 0
                ) {
                    // In this branch a non-empty second field implies a match, so the flag is true
                    // only then.
                    isClick = mBinding.etInput2.text.toString().length > 0
                    mBinding.tvSpwdBottomBt.setRoundBgDrawable(24, Color.parseColor(if (isClick) "#0A59F7" else "#FF999999"))
                    mBinding.tvSpwdDescError.gone()
                    mBinding.vIntputLine.setBackgroundColor(Color.parseColor("#D8D8D8"))
                } else {
                    isClick = false
                    mBinding.tvSpwdBottomBt.setRoundBgDrawable(24, Color.parseColor("#FF999999"))
                    mBinding.tvSpwdDescError.visible()
                    mBinding.vIntputLine.setBackgroundColor(Color.parseColor("#F21A1A"))
                }
            }
        })

        mBinding.tvSpwdBottomBt.setOnClickListener {
            if (isClick) {
                // Kotlin's toByteArray() uses UTF-8, so the server receives the Base64 of the
                // UTF-8 bytes.
                val pwd = EncodeUtils.base64Encode2String(mBinding.etInput2.text.toString().toByteArray())
                mViewModel.setSecurePassword(pwd,code, scene,{
                    ARouter.getInstance().build("/module_login/SetPwdSuccessActivity")
                        .withString("desc", "安防密码设置成功")
                        .navigation()
                    ActivityUtils.finishActivity(SecurePwdActivity::class.java)
                    finish()
                })

            }
        }
    }

    override fun initObserve() {
    }


    override fun initRequestData() {

    }

    companion object{
        /**
         * Extra key; the same-named member property below takes precedence in the class body,
         * hence Companion.code.
         */
        const val code = "code"
    }
    val code: String
        get() {
            // A missing intent or extra gives "".
            return intent?.getStringExtra(Companion.code) ?:""
        }
    val scene: String
        get() {
            // Defaults to "1" when the extra is absent.
            return intent?.getStringExtra("scene") ?:"1"
        }
}
