package com.nordarex.module_truck.ui

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanQRCodeActivityTest {

    /** Opens the scanner as the service tab does and hands it the code that the host's camera read. */
    private fun scan(qrCodeId: String): ScanQRCodeActivity {
        val scanner = MineSteps.open<ScanQRCodeActivity>("/module_truck/ScanQRCodeActivity")
        scanner.onScanResultCallback(Result("nordarex://qrLogin?qrCodeId=$qrCodeId&modifiedTag=0&vin=LNXHT1A28N0000001", null, null, BarcodeFormat.QR_CODE))
        return scanner
    }

    @Test
    fun aTruckScreenLogInIsConfirmedOrCancelledAndAUsedCodeRefused() {
        // CameraX has no camera on this host: the permission stays asked, and the code comes from the test.
        TruckSteps.truckTab()

        scan("QR-1")
        val confirm = MineSteps.opened<ConfirmLoginTruckActivity>()
        confirm.mBinding.btnConfirmLogin.performClick()
        MineSteps.waitFor { confirm.isFinishing }
        assertEquals("登录成功", MineSteps.toast())

        scan("QR-2")
        val cancel = MineSteps.opened<ConfirmLoginTruckActivity>()
        cancel.mBinding.tvCancelLogin.performClick()
        MineSteps.waitFor { cancel.isFinishing }
        assertEquals("已取消登录", MineSteps.toast())

        val again = scan("QR-1")
        MineSteps.shows(again, "二维码已失效")
        MineSteps.tap(again, "取消")
        assertEquals("已取消扫码", MineSteps.toast())

        // A log-in code without its parameters is not recognised.
        val bare = MineSteps.open<ScanQRCodeActivity>("/module_truck/ScanQRCodeActivity")
        bare.onScanResultCallback(Result("nordarex://qrLogin", null, null, BarcodeFormat.QR_CODE))
        MineSteps.shows(bare, "无法识别二维码")
    }
}
