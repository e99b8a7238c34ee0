/*
 * Runs a camera QR scanner and sends each decoded text down one of four paths: in-car login codes,
 * smart vehicle inspection links, codes containing "DW_", or an unrecognised-code dialog. initView
 * must run first because it builds mCameraScan before startCamera uses it. onScanResultCallback
 * stops frame analysis, and only the rescan button turns it back on. For login codes, spitString
 * parses the query into qrCodeId, modifiedTag and mVin, then requestServer asks the view model to
 * check the code. If that fails, callOnTruckOwner can notify the owner using the stored mVin.
 */
package com.nordarex.module_truck.ui

import android.Manifest
import android.text.TextUtils
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_base.utils.toast
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.helper.PermissionUtils
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.module_truck.R
import com.nordarex.module_truck.databinding.MineActivityCaptureBinding
import com.nordarex.module_truck.viewmodel.TruckLoginViewModel
import com.google.zxing.Result
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elvishew.xlog.XLog
import com.king.zxing.CameraScan
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.DefaultCameraScan
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.permissionx.guolindev.PermissionX

/**
 * 扫描二维码页面
 */
@Route(path = "/module_truck/ScanQRCodeActivity")
open class ScanQRCodeActivity : MVVMActivity<MineActivityCaptureBinding, TruckLoginViewModel>(),
    CameraScan.OnScanResultCallback {

    /**
     * Stays null until initCameraScan runs, and is released in onDestroy.
     */
    private var mCameraScan: CameraScan? = null

    companion object {
        /**
         * Failure type that the contact-owner button passes to contactOwner.
         */
        private const val TYPE_SQ_FAILD = 1//二维码权限不足
        private const val TYPE_SQ_RQUEST_PERMISSION = 2//申请权限
        private const val CAMERA_PERMISSION_REQUEST_CODE = 0x86//相机权限请求码
    }


    override fun initObserve() {

    }


    /**
     * Holds the vin parsed from the last login code, or null if the code had no vin.
     */
    private var mVin: String? = null

    /**
     * 联系车主
     */
    fun callOnTruckOwner(tyeptFail: Int) {
        // With no vin, nothing is sent and the screen stays open.
        val vin = mVin ?: return
        mViewModel.contactOwner(
            vin, tyeptFail
        ) { b ->
            if (b) {
                toast("已在应用内通知车主")
            }
            // Closes the scanner whether or not the notification succeeded.
            finish()
        }
    }


    private fun initCameraScan() {
        //解码类型
        val decodeConfig = DecodeConfig()
        // Decodes only QR formats, and only inside a frame sized by the 0.8 ratio with no vertical
        // offset, not the whole preview.
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
            .setFullAreaScan(false).setAreaRectRatio(0.8f).setAreaRectVerticalOffset(0)
        // Turning analysis on here means frames are decoded as soon as the camera starts.
        mCameraScan = DefaultCameraScan(this, mBinding.previewView)
            .setVibrate(true).setPlayBeep(true).setNeedAutoZoom(true)
            .setOnScanResultCallback(this).setAnalyzer(MultiFormatAnalyzer(decodeConfig)).setAnalyzeImage(true)

    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.commonTitleBar.rlTitle)
        initTitlebar()
        initUI()
    }

    private fun initTitlebar() {
        mBinding.commonTitleBar.ivBack.setImageResource(R.mipmap.ic_back_white)
        mBinding.commonTitleBar.tvTitle.setTextColor(getColor(R.color.truck_text_white))
        mBinding.commonTitleBar.tvTitle.text = "扫一扫"
        mBinding.commonTitleBar.ivBack.setOnClickListener { finish() }
    }

    private fun initUI() {
        // Must come before startCamera, which does nothing while mCameraScan is null.
        initCameraScan()
        startCamera()
        mBinding.ivFlash.setOnClickListener {
            toggleTorchState()
        }

    }

    override fun initRequestData() {
    }

    override fun onDestroy() {
        releaseCamera()
        super.onDestroy()
    }

    /**
     * 释放摄像头资源
     */
    private fun releaseCamera() {
        mCameraScan?.release()
    }

    /**
     * 开启相机权限
     */
    private fun startCamera() {
        val cameraScan = mCameraScan ?: return
        if (PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
            cameraScan.startCamera()
        } else {
            // If the user refuses the camera permission, the screen shows a toast and closes.
            PermissionUtils.requestCameraPermission(true) { result ->
                if (result) {
                    cameraScan.startCamera()
                } else {
                    ToastHelper.show("相机权限未开启")
                    finish()
                }
            }
        }
    }

    /**
     * 切换手电筒状态
     */
    private fun toggleTorchState() {
        if (mCameraScan != null) {
            // Reads the current torch state and flips it. The icon selection and the hint text
            // then follow the new state, so an enabled torch shows "tap to turn off".
            val isTorch = mCameraScan!!.isTorchEnabled()
            mCameraScan!!.enableTorch(!isTorch)
            mBinding.ivFlash.isSelected = !isTorch
            mBinding.tvFlash.text = if (!isTorch) "轻触关闭" else "轻触开启"
        }
    }

    /**
     * 扫描结果回调
     *
     * @param result 扫描结果
     * @return 是否拦截扫描结果的处理，如果返回true表示拦截
     */
    override fun onScanResultCallback(result: Result): Boolean {
        XLog.d("onScanResultCallback==" + result.text)
        // Stops analysis so that only one result is handled per scan.
        mCameraScan!!.setAnalyzeImage(false)
        // Checks are tried in order, so a login URL also containing "DW_" still goes to login.
        if (result.text.startsWith("nordarex://qrLogin")) {
            spitString(result.text)
        } else if (result.text.contains("https://h5") && result.text.contains("auto-exam")) {
            //智能验车
            if (DUserManagerUtils.isLogin()) {
                "/lib_webview/CommonWebViewActivity".jump {
                    // The url is null when there is no userId, and the random number is drawn from
                    // 0 to 100 inclusive.
                    val url = DUserManagerUtils.userId?.let { userId ->
                        H5Url.getAutoExamUrl(userId, (0..100).random())
                    }
                    //跳转地址
                    withString("url", url)
                    finish()
                }
            } else {
                // Without a login, the quick-login page opens and analysis stays off.
                DUserManagerUtils.jumpQuickLoginPage(this)
            }
        } else if (result.text.contains("DW_")) {
            "/module_serve/ScanQRCodeResultActivity".jump {
                // Passes the whole scanned text to the result page.
                withString("label", result.text)
                finish()
            }
        } else {
            showUnrecognized()
        }
        return true
    }


    /** Asks whether to scan again: 取消 closes the scanner, 重新扫码 turns analysis back on. */
    private fun showUnrecognized() {
        BottomTwoBtDialog.show(
            "无法识别二维码",
            "取消",
            "重新扫码",
            leftClick = {
                toast("已取消扫码")
                finish()
            },
            rightClick = {
                mCameraScan!!.setAnalyzeImage(true)
            }
        )
    }

    private fun spitString(content: String) {
        //保留?号后面的字符串
        val result = content.substring(content.indexOf("?") + 1)
        //分割字符串
        val split = result.split("&")
        //将分割后的字符串放入map中
        val map = HashMap<String, String>()
        for (s in split) {
            val split1 = s.split("=")
            // Pieces without "=" are skipped. Only the text between the first and second "=" is
            // kept, and a repeated key keeps its last value.
            if (split1.size < 2) continue
            map[split1[0]] = split1[1]
        }
        //获取二维码信息
        val qrCodeId = map["qrCodeId"]
        val modifiedTag = map["modifiedTag"]
        //获取vin
        mVin = map["vin"]
        // A missing vin does not block login; only callOnTruckOwner needs it.
        if (qrCodeId != null && modifiedTag != null) {
            requestServer(qrCodeId, modifiedTag)
        } else {
            showUnrecognized()
        }
    }

    /**
     * 请求服务器
     */
    private fun requestServer(qrCodeId: String, modifiedTag: String) {
        // Each of the two result callbacks dismisses this dialog first.
        LoadingDialog.show()
        mViewModel.operateQrCode(
            qrCodeId, modifiedTag, "1",
            {
                LoadingDialog.dissmis()
                // Falls back to a default prompt when the server message is empty.
                val message = if (TextUtils.isEmpty(it)) {
                    "无法登录中控屏,请联系车主授权"
                } else {
                    it
                }
                BottomTwoBtDialog.show(
                    message,
                    "取消", "联系车主",
                    leftClick = {
                        toast("已取消扫码")
                        finish()
                    },
                    rightClick = {
                        callOnTruckOwner(TYPE_SQ_FAILD)
                    }
                )
            },
            {
                LoadingDialog.dissmis()
                // Passes on the scanned qrCodeId but the modifiedTag from the response, not the
                // scanned one.
                ARouter.getInstance().build("/module_truck/ConfirmLoginTruckActivity")
                    .withString("qrCodeId", qrCodeId)
                    .withString("modifiedTag", it.modifiedTag)
                    .navigation()
                finish()
            }

        )
    }


}
