/*
 * Checks the server for a newer app build and, when one is returned, shows a bottom dialog that
 * can download and install it. checkUpdate runs the appUpdate request through launchIOAndCancel
 * and hands a non-null data bean to showUpdaterDialog, which inflates the layout, fills it from
 * the bean and shows it through AppDialog. The bean's type drives the dialog: type 1 hides the
 * close icon and makes it not cancelable, while type 3 lets the user skip that version code,
 * remembered in MMKV. Tapping install builds an AppUpdater, kept in mAppUpdater, whose callback
 * rewrites the same dialog views to show progress, completion or failure.
 */
package com.nordarex.lib_common.ui.update

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.constant.MemoryConstants
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.api.CommonApi
import com.nordarex.lib_common.bean.UpdateBean
import com.nordarex.lib_common.helper.isRelease
import com.nordarex.lib_common.helper.isTrue
import com.nordarex.lib_common.helper.launchIOAndCancel
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import com.king.app.dialog.AppDialog
import com.king.app.updater.AppUpdater
import com.king.app.updater.callback.UpdateCallback
import com.king.app.updater.http.OkHttpManager
import java.io.File

/**
 * 更新
 */
object UpdateHelper {
    // 已忽略更新版本号
    private const val KEY_IGNORED_VERSION_CODE = "key_ignored_version_code"

    // 下载Manager
    @SuppressLint("StaticFieldLeak")
    private var mAppUpdater: AppUpdater? = null

    /**
     * 检查App更新
     * @param isManual 是否手动检查（强制提示）
     */
    fun checkUpdate(isManual: Boolean) {
        launchIOAndCancel({
            val api = RetrofitManager.createApiIOV(CommonApi::class.java)
            // The first lambda builds the API and makes the request; its result is what block
            // receives.
            api.appUpdate()
        }, block = { result ->
            isTrue(result.isSuccess) {
                // Non-null data on a successful result is treated as an available update.
                if (result.data != null) {
                    showUpdaterDialog(result.data!!, isManual)
                } else {
                    //此处表示手动检查，没有更新
                    if (isManual) {
                        ToastHelper.show("您已升级到最新版本")
                    }
                }
            }
        })
    }

    /**
     * 弹窗
     * @param bean 结果实体
     * @param isManual 是否手动检查（强制提示）
     */
    private fun showUpdaterDialog(bean: UpdateBean, isManual: Boolean) {
        // Only automatic checks honour a skipped version; a manual check always shows the dialog.
        // Example: with 42 stored, a type 3 bean whose versionCode is 42 returns here on an
        // automatic check but is shown on a manual one. With nothing stored, the default 0 is
        // compared.
        if (!isManual) {
            if (bean.type == 3) {
                val ignoredVersionCode = MMKVUtils.getInt(KEY_IGNORED_VERSION_CODE, 0)
                if (ignoredVersionCode == bean.versionCode) {
                    return
                }
            }
        }
        // The dialog is inflated and shown on whatever activity is on top when the response
        // arrives.
        val activity: Activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        // 类型不为 1 时弹窗可关闭
        val isCancelable = bean.type != 1
        val view = LayoutInflater
            .from(activity).inflate(R.layout.dialog_update_app, null)
        val llProgressBar = view.requireViewById<LinearLayout>(R.id.ll_progressBar)
        val tvPercentSize = view.requireViewById<TextView>(R.id.tv_percent_size)
        val tvSize = view.requireViewById<TextView>(R.id.tv_size)
        val tvTitle = view.requireViewById<TextView>(R.id.tvTitle)
        tvTitle.text = bean.title
        val tvVersion = view.requireViewById<TextView>(R.id.tag_version_name)
        tvVersion.text = bean.version
        val tvContent = view.requireViewById<TextView>(R.id.tvContent)
        tvContent.text = bean.content
        val progressBar = view.requireViewById<ProgressBar>(R.id.progressBar)
        val ivDismiss = view.requireViewById<View>(R.id.iv_dismiss)
        val btnInstall = view.requireViewById<TextView>(R.id.btn_install)
        // Closing a type 3 dialog records its version code so later automatic checks skip it;
        // other types just close.
        ivDismiss.setOnClickListener {
            if (bean.type == 3) {
                MMKVUtils.putInt(KEY_IGNORED_VERSION_CODE, bean.versionCode)
            }
            AppDialog.INSTANCE.dismissDialog()
        }
        if (!isCancelable) {
            ivDismiss.visibility = View.GONE
        }
        // This runs after the cancelable check, so outside release builds the close icon shows
        // even for type 1.
        if (!isRelease()) {
            ivDismiss.visibility = View.VISIBLE
        }
        // Each tap, including the retry and install taps after onError or onFinish, builds a new
        // AppUpdater and replaces mAppUpdater.
        btnInstall.setOnClickListener {
            //下载インストールパッケージ
            mAppUpdater = AppUpdater.Builder().setUrl(bean.downloadUrl)
                .setApkMD5(bean.apkMD5)
                .setVersionCode(AppUtils.getAppVersionCode().toLong())
                .setFilename("NordaRex.apk")
                .setShowPercentage(true)
                .build(activity)
            mAppUpdater?.setHttpManager(OkHttpManager.getInstance())?.setUpdateCallback(object : UpdateCallback {

                // The size shown at start comes from bean.apkSize, not from the download; e.g. an
                // apkSize of 15728640 bytes gives 15.0 and the text 0/15.0 M.
                override fun onStart(url: String) {
                    tvVersion.visibility = View.GONE
                    tvTitle.text = "正在下载更新包"
                    tvContent.visibility = View.GONE
                    llProgressBar.visibility = View.VISIBLE
                    progressBar?.progress = 0
                    var progress = "0%"
                    tvPercentSize.text = progress
                    val size = String.format("%.1f M", ConvertUtils.byte2MemorySize(bean.apkSize.toLong(),MemoryConstants.MB))
                    progress = "0/$size"
                    tvSize.text = progress
                    btnInstall.visibility = View.GONE
                }

                override fun onProgress(progress: Long, total: Long, isChange: Boolean) {
                    if (isChange) {
                        // Views change only when isChange is true. Example: progress 5242880 of
                        // total 20971520 gives 25, shown as 25% and 5.0 M/20.0 M.
                        progressBar?.progress = (progress * 1F / total * 100).toInt()
                        var progressS = "${(progress * 1F / total * 100).toInt()}%"
                        tvPercentSize.text = progressS
                        val s1 = String.format("%.1f M", ConvertUtils.byte2MemorySize(progress, MemoryConstants.MB))
                        val s2 = String.format("%.1f M", ConvertUtils.byte2MemorySize(total, MemoryConstants.MB))
                        progressS = "$s1/$s2"
                        tvSize.text = progressS
                    }
                }

                override fun onFinish(file: File) {
                    ToastHelper.show("下载完成")
                    // The button reappears labelled for install, and that tap goes through the
                    // same click listener above.
                    btnInstall.visibility = View.VISIBLE
                    btnInstall.text = "立即安装"
                }

                override fun onError(e: Exception) {
                    ToastHelper.show("下载失败")
                    // On failure the button comes back as a retry, which starts the download again
                    // through the listener above.
                    btnInstall.visibility = View.VISIBLE
                    btnInstall.text = "重试"
                }

                override fun onCancel() {
                }

                // When a download is already running, the progress area is shown and the user is
                // told not to start it again.
                override fun onDownloading(isDownloading: Boolean) {
                    if (isDownloading) {
                        tvVersion.visibility = View.GONE
                        tvTitle.text = "正在下载更新包"
                        tvContent.visibility = View.GONE
                        llProgressBar.visibility = View.VISIBLE
                        ToastHelper.show("已经在下载中,请勿重复下载。")
                    }
                }
            })?.start()
        }

        // isCancelable, false only for type 1, is passed as the last argument.
        AppDialog.INSTANCE.showDialog(
            activity,
            view,
            R.style.update_dialog,
            Gravity.BOTTOM,
            0.915f,
            0,
            SizeUtils.dp2px(16F),
            isCancelable
        )
    }
}
