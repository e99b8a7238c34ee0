/*
 * Settings screen drawn with Compose. initView sets SettingPage as the content, a column of
 * AccountSecurityItem rows whose clicks go to the action objects in this package. cacheStr is
 * Compose state holding the cache directory size. It is computed when the activity is constructed
 * and recomputed in onResume, and each write recomposes the page. onDestroy dismisses
 * LoadingDialog before the base teardown.
 */
package com.nordarex.module_mine.ui

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.constant.MemoryConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.nordarex.lib_base.base.BaseComposeActivity
import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.dialog.ChnageDomainDialog

/**
 * ARouter maps this path to the activity, so other modules can open it by path string.
 */
@Route(path = "/module_mine/Setting")
class SettingActivity : BaseComposeActivity() {
    private val TAG = "SettingActivity"

    // size of the app cache directory in MB
    var cacheStr by mutableStateOf(String.format("%.1f M", ConvertUtils.byte2MemorySize(FileUtils.getLength(Utils.getApp().cacheDir), MemoryConstants.MB)))

    override fun initView() {
        setContent { SettingPage() }
    }

    @Composable
    @Preview
    fun SettingPage() {

        // The back button finishes every open SettingActivity through ActivityUtils, rather than
        // calling finish on this instance.
        CommonTitlePage(
            title = "设置",
            backIcon = com.nordarex.lib_common.R.drawable.ic_back_black,
            backClick = { ActivityUtils.finishActivity(SettingActivity::class.java) },
            showTitleBottomLine = false,
            titleBackground = cl_EFF1F2, backgroundPageColor = cl_EFF1F2
        ) {
            ConstraintLayout {
                // createRef gives the reference that the Column binds to in constrainAs, and
                // SettingConstrainBlock then places it.
                val listRef = createRef()
                Column(modifier = Modifier
                    .background(cl_EFF1F2)
                    .constrainAs(listRef, SettingConstrainBlock)) {

                    // Actions that need a context get this activity, while the others are single
                    // objects reused across compositions.
                    AccountSecurityItem(
                        title = "账号管理",
                        isFirst = true,
                        onItemClick = AccountClickAction(this@SettingActivity)
                    )

                    AccountSecurityItem(title = "权限管理", onItemClick = PermissionClickAction)

                    AccountSecurityItem(
                        title = "账号与安全",
                        isLast = true,
                        onItemClick = SafetyClickAction(this@SettingActivity)
                    )

                    // rightText reads cacheStr, so this row recomposes whenever onResume writes a
                    // new size.
                    AccountSecurityItem(
                        title = stringResource(id = R.string.clean_up),
                        rightText = cacheStr,
                        isLast = true,
                        onItemClick = ClearCacheAction(this@SettingActivity)
                    )

                    AccountSecurityItem(
                        title = "个人信息收集清单",
                        onItemClick = PersonalInfoJumpAction
                    )

                    AccountSecurityItem(
                        title = "第三方共享个人信息清单",
                        isLast = true,
                        onItemClick = ThirdListJumpAction
                    )

                    AccountSecurityItem(
                        title = stringResource(id = R.string.version_check),
                        isFirst = true,
                        onItemClick = UpdateCheckAction
                    )

                    // Unlike the other rows, this one uses an inline lambda that shows
                    // ChnageDomainDialog.
                    AccountSecurityItem(
                        title = "切换环境",
                        isLast = true,
                        onItemClick = { ChnageDomainDialog.show() }
                    )

                    // isLogin is checked on each composition of SettingPage, so the logout row is
                    // composed only when it returns true at that moment.
                    if (DUserManagerUtils.isLogin()) {
                        AccountSecurityItem(
                            title = "退出登录",
                            isFirst = true,
                            isLast = true,
                            onItemClick = HasNetLogoutAction(this@SettingActivity)
                        )
                    }


                }

            }
        }
    }

    override fun onDestroy() {
        // Any Exception from dismissing the dialog is swallowed, so super.onDestroy still runs.
        try {
            LoadingDialog.dissmis()

        } catch (e: java.lang.Exception) {
        }
        super.onDestroy()
    }

    //更新数据
    override fun onResume() {
        super.onResume()
        // Recomputes the size on each resume. FileUtils.getLength gives the directory's bytes,
        // byte2MemorySize divides them by MemoryConstants.MB, and %.1f keeps one decimal under the
        // default locale, so 5,242,880 bytes shows as 5.0 M.
        cacheStr = String.format("%.1f M", ConvertUtils.byte2MemorySize(FileUtils.getLength(Utils.getApp().cacheDir), MemoryConstants.MB))

    }
}
