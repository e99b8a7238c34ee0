/*
 * Wraps an input field with a clear icon, a show/hide toggle, a bottom line and a message text
 * below it, set up from XML attributes as either a phone field or a password field. The init block
 * reads the attributes, applies input rules for the chosen style, then calls initView, which wires
 * the focus, clear and toggle listeners. isShowPwd and isNoVisibleStyle are shared state read by
 * changePwdState, so they must be set before it runs. Callers register text callbacks through
 * addTextChangedListener and read the value through getInputText, which strips whitespace.
 */
package com.nordarex.module_login.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.nordarex.lib_base.ktx.gone
import com.nordarex.lib_base.ktx.invisible
import com.nordarex.lib_base.ktx.visible
import com.nordarex.module_login.R
import com.nordarex.module_login.databinding.ViewLoginEditTextBinding

class LoginEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Assigned once in init, where inflation attaches the layout to this FrameLayout.
     */
    var binding: ViewLoginEditTextBinding


    //是否显示密码(true：显示，false：不显示)
    var isShowPwd:Boolean = false
    //是否不显示密码状态
    var isNoVisibleStyle:Boolean = false
    //密码显示或隐藏点击
    var onHideorShowClick: ((Boolean)->Unit) = {}
    //清空或修改输入框
    var cleanBlock: ((String)->Unit) = {}

    /**
     * Read from the phone_style attribute; it also decides which watcher addTextChangedListener
     * installs.
     */
    var phone_style:Boolean = false

    init {
        binding = ViewLoginEditTextBinding.inflate(LayoutInflater.from(context), this, true)
        // Attributes come from the LoginPwdEditText styleable; the hint is null when the attribute
        // is unset.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.LoginPwdEditText)
        val hint = attributes.getString(R.styleable.LoginPwdEditText_text_hint)
        phone_style = attributes.getBoolean(R.styleable.LoginPwdEditText_phone_style,false)
        binding.etInput.hint = hint
        //设置字体
        binding.etInput.typeface = ResourcesCompat.getFont(context, com.nordarex.lib_common.R.font.dinpro)

        // Default key listener that accepts only ASCII digits and letters; the password branch
        // replaces it with one that also accepts ASCII punctuation.
        binding.etInput.keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
        if (phone_style){//手机号码样式
            //数字模式
            binding.etInput.inputType = InputType.TYPE_CLASS_PHONE
            //限制输入长度
            binding.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
            // Phone mode hides both icons and forces plain-text display; isNoVisibleStyle is set
            // first, so changePwdState leaves the toggle icon alone.
            setNoVisibleStyle()
            isShowPwd = true
            changePwdState()
        }else{//密码类型
            binding.etInput.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.etInput.keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ!\"#\$%&\'()*+,-./:;<=>?@[\\]^_`{|}~")
        }
        // initView calls changePwdState again, which reapplies the transformation after the
        // inputType has been set.
        initView()
    }

    //初始化界面
    fun initView() {
        changePwdState()
        binding.ivDel.gone()
        // On focus changes, the clear icon is shown only while the field is focused and non-empty;
        // the text watchers also toggle it on each edit, regardless of focus.
        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && binding.etInput.text?.isNotEmpty() == true) {
                binding.ivDel.visible()
            } else {
                binding.ivDel.gone()
            }
        }
        // Resets the text, the callback, the error state and the bold styling together.
        binding.ivDel.setOnClickListener {
            binding.etInput.setText("")
            cleanBlock("")
            hideBottomDesc()
            binding.etInput.paint.isFakeBoldText = false
        }
        // Flips the flag, applies it, then reports the new value to onHideorShowClick.
        binding.ivHide.setOnClickListener {
            isShowPwd = !isShowPwd
            changePwdState()
            onHideorShowClick(isShowPwd)
        }
    }


    /**
     * Has only two states: the error colour when errorRemind is true, and the neutral colour
     * otherwise, which is the default.
     */
    private fun changeBottomLineColor(errorRemind: Boolean = false) {
        if (errorRemind) {
            binding.vLine.setBackgroundColor(Color.parseColor("#F21A1A"))
        } else {
            binding.vLine.setBackgroundColor(Color.parseColor("#D8D8D8"))
        }
    }

    /**
     * 修改密码显示状态
     */
    fun changePwdState() {
        // HideReturnsTransformationMethod shows the characters plainly;
        // PasswordTransformationMethod masks them.
        if (isShowPwd) {//显示输入
            binding.etInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding.etInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // In the no-visible style the toggle icon is gone, so its image is not updated.
        if (!isNoVisibleStyle){
            if (isShowPwd) {
                binding.ivHide.setImageResource(R.drawable.ic_login_show)
            } else {
                binding.ivHide.setImageResource(R.drawable.ic_login_hide)
            }
        }

        // Puts the cursor at the end of the text, or at 0 when the text is null.
        val text = binding.etInput.text
        binding.etInput.setSelection(text?.length ?: 0)
    }

    /**
     * 隐藏底部文字
     */
    fun hideBottomDesc() {
        // The counterpart of showBottomDesc: hiding the message also restores the neutral line
        // colour.
        changeBottomLineColor(false)
        binding.tvDesc.invisible()
    }


    /**
     * 显示底部文字
     */
    fun showBottomDesc(str: String) {
        // Sets the message before showing it, then switches the bottom line to the error colour.
        binding.tvDesc.text = str
        binding.tvDesc.visible()
        changeBottomLineColor(true)
    }

    /**
     * 设置不显示删除和密码切换按钮
     */
    fun setNoVisibleStyle(){
        // The flag is set before the icons are hidden, so later changePwdState calls skip the icon
        // image.
        isNoVisibleStyle = true
        binding.ivDel.gone()
        binding.ivHide.gone()
    }

    /**
     * 输入框输入改变
     */
    fun addTextChangedListener(block: ((String)->Unit)){
        // Also stored in cleanBlock, so the clear icon reports to the same block; each call adds a
        // new watcher.
        cleanBlock = block
        if (phone_style){
            // Phone style takes the text from PhoneTextWatcher's callback; the isRedDash flag is
            // not used here.
            val watcher = PhoneTextWatcher()
            binding.etInput.addTextChangedListener(watcher)
            watcher.setTextChangedCallback(object :
                TextChangeCallback() {
                override fun afterTextChanged(s: String?, isRedDash:Boolean) {
                    // Non-empty text turns on fake bold and shows the clear icon; empty text
                    // reverts both.
                    if ((s?.length ?: 0) > 0){//显示删除按钮
                        binding.etInput.paint.isFakeBoldText = true
                        binding.ivDel.visible()
                    }else{//隐藏删除按钮
                        binding.etInput.paint.isFakeBoldText = false
                        binding.ivDel.gone()
                    }
                    block(s ?: "")
                }
            })
        }else{
            binding.etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if ((s?.length ?: 0) > 0){//显示删除按钮
                        binding.etInput.paint.isFakeBoldText = true
                        binding.ivDel.visible()
                    }else{//隐藏删除按钮
                        binding.etInput.paint.isFakeBoldText = false
                        binding.ivDel.gone()
                    }
                    block(s.toString())
                }
            })
        }
    }

    /**
     * 获取输入框文字
     */
    fun getInputText():String{
        // Removes every regex whitespace character, so "123 4567 8901" becomes "12345678901"; trim
        // then strips any remaining whitespace at either end.
        val input = binding.etInput.text.toString()
        val trimAll = input.replace("\\s".toRegex(), "")
        return trimAll.trim()
    }

}
