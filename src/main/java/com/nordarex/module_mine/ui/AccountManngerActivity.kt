/*
 * Runs the account management screen: a Compose layout shows the avatar and rows for nickname,
 * login password and account cancellation. The nickName, avatar and cancellationApplying fields
 * are Compose state, filled from DUserManagerUtils.userInfo and refreshed in onResume. Tapping the
 * avatar opens a dialog that leads to takePicture or pickContent. The camera path goes through
 * cropPicture. The gallery path goes through onActivityResult twice: code 160 sends the picked
 * image to CropActivity, and code 165 takes the cropped file path. Both paths end in
 * mViewModel.upLoadHeadPic, whose block writes the new picture into avatar.
 */
package com.nordarex.module_mine.ui

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.UriUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.compose.ImageLoadCompose
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_base.utils.RuntimeTypeMarker
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.PermissionUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.interfaces.event.BackToAccountManagerPageEvent
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.cl_eff1f2
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.view.SettingItemView
import com.nordarex.module_mine.ui.vm.AccountManngerViewModel
import com.dylanc.activityresult.launcher.CropPictureLauncher
import com.dylanc.activityresult.launcher.PickContentLauncher
import com.dylanc.activityresult.launcher.RequestMultiplePermissionsLauncher
import com.dylanc.activityresult.launcher.TakePictureLauncher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

@RuntimeTypeMarker
class AccountManngerActivity : MVVMComposeActivity<AccountManngerViewModel>() {


    /**
     * These launchers are created as field initializers, during construction and before the
     * activity starts; takePicture uses this one.
     */
    private val takePictureLauncher = TakePictureLauncher(this)
    /**
     * Only pickContentOld uses this launcher; pickContent uses openPic and onActivityResult
     * instead.
     */
    private val pickContentLauncher = PickContentLauncher(this)
    private val requestMultiplePermissionsLauncher =
        RequestMultiplePermissionsLauncher(this)
    /**
     * Used by cropPicture for both the camera result and the pickContentOld result.
     */
    private val cropPictureLauncher = CropPictureLauncher(this)

    /**
     * Request code that openPic passes to startActivityForResult and onActivityResult matches to
     * start cropping.
     */
    private val CODE_GALLERY_REQUEST = 160
    /**
     * Request code for CropActivity; onActivityResult matches it to read the cropped path and
     * upload it.
     */
    private val CODE_CROP_ACTIVITY_REQUEST = 165


    /**
     * Writing any of these three state fields recomposes AccountManngerLayout, because the layout
     * reads them during composition.
     */
    var nickName by mutableStateOf(DUserManagerUtils.userInfo?.nickName.toString())
    var avatar by mutableStateOf(DUserManagerUtils.userInfo?.avatar.toString())
    /**
     * Only an explicit true counts, so missing user info or a null flag reads as false.
     */
    var cancellationApplying by mutableStateOf(DUserManagerUtils.userInfo?.cancellationApplying == true)


    @Preview
    @Composable
    private fun AccountManngerLayout() {
        CommonTitlePage(
            title = "账号管理",
            backClick = { finish() },
            backgroundPageColor = cl_eff1f2,
            titleBackground = cl_eff1f2,
            content = {
                ConstraintLayout(

                ) {
                    // The card is placed relative to the avatar box through
                    // ProfileCardConstraint(head).
                    val (head, card) = createRefs()
                    // 头像区域: the whole 72dp box, camera badge included, opens the picture dialog
                    Box(
                        Modifier.size(72.dp).click { handleChooseImage() }
                            .constrainAs(head, ProfileAvatarConstraint),
                        contentAlignment = Alignment.BottomEnd
                    ) {
                        // avatar may hold the user-info value, a cropped file path or a content
                        // URI string, depending on which flow wrote it last; the placeholder is
                        // shown both while loading and on error.
                        ImageLoadCompose(
                            avatar,
                            modifier = Modifier.size(72.dp).clip(CircleShape),
                            defaultImage = painterResource(R.mipmap.ic_min_user_def),
                            errorImage = painterResource(R.mipmap.ic_min_user_def),
                        )
                        // contentAlignment = BottomEnd pins this 24dp camera badge to the avatar's
                        // lower-right corner.
                        ImageCompose(R.mipmap.ic_min_camera, modifier = Modifier.size(24.dp))
                    }
                    // 卡片区域
                    Column(
                        Modifier
                            .padding(horizontal = 17.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(color = cl_F5F7F8)
                            .constrainAs(card, ProfileCardConstraint(head))
                    ) {
                        Spacer(Modifier.height(4.dp))
                        // onResume swaps in the mobile number when the nickname is empty.
                        SettingItemView(title = "昵称", subTitle = nickName, block = ChangeUserNameNavigation)
                        // The subtitle label depends on whether DUserManagerUtils reports a
                        // password as already set.
                        SettingItemView(
                            title = "登录密码",
                            subTitle = if (DUserManagerUtils.hasSetPassword()) "重置" else "设置",
                            block = PasswordRouteAction
                        )
                        // This row's subtitle is blank unless a cancellation request is pending,
                        // and it hides the divider because it is the last row.
                        SettingItemView(
                            title = "注销账号",
                            subTitle = if (cancellationApplying) "撤销" else "",
                            showLine = false,
                            block = UnRegisterRouteAction
                        )
                        Spacer(Modifier.height(4.dp))
                    }
                }
            }
        )

    }

    fun getUri(intent: Intent): Uri? {
        var uri = intent.data
        val type = intent.type
        if (uri!!.scheme == "file" && type!!.contains("image/")) {
            val path = uri.encodedPath
            if (path != null) {
                val decoded = Uri.decode(path)
                val cr: ContentResolver = this.contentResolver
                // Builds the selection "(_data=?)", so the decoded path is passed as a bind
                // argument rather than spliced into the SQL.
                val buff = StringBuffer()
                buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA)
                    .append("=")
                    .append("?")
                    .append(")")
                val cur = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.ImageColumns._ID),
                    buff.toString(), arrayOf(decoded), null
                )!!
                // index first holds the column position and then the row's _ID. After the loop it
                // keeps the last row's id, and it stays 0 when no row matches.
                var index = 0
                cur.moveToFirst()
                while (!cur.isAfterLast) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID)
                    index = cur.getInt(index)
                    cur.moveToNext()
                }
                cur.close()
                // An id of 0 is treated as no match, and the original file URI is kept.
                if (index != 0) {
                    uri = Uri.parse("content://media/external/images/media/$index")
                }
            }
        }
        return uri
    }

    /**
     * Avatar tap: asks whether to take a photo or pick one from the gallery.
     */
    fun handleChooseImage() = AccountManngerPictureDialogAction(this).invoke()

    /**
     * Only MEDIA_MOUNTED counts, so read-only or removed storage makes the gallery result show the
     * toast.
     */
    fun hasSdcard(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * Also called again from unRegisterSuccess, which replaces the content. The update callback
     * ignores its result; the state fields are read from userInfo in onResume.
     */
    override fun initView() {
        setContent {
            AccountManngerLayout()
        }
        DUserManagerUtils.updateUserInfo(callback = { })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results of either request are dropped without feedback.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CODE_GALLERY_REQUEST -> {
                    if (hasSdcard()) {
                        data?.let {
                            // The URI is resolved to a content URI where possible and handed to
                            // CropActivity as a string extra.
                            var originalBitmapPath = getUri(it)
                            Log.d("tester", "AccountManagerActivity-originalBitmap: $originalBitmapPath")


                            // 调用 CropActivity 对原图进行裁剪
                            val intent = Intent(this, CropActivity::class.java)
                            intent.putExtra("originalBitmap", originalBitmapPath.toString())
                            ActivityUtils.startActivityForResult(this, intent, CODE_CROP_ACTIVITY_REQUEST)

                        }
                    } else {
                        ToastHelper.show("设备没有SD卡！")
                    }
                }

                // CropActivity returns the cropped image as a file path. If the extra is missing,
                // the method returns before uploading.
                CODE_CROP_ACTIVITY_REQUEST -> {
                    Log.e("tester", "newBitmap----------start")
                    val newBitmap =
                        data!!.getStringExtra("newBitmapPath")
                            ?: return
                    Log.e("tester", "newBitmap----------$newBitmap")
                    mViewModel.upLoadHeadPic(
                        File(newBitmap),
                        block = { avatar = newBitmap }
                    )
                }
            }

        }
    }


    /**
     * Re-reads the cached user info each time the screen returns, for example after the nickname
     * or cancellation pages. An empty nickname falls back to the mobile number; a null nickname
     * skips ifEmpty entirely.
     */
    override fun onResume() {
        super.onResume()
        nickName =
            DUserManagerUtils.userInfo?.nickName?.ifEmpty {
                DUserManagerUtils.userInfo?.mobile
            } .toString()
        avatar = DUserManagerUtils.userInfo?.avatar.toString()
        cancellationApplying = DUserManagerUtils.userInfo?.cancellationApplying == true
    }


    /**
     * The parameter shadows the field of the same name; pickContent passes the field's value, so
     * the result comes back to onActivityResult under 160.
     */
    fun openPic(activity: Activity, CODE_GALLERY_REQUEST: Int) {
        val innerIntent = Intent("android.intent.action.GET_CONTENT")
        innerIntent.type = "image/*"
        activity.startActivityForResult(
            innerIntent,
            CODE_GALLERY_REQUEST
        )
    }


    /**
     * Runs on the main thread. It finishes the activities stacked above this one but keeps this
     * one, then rebuilds the content and requests fresh user info through initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unRegisterSuccess(backToAccountManagerPageEvent: BackToAccountManagerPageEvent) {
        ActivityUtils.finishToActivity(AccountManngerActivity::class.java, false)
        initView()
    }

    /**
     * A null source URI and a null crop result, for example when cropping is cancelled, both end
     * without uploading. Otherwise the cropped URI is converted to a File for upload, and its URI
     * string becomes avatar.
     */
    fun cropPicture(uri: Uri?) {
        uri?.let {
            cropPictureLauncher.launch(uri) { croppedUri ->
                if (croppedUri != null) {
                    val file = UriUtils.uri2File(croppedUri)
                    mViewModel.upLoadHeadPic(
                        file,
                        block = { avatar = croppedUri.toString() }
                    )
                }
            }
        }
    }

    /**
     * The gallery opens only after storage permission is granted, and a denial does nothing
     * further.
     */
    fun pickContent() {
        PermissionUtils.requestStoragePermission {
            Log.d("tester", "pickContent-it: $it")
            if (it) {
                openPic(this,CODE_GALLERY_REQUEST)
            }
        }
    }

    /**
     * The launcher's success result goes straight to cropPicture, and the two trailing callbacks
     * do nothing.
     */
    fun pickContentOld() {
        PermissionUtils.requestStoragePermission {
            pickContentLauncher.launchForImage(onSuccess = {
                cropPicture(it)
            }, {

            }) {

            }
        }
    }

    /**
     * The gallery is skipped in favour of the camera here. The camera opens only if camera
     * permission is granted, and the captured URI goes to cropPicture, which ignores null.
     */
    fun takePicture() {
        PermissionUtils.requestCameraPermission {
            if (it)
                takePictureLauncher.launch { uri ->
                    cropPicture(uri)
                }
        }
    }

}
