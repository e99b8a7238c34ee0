/*
 * Tests the account and safety screens reached from Settings, with a user logged in before each
 * test. Rows are found by their text and tapped, and the next started intent is read without
 * creating its screen. That shows where each row leads: nickname, reset, the removal web page and
 * the security password reset. The avatar tests answer the pick or capture intent with
 * receiveResult and pass the crop result back the same way. They then wait for the upload toast
 * and, for the picked picture, for the user's avatar to point at the server's files path.
 */
package com.nordarex.module_mine.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.UriUtils
import com.nordarex.stub.server.StubServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.ui.SecurePwdActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountManngerActivityTest {

    @Before
    fun setUp() = MineSteps.logIn()

    private fun accountScreen(): AccountManngerActivity {
        // Reached by tapping the settings row, so the screen gets the intent that row builds.
        MineSteps.tap(MineSteps.open<SettingActivity>("/module_mine/Setting"), "账号管理")
        return MineSteps.opened()
    }

    @Test
    fun theRowsOpenNicknamePasswordAndUnregister() {
        val screen = accountScreen()
        MineSteps.shows(screen, "王建国")
        MineSteps.tap(screen, "昵称")
        assertEquals(ChangeUserNameActivity::class.java.name, MineSteps.started().component!!.className)
        // The reset row leads to the code screen in scene 4, the entry SetPwdActivityTest opens
        // directly.
        MineSteps.tap(screen, "重置")
        val code = MineSteps.started()
        // Compared by simple name, since that screen's class is not imported here.
        assertEquals("VerifyCodeActivity", code.component!!.shortClassName.substringAfterLast('.'))
        assertEquals(4, code.getIntExtra("Scene", 0))
        MineSteps.tap(screen, "注销账号")
        // Account removal opens a web page, and only its url extra is checked.
        assertEquals(H5Url.UnRegisterAccount, MineSteps.started().getStringExtra("url"))
    }

    @Test
    fun theSafetyScreenOffersToResetTheSecurityPassword() {
        MineSteps.tap(MineSteps.open<SettingActivity>("/module_mine/Setting"), "账号与安全")
        val screen = MineSteps.opened<SafetyManngerActivity>()
        val rows = MineSteps.all(screen)
        // rows holds the screen's text in order, so the entry after a label is its button.
        assertEquals("重置", rows[rows.indexOf("安防密码") + 1])
        MineSteps.tap(screen, "重置")
        val reset = MineSteps.started()
        assertEquals(SecurePwdActivity::class.java.name, reset.component!!.className)
        // The scene goes as the string 2, not as an int.
        assertEquals("2", reset.getStringExtra("scene"))
    }

    @Test
    fun aPickedPictureIsCroppedAndUploadedAsTheAvatar() {
        val screen = accountScreen()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Called directly to show the picture chooser without a row tap.
        screen.handleChooseImage()
        MineSteps.tap(screen, "从手机相册选择")
        val pick = MineSteps.started()
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val picture = Uri.parse("content://media/external/images/media/7")
        // A real 40 by 30 PNG is registered under the content uri, so whatever reads that uri gets
        // decodable image bytes.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen.contentResolver).registerInputStream(picture, ByteArrayInputStream(png.toByteArray()))
        // pick is the intent the screen started, so Robolectric can match the result to its
        // request code; the picture's uri comes back as data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picture))

        val crop = MineSteps.opened<CropActivity>()
        // The crop screen receives the picked uri as a string extra.
        assertEquals(picture.toString(), crop.intent.getStringExtra("originalBitmap"))
        crop.confirmButton.performClick()
        // The result intent is read only once the crop screen has finished.
        MineSteps.waitFor { crop.isFinishing }
        val cropped = shadowOf(crop).resultIntent
        // The crop result must point at a non-empty file.
        assertTrue(File(cropped.getStringExtra("newBitmapPath")!!).length() > 0)
        // crop.intent is the intent the account screen started, which lets the result reach the
        // request that launched the crop.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, cropped)

        MineSteps.waitFor { MineSteps.toast() == "头像上传成功" }
        // The avatar changes only after the upload and a user update, so it is polled; it must sit
        // under the server's files path.
        MineSteps.waitFor { DUserManagerUtils.userInfo!!.avatar!!.startsWith(StubServer.baseUrl() + "/files/") }
    }

    @Test
    fun aTakenPictureIsCroppedAndUploadedAsTheAvatar() {
        val screen = accountScreen()
        // Camera is granted as well, since this path takes a photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        screen.handleChooseImage()
        MineSteps.tap(screen, "拍照")
        val take = MineSteps.started()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.action)
        // A capture returns no data, because the photo goes to the EXTRA_OUTPUT uri the app chose.
        shadowOf(screen).receiveResult(take, Activity.RESULT_OK, null)
        val crop = MineSteps.started()
        // The crop request then reads from that same uri.
        assertEquals(take.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT), crop.data)
        // The crop app writes the picture where the media store keeps the output.
        UriUtils.uri2File(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(64))
        // The crop result comes back as an empty intent, so the app has to read the picture from
        // the output location rather than from the result.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, Intent())
        MineSteps.waitFor { MineSteps.toast() == "头像上传成功" }
    }
}
