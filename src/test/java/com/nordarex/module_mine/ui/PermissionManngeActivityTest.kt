/*
 * Checks the permission screen reached from Settings. Each row's state follows the granted
 * permissions, and tapping a row shows its explanation with a link to the system's app details
 * page. PrivacyDialog shows whatever text it is given.
 */
package com.nordarex.module_mine.ui

import android.Manifest
import android.provider.Settings
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_mine.ui.dialog.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionManngeActivityTest {

    @Test
    fun eachPermissionShowsItsStateAndLeadsToTheSystemSettings() {
        MineSteps.start()
        val app = RuntimeEnvironment.getApplication()
        // Only the camera is granted, so the camera and location rows must show different states.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        MineSteps.tap(MineSteps.open<SettingActivity>("/module_mine/Setting"), "权限管理")
        val screen = MineSteps.opened<PermissionManngeActivity>()
        val rows = MineSteps.all(screen)
        // rows lists the screen's text in order, so each state follows its label.
        assertEquals("已授权", rows[rows.indexOf("相机权限") + 1])
        assertEquals("未授权", rows[rows.indexOf("位置权限") + 1])

        MineSteps.tap(screen, "位置权限")
        MineSteps.shows(screen, "位置权限用于推荐附近服务、充换电地图、车辆位置查看等需要定位权限的功能")
        MineSteps.tap(screen, "去系统设置")
        val settings = MineSteps.started()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent targets this app's own package.
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun thePrivacyDialogShowsTheTextItIsGiven() {
        MineSteps.start()
        MineSteps.tap(MineSteps.open<SettingActivity>("/module_mine/Setting"), "权限管理")
        val screen = MineSteps.opened<PermissionManngeActivity>()
        // Shown through a call on the class rather than from the screen, and the test only needs
        // its text to appear over the open screen.
        PrivacyDialog.show("我们仅在您同意后收集位置信息")
        MineSteps.shows(screen, "我们仅在您同意后收集位置信息")
    }
}
