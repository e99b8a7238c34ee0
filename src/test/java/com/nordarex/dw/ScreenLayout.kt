package com.nordarex.dw

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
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
                val id = if (view.id > 0) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
                val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { " \"${it.take(30)}\"" } ?: ""
                out += "  ".repeat(depth) + "${view.javaClass.simpleName}$id (${(r.left / density).toInt()},${(r.top / density).toInt()}) " +
                    "${(r.width() / density).toInt()}x${(r.height() / density).toInt()}$text" +
                    (if (view.isClickable) " clickable" else "") + (fault(activity, view, root, i == 0)?.let { " !! $it" } ?: "")
            }
        }
        return out
    }

    /** The controls and texts of the screen that a user can't reach, with why. */
    fun faults(activity: Activity): List<String> = ScreenText.windows(activity).flatMapIndexed { i, root ->
        mutableListOf<String>().also { out ->
            walk(root, 0) { view, _ -> fault(activity, view, root, i == 0)?.let { out += "${describe(view)}: $it" } }
        }
    }

    private fun describe(view: View): String = view.javaClass.simpleName +
        (if (view.id > 0) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "") +
        ((view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"${it.take(30)}\"" } ?: "")

    /** The shown views (not another page of a pager or a tab beside the screen). */
    private fun walk(view: View, depth: Int, each: (View, Int) -> Unit) {
        if (view.visibility != View.VISIBLE || doKit(view)) return
        val parent = view.parent as? ViewGroup
        if (parent != null && parent.width > 0 && (view.right - parent.scrollX <= 0 || view.left - parent.scrollX >= parent.width)) return
        each(view, depth)
        if (view is ViewGroup && view !is WebView) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1, each)
    }

    /** The debug toolkit's floating icon (the app starts DoKit): a developer drags it aside. */
    private fun doKit(view: View) = view.javaClass.name.startsWith("com.didichuxing.doraemonkit")

    private fun onScreen(view: View): Rect = IntArray(2).also { view.getLocationOnScreen(it) }
        .let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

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
        var scrolled = false
        var p = view.parent as? View
        while (p != null) {
            if (scrolls(p)) scrolled = true
            p = p.parent as? View
        }
        if (scrolled) return null
        if (r.left < 0 || r.top < 0 || r.right > metrics.widthPixels || r.bottom > metrics.heightPixels) return "off the screen ${r.toShortString()}"
        var parent = view.parent as? View
        while (parent != null) {
            val pr = onScreen(parent)
            if (!Rect(pr).apply { intersect(r) }.let { it.width() * 2 >= r.width() && it.height() * 2 >= r.height() }) return "cut off by its parent ${describe(parent)}"
            parent = parent.parent as? View
        }
        if (!top || !view.isClickable) return null
        val hit = hit(root, r.centerX(), r.centerY()) ?: return null
        var v: View? = hit
        while (v != null && v !== view) v = v.parent as? View
        if (v != null) return null
        v = view
        while (v != null && v !== hit) v = v.parent as? View
        return if (v != null) null else "covered by ${describe(hit)}"
    }

    /** The clickable view that a finger at [x],[y] reaches: the top-most child first, as a touch is handed down. */
    private fun hit(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE || doKit(view) || !onScreen(view).contains(x, y)) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) hit(view.getChildAt(i), x, y)?.let { return it }
        return view.takeIf { it.isClickable }
    }
}
