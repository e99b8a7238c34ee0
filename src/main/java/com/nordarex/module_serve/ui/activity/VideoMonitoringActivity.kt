/*
 * Plays two network video streams for one vehicle, a car-front view and a driver view, each
 * through its own ExoPlayer bound to a PlayerView with loading, load-failed, device-exception and
 * control overlays. initView builds both players, initRequestData asks the view model for streams
 * by the "vin" extra, and initObserve takes the first two returned URLs and calls startRealPlay at
 * once on Wi-Fi or with the saved mobile-data consent, otherwise it shows UseMobileFlowDialog.
 * startRealPlay attaches player and transfer listeners, starts both streams and sends the speed
 * and idle messages to a main-looper handler. That handler also carries the 60-second load
 * timeouts and the overlay auto-toggle runnables. Either pane can switch between its captured
 * small size and a landscape full-screen layout, from its buttons or by tilting the phone, and
 * onDestroy releases both players and clears the handler.
 */
package com.nordarex.module_serve.ui.activity

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.annotation.OptIn
import androidx.appcompat.content.res.AppCompatResources
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.module_serve.R
import com.nordarex.module_serve.databinding.ActivityVideoMonitoringBinding
import com.nordarex.module_serve.ui.dialog.UseMobileFlowDialog
import com.nordarex.module_serve.vm.VideoMonitoringModel
import sensor.TiltListener
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Registered with ARouter under this path. The launching intent must carry a "vin" string extra
 * and may carry "licensePlate" for the title text.
 */
@Route(path = "/module_serve/VideoMonitoringActivity")
class VideoMonitoringActivity : MVVMActivity<ActivityVideoMonitoringBinding, VideoMonitoringModel>() {
    private val TAG = VideoMonitoringActivity::class.java.simpleName

    //车辆正前方播放地址
    private var carFrontUrl: String = ""
    /**
     * Recreated by every initCarFrontExoPlayer call. addCarFrontPlayerListener attaches the byte
     * counter to whichever factory is current at that moment, so it must run after that call.
     */
    private var mCarFrontHttpDataSourceFactory: DefaultHttpDataSource.Factory? = null  //车辆正前方视频流量监听
    /**
     * Replaced by a new instance when the retry button is tapped; the old instance is released
     * first.
     */
    internal var mCarFrontPlayer: ExoPlayer? = null
    /**
     * Mirrors whether flCarFrontControl.flControlParent is visible. Every toggle flips it, and
     * onPause forces it to true when it shows the overlay, so the next tap hides the overlay.
     */
    private var isPvCarFrontDisplay = false //车辆正前方视频操作按钮显示漓状态，默认不显示
    /**
     * Together with the width and top margin, filled in onResume from the view's own layout params
     * while the pane is small, and written back by frontViewToSmallScreen.
     */
    private var mPvCarFrontHeight = 0   //车辆正前方视频窗口高度
    private var mPvCarFrontWidth = 0    //车辆正前方视频窗口宽度
    private var mPvCarFrontTopMargin = 0    //车辆正前方视频窗口yMargin
    /**
     * A single Runnable instance created in initView. Posting and removing the same object lets
     * removeCallbacks cancel the pending auto-toggle.
     */
    var pvCarFrontClickListener: PvCarFrontClickListener? = null

    //驾驶员播放地址
    private var driverUrl: String = ""
    /**
     * Same lifecycle as the car-front factory, for the driver stream.
     */
    private var mDriverHttpDataSourceFactory: DefaultHttpDataSource.Factory? = null  //驾驶员视频流量监听
    internal var mDriverPlayer: ExoPlayer? = null
    /**
     * Same rule as isPvCarFrontDisplay, for flDriverControl.
     */
    private var isDriverDisplay = false //驾驶员视频操作按钮显示漓状态，默认不显示
    /**
     * Captured in onResume and restored by driverToSmallScreen.
     */
    private var mPvDriverHeight = 0   //驾驶员视频窗口高度
    private var mPvDrivertWidth = 0    //驾驶员视频窗口宽度
    private var mPvDriverTopMargin = 0    //驾驶员视频窗口yMargin
    var pvDriverClickListener: PvDriverClickListener? = null


    /**
     * 60 000 ms: how long a pane may keep buffering before its load-failed message code is
     * delivered.
     */
    private val VIDEO_PLAY_TIME_OUT: Long = 60 * 1000 //60秒超时未播放
    /**
     * 300 000 ms, restarted on every touch lift in dispatchTouchEvent.
     */
    internal val NO_CLICK_TIME_OUT = 5 * 60 * 1000L //超过五分钟无人操作

    /**
     * Increased by the byte count of every chunk the car-front HTTP sources read, whether or not
     * the transfer is over the network. This class only ever increases it.
     */
    internal var mCarFrontKbInSecend = 0 //正前方视频网速
    internal var mDriverKbInSecend = 0  //驾驶员视频网速

    /**
     * Created on the first onResume. The listener is registered in onResume and unregistered in
     * onPause.
     */
    private var mSensorManager : SensorManager? = null  //传感器管理类
    private var mOrientationListener : TiltListener? = null    //监听重力感应方向的变化

    /**
     * Read by the fullscreen click handler to choose between expanding and shrinking. onResume
     * also reads it so that a full-screen size is never captured as the small size.
     */
    internal var isCarFrontFullScreen = false   //正前方视频是否处于全屏状态，默认不是
    internal var isDriverFullScreen = false  //驾驶员视频是否处于全屏状态，默认不是

    /**
     * Message codes for mHandler. hasMessages and removeMessages match on this value, so all four
     * codes must stay distinct.
     */
    internal var UPDATE_NET_SPEED = 112
    internal var DISPLAY_CAR_FRONT_LOAD_FAILED_UI = 113 //正前方视频播放失败，显示视频失败UI
    internal var DISPLAY_DRIVER_LOAD_FAILED_UI = 114    //驾驶员视频播放失败，显示视频失败UI
    internal var LONG_TIME_NO_CLICK = 115   //长时间无人操作

    /**
     * Bound to the main looper, so its messages and posted runnables run on the UI thread that
     * owns the views. onDestroy removes everything queued on it.
     */
    private val mHandler = MonitorHandler(this, Looper.getMainLooper())

    /**
     * Adds a state listener to the current car-front player and a byte-counting transfer listener
     * to the current car-front data source factory. The player is dereferenced with !!, so
     * initCarFrontExoPlayer must have run first. The transfer listener only reaches data sources
     * the factory creates afterwards, which is why this runs before initCarFrontStartPlay prepares
     * the player.
     */
    @OptIn(UnstableApi::class)
    private fun addCarFrontPlayerListener() {
        mCarFrontPlayer!!.addListener(object : Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                Log.d(TAG, "devuser-mCarFrontPlayer-onPlaybackStateChanged-playbackState: $playbackState")
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        // A playback error moves the player to the idle state, so re-preparing
                        // here retries the same media item. The retry buffers again and falls
                        // under the same timeout.
                        mCarFrontPlayer?.prepare()
                    }
                    // The loading layer is not shown on top of a failure layer that is already
                    // visible.
                    Player.STATE_BUFFERING -> {
                        //缓冲中
                        if (mBinding?.llCarFrontLoadFailed?.llLoadFailedParent?.visibility != View.VISIBLE){
                            displayCarFrontLoadingUi()
                        }
                        // The timeout is posted only once per stall. If buffering is reported at 0
                        // s and again at 20 s, the pending message still fires at 60 s unless
                        // STATE_READY removes it first. No new message is posted while the failure
                        // layer shows.
                        if (mBinding?.llCarFrontLoadFailed?.llLoadFailedParent?.visibility != View.VISIBLE
                            && !mHandler.hasMessages(DISPLAY_CAR_FRONT_LOAD_FAILED_UI)){
                            mHandler.sendEmptyMessageDelayed(DISPLAY_CAR_FRONT_LOAD_FAILED_UI, VIDEO_PLAY_TIME_OUT)
                        }
                    }
                    Player.STATE_READY -> {
                        //可播放
                        if (mBinding?.llCarFrontLoading?.llLoadingParent?.visibility != View.GONE){
                            // Hides the loading layer and stops its spinner animation.
                            hideCarFrontLoadingUi()
                        }
                        // Reaching READY cancels the pending load-failed message, so a stream that
                        // starts within 60 s never shows the failure layer.
                        if (mHandler.hasMessages(DISPLAY_CAR_FRONT_LOAD_FAILED_UI)){
                            mHandler.removeMessages(DISPLAY_CAR_FRONT_LOAD_FAILED_UI)
                        }
                    }
                    Player.STATE_ENDED -> {

                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // The cause is examined but no UI is changed here. The visible reaction to an
                // error comes from the idle-state re-prepare and the buffering timeout.
                val cause = error.cause
                if (cause is HttpDataSource.HttpDataSourceException) {
                    // 请求错误
                    if (cause is HttpDataSource.InvalidResponseCodeException) {
                        // 请求错误返回错误码
                    }
                }
            }
        })

        mCarFrontHttpDataSourceFactory
            ?.setTransferListener(object : TransferListener {
                override fun onTransferInitializing(
                    source: DataSource,
                    dataSpec: DataSpec,
                    isNetwork: Boolean
                ) {
                }

                override fun onTransferStart(
                    source: DataSource,
                    dataSpec: DataSpec,
                    isNetwork: Boolean
                ) {
                }

                override fun onTransferEnd(
                    source: DataSource,
                    dataSpec: DataSpec,
                    isNetwork: Boolean
                ) {
                }

                // Adds every chunk's size to mCarFrontKbInSecend; the other transfer callbacks are
                // empty.
                override fun onBytesTransferred(
                    source: DataSource,
                    dataSpec: DataSpec,
                    isNetwork: Boolean,
                    bytesTransferred: Int
                ) {
                    mCarFrontKbInSecend += bytesTransferred
                }
            })
    }

    /**
     * Same wiring as addCarFrontPlayerListener, for the driver pane. The driver player is
     * re-prepared on idle, the DISPLAY_DRIVER_LOAD_FAILED_UI message is posted once per stall and
     * cancelled on READY, and bytes read by the driver factory's sources go into
     * mDriverKbInSecend. initDriverExoPlayer must have run before this.
     */
    @OptIn(UnstableApi::class)
    private fun addDriverPlayerListener() {
        mDriverPlayer!!.addListener(object : Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                Log.d(TAG, "devuser-mDriverPlayer-onPlaybackStateChanged-playbackState: $playbackState")
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        // Same error retry as the car-front player.
                        mDriverPlayer?.prepare()
                    }
                    Player.STATE_BUFFERING -> {
                        //缓冲中
                        if (mBinding?.llDriverLoadFailed?.llLoadFailedParent?.visibility != View.VISIBLE){
                            displayDriverLoadingUi()
                        }
                        if (mBinding?.llDriverLoadFailed?.llLoadFailedParent?.visibility != View.VISIBLE
                            && !mHandler.hasMessages(DISPLAY_DRIVER_LOAD_FAILED_UI)){
                            mHandler.sendEmptyMessageDelayed(DISPLAY_DRIVER_LOAD_FAILED_UI, VIDEO_PLAY_TIME_OUT)
                        }
                    }
                    Player.STATE_READY -> {
                        //可播放
                        if (mBinding?.llDriverLoading?.llLoadingParent?.visibility != View.GONE){
                            hideDriverLoadingUi()
                        }
                        if (mHandler.hasMessages(DISPLAY_DRIVER_LOAD_FAILED_UI)){
                            mHandler.removeMessages(DISPLAY_DRIVER_LOAD_FAILED_UI)
                        }
                    }
                    Player.STATE_ENDED -> {

                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                val cause = error.cause
                if (cause is HttpDataSource.HttpDataSourceException) {
                    // 请求错误
                    if (cause is HttpDataSource.InvalidResponseCodeException) {
                        // 请求错误返回错误码
                    }
                }
            }
        })

        mDriverHttpDataSourceFactory
            ?.setTransferListener(object : TransferListener {
                override fun onTransferInitializing(
                    source: DataSource,
                    dataSpec: DataSpec,
                    isNetwork: Boolean
                ) {
                }

                override fun onTransferStart(
                    source: DataSource,
                    dataSpec: DataSpec,
                    isNetwork: Boolean
                ) {
                }

                override fun onTransferEnd(
                    source: DataSource,
                    dataSpec: DataSpec,
                    isNetwork: Boolean
                ) {
                }

                override fun onBytesTransferred(
                    source: DataSource,
                    dataSpec: DataSpec,
                    isNetwork: Boolean,
                    bytesTransferred: Int
                ) {
                    mDriverKbInSecend += bytesTransferred
                }
            })
    }

    /**
     * Expands the car-front pane to fill its parent for landscape. Margins are reset except for a
     * 20 dp right margin, the background turns black, and the title and system bars are hidden.
     * The driver pane is set to GONE, the clipping radius becomes 0, and the retract icon, the
     * caption "车辆正前方" and the back-to-small button are shown. Only layout changes here;
     * carFrontTrunLeftFullScreen sets the orientation and the window flag.
     */
    private fun carFrontToHorizontalFullScreen(){
        val layoutParams = mBinding?.pvCarFront?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.topMargin = 0
        layoutParams.rightMargin = SizeUtils.dp2px(20F)
        mBinding!!.clVideoMonitorParent.background = AppCompatResources.getDrawable(this,
            R.color.black)
        // Reassigning the params makes the view request a new layout with the changed size.
        mBinding?.pvCarFront?.layoutParams = layoutParams
        hideTitle()
        mBinding?.pvDriver?.visibility = View.GONE
        clipPlayView(mBinding!!.pvCarFront!!, 0F)
        mBinding?.flCarFrontControl?.ivControlScreenSize?.background = AppCompatResources.getDrawable(this,
            R.drawable.icon_video_retract)
        mBinding?.flCarFrontControl?.tvVideoDes?.text = "车辆正前方"
        mBinding?.flCarFrontControl?.rlVideoDes?.visibility = View.VISIBLE
        mBinding?.flCarFrontControl?.ivBackToSmallScreen?.visibility = View.VISIBLE
    }

    /**
     * Installs a ClipOutlineProvider with the given radius and clips the view to it. 12F is used
     * for the small panes and 0F for full screen.
     */
    private fun clipPlayView(pvFront: PlayerView, radius : Float){
        pvFront.outlineProvider = ClipOutlineProvider(radius)
        pvFront.clipToOutline = true
    }

    /**
     * The flag is flipped only after the branch, so the branch reads the state from before the
     * tap. From full screen, the pane goes back to the captured small layout in portrait with
     * FLAG_FULLSCREEN cleared; from small, it goes to landscape full screen. Both the expand
     * button and the back-to-small button call this.
     */
    private fun clickCarFrontFullscreenButton(){
        if (isCarFrontFullScreen){
            frontViewToSmallScreen()
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT  //竖屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            carFrontTrunLeftFullScreen()
        }
        isCarFrontFullScreen = !isCarFrontFullScreen
    }

    private fun clickDriverFullscreenButton(){
        if (isDriverFullScreen){
            driverToSmallScreen()
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT  //竖屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            driverTrunLeftFullScreen()
        }
        isDriverFullScreen = !isDriverFullScreen
    }

    /**
     * Toggles the control overlay. When the overlay is shown, the large play/pause button stays
     * hidden if the loading or load-failed layer is visible, so it never sits on top of them.
     */
    private fun controlCarFrontOperateDisplay(){
        if (!isPvCarFrontDisplay){
            mBinding?.flCarFrontControl?.flControlParent?.visibility = View.VISIBLE
            if (mBinding?.llCarFrontLoading?.llLoadingParent?.visibility == View.VISIBLE
                || mBinding?.llCarFrontLoadFailed?.llLoadFailedParent?.visibility == View.VISIBLE){
                mBinding?.flCarFrontControl?.rlPlayOrPauseBig?.visibility = View.GONE
            } else {
                mBinding?.flCarFrontControl?.rlPlayOrPauseBig?.visibility = View.VISIBLE
            }
        } else {
            mBinding?.flCarFrontControl?.flControlParent?.visibility = View.GONE
        }
        isPvCarFrontDisplay = !isPvCarFrontDisplay
    }

    /**
     * Sets the icon_video_play drawable on both buttons and resumes playback. It then calls
     * seekForward, which moves ahead by the player's seek-forward increment.
     */
    internal fun controlCarFrontPLay(){
        mBinding?.flCarFrontControl?.ivPlayOrPauseBig?.background = AppCompatResources.getDrawable(this,
            R.drawable.icon_video_play)
        mBinding?.flCarFrontControl?.ivPlayOrPauseSmall?.background = AppCompatResources.getDrawable(this,
            R.drawable.icon_video_play)
        mCarFrontPlayer?.play()
        mCarFrontPlayer?.seekForward()
    }

    /**
     * Pauses when isPlaying is true. Otherwise it plays and, one second later, toggles the
     * overlay, which hides it if it was showing when the button was tapped.
     */
    private fun controlCarFrontPLayOrPause(){
        if (mCarFrontPlayer?.isPlaying == true){   //正播放
            controlCarFrontPause()
        } else {
            controlCarFrontPLay()
            mHandler.postDelayed({
                controlCarFrontOperateDisplay()
            },1000)
        }
    }

    /**
     * Sets the icon_video_pause drawable on both buttons and pauses the player without releasing
     * it.
     */
    internal fun controlCarFrontPause(){
        mBinding?.flCarFrontControl?.ivPlayOrPauseBig?.background = AppCompatResources.getDrawable(this,
            R.drawable.icon_video_pause)
        mBinding?.flCarFrontControl?.ivPlayOrPauseSmall?.background = AppCompatResources.getDrawable(this,
            R.drawable.icon_video_pause)
        mCarFrontPlayer?.pause()
    }

    /**
     * Same toggle as controlCarFrontOperateDisplay, for the driver overlay and isDriverDisplay.
     */
    private fun controlDriverOperateDisplay(){
        if (!isDriverDisplay){
            mBinding?.flDriverControl?.flControlParent?.visibility = View.VISIBLE
            if (mBinding?.llDriverLoading?.llLoadingParent?.visibility == View.VISIBLE
                || mBinding?.llDriverLoadFailed?.llLoadFailedParent?.visibility == View.VISIBLE){
                mBinding?.flDriverControl?.rlPlayOrPauseBig?.visibility = View.GONE
            } else {
                mBinding?.flDriverControl?.rlPlayOrPauseBig?.visibility = View.VISIBLE
            }
        } else {
            mBinding?.flDriverControl?.flControlParent?.visibility = View.GONE
        }
        isDriverDisplay = !isDriverDisplay
    }

    /**
     * Driver counterpart of controlCarFrontPause.
     */
    internal fun controlDriverPause(){
        mBinding?.flDriverControl?.ivPlayOrPauseBig?.background = AppCompatResources.getDrawable(this,
            R.drawable.icon_video_pause)
        mBinding?.flDriverControl?.ivPlayOrPauseSmall?.background = AppCompatResources.getDrawable(this,
            R.drawable.icon_video_pause)
        mDriverPlayer?.pause()
    }

    /**
     * Driver counterpart of controlCarFrontPLay, including the seekForward after play.
     */
    internal fun controlDriverPlay(){
        mBinding?.flDriverControl?.ivPlayOrPauseBig?.background = AppCompatResources.getDrawable(this,
            R.drawable.icon_video_play)
        mBinding?.flDriverControl?.ivPlayOrPauseSmall?.background = AppCompatResources.getDrawable(this,
            R.drawable.icon_video_play)
        mDriverPlayer?.play()
        mDriverPlayer?.seekForward()
    }

    /**
     * Driver counterpart of controlCarFrontPLayOrPause, with the same one-second overlay toggle
     * after play.
     */
    private fun controlDriverPlayOrPause(){
        if (mDriverPlayer?.isPlaying == true){   //正播放
            controlDriverPause()
        } else {
            controlDriverPlay()
            mHandler.postDelayed({
                controlDriverOperateDisplay()
            },1000)
        }
    }

    /**
     * Driver counterpart of carFrontToHorizontalFullScreen. It makes the same layout changes,
     * hides the car-front pane and uses the caption "驾驶员".
     */
    private fun dirverToHorizontalFullScreen(){
        val layoutParams = mBinding?.pvDriver?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = MATCH_PARENT
        layoutParams.height = MATCH_PARENT
        layoutParams.topMargin = 0
        layoutParams.rightMargin = SizeUtils.dp2px(20F)
        mBinding!!.clVideoMonitorParent.background = AppCompatResources.getDrawable(this,
            R.color.black)
        mBinding?.pvDriver?.layoutParams = layoutParams
        hideTitle()
        mBinding?.pvCarFront?.visibility = View.GONE
        clipPlayView(mBinding!!.pvDriver!!, 0F)
        mBinding?.flDriverControl?.ivControlScreenSize?.background = AppCompatResources.getDrawable(this,
            R.drawable.icon_video_retract)
        mBinding?.flDriverControl?.tvVideoDes?.text = "驾驶员"
        mBinding?.flDriverControl?.rlVideoDes?.visibility = View.VISIBLE
        mBinding?.flDriverControl?.ivBackToSmallScreen?.visibility = View.VISIBLE
    }

    /**
     * 展示车辆正前方加载失败UI
     */
    internal fun displayCarFrontLoadFailedUi() {
        // Shows the failure layer and hides the big play button so it does not cover that layer.
        mBinding?.llCarFrontLoadFailed?.llLoadFailedParent?.visibility = View.VISIBLE
        if (mBinding?.flCarFrontControl?.rlPlayOrPauseBig?.visibility == View.VISIBLE ){
            mBinding?.flCarFrontControl?.rlPlayOrPauseBig?.visibility = View.GONE
        }
    }

    /**
     * Shows the loading layer and starts a freshly loaded rotation animation with a linear
     * interpolator on its icon; hideCarFrontLoadingUi clears it. The big play button is hidden
     * while loading.
     */
    private fun displayCarFrontLoadingUi() {
        mBinding?.llCarFrontLoading?.llLoadingParent?.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.blv_loading_white_policy)
        animation.setInterpolator(LinearInterpolator())//匀速旋转
        mBinding?.llCarFrontLoading?.ivLoading?.startAnimation(animation)
        if (mBinding?.flCarFrontControl?.rlPlayOrPauseBig?.visibility == View.VISIBLE ){
            mBinding?.flCarFrontControl?.rlPlayOrPauseBig?.visibility = View.GONE
        }
    }

    /**
     * Shows the same message on both panes' device-exception layers. It is called for every
     * devicesMsg update.
     */
    private fun displayDeviceExceptionUi(msg: String){
        mBinding?.llCarFrontDeviceException?.llDeviceExceptionParent?.visibility = View.VISIBLE
        mBinding?.llDriverDeviceException?.llDeviceExceptionParent?.visibility = View.VISIBLE
        mBinding?.llCarFrontDeviceException?.tvDeviceMsg?.text = msg
        mBinding?.llDriverDeviceException?.tvDeviceMsg?.text = msg
    }

    /**
     * 展示驾驶员加载失败UI
     */
    internal fun displayDriverLoadFailedUi(){
        // Driver counterpart of displayCarFrontLoadFailedUi.
        mBinding?.llDriverLoadFailed?.llLoadFailedParent?.visibility = View.VISIBLE
        if (mBinding?.flDriverControl?.rlPlayOrPauseBig?.visibility == View.VISIBLE ){
            mBinding?.flDriverControl?.rlPlayOrPauseBig?.visibility = View.GONE
        }
    }

    /**
     * Driver counterpart of displayCarFrontLoadingUi.
     */
    private fun displayDriverLoadingUi(){
        mBinding?.llDriverLoading?.llLoadingParent?.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.blv_loading_white_policy)
        animation.setInterpolator(LinearInterpolator())//匀速旋转
        mBinding?.llDriverLoading?.ivLoading?.startAnimation(animation)
        if (mBinding?.flDriverControl?.rlPlayOrPauseBig?.visibility == View.VISIBLE ){
            mBinding?.flDriverControl?.rlPlayOrPauseBig?.visibility = View.GONE
        }
    }

    /**
     * Restores the driver pane to the width, height and top margin captured in onResume and clears
     * the right margin. It brings back the light background, the title and the system bars, shows
     * the car-front pane again and clips with radius 12. If the captured values are layout
     * constants such as MATCH_PARENT, they are restored as those constants.
     */
    private fun driverToSmallScreen(){
        val layoutParams = mBinding?.pvDriver?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = mPvDrivertWidth
        layoutParams.height = mPvDriverHeight
        layoutParams.topMargin = mPvDriverTopMargin
        layoutParams.rightMargin = 0
        mBinding!!.clVideoMonitorParent.background = AppCompatResources.getDrawable(this,
            R.color.cl_EFF1F2)
        mBinding?.pvDriver?.layoutParams = layoutParams
        showTitle()
        mBinding?.pvCarFront?.visibility = View.VISIBLE
        clipPlayView(mBinding!!.pvDriver!!, 12F)
        mBinding?.flDriverControl?.ivControlScreenSize?.background = AppCompatResources.getDrawable(this,
            R.drawable.icon_video_expand)
        mBinding?.flDriverControl?.rlVideoDes?.visibility = View.GONE
        mBinding?.flDriverControl?.ivBackToSmallScreen?.visibility = View.GONE
    }

    /**
     * Applies the full-screen layout first, then requests landscape and sets FLAG_FULLSCREEN.
     * clickDriverFullscreenButton reverses both.
     */
    private fun driverTrunLeftFullScreen(){
        dirverToHorizontalFullScreen()
        requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Car-front counterpart of driverTrunLeftFullScreen.
     */
    private fun carFrontTrunLeftFullScreen(){
        carFrontToHorizontalFullScreen()
        requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Car-front counterpart of driverToSmallScreen, using mPvCarFrontWidth, mPvCarFrontHeight and
     * mPvCarFrontTopMargin.
     */
    private fun frontViewToSmallScreen(){
        val layoutParams = mBinding?.pvCarFront?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = mPvCarFrontWidth
        layoutParams.height = mPvCarFrontHeight
        layoutParams.topMargin = mPvCarFrontTopMargin
        layoutParams.rightMargin = 0
        mBinding!!.clVideoMonitorParent.background = AppCompatResources.getDrawable(this,
            R.color.cl_EFF1F2)
        mBinding?.pvCarFront?.layoutParams = layoutParams
        showTitle()
        mBinding?.pvDriver?.visibility = View.VISIBLE
        clipPlayView(mBinding!!.pvCarFront!!,12F)
        mBinding?.flCarFrontControl?.ivControlScreenSize?.background = AppCompatResources.getDrawable(this,
            R.drawable.icon_video_expand)
        mBinding?.flCarFrontControl?.rlVideoDes?.visibility = View.GONE
        mBinding?.flCarFrontControl?.ivBackToSmallScreen?.visibility = View.GONE
    }

    /**
     * Called only by the retry button, just before the loading layer is shown again.
     */
    private fun hideCarFrontLoadFailedUi() {
        mBinding?.llCarFrontLoadFailed?.llLoadFailedParent?.visibility = View.GONE
    }

    /**
     * Also clears the icon animation started by displayCarFrontLoadingUi.
     */
    internal fun hideCarFrontLoadingUi() {
        mBinding?.llCarFrontLoading?.llLoadingParent?.visibility = View.GONE
        mBinding?.llCarFrontLoading?.ivLoading?.clearAnimation()
    }

    private fun hideDriverLoadFailedUi(){
        mBinding?.llDriverLoadFailed?.llLoadFailedParent?.visibility = View.GONE
    }

    /**
     * Hides the device-exception layer on both panes.
     */
    private fun hideDeviceExceptionUi(msg: String){
        mBinding?.llCarFrontDeviceException?.llDeviceExceptionParent?.visibility = View.GONE
        mBinding?.llDriverDeviceException?.llDeviceExceptionParent?.visibility = View.GONE
    }

    internal fun hideDriverLoadingUi() {
        mBinding?.llDriverLoading?.llLoadingParent?.visibility = View.GONE
        mBinding?.llDriverLoading?.ivLoading?.clearAnimation()
    }

    /**
     * Hides the title, the back button, the navigation bar and the status bar for full screen.
     * showTitle undoes each of these steps.
     */
    private fun hideTitle(){
        mBinding?.tvTitle?.visibility = View.GONE
        mBinding?.ivBack?.visibility = View.GONE
        BarUtils.setNavBarVisibility(this, false)
        BarUtils.setStatusBarVisibility(this, false)
    }

    /**
     * Each call creates a new HTTP data source factory and a new player built on it, then binds
     * the player to pvCarFront so the view renders it.
     */
    private fun initCarFrontExoPlayer(){
        mCarFrontHttpDataSourceFactory = DefaultHttpDataSource.Factory()
        val mediaSourceFactory =
            DefaultMediaSourceFactory(this).setDataSourceFactory(mCarFrontHttpDataSourceFactory!!)
        mCarFrontPlayer = ExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        mBinding?.pvCarFront?.player = mCarFrontPlayer
    }

    /**
     * Driver counterpart of initCarFrontExoPlayer, bound to pvDriver.
     */
    private fun initDriverExoPlayer(){
        mDriverHttpDataSourceFactory = DefaultHttpDataSource.Factory()
        val mediaSourceFactory =
            DefaultMediaSourceFactory(this).setDataSourceFactory(mDriverHttpDataSourceFactory!!)
        mDriverPlayer = ExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        mBinding?.pvDriver?.player = mDriverPlayer
    }


    /**
     * Sets carFrontUrl, which initObserve assigns, as the only media item, then prepares and
     * starts. The player must exist, since it is dereferenced with !!.
     */
    private fun initCarFrontStartPlay(){
        val mediaItem = MediaItem.fromUri(carFrontUrl)
        mCarFrontPlayer!!.setMediaItem(mediaItem)
        mCarFrontPlayer!!.prepare()
        mCarFrontPlayer!!.play()
    }

    /**
     * Driver counterpart of initCarFrontStartPlay, using driverUrl.
     */
    private fun initDriverStartPlay(){
        val mediaItem = MediaItem.fromUri(driverUrl)
        mDriverPlayer!!.setMediaItem(mediaItem)
        mDriverPlayer!!.prepare()
        mDriverPlayer!!.play()
    }

    /**
     * Runs only from startRealPlay, so the retry, tap, play/pause and fullscreen buttons do
     * nothing until the streams have been started. It also attaches the first set of player and
     * transfer listeners.
     */
    private fun initListener(){
        //添加视频播放器状态监听器
        addCarFrontPlayerListener()
        addDriverPlayerListener()
        // Retry rebuilds the car-front player from scratch. The failure layer gives way to the
        // loading layer, and the old player is released before its replacement is created.
        mBinding?.llCarFrontLoadFailed?.tvRetry?.setOnClickListener {
            hideCarFrontLoadFailedUi()
            displayCarFrontLoadingUi()
            mCarFrontPlayer?.release()
            // Each init makes a new data source factory and a new player, so listeners on the
            // released player and the old factory are gone. That is why both listeners are
            // attached again before the new player starts.
            initCarFrontExoPlayer()
            //监听视频播放状态
            addCarFrontPlayerListener()
            initCarFrontStartPlay()
        }
        mBinding?.llDriverLoadFailed?.tvRetry?.setOnClickListener {
            hideDriverLoadFailedUi()
            displayDriverLoadingUi()
            mDriverPlayer?.release()
            initDriverExoPlayer()
            //监听视频播放状态
            addDriverPlayerListener()
            initDriverStartPlay()
        }
        // A tap toggles the overlay and restarts the 3000 ms auto-toggle. Removing the pending
        // runnable first leaves at most one queued per pane. The !! needs the runnables created in
        // initView.
        mBinding?.pvCarFront?.setOnClickListener {
            controlCarFrontOperateDisplay()
            mHandler.removeCallbacks(pvCarFrontClickListener!!)
            mHandler.postDelayed(pvCarFrontClickListener!!, 3000)
        }
        mBinding?.pvDriver?.setOnClickListener {
            controlDriverOperateDisplay()
            mHandler.removeCallbacks(pvDriverClickListener!!)
            mHandler.postDelayed(pvDriverClickListener!!, 3000)
        }
        // The big and small play/pause buttons share one handler.
        mBinding?.flCarFrontControl?.rlPlayOrPauseBig?.setOnClickListener {
            controlCarFrontPLayOrPause()
        }
        mBinding?.flCarFrontControl?.ivPlayOrPauseSmall?.setOnClickListener {
            controlCarFrontPLayOrPause()
        }
        mBinding?.flDriverControl?.rlPlayOrPauseBig?.setOnClickListener {
            controlDriverPlayOrPause()
        }
        mBinding?.flDriverControl?.ivPlayOrPauseSmall?.setOnClickListener {
            controlDriverPlayOrPause()
        }
        // The expand and back-to-small buttons both route to the same toggle, which picks its
        // direction from the full-screen flag.
        mBinding?.flCarFrontControl?.ivControlScreenSize?.setOnClickListener {clickCarFrontFullscreenButton()}
        mBinding?.flDriverControl?.ivControlScreenSize?.setOnClickListener {clickDriverFullscreenButton()}
        mBinding?.flCarFrontControl?.ivBackToSmallScreen?.setOnClickListener {clickCarFrontFullscreenButton()}
        mBinding?.flDriverControl?.ivBackToSmallScreen?.setOnClickListener {clickDriverFullscreenButton()}
    }

    /**
     * Reverse of hideTitle.
     */
    private fun showTitle(){
        mBinding?.tvTitle?.visibility = View.VISIBLE
        mBinding?.ivBack?.visibility = View.VISIBLE
        BarUtils.setNavBarVisibility(this, true)
        BarUtils.setStatusBarVisibility(this, true)
    }

    /**
     * Listeners are attached before playback starts so that the first buffering state and the
     * first bytes are seen. UPDATE_NET_SPEED is sent at once and LONG_TIME_NO_CLICK after 300 000
     * ms.
     */
    internal fun startRealPlay(){
        initListener()
        initCarFrontStartPlay()
        initDriverStartPlay()
        mBinding?.llCarFrontCommonFlowSpeed?.llFlowSpeedParent?.visibility = View.VISIBLE
        mBinding?.llDriverCommonFlowSpeed?.llFlowSpeedParent?.visibility = View.VISIBLE
        mHandler.sendEmptyMessage(UPDATE_NET_SPEED)
        mHandler.sendEmptyMessageDelayed(LONG_TIME_NO_CLICK, NO_CLICK_TIME_OUT)
    }

    /**
     * Every finger lift anywhere in the window re-arms the idle timer before the event reaches any
     * view. A lift at t = 0 delivers LONG_TIME_NO_CLICK at t = 300 s unless another lift comes
     * first. This also runs before startRealPlay, so early touches arm the timer too.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP){
            mHandler.removeMessages(LONG_TIME_NO_CLICK)
            mHandler.sendEmptyMessageDelayed(LONG_TIME_NO_CLICK, NO_CLICK_TIME_OUT)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Streams start only once the list holds at least two entries; shorter lists are ignored.
     * Entry 0 feeds the car-front pane and entry 1 the driver pane. Playback starts directly on
     * Wi-Fi or when the saved "enableUserMobileFlow" flag is true. Otherwise the dialog is shown
     * with a MobileFlowConfirmCallback that holds this activity.
     */
    override fun initObserve() {
        mViewModel.videoMonitoringEntity.observe(this){
            Log.d(TAG, "devuser-initObserve-videoMonitoringEntity-it: $it")
            if (it.size > 1){
                carFrontUrl = it[0].videoUrl
                driverUrl = it[1].videoUrl
                //默认启动视频流
                val enableMobileFlow = SPUtils.getInstance().getBoolean("enableUserMobileFlow", false)
                if (NetworkUtils.isWifiConnected() || enableMobileFlow){
                    //允许后台流量播放，直接加载
                    startRealPlay()
                } else {
                    //弹窗提醒
                    UseMobileFlowDialog.show(MobileFlowConfirmCallback(this))
                }
            }
        }
        // Every device message is shown on both panes. The value is dereferenced with !!, so it
        // must not be null.
        mViewModel.devicesMsg.observe(this){
            Log.d(TAG, "devuser-initObserve-isDevicesBroken-it: $it")
            displayDeviceExceptionUi(it!!)
        }
    }

    /**
     * The "vin" extra is required; a missing value throws at the !! before any request is made.
     */
    override fun initRequestData() {
        val vin = intent.getStringExtra("vin")
        mViewModel.getRealVideo(vin!!)
    }

    /**
     * Builds both players, which the listener and start methods dereference with !!, and creates
     * the two auto-toggle runnables that the tap handlers in initListener need.
     */
    override fun initView() {
        mBinding!!.tvLicensePlate.text = intent.getStringExtra("licensePlate")
        initCarFrontExoPlayer()
        initDriverExoPlayer()
        clipPlayView(mBinding!!.pvCarFront!!, 12F)
        clipPlayView(mBinding!!.pvDriver!!, 12F)
        mBinding?.ivBack?.setOnClickListener {
            finish()
        }
        pvCarFrontClickListener = PvCarFrontClickListener()
        pvDriverClickListener = PvDriverClickListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "devuser-onDestroy: 释放视频播放资源")
        // Both players are released here, and all pending messages and runnables are removed
        // from the handler.
        mCarFrontPlayer?.release()
        mDriverPlayer?.release()
        mHandler.removeMessages(LONG_TIME_NO_CLICK)
        mHandler.removeMessages(UPDATE_NET_SPEED)
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Stops tilt events and lets the screen turn off. Once URLs have arrived, each pane that is
     * not showing its failure layer is paused with its overlay and big play button shown and its
     * loading layer hidden, so playback resumes only by hand. The driver pane uses the same
     * carFrontUrl check, since initObserve sets both URLs together.
     */
    override fun onPause() {
        super.onPause()
        mSensorManager?.unregisterListener(mOrientationListener)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)  //熄屏
        Log.d(TAG, "devuser-onPause: ")
        if (carFrontUrl.isNotEmpty()){
            if (mBinding?.llCarFrontLoadFailed?.llLoadFailedParent?.visibility != View.VISIBLE) {
                mBinding?.flCarFrontControl?.flControlParent?.visibility = View.VISIBLE
                // Kept in step with the overlay just shown, so the next tap hides it.
                isPvCarFrontDisplay = true
                mBinding?.llCarFrontLoading?.llLoadingParent?.visibility = View.GONE
                mBinding?.flCarFrontControl?.rlPlayOrPauseBig?.visibility = View.VISIBLE
                controlCarFrontPause()
            }
            if (mBinding?.llDriverLoadFailed?.llLoadFailedParent?.visibility != View.VISIBLE) {
                mBinding?.flDriverControl?.flControlParent?.visibility = View.VISIBLE
                isDriverDisplay = true
                mBinding?.llDriverLoading?.llLoadingParent?.visibility = View.GONE
                mBinding?.flDriverControl?.rlPlayOrPauseBig?.visibility = View.VISIBLE
                controlDriverPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tilting the phone to either landscape side shows the car-front video full screen, or
        // turns the video that is already full screen to that side.
        if (mOrientationListener == null) {
            // The sensor manager and TiltListener are created only on the first resume and reused
            // afterwards. Registration happens on every resume and is undone in onPause.
            mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            mOrientationListener = TiltListener { orientation ->
                if (orientation != SCREEN_ORIENTATION_PORTRAIT) {
                    // Checking both flags stops a tilt from flipping a pane that is already full
                    // screen back to small, because clickCarFrontFullscreenButton toggles. With
                    // neither pane full screen, the car-front pane is the one expanded.
                    if (!isCarFrontFullScreen && !isDriverFullScreen) clickCarFrontFullscreenButton()
                    requestedOrientation = orientation
                }
            }
        }
        mSensorManager?.registerListener(mOrientationListener,
            mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
        // Keeps the screen on while the activity is in the foreground; onPause clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)    //不熄屏
        // The current layout params are stored as the small-screen size that
        // frontViewToSmallScreen and driverToSmallScreen restore. They may be layout constants
        // such as MATCH_PARENT (-1) rather than pixels, and are re-read on every resume while
        // that view is not full screen.
        var layoutParams = mBinding?.pvCarFront?.layoutParams as ViewGroup.MarginLayoutParams
        if (!isCarFrontFullScreen) {
            mPvCarFrontWidth = layoutParams.width
            mPvCarFrontHeight = layoutParams.height
            mPvCarFrontTopMargin = layoutParams.topMargin
        }
        layoutParams = mBinding?.pvDriver?.layoutParams as ViewGroup.MarginLayoutParams
        if (!isDriverFullScreen) {
            mPvDrivertWidth = layoutParams.width
            mPvDriverHeight = layoutParams.height
            mPvDriverTopMargin = layoutParams.topMargin
        }
    }

    /**
     * Adds nothing to the superclass step.
     */
    override fun onStart() {
        super.onStart()
    }

    /**
     * Adds nothing to the superclass step.
     */
    override fun onStop() {
        super.onStop()
    }

    /**
     * Posted 3000 ms after a car-front tap; running it toggles the overlay once more. The same
     * instance is posted and removed, which removeCallbacks needs in order to find it.
     */
    inner class PvCarFrontClickListener: Runnable{
        override fun run() {
            controlCarFrontOperateDisplay()
        }
    }

    /**
     * Driver counterpart of PvCarFrontClickListener, posted by pvDriver taps.
     */
    inner class PvDriverClickListener: Runnable{
        override fun run() {
            controlDriverOperateDisplay()
        }
    }
}
