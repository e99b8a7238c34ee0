package com.nordarex.dw

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * What a screen shows: the visible texts of its views and Compose content, and of the windows
 * open on it (dialogs, pop-ups), and the texts that views draw themselves (wheels); and what a
 * finger does there: tap a text or the control without text beside one, drag it, type into a field.
 */
object ScreenText {

    /** [fields]: a field shows as a user sees it (a password as dots, an empty one as its [hint]), a web page as its address. */
    fun of(activity: Activity, fields: Boolean = false): List<String> = texts(activity.window.decorView, fields)

    fun dialogs(activity: Activity, fields: Boolean = false): List<List<String>> = windows(activity).dropLast(1).map { texts(it, fields) }

    /** The root views of the windows of [activity] that show: the top-most first, its own last. */
    fun windows(activity: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        val decor = activity.window.decorView
        return views.filterIsInstance<View>().filter { it !== decor && it.isShown && owner(it.context) === activity }.reversed() + decor
    }

    private fun owner(context: Context?): Activity? = context as? Activity ?: (context as? ContextWrapper)?.let { owner(it.baseContext) }

    /** Lays out the Compose content that changed and moves the views' scrolling on, as a frame would (Robolectric draws nothing). */
    @OptIn(ExperimentalComposeUiApi::class)
    fun layout(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        view.computeScroll()
        if (view is ViewGroup) for (i in 0 until view.childCount) layout(view.getChildAt(i))
    }

    /**
     * A control: whether it takes a tap, its click (none: a finger taps it), and a finger put down
     * on it, dragged by a distance in px and lifted.
     */
    class Control(val enabled: Boolean, private val click: (() -> Boolean)?, val touch: (Float) -> Unit) {
        fun tap() = click?.invoke() ?: true.also { touch(0f) }
    }

    /**
     * A finger at [x],[y] of the window [root], as a phone delivers it: down, moves a frame apart
     * (the clock and the main looper go on between them, so velocity and fling work), up.
     */
    private fun finger(root: View, x: Float, y: Float) = { dy: Float ->
        val down = SystemClock.uptimeMillis()
        val moves = if (dy == 0f) 0 else 10
        for (i in 0..moves + 1) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i > moves) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy * minOf(i, moves) / maxOf(moves, 1), 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            root.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    private fun finger(view: View): (Float) -> Unit {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return finger(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** Taps the first view or Compose node (or its clickable parent) that shows text, in the top-most window first. */
    fun tap(activity: Activity, text: String): Boolean = control(activity, text)?.tap() == true

    fun control(activity: Activity, text: String): Control? = windows(activity).firstNotNullOfOrNull { control(it, text) }

    private fun control(view: View, text: String): Control? {
        if (view.visibility != View.VISIBLE || offScreen(view)) return null
        if (view is ViewRootForTest) view.semanticsOwner.unmergedRootSemanticsNode
            .let { control(it, text, null, view, false) ?: control(it, text, null, view, true) }?.let { return it }
        if (view is TextView && view.text.toString() == text) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            return (v ?: view).let { Control(it.isEnabled, { it.performClick() }, finger(view)) }
        }
        if (text in drawn(view)) return Control(true, null, finger(view))
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { control(g.getChildAt(it), text) } }
    }

    /** The node that shows [text], under a clickable one (or, [any], the first that shows it: a finger taps it). */
    private fun control(node: SemanticsNode, text: String, clickable: SemanticsNode?, root: View, any: Boolean): Control? {
        val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
        val shown = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.EditableText)?.text == text ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        if (shown && (target != null || any)) return control(target ?: node, root, node)
        return node.children.firstNotNullOfOrNull { control(it, text, target, root, any) }
    }

    private fun control(node: SemanticsNode, root: View, shows: SemanticsNode = node) = node.config.getOrNull(SemanticsActions.OnClick)
        .let { click -> Control(SemanticsProperties.Disabled !in node.config, click?.let { { it.action?.invoke(); true } },
            shows.boundsInWindow.center.let { finger(root.rootView, it.x, it.y) }) }

    /** Texts of one label and the controls without text, in one view tree or Compose content. */
    private class Spots(val labels: MutableList<Rect> = mutableListOf(), val controls: MutableList<Pair<Rect, Control>> = mutableListOf())

    /**
     * The control without text (a radio button, an icon) nearest to the text [label], among the
     * views or the Compose content that shows it, in the top-most window that does.
     */
    fun beside(activity: Activity, label: String): Control? {
        fun gap(a: Rect, b: Rect) = maxOf(0, a.left - b.right, b.left - a.right) + maxOf(0, a.top - b.bottom, b.top - a.bottom)
        val spots = windows(activity).flatMap { mutableListOf(Spots()).also { all -> spots(it, label, all) } }.firstOrNull { it.labels.isNotEmpty() }
        return spots?.controls?.minByOrNull { (r, _) -> spots.labels.minOf { gap(it, r) } }?.second
    }

    private fun spots(view: View, label: String, all: MutableList<Spots>) {
        if (view.visibility != View.VISIBLE || offScreen(view)) return
        if (view is ViewRootForTest) return spots(view.semanticsOwner.unmergedRootSemanticsNode, label, view, Spots().also { all += it })
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val rect = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
        if (view is TextView && view.text.toString() == label) all[0].labels += rect
        if (view.isClickable && texts(view).isEmpty()) all[0].controls += rect to Control(view.isEnabled, { view.performClick() }, finger(view))
        if (view is ViewGroup) for (i in 0 until view.childCount) spots(view.getChildAt(i), label, all)
    }

    private fun spots(node: SemanticsNode, label: String, root: View, spots: Spots) {
        val rect = node.boundsInWindow.run { Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt()) }
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) spots.labels += rect
        if (SemanticsActions.OnClick in node.config && mutableListOf<String>().also { collect(node, it) }.isEmpty()) spots.controls += rect to control(node, root)
        node.children.forEach { spots(it, label, root, spots) }
    }

    /** A text field: whether it has the focus, what it shows (hint, text, placeholder), and typing into it. */
    private class Field(val focused: Boolean, val shows: List<String>, val type: (String) -> Unit)

    /**
     * Types [text] into the field that shows [label] (its hint, text or placeholder, else one that
     * contains it), or else into the first field after the text [label]; with no label, into the
     * focused field or else the first one. False when there is none.
     */
    fun type(activity: Activity, label: String?, text: String): Boolean {
        val items = mutableListOf<Any>().also { out -> windows(activity).forEach { items(it, out) } }
        val fields = items.filterIsInstance<Field>()
        val field = if (label == null) fields.firstOrNull { it.focused } ?: fields.firstOrNull()
        else fields.firstOrNull { label in it.shows } ?: fields.firstOrNull { f -> f.shows.any { label in it } }
            ?: items.indexOf(label).takeIf { it >= 0 }?.let { i -> items.drop(i).firstNotNullOfOrNull { it as? Field } }
        field?.type?.invoke(text)
        return field != null
    }

    /** What the windows show in order: texts, and the text fields. */
    private fun items(view: View, out: MutableList<Any>) {
        if (view.visibility != View.VISIBLE || offScreen(view)) return
        when (view) {
            is ViewRootForTest -> items(view.semanticsOwner.unmergedRootSemanticsNode, out)
            is EditText -> out += Field(view.isFocused, listOfNotNull(view.hint?.toString(), view.text.toString())) {
                view.requestFocus()
                view.setText(it)
                view.setSelection(view.length())
            }
            is TextView -> if (view.text.isNotBlank()) out += view.text.toString()
            is ViewGroup -> for (i in 0 until view.childCount) items(view.getChildAt(i), out)
        }
    }

    private fun items(node: SemanticsNode, out: MutableList<Any>) {
        val set = node.config.getOrNull(SemanticsActions.SetText)
        if (set == null) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
            node.children.forEach { items(it, out) }
        } else out += Field(node.config.getOrNull(SemanticsProperties.Focused) == true, mutableListOf<String>().also { collect(node, it) }) {
            node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
            set.action?.invoke(AnnotatedString(it))
        }
    }

    /** A view laid out beside its parent's bounds (another tab's page) is not shown. */
    fun offScreen(view: View): Boolean {
        val parent = view.parent as? ViewGroup ?: return false
        return parent.width > 0 && (view.right - parent.scrollX <= 0 || view.left - parent.scrollX >= parent.width)
    }

    fun texts(view: View, fields: Boolean = false): List<String> {
        val out = mutableListOf<String>()
        collect(view, out, fields)
        return out
    }

    private fun collect(view: View, out: MutableList<String>, fields: Boolean = false) {
        // (A web page draws nothing here: its view may keep no size.)
        if (fields && view is WebView && view.visibility == View.VISIBLE) out += "[page ${view.url}]"
        if (view.visibility != View.VISIBLE || offScreen(view)) return
        // (The views in Compose content, after its own texts.)
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        else if (fields && view is EditText) out += if (view.text.isEmpty()) "[${view.hint ?: ""}]"
            else (view.transformationMethod?.getTransformation(view.text, view) ?: view.text).toString()
        else if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        out += drawn(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out, fields)
    }

    /** The texts that a view of the app draws itself (a wheel's rows), top to bottom, as a canvas that keeps them sees them. */
    private fun drawn(view: View): List<String> {
        if (view is ViewGroup || view is TextView || view.javaClass.name.startsWith("android") || view.width == 0) return emptyList()
        val out = mutableListOf<Pair<Float, String>>()
        view.draw(object : Canvas() {
            var top = 0f
            val saved = ArrayDeque<Float>()
            override fun save() = super.save().also { saved.addLast(top) }
            override fun restore() = super.restore().also { top = saved.removeLastOrNull() ?: 0f }
            override fun translate(dx: Float, dy: Float) = super.translate(dx, dy).also { top += dy }
            override fun getClipBounds(bounds: Rect) = true.also { bounds.set(0, 0, view.width, view.height) }
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { out += top + y to text }
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) { out += top + y to text.substring(start, end) }
        })
        return out.sortedBy { it.first }.map { it.second }.filter { it.isNotBlank() }
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        node.children.forEach { collect(it, out) }
    }
}
