package com.nordarex.module_truck.truck_login

import android.Manifest.permission.CAMERA
import com.alibaba.android.arouter.launcher.ARouter
import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.toast
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.module_truck.R
import com.nordarex.module_truck.databinding.MineActivityCaptureBinding
import com.nordarex.module_truck.viewmodel.TruckLoginViewModel
import com.elvishew.xlog.XLog
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.DefaultCameraScan
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.util.LogUtils
import com.king.zxing.util.PermissionUtils

/**
 *desc   : 扫一扫(二维码扫描)
 */
class ScanQRCodeActivity: MVVMActivity<MineActivityCaptureBinding,TruckLoginViewModel>(),
    CameraScan.OnScanResultCallback{

    /**
     * Stays null until initCameraScan runs from initView, so every later use depends on initView
     * having run first.
     */
    private var mCameraScan: CameraScan? = null
    /**
     * Holds the vin from the last parsed code, for callOnTruckOwner; it stays null when the code
     * carries none.
     */
    private var mVin:String? = null

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    override fun initView() {
        initTitlebar()
        initUI()

    }

    private fun initTitlebar() {
        mBinding.titlebar.ivBack.setImageResource(R.mipmap.ic_back_white)
        mBinding.titlebar.tvTitle.setTextColor(getColor(R.color.truck_text_white))
        mBinding.titlebar.tvTitle.text = "扫一扫"
        mBinding.titlebar.ivBack.setOnClickListener {
            this@ScanQRCodeActivity.finish()
        }
    }

    private fun initUI(){
        initCameraScan()
        //启动相机预览（开始扫描二维码）
        startCamera()
        mBinding.ivFlash.setOnClickListener{
            toggleTorchState()
        }
    }

    private fun initCameraScan(){
        //创建解码配置类
        val decodeConfig = DecodeConfig()
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)//只识别二维码
            .setFullAreaScan(false)//不进行全区域识别
            .setAreaRectRatio(0.8f)//识别区域比例
            .setAreaRectVerticalOffset(0)//识别区域垂直方向偏移量
        // Analysis is on from the start, so decoded results reach onScanResultCallback as soon as
        // the camera starts.
        mCameraScan = DefaultCameraScan(this, mBinding.previewView)
            .setVibrate(true)//识别成功时震动
            .setPlayBeep(true)//识别成功时播放音效
            .setNeedAutoZoom(true)//二维码图像太小时自动缩放
            .setOnScanResultCallback(this)
            .setAnalyzer(MultiFormatAnalyzer(decodeConfig))
            .setAnalyzeImage(true)//开始分析图片
    }

    private fun startCamera() {
        mCameraScan?.let {
            // When permission is missing, the answer comes back through
            // onRequestPermissionsResult, which calls startCamera again once it is granted.
            if (PermissionUtils.checkPermission(this, CAMERA)) {
                it.startCamera()
            } else {
                LogUtils.d("checkPermissionResult != PERMISSION_GRANTED")
                PermissionUtils.requestPermission(
                    this,
                    CAMERA,
                    CAMERA_PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            requestCameraPermissionResult(permissions, grantResults)
        }
    }

    /**
     * Handles the result of the camera permission request.
     *
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions.
     */
    private fun requestCameraPermissionResult(
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (PermissionUtils.requestPermissionsResult(
                CAMERA,
                permissions,
                grantResults
            )
        ) {
            startCamera()
        } else {
            // A denied camera permission closes the scanner.
            finish()
        }
    }

    /**
     * 切换闪光灯状态（开启/关闭）
     */
    private fun toggleTorchState() {
        mCameraScan?.let {
            // Example: with the torch off, isTorch is false, so the torch is enabled, the icon is
            // selected and the label becomes "轻触关闭".
            val isTorch = it.isTorchEnabled
            it.enableTorch(!isTorch)
            mBinding.ivFlash.isSelected = !isTorch
            mBinding.tvFlash.text = if (isTorch) "轻触开启" else "轻触关闭"
        }
    }

    override fun onScanResultCallback(result: Result): Boolean {
        XLog.i("onScanResultCallback==" + result.text)

        // Analysis stops before the result is handled, so further frames can't trigger a second
        // request or dialog while this one is open.
        mCameraScan!!.setAnalyzeImage(false)
        // Only login codes go on to parsing; any other content goes straight to the unrecognized
        // dialog.
        if(result.text.startsWith("nordarex://qrLogin")){
            spitString(result.text)
        }else{
            showUnrecognized()
        }

        return true
    }

    /** Asks whether to scan again: 取消 closes the scanner, 重新扫码 turns analysis back on. */
    private fun showUnrecognized() {
        BottomTwoBtDialog.show(
            "无法识别二维码",
            "取消","重新扫码",
            {
                toast("已取消扫码")
                finish()

            },
            {
                // Resumes analysis on the same camera, so the next decoded frame reaches
                // onScanResultCallback again.
                mCameraScan!!.setAnalyzeImage(true)
            }
        )
    }

    private fun spitString(str:String){
        //得到?后的字符串
        var codeStr = str.substringAfter("?")
        val parms = codeStr.split("&")
        val map = HashMap<String, String>()
        for(parm in parms){
            val lianjie = parm.split("=")
            val k = lianjie[0]
            // A pair with no "=" is stored with an empty value instead of failing on the missing
            // index.
            val v = lianjie.getOrElse(1) { "" }
            map[k] = v
        }
        for( k in map.keys){
            XLog.i("$k====${map[k]}")
        }
        var qrCodeId = map["qrCodeId"]
        var modifiedTag = map["modifiedTag"]
        mVin = map["vin"]
        // The server is contacted only when both qrCodeId and modifiedTag are present.
        qrCodeId?.let {
            modifiedTag?.let {
                requestServer(qrCodeId,modifiedTag)
            }
        }
        // If either key is absent, the user gets the rescan choice instead of a request.
        if (qrCodeId == null || modifiedTag == null) {
            showUnrecognized()
        }
    }

    private fun requestServer(qrCodeId:String,modifiedTag:String){
        LoadingDialog.show()
        // The first callback offers the contact-owner dialog. The second opens the confirm screen,
        // passing the modifiedTag from the callback's result rather than the scanned one, then
        // closes the scanner.
        mViewModel.operateQrCode(qrCodeId,modifiedTag,"1",{
            LoadingDialog.dissmis()
            BottomTwoBtDialog.show(
                "无法登录中控屏,请联系车主授权",
                "取消","联系车主",
                {
                    toast("已取消扫码")
                    finish()
                },
                {
                    callOnTruckOwner(1)
                })
        },{
            LoadingDialog.dissmis()
            ARouter.getInstance().build("/module_truck/ConfirmLoginTruckActivity")
                .withString("qrCodeId",qrCodeId)
                .withString("modifiedTag",it.modifiedTag)
                .navigation()
            finish()
        })

    }

    /**
     * 呼叫车主，发通知
     */
    internal fun callOnTruckOwner(type:Int) {
         // If the code had no vin, nothing happens and the scanner stays open. Otherwise it closes
         // after the view model answers, and the toast shows only when the answer is true.
         mVin?.let {
            mViewModel.contactOwner(it,type,{
                if(it){
                    toast("已在应用内通知车主")
                }
                finish()
            })
        }

    }



    override fun onDestroy() {
        // The camera is released before super.onDestroy, while the activity and its preview still
        // exist.
        releaseCamera()
        super.onDestroy()
    }

    private fun releaseCamera() {
        mCameraScan?.let {
            it.release()
        }
    }

    companion object {
        /**
         * This code is matched in onRequestPermissionsResult, so only the answer to this
         * activity's camera request restarts the camera.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 0x86
        private const val TYPE_SQ_FAILD = 1
        private const val TYPE_SQ_RQUEST_PERMISSION = 2
    }
}
