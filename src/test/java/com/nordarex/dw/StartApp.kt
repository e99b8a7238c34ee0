package com.nordarex.dw

import android.app.Activity
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import cn.jpush.android.api.JPushInterface
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import cn.jpush.android.api.NotificationMessage
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.module_msg.ui.MsgContentActivity
import com.nordarex.stub.server.StubServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.random.Random
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSystemClock
import picker.DataPicker
import standin.StandInVehicle

/**
 * The start (README): Robolectric creates the Application that the manifest names and runs its
 * onCreate; this opens the launcher activity as Android would, with the back-end stand-in
 * running and the base URL setting pointing at it, and prints what the screen shows. Then it runs
 * the steps of -Dstart.steps (README: tap, beside, swipe, type, code, back; reach, push, open,
 * scan, image, wait, page) as a user and the world outside the phone would, doing the host's part
 * between them: the activities' lifecycle and results, the system's dialogs, the app's requests
 * and frames.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [PhoneStorage::class]) // a common phone's screen and storage
class StartApp {

    companion object {
        /** The phone's camera app: it takes the photos that the app asks for. */
        fun cameraApp() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "$packageName.Camera" }
            })

        /** A camera's photo, an 800×600 JPEG with a camera's detail (noise), so that it weighs what a photo does. */
        fun photo(): ByteArray = Random(0).let { random ->
            ByteArrayOutputStream().also { Bitmap.createBitmap(IntArray(800 * 600) { random.nextInt() or (0xff shl 24) }, 800, 600,
                Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        }
    }

    /** An activity the user opened, and who opened it for a result (requestCode >= 0). */
    private class Screen(val controller: ActivityController<out Activity>, val caller: Activity?, val requestCode: Int) {
        val activity: Activity get() = controller.get()
        var resumed = true
        var stopped = false
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<Screen>()
    private val top get() = stack.last().activity
    private var gallery: Pair<Activity, Intent>? = null
    private val pushed = mutableSetOf<String>()
    private var toasts = 0
    private val notes = mutableSetOf<Int>()
    private val answers = ConcurrentLinkedQueue<String>()

    /**
     * The walk's check (SmallScreenWalkTest): taps go by finger, as a user's, and a step fails when
     * it finds nothing to do or leaves a control or text that a user can't reach (ScreenLayout).
     */
    var checked = false
    private var shot = 0

    @Test
    fun start() = walk(System.getProperty("start.steps"))

    /**
     * Starts the app and runs [stepsText]. -Dstart.screen=QUALIFIERS gives the phone another screen
     * (w360dp-h740dp); -Dstart.shots=DIR keeps a picture (with -Drobolectric.graphicsMode=NATIVE)
     * and the views' places of each screen shown there.
     */
    fun walk(stepsText: String?) {
        System.getProperty("start.screen")?.let { RuntimeEnvironment.setQualifiers(it) }
        HTTPUrlMannage.urlDomain = StubServer.start()
        // A phone has been up a while before the app starts (the dialogs' double-tap guards read the uptime).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The phone has a camera app (it answers through step image).
        cameraApp()
        // The system creates and binds a service of the app that the app binds.
        System.setProperty("robolectric.bindRealServices", "true")
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
        settle()
        show()
        val taps = System.getProperty("start.tap")?.split(',')?.filter { it.isNotBlank() }?.map { "tap:$it" } ?: emptyList()
        val steps = stepsText?.split(Regex("(?<!\\\\)[;\n]"))?.map { it.replace("\\;", ";").trim() }
        for (step in taps + steps.orEmpty().filter { it.isNotEmpty() }) {
            if (stack.isEmpty()) return println("== the app is closed")
            val done = run(step.substringBefore(':'), step.substringAfter(':', ""))
            println("== $step$done")
            if (checked && done.isNotEmpty()) throw AssertionError("$step:$done")
            settle()
            show()
        }
    }

    /** Does a step; gives what a user would notice besides the screen (nothing done). */
    private fun run(verb: String, arg: String): String = when (verb) {
        "tap" -> tap(ScreenText.control(top, arg)) ?: " (not on the screen)"
        "beside" -> tap(ScreenText.beside(top, arg)) ?: " (no control beside it)"
        "swipe" -> ScreenText.control(top, arg.substringBeforeLast('='))
            ?.let { it.touch(arg.substringAfterLast('=').toFloat() * app.resources.displayMetrics.density); "" } ?: " (not on the screen)"
        "type" -> if (ScreenText.type(top, arg.substringBefore('=').ifEmpty { null }, arg.substringAfter('='))) "" else " (no such field)"
        "code" -> StubServer.lastCode(arg)?.let { if (ScreenText.type(top, null, it)) " ($it)" else " (no field)" } ?: " (no code sent to $arg)"
        "back" -> back()
        "reach" -> "".also { StandInVehicle.putInReach(arg) }
        "at" -> "".also { LocationClient.setCurrentLocation(LocationClient.at(arg)) }
        "push" -> push()
        "open" -> open(arg)
        "scan" -> (top as? CameraScan.OnScanResultCallback)?.onScanResultCallback(Result(arg, null, null, BarcodeFormat.QR_CODE))
            ?.let { "" } ?: " (no camera on this screen)"
        "image" -> image()
        "wait" -> "".also { settle(arg.toLong() * 1000) }
        "page" -> page(arg)
        "marker" -> marker(arg)
        "pick" -> ScreenText.windows(top).firstNotNullOfOrNull { shown(it, DataPicker::class.java) }
            ?.let { it.select(SimpleDateFormat("yyyy-MM-dd HH:mm").parse(arg)!!.time); "" } ?: " (no picker on the screen)"
        else -> " (unknown step)"
    }

    /**
     * The view of [type] shown in [view]: the time picker (its wheels, which the stand-in does not
     * draw, are turned by select), the web page.
     */
    private fun <T : View> shown(view: View, type: Class<T>): T? = type.takeIf { it.isInstance(view) && view.isShown }?.cast(view)
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { shown(group.getChildAt(it), type) } }

    /** The user taps the map's marker of the vehicle [plate] (the one at its place); the map hands the tap to its marker listener. */
    private fun marker(plate: String): String {
        val map = ScreenText.windows(top).firstNotNullOfOrNull { shown(it, MapView::class.java) }?.map ?: return " (no map on the screen)"
        val at = StubServer.vehicle(plate) ?: return " (no vehicle $plate)"
        val marker = map.overlays.filterIsInstance<Marker>()
            .firstOrNull { it.position.latitude == at["lat"].asDouble && it.position.longitude == at["lng"].asDouble } ?: return " (no marker of $plate)"
        map.performMarkerClick(marker)
        return ""
    }

    /** The open web page calls the app's bridge handler with [data] as its script would; the handler's answers are shown. */
    private fun page(data: String): String {
        val web = ScreenText.windows(top).firstNotNullOfOrNull { shown(it, BridgeWebView::class.java) } ?: return " (no web page on the screen)"
        web.callFromPage("bridgeApp", data) { answers += it }
        return ""
    }

    private fun tap(control: ScreenText.Control?): String? = control?.let {
        if (!it.enabled) " (disabled: not tapped)" else if (checked) "".also { _ -> it.touch(0f) } else if (it.tap()) "" else " (nothing takes the tap)"
    }

    /** Back goes to the top-most window (a dialog, else the screen), as the key does. */
    private fun back(): String {
        val window = ScreenText.windows(top).first()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        return ""
    }

    /** The push service brings the messages that the server queued for this device (notifications). */
    private fun push(): String {
        val messages = StubServer.unread(JPushInterface.getRegistrationID(app)).filter { pushed.add(it["id"].asString) }
        for (m in messages) JPushInterface.deliverNotification(app, NotificationMessage().apply {
            notificationId = m["id"].asInt
            notificationTitle = m["title"].asString
            notificationContent = m["content"].asString
            intentUri = Intent(app, MsgContentActivity::class.java).setData(Uri.parse("dw://msg?messageId=${m["id"].asString}"))
                .toUri(Intent.URI_INTENT_SCHEME)
        })
        return " (${messages.size} pushed)"
    }

    /** Opens the notification with that title, as a tap on it in the shade. */
    private fun open(title: String): String {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val posted = manager.activeNotifications.lastOrNull { it.notification.extras.getCharSequence("android.title")?.toString() == title }
            ?: return " (no such notification)"
        posted.notification.contentIntent.send()
        manager.cancel(posted.id)
        return ""
    }

    /** The gallery hands the asked picture back (a small PNG); the camera takes a photo (a JPEG) into the place asked. */
    private fun image(): String {
        val (caller, asked) = gallery ?: return " (no picture asked)"
        gallery = null
        val place = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
        if (place != null) {
            val jpeg = photo()
            app.contentResolver.openOutputStream(place)!!.use { it.write(jpeg) }
            // What the media store's scan of the photo finds (Robolectric's store scans nothing): the gallery lists it.
            if (place.authority == MediaStore.AUTHORITY) app.contentResolver.update(place, ContentValues().apply {
                put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                put(MediaStore.MediaColumns.SIZE, jpeg.size)
                put(MediaStore.MediaColumns.WIDTH, 800)
                put(MediaStore.MediaColumns.HEIGHT, 600)
            }, null, null)
            shadowOf(caller).receiveResult(asked, Activity.RESULT_OK, null)
            return " (a photo of ${jpeg.size / 1024} KB)"
        }
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picture = Uri.parse("content://media/external/images/media/${System.nanoTime() % 100000}")
        shadowOf(app.contentResolver).registerInputStreamSupplier(picture) { ByteArrayInputStream(png.toByteArray()) }
        shadowOf(caller).receiveResult(asked, Activity.RESULT_OK, Intent().setData(picture))
        return ""
    }

    /** Opens an activity of the app as Android would (the one under it pauses, then stops); else asks the world outside. */
    private fun open(intent: Intent, requestCode: Int) {
        val name = intent.component?.takeIf { it.packageName == app.packageName }?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }?.name
        if (name == null) return outside(intent, requestCode)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.activity.finish() }
        val under = stack.lastOrNull()?.also(::pause)
        val there = stack.lastOrNull { it.activity.javaClass.name == name && !it.activity.isFinishing }
        if (there != null && intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0) {
            stack.remove(there)
            stack += there
            there.controller.newIntent(intent)
            resume(there)
        } else {
            @Suppress("UNCHECKED_CAST")
            stack += Screen(Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup(), under?.activity, requestCode)
        }
        under?.takeIf { it !== stack.last() && !it.stopped }?.let { it.controller.stop(); it.stopped = true }
    }

    private fun pause(screen: Screen) {
        if (screen.resumed) screen.controller.pause()
        screen.resumed = false
    }

    private fun resume(screen: Screen) {
        if (screen.stopped) screen.controller.restart()
        screen.stopped = false
        if (!screen.resumed) screen.controller.resume()
        screen.resumed = true
    }

    /** What the host does for a request to outside the app: the system's screens and dialogs answer as a user who agrees. */
    private fun outside(intent: Intent, requestCode: Int) {
        val caller = top
        fun answer(code: Int, data: Intent? = null) {
            if (requestCode >= 0) shadowOf(caller).receiveResult(intent, code, data)
        }
        val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        println("== the system: " + when (intent.action) {
            "android.content.pm.action.REQUEST_PERMISSIONS" -> intent.getStringArrayExtra(names)!!.let { asked ->
                shadowOf(app).grantPermissions(*asked)
                answer(Activity.RESULT_OK, Intent().putExtra(names, asked)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { PackageManager.PERMISSION_GRANTED }))
                "allow ${asked.joinToString { it.substringAfterLast('.') }}? (allowed)"
            }
            BluetoothAdapter.ACTION_REQUEST_ENABLE -> "turn Bluetooth on? (turned on)".also {
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
                answer(Activity.RESULT_OK)
            }
            Settings.ACTION_LOCATION_SOURCE_SETTINGS -> "location settings (location turned on)".also {
                shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
                answer(Activity.RESULT_CANCELED)
            }
            Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK -> "the gallery (step image picks a picture)".also { gallery = caller to intent }
            MediaStore.ACTION_IMAGE_CAPTURE -> "the camera (step image takes a photo)".also { gallery = caller to intent }
            else -> "${intent.action ?: intent.component} (another app: the user comes back)".also { answer(Activity.RESULT_CANCELED) }
        })
    }

    /** Follows what the app did: the activities it started, and those that finished (their result goes back). */
    private fun follow() {
        while (stack.isNotEmpty()) {
            val started = shadowOf(top).nextStartedActivityForResult
            if (started != null) {
                open(started.intent, started.requestCode)
                continue
            }
            val done = stack.lastOrNull { it.activity.isFinishing || it.activity.isDestroyed } ?: break
            val wasTop = done === stack.last()
            pause(done)
            stack.remove(done)
            val caller = done.caller
            if (done.requestCode >= 0 && caller != null && stack.any { it.activity === caller }) {
                shadowOf(caller).receiveResult(done.activity.intent, shadowOf(done.activity).resultCode, shadowOf(done.activity).resultIntent)
            }
            if (wasTop && stack.isNotEmpty()) resume(stack.last())
            if (!done.activity.isDestroyed) done.controller.stop().destroy()
        }
    }

    /**
     * Waits as a user would: runs the main looper, follows the activities, lays out what changed,
     * and lets the app's work on other threads (its requests) end while the clock goes on at its
     * pace; then moves the clock on in small steps until the screen has not changed for a second,
     * at most 10 s a step (the truck tab polls each minute), or [least] ms at least (step wait).
     */
    private fun settle(least: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        var last = emptyList<String>()
        var still = 0L
        var quiet = System.currentTimeMillis()
        var moved = 0L
        val deadline = System.currentTimeMillis() + 30_000 + least
        while (stack.isNotEmpty() && moved < maxOf(10_000, least) && System.currentTimeMillis() < deadline) {
            looper.idle()
            follow()
            if (stack.isEmpty()) break
            ScreenText.windows(top).forEach(ScreenText::layout)
            looper.idle()
            val now = listOf(top.javaClass.name) + ScreenText.of(top) + ScreenText.dialogs(top).flatten()
            val busy = busy()
            if (now != last || busy) {
                still = 0
                quiet = System.currentTimeMillis()
            }
            last = now
            if (moved >= least && still >= 1000 && System.currentTimeMillis() - quiet >= 300) break
            val step = if (busy) 20L else 100L
            looper.idleFor(Duration.ofMillis(step))
            moved += step
            if (!busy) still += step
            Thread.sleep(if (busy) 20 else 30)
        }
    }

    /** A thread of the app is at work (its requests, IO, the stand-ins), not only the JVM's and the runner's own. */
    private fun busy() = Thread.getAllStackTraces().keys.any { t ->
        t !== Thread.currentThread() && (t.state == Thread.State.RUNNABLE || t.state == Thread.State.BLOCKED) &&
            listOf("Signal Dispatcher", "Reference Handler", "Notification Thread", "HTTP-Dispatcher", "surefire", "Attach Listener")
                .none { t.name.startsWith(it) }
    }

    private fun show() {
        if (stack.isEmpty()) return
        for (toast in shadowOf(app).shownToasts.drop(toasts)) println("== toast: " + (toast.view?.let { ScreenText.texts(it).joinToString(" ") } ?: ""))
        toasts = shadowOf(app).shownToasts.size
        while (answers.isNotEmpty()) println("== the page gets: " + answers.poll())
        println("== ${top.javaClass.simpleName}")
        ScreenText.of(top, fields = true).forEach { println(it) }
        ScreenText.dialogs(top, fields = true).forEach { dialog ->
            println("== dialog")
            dialog.forEach { println(it) }
        }
        for (n in app.getSystemService(NotificationManager::class.java)!!.activeNotifications) {
            if (notes.add(n.id)) println("== notification: ${n.notification.extras.getCharSequence("android.title")} — ${n.notification.extras.getCharSequence("android.text")}")
        }
        System.getProperty("start.shots")?.let { dir ->
            val name = "%s/%02d-%s".format(dir, shot++, top.javaClass.simpleName)
            File(dir).mkdirs()
            File("$name.txt").writeText(ScreenLayout.views(top).joinToString("\n"))
            FileOutputStream("$name.png").use { ScreenLayout.picture(top).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        if (checked) ScreenLayout.faults(top).takeIf { it.isNotEmpty() }?.let { throw AssertionError("${top.javaClass.simpleName}: $it") }
    }
}
