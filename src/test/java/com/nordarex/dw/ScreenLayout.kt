package com.nordarex.dw

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.ScrollingView
import androidx.viewpager.widget.ViewPager

/**
 * Where the views of a screen lie: a picture of the screen with its windows (needs Robolectric's
 * native graphics), each view's size and place, and the controls and texts that a user can't
 * reach: 0 px, off the screen (and no scrolling parent brings them in) or covered by another
 * control of their window.
 */
object ScreenLayout {

    /** The screen as the phone shows it: the activity's window, then the windows open on it (a dim behind a dialog). */
    fun picture(activity: Activity): Bitmap {
        val metrics = activity.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (root in ScreenText.windows(activity).reversed()) {
            val params = root.layoutParams as? WindowManager.LayoutParams
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val at = onScreen(root)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    /** Each shown view of each window (the top-most first): class, id, place and size in dp, text, and its fault if any. */
    fun views(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        val density = activity.resources.displayMetrics.density
        ScreenText.windows(activity).forEachIndexed { i, root ->
            out += "-- window $i"
            walk(root, 0) { view, depth ->
                val r = onScreen(view)
                out += "  ".repeat(depth) + "${describe(view)} (${(r.left / density).toInt()},${(r.top / density).toInt()}) " +
                    "${(r.width() / density).toInt()}x${(r.height() / density).toInt()}" +
                    (if (view.isClickable) " clickable" else "") + (fault(activity, view, root, i == 0)?.let { " !! $it" } ?: "")
                if (view is ViewRootForTest) nodes(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1, false) { node, d, scrolled ->
                    val b = node.boundsInWindow
                    val at = onScreen(view.view.rootView)
                    out += "  ".repeat(d) + "node (${((b.left + at.left) / density).toInt()},${((b.top + at.top) / density).toInt()}) " +
                        "${(b.width / density).toInt()}x${(b.height / density).toInt()}${shows(node)?.let { " \"${it.take(30)}\"" } ?: ""}" +
                        (if (SemanticsActions.OnClick in node.config) " clickable" else "") + (fault(activity, node, scrolled)?.let { " !! $it" } ?: "")
                }
            }
        }
        return out
    }

    /** The nodes of Compose content, and whether a scrolling node holds each (it brings them in). */
    private fun nodes(node: SemanticsNode, depth: Int, scrolled: Boolean, each: (SemanticsNode, Int, Boolean) -> Unit) {
        each(node, depth, scrolled)
        for (child in node.children) nodes(child, depth + 1, scrolled || SemanticsActions.ScrollBy in node.config, each)
    }

    private fun shows(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }

    /**
     * A text or control of Compose content that lies off the screen, where no scrolling node brings
     * it in (one cut to nothing is hidden on purpose: a pull-to-refresh header).
     */
    private fun fault(activity: Activity, node: SemanticsNode, scrolled: Boolean): String? {
        if (scrolled || (shows(node) == null && SemanticsActions.OnClick !in node.config)) return null
        val b = node.boundsInWindow
        val metrics = activity.resources.displayMetrics
        return if (b.width >= 1 && b.height >= 1 && (b.left < 0 || b.top < 0 || b.right > metrics.widthPixels + 1 ||
                b.bottom > metrics.heightPixels + 1)) "off the screen" else null
    }

    /** The controls and texts of the screen that a user can't reach, with why. */
    fun faults(activity: Activity): List<String> = ScreenText.windows(activity).flatMapIndexed { i, root ->
        mutableListOf<String>().also { out ->
            walk(root, 0) { view, _ ->
                fault(activity, view, root, i == 0)?.let { out += "${describe(view)}: $it" }
                if (view is ViewRootForTest) nodes(view.semanticsOwner.unmergedRootSemanticsNode, 0, false) { node, _, scrolled ->
                    fault(activity, node, scrolled)?.let { out += "node \"${shows(node) ?: "(a control)"}\": $it" }
                }
            }
        }
    }

    private fun describe(view: View): String = view.javaClass.simpleName +
        (if (view.id > 0) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "") +
        ((view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"${it.take(30)}\"" } ?: "")

    /** The shown views (not another page of a pager or a tab beside the screen). */
    private fun walk(view: View, depth: Int, each: (View, Int) -> Unit) {
        if (view.visibility != View.VISIBLE || doKit(view) || ScreenText.offScreen(view)) return
        each(view, depth)
        if (view is ViewGroup && view !is WebView) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1, each)
    }

    /** The debug toolkit's floating icon (the app starts DoKit): a developer drags it aside. */
    private fun doKit(view: View) = view.javaClass.name.startsWith("com.didichuxing.doraemonkit")

    /** A view's place on the screen: in its window, and the window where its gravity and offsets put it (the host leaves each at the top left). */
    private fun onScreen(view: View): Rect {
        val root = view.rootView
        val metrics = root.resources.displayMetrics
        val window = Rect()
        (root.layoutParams as? WindowManager.LayoutParams)?.let {
            Gravity.apply(it.gravity, root.width, root.height, Rect(0, 0, metrics.widthPixels, metrics.heightPixels), it.x, it.y, window)
        }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height).apply { offset(window.left, window.top) }
    }

    /** A control (clickable) or a text or picture that shows something. */
    private fun matters(view: View) = view.isClickable || (view is TextView && view.text.isNotBlank()) ||
        (view is ImageView && view.drawable != null)

    private fun scrolls(view: View) = view is ScrollView || view is HorizontalScrollView || view is ScrollingView ||
        view is AbsListView || view is ViewPager || view is WebView

    private fun fault(activity: Activity, view: View, root: View, top: Boolean): String? {
        if (!matters(view)) return null
        if (view.width <= 0 || view.height <= 0) return "0 px"
        val r = onScreen(view)
        val metrics = activity.resources.displayMetrics
        if (ancestors(view).any(::scrolls)) return null
        if (r.left < 0 || r.top < 0 || r.right > metrics.widthPixels || r.bottom > metrics.heightPixels) return "off the screen ${r.toShortString()}"
        ancestors(view).firstOrNull { parent -> Rect(onScreen(parent)).apply { intersect(r) }.let { it.width() * 2 < r.width() || it.height() * 2 < r.height() } }
            ?.let { return "cut off by its parent ${describe(it)}" }
        if (!top || !view.isClickable) return null
        val hit = hit(root, r.centerX(), r.centerY()) ?: return null
        return if (view in ancestors(hit) + hit || hit in ancestors(view)) null else "covered by ${describe(hit)}"
    }

    private fun ancestors(view: View) = generateSequence(view.parent as? View) { it.parent as? View }

    /** The clickable view that a finger at [x],[y] reaches: the top-most child first, as a touch is handed down. */
    private fun hit(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE || doKit(view) || !onScreen(view).contains(x, y)) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) hit(view.getChildAt(i), x, y)?.let { return it }
        return view.takeIf { it.isClickable }
    }
}
