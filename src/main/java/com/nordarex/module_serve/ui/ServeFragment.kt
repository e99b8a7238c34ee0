/*
 * Shows a web page inside a JsBridge web view wrapped by AgentWeb, and answers requests from that
 * page through native code. The view is built when the fragment starts only if the user is logged
 * in. A LoginEvent tears it down and rebuilds it, and a LogoutEvent only tears it down. The page
 * sends JSON to the "bridgeApp" handler: "f" chooses the action, "p" carries its argument, and the
 * reply goes back through the bridge callback. Image picking runs from the bridge through
 * PictureSelector, Luban compression and the view model upload, and the result returns through
 * that same callback. Lifecycle calls are forwarded to AgentWeb's web lifecycle.
 */
package com.nordarex.module_serve.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_base.mvvm.v.MVVMFragment
import com.nordarex.lib_base.utils.RuntimeTypeMarker
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.helper.PermissionUtils
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.interfaces.event.LoginEvent
import com.nordarex.lib_common.interfaces.event.LogoutEvent
import com.nordarex.lib_common.ui.dialog.CarGroupDialog
import com.nordarex.lib_https.constans.AppConstants
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.module_serve.R
import com.nordarex.module_serve.databinding.FragmentServeBinding
import com.nordarex.module_serve.vm.ServeUploadImgModel
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebViewClient
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.engine.CompressFileEngine
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import org.greenrobot.eventbus.Subscribe
import imageengine.PictureEngine
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.MediaUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

@RuntimeTypeMarker
@Route(path = "/module_serve/ServeFragment")
class ServeFragment : MVVMFragment<FragmentServeBinding, ServeUploadImgModel>() {


    private val TAG = "ServeFragment"
    /**
     * Container from the binding; loadH5 adds the web view's layout to it, and its context opens
     * the picture selector.
     */
    var mWeb: FrameLayout? = null
    /**
     * Set by loadH5 and cleared by releaseWebview, so it is null whenever no web view is built.
     */
    private var mAgentWeb: AgentWeb? = null
    private var mBridgeWebView: BridgeWebView? = null
    /**
     * Kept so that releaseWebview can remove this exact child from mWeb.
     */
    private var mLayout: FrameLayout? = null
    /**
     * Kept so that releaseWebview can unregister the back handler before initWebview adds a new
     * one; otherwise each login would stack another callback.
     */
    private var mBackCallback: OnBackPressedCallback? = null

    /**
     * When logged out, the container stays empty until a LoginEvent builds the web view.
     */
    override fun initView() {
        Log.i(TAG, "initView")
        mWeb = mBinding.fragmentContainer

        if(DUserManagerUtils.isLogin()){
            initWebview()
        }

    }

    /**
     * loadH5 must run first because it creates mBridgeWebView, which the non-null assertions below
     * rely on.
     */
    private fun initWebview(){
        //加载H5
        loadH5()
        //android返回键
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mBridgeWebView != null && mBridgeWebView!!.canGoBack()) {
                    mBridgeWebView?.goBack()
                } else {
                    // Disabling it first makes the dispatcher skip this callback, so the press
                    // goes on to the activity's default handling instead of returning here.
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }.also { mBackCallback = it })

        mBridgeWebView!!.setDefaultHandler(DefaultHandler())
        // The incoming data is parsed as JSON and "f" picks the branch. An unknown "f" matches no
        // branch and gets no reply. Malformed JSON or a missing key throws JSONException, which
        // the outer catch logs, so no callback is made.
        mBridgeWebView!!.registerHandler("bridgeApp") { data, callback ->
            try {
                val json = JSONObject(data)
                when (json.getString("f")) {
                    "appInfo" -> {
                        val version = AppUtils.getAppVersionName()
                        val localUser = DUserManagerUtils.user
                        Log.i(TAG, "localUser: =$localUser")
                        var token = ""
                        var userId = ""
                        // Token and userId are filled only when the current URL starts with the
                        // configured "h5" base plus "/". A page from anywhere else gets empty
                        // strings. The trailing "/" stops a host that only shares the same leading
                        // text from matching.
                        val ownPage = mBridgeWebView?.url?.startsWith(HTTPUrlMannage.getUrl("h5") + "/") == true
                        if (localUser != null && ownPage) {
                            token = localUser.token!!
                        }
                        if (localUser != null && ownPage) {
                            userId = localUser.userId!!
                        }
                        val appCode = AppConstants.appCode
                        val poolCode = AppConstants.poolCode
                        // Read from the hosting activity's intent, so it is null when that extra
                        // was not passed.
                        val tenantId = requireActivity().intent.getStringExtra("tenantId")
                        Log.d(TAG,"ServeFragment-registerHandler-tenantId: $tenantId")
                        val appInfo = JSONObject()
                        try {
                            appInfo.put("version", version)
                            appInfo.put("token", token)
                            appInfo.put("userId", userId)
                            appInfo.put("appCode", appCode)
                            appInfo.put("poolCode", poolCode)
                            // Navigation height is the status bar plus a 44dp bar, in px: a 72px
                            // status bar at density 3 gives 72 + 132 = 204.
                            appInfo.put("appNaviHeight", (BarUtils.getStatusBarHeight() + SizeUtils.dp2px(44f)))
                            appInfo.put("appNaviBarHeight", SizeUtils.dp2px(44f))
                            appInfo.put("appTabBarHeight", BarUtils.getNavBarHeight())
                            appInfo.put("appScreenWidth", ScreenUtils.getAppScreenWidth())
                            appInfo.put("appScreenHeight", ScreenUtils.getAppScreenHeight())
                            appInfo.put("appScale", ScreenUtils.getScreenDensity());
                            // TextUtils.isEmpty counts null as empty, so tenantId is sent only
                            // when it is present and not "0".
                            if (!TextUtils.isEmpty(tenantId) && tenantId !="0") {
                                appInfo.put("tenantId", tenantId)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Log.i(TAG, "native解析出错" + e.printStackTrace())
                        }
                        callback.onCallBack(appInfo.toString())
                        Log.i(TAG, "native回调js结束")
                    }
                    "pickDate" -> CarGroupDialog.show { s, e ->
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put("start", s.toLong())
                            jsonObject.put("end", e.toLong())
                        } catch (e1: JSONException) {
                            throw RuntimeException(e1)
                        }
                        callback.onCallBack(jsonObject.toString())
                    }
                    "getStatusBarHeight" -> {
                        val barHeight = BarUtils.getStatusBarHeight()
                        Log.d(TAG,"ServeFragment-getStatusBarHeight(): $barHeight")
                        // The reply is a plain number string, not JSON.
                        callback.onCallBack(barHeight.toString())
                    }
                    "jump" -> {
                        val path = json.getString("p")
                        // Only the cancellation link does anything here: it opens the verify-code
                        // screen with Scene 5.
                        if(path.startsWith("nordarex://openCancellationApply")){
                            ARouter.getInstance().build("/module_login/VerifyCodeActivity")
                                .withInt("Scene", 5)
                                .navigation()
                        }else if(path.startsWith("nordarex://webpage")){
                            path.substring(path.indexOf("=")+1)
                        }
                    }
                    "scan" -> {
                        // A logged-out user is sent to quick login from the current top activity
                        // instead of the scanner.
                        if (DUserManagerUtils.isLogin()) {
                            "/module_truck/ScanQRCodeActivity".jump()
                        } else {
                            DUserManagerUtils.jumpQuickLoginPage(ActivityUtils.getTopActivity() as FragmentActivity)
                        }
                    }
                    "openImgSelector" -> {
                        // If camera permission is denied, the selector never opens and the page
                        // gets no reply.
                        PermissionUtils.requestCameraPermission {granted-> if(granted) openPictureSelector(mWeb!!.context,callback::onCallBack) }
                    }
                    "phone" -> {
                        val phone = json.getString("p")
                        // The dial happens only after the call-phone permission is granted.
                        PermissionUtils.requestCallPhonePermission{granted -> if(granted) PhoneUtils.dial(phone) }
                    }
                    "alert" -> {
                        ToastUtils.showShort(json.getString("p"))
                    }
                    "back" -> {
                        // Closes the whole hosting activity; it does not step back through web
                        // history.
                        requireActivity().finish()
                    }
                    "jumpOut" -> {
                        val url = json.getString("p")
                        val uri = Uri.parse(url)

                        // Create an Intent with the ACTION_VIEW action
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // The BROWSABLE category limits matches to activities that accept links
                        // opened from a browser. When none matches, the exception is logged and
                        // the page gets no reply.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)

                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Log.i(TAG, "jumpOut no activity: $url")
                        }
                    }

                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.i(TAG, "native回调解析出错" + e.printStackTrace())
            }
        }
        // Sends the page one "nativeCallJs" message after the handlers are set up; the page's
        // answer is only logged.
        mBridgeWebView!!.callHandler("bridgeJS", "{\"f\": \"nativeCallJs\"}") { data -> Log.i(TAG, "data:nativeCallJs$data") }
    }

    /**
     * Each call builds a new layout and bridge web view, clears AgentWeb's disk cache, loads
     * H5Url.orderRecordNew with LOAD_NO_CACHE, and only then attaches the layout to mWeb.
     * Together, the cache clear and the cache mode make the page load fresh each time.
     */
    private fun loadH5() {
        Log.i(TAG, "loadH5")
        //创建layout
        val layout = FrameLayout(requireContext())
        mBridgeWebView = initBridgeWebView()
        // 清除磁盘缓存
        AgentWebConfig.clearDiskCache(context)
        //对webView进行初始化操作
        mAgentWeb =
            initAgentWeb(layout, mBridgeWebView!!, H5Url.orderRecordNew)
        if (mAgentWeb != null && mAgentWeb!!.agentWebSettings != null) {
            val webSettings = mAgentWeb!!.agentWebSettings.getWebSettings()
            webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        mLayout = layout
        mWeb?.addView(layout)
    }


    /**
     * AgentWeb puts its own wrapper inside layout at match-parent size (-1 is MATCH_PARENT), uses
     * the given bridge view instead of making its own, and starts loading url at once through go.
     */
    private fun initAgentWeb(
        layout: FrameLayout,
        mBridgeWebView: BridgeWebView,
        url: String
    ): AgentWeb {
        Log.i(TAG, "new AgentWeb")
        return AgentWeb.with(this) //传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
            .setAgentWebParent(layout, ConstraintLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebViewClient(getWebViewClient(mBridgeWebView)) //设置WebViewClient
            .setWebView(mBridgeWebView) //自定义 WebView
            .createAgentWeb() //创建AgentWeb
            .ready()
            .go(url)
    }

    class CustomSettings private constructor() : IAgentWebSettings<WebSettings> {
        override fun toSetting(view: WebView?): IAgentWebSettings<*> {
            getWebSettings().cacheMode = WebSettings.LOAD_NO_CACHE
            return this
        }

        override fun getWebSettings(): WebSettings {
            TODO("Not yet implemented")
        }

        companion object {
            /**
             * The constructor is private, so this is the only way to get an instance.
             */
            fun create(): CustomSettings {
                return CustomSettings()
            }
        }
    }


    /**
     * Each call is first offered to BridgeWebViewClient, so bridge message URLs are consumed
     * there. Only URLs it declines fall through to AgentWeb's default handling.
     */
    private fun getWebViewClient(view: BridgeWebView): WebViewClient {
        return object : WebViewClient() {
            var mBridgeWebViewClient = BridgeWebViewClient(view)
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Forwarding this lets the bridge client do its page-finished setup; without it,
                // bridge calls from the page would not be wired up.
                mBridgeWebViewClient.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (mBridgeWebViewClient.shouldOverrideUrlLoading(
                        view,
                        url
                    )
                ) true else super.shouldOverrideUrlLoading(view, url)
            }

            /**
             * The request-based overload turns the URL into a string so the same bridge check
             * applies on newer API levels.
             */
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(
                        view,
                        request.url.toString()
                    )
                ) return true
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
            }

        }
    }

    private fun initBridgeWebView(): BridgeWebView {

        val bridgeWebView = BridgeWebView(context)
        bridgeWebView.setDefaultHandler(DefaultHandler())
        // Gives the view a white background while the page loads.
        bridgeWebView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        return bridgeWebView
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    /**
     * 当Fragment销毁时的处理
     */
    override fun onDestroyView() {
        Log.i(TAG, "onDestroyView")
        //页面销毁调用
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle.onDestroy()
            mAgentWeb!!.clearWebCache()
        }
        super.onDestroyView()

    }


    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }
    /**
     * Releases first so the rebuild does not add a second web view or back callback. Runs on the
     * main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(login: LoginEvent) {
        Log.i(TAG, "LoginEvent")
        releaseWebview()
        initWebview()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(logout: LogoutEvent) {
        // Leaves the container empty until the next LoginEvent.
        Log.i(TAG, "LogoutEvent")
        releaseWebview()
    }
    /**
     * Tears down in order: AgentWeb's lifecycle and cache, the WebView itself, the layout in mWeb,
     * then the back callback. Each reference is nulled, so a second call, or a call when nothing
     * was built, does nothing.
     */
    private fun releaseWebview(){
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle.onDestroy()
            mAgentWeb!!.clearWebCache()
            mAgentWeb = null
        }
        if (mBridgeWebView != null) {
            mBridgeWebView!!.destroy()
            mBridgeWebView = null
        }
        if (mLayout != null) {
            mWeb?.removeView(mLayout)
            mLayout = null
        }
        mBackCallback?.remove()
        mBackCallback = null
    }


    override fun onResume() {
        Log.i(TAG, "onResume")
        //页面交互回调
        if (mAgentWeb != null) {
            val webLifeCycle = mAgentWeb!!.webLifeCycle
            if (webLifeCycle != null) {
                webLifeCycle.onResume()
            }
        }
        super.onResume()

    }

    override fun onPause() {
        Log.i(TAG, "onPause")
        //页面交互回调
        if (mAgentWeb != null) {
            val webLifeCycle = mAgentWeb!!.webLifeCycle
            if (webLifeCycle != null) {
                webLifeCycle.onPause()
            }
        }
        super.onPause()

    }

    /**
     * 分析选择的图片
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>, onComplete: (String) -> Unit) {
        if (result.isEmpty()) {
            onComplete("")
            return
        }

        val responseBuilder = StringBuilder()
        // With the selector limited to one image, the counter starts at 1 and the first upload
        // reply brings it to 0.
        val pendingUploads = AtomicInteger(result.size)
        for (media in result) {
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(
                        context,
                        media.path
                    )
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getVideoSize(
                        PictureAppMaster.getInstance().getAppContext(),
                        media.path
                    )
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                }
            }

            responseBuilder.append(media.availablePath).append("\n")

            Log.i(TAG, "文件名: " + media.fileName)
            Log.i(TAG, "是否压缩:" + media.isCompressed)
            Log.i(TAG, "压缩路径:" + media.compressPath)
            Log.i(TAG, "原图:" + media.path)
            Log.i(TAG, "绝对路径:" + media.realPath)
            Log.i(TAG, "是否裁剪:" + media.isCut)
            Log.i(TAG, "裁剪:" + media.cutPath)
            Log.i(TAG, "是否开启原图:" + media.isOriginal)
            Log.i(TAG, "原图路径:" + media.originalPath)
            Log.i(TAG, "沙盒路径:" + media.sandboxPath)
            Log.i(TAG, "原始宽高: ${media.width}x${media.height}")
            Log.i(TAG, "裁剪宽高: ${media.cropImageWidth}x${media.cropImageHeight}")
            Log.i(TAG, "文件大小: ${media.size / 1024.0 / 1024.0}MB")
            Log.i(TAG, "FileUtils.isFileExists(media.availablePath): ${FileUtils.isFileExists(media.availablePath)}")

            // compressPath stays empty when Luban skipped or failed on the file, so realPath is
            // used then.
            val file: File = if (media.compressPath.isNullOrEmpty()) {
                FileUtils.getFileByPath(media.realPath)
            } else {
                FileUtils.getFileByPath(media.availablePath)
            }
            mViewModel.upLoadImg(file) { url ->
                Log.i(TAG, "返回结果: $url")
                if (pendingUploads.decrementAndGet() == 0) {
                    onComplete(url)
                }
            }

            Log.i(TAG, "builder: $responseBuilder")
        }
    }

    /**
     * Converts bytes to megabytes by dividing by 1048576: 2621440 bytes logs as 2.5 MB.
     */
    fun printFileSize(file: File?) {
        if (file != null && file.exists()) {
            val fileSizeInBytes = file.length()
            val fileSizeInMB = fileSizeInBytes.toDouble() / (1024 * 1024)
            Log.d("File Size", "Size: $fileSizeInMB MB")
        } else {
            Log.e("File Size", "File does not exist or is null")
        }
    }


    /**
     * Compresses with Luban, which leaves files under 100 KB (ignoreBy) as they are. Each
     * compressed file is named with DateUtils' "CMP_" prefix and keeps the source extension, or
     * ".jpg" when the path has no dot.
     */
    class ImageFileCompressEngine : CompressFileEngine {
        override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
            Luban.with(context).load(source).ignoreBy(100).setRenameListener { path: String? -> // 格式命名
                    val index = path!!.lastIndexOf(".")
                    var ext = ".jpg"
                    if (index != -1) {
                        ext = path.substring(index)
                    }
                    "${DateUtils.getCreateFileName("CMP_")}$ext" }
                .filter { path: String? ->
                    val isChange = PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)
                    val isCompress = !PictureMimeType.isUrlHasGif(path)
                    isChange || isCompress
                }
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {}
                    override fun onSuccess(source: String, compressFile: File) {
                        if (compressFile.exists()) {
                            Log.i("ServeFragment","压缩后Size: ${compressFile.length() / 1024.0 / 1024.0} MB")
                        }
                        // Reports the compressed file keyed by its source, so the selector can
                        // match it back to the chosen item.
                        call?.onCallback(source, compressFile.absolutePath)
                    }

                    override fun onError(source: String, e: Throwable) {
                        // Reports null for that source on failure.
                        call?.onCallback(source, null)
                    }
                }).launch()
        }


    }

    /**
     * Opens an image-only gallery with one pick, a camera tile and 8 columns, inside
     * R.id.fragment_container, the same container that holds the web view. A cancel never calls
     * onComplete, so the page gets no reply.
     */
    private fun openPictureSelector(context: Context,onComplete: (String) -> Unit){
        // 进入相册
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(PictureEngine.create())
            .setCompressEngine(ImageFileCompressEngine())
            .setImageSpanCount(8)
            .isDisplayCamera(true)
            .buildLaunch(R.id.fragment_container,object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    analyticalSelectResults(result,onComplete) }
                override fun onCancel() {}
            })
    }

    /**
     * 将图片上传结果发送给H5
     */
    private fun send2Web(s: String) {
        try {
            val json = JSONObject(s)
            val sendJson = JSONObject()
            sendJson.put("f", "nativeCallJs_uploaded_img_info")
            sendJson.put("p", json)
            val jsonString = sendJson.toString()
            Log.d(TAG, "Sending to Web: $jsonString")
            mBridgeWebView?.callHandler("bridgeJS", jsonString) { response ->
                Log.i(TAG, "Response from JS: $response")
            }
        } catch (e: JSONException) {
            Log.e(TAG, "JSON parsing error", e)
        }
    }
}
