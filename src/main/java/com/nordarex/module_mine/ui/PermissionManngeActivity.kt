/*
 * Shows a screen that lists whether each app permission is granted, plus an entry for the user
 * agreement and privacy policy. Each status is held in Compose mutable state on the activity. When
 * onResume re-reads the statuses, the rows in PermissionManngeLayout recompose with the new
 * labels. Row taps go to small click handlers that hold the activity and read its current flag,
 * then open a dialog.
 */
package com.nordarex.module_mine.ui

import android.Manifest
import android.os.Build
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.NotificationUtils
import com.nordarex.lib_base.base.BaseComposeActivity
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.cl_eff1f2
import com.nordarex.module_mine.R

class PermissionManngeActivity : BaseComposeActivity() {
    /**
     * Each flag is set when the activity is built and set again in onResume. Writing a flag
     * recomposes the rows that read it. INTERNET is a normal permission, so this flag only shows
     * whether the manifest declares it.
     */
    var isGrantedNetWork by mutableStateOf(PermissionUtils.isGranted(Manifest.permission.INTERNET))

    var isGrantedLocation by mutableStateOf(PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION))

    /**
     * Set from READ_EXTERNAL_STORAGE on every SDK at first. onResume switches to READ_MEDIA_IMAGES
     * on API 33 and above.
     */
    var isGrantedPhoto by mutableStateOf(PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE))

    var isGrantedCamara by mutableStateOf(PermissionUtils.isGranted(Manifest.permission.CAMERA))

    /**
     * Notifications are checked through the system's enabled flag rather than a runtime permission
     * check.
     */
    var isGrantedNotice by mutableStateOf(NotificationUtils.areNotificationsEnabled())

    /**
     * Nullable state read from the MMKV key "isAgree", which gives true when the key is unset.
     */
    var isAgreement by mutableStateOf<Boolean?>(MMKVUtils.getBoolean("isAgree", true))

    @Composable
    @Preview
    private fun PermissionManngeLayout() {
        // The back action finishes this activity by class through ActivityUtils instead of calling
        // finish().
        CommonTitlePage("权限管理", backClick = {
            ActivityUtils.finishActivity(PermissionManngeActivity::class.java)
        }, showTitleBottomLine = false, backgroundPageColor = cl_eff1f2, titleBackground = cl_eff1f2) {
            ConstraintLayout {
                val listRef = createRef()
                Column(modifier = Modifier.constrainAs(listRef) {
                    top.linkTo(parent.top, 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }) {
                    CommonTextItemRow(
                        title = stringResource(R.string.common_permission_internet),
                        value = if (isGrantedNetWork) "已授权" else "未授权"
                    )
                    CommonTextItemRow(
                        title = stringResource(R.string.common_permission_location),
                        value = if (isGrantedLocation) "已授权" else "未授权",
                        onItemClick = LocationPermissionClick(this@PermissionManngeActivity)
                    )
                    CommonTextItemRow(
                        title = stringResource(R.string.common_permission_tunnel),
                        value = if (isGrantedPhoto) "已授权" else "未授权",
                        onItemClick = PhotoPermissionClick(this@PermissionManngeActivity)
                    )
                    CommonTextItemRow(
                        title = stringResource(R.string.common_permission_camara),
                        value = if (isGrantedCamara) "已授权" else "未授权",
                        onItemClick = CameraPermissionClick(this@PermissionManngeActivity)
                    )
                    CommonTextItemRow(
                        title = stringResource(R.string.common_permission_notice),
                        value = if (isGrantedNotice) "已授权" else "未授权",
                        onItemClick = NoticePermissionClick(this@PermissionManngeActivity)
                    )
                    CommonTextItemRow(
                        title = stringResource(R.string.common_user_agreement_privacy),
                        value = "查看",
                        type = 1,
                        onItemClick = PrivacyClick
                    )
                }
            }
        }
    }

    /**
     * Reading the flags again here updates the labels after the user changes a permission
     * elsewhere and comes back.
     */
    override fun onResume() {
        super.onResume()
        isGrantedNetWork = PermissionUtils.isGranted(Manifest.permission.INTERNET)
        isGrantedLocation = PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        // API 33 moved image access to READ_MEDIA_IMAGES. For example, SDK 34 checks the media
        // permission and SDK 30 checks READ_EXTERNAL_STORAGE.
        isGrantedPhoto = if (Build.VERSION.SDK_INT >= 33) {
            PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        isGrantedCamara = PermissionUtils.isGranted(Manifest.permission.CAMERA)
        isGrantedNotice = NotificationUtils.areNotificationsEnabled()
        isAgreement = MMKVUtils.getBoolean("isAgree", true)
    }

    override fun initView() {
        setContent {
            PermissionManngeLayout()
        }
    }

    /**
     * Opens the system details settings page for this app's package. onResume refreshes the rows
     * when the user returns.
     */
    fun jumpSetting() {
        ActivityUtils.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName()))
    }
}
