package com.nordarex.dw

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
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

/**
 * What a screen shows: the visible texts of its views and Compose content, and of the windows
 * open on it (dialogs, pop-ups); and what a finger does there: tap a text or the control without
 * text beside one, type into a field.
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

    /** Lays out the Compose content that changed, as a frame would (Robolectric draws nothing). */
    @OptIn(ExperimentalComposeUiApi::class)
    fun layout(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layout(view.getChildAt(i))
    }

    /** A control: whether it takes a tap, and the tap (false when nothing took it). */
    class Control(val enabled: Boolean, val tap: () -> Boolean)

    /** Taps the first view or Compose node (or its clickable parent) that shows text, in the top-most window first. */
    fun tap(activity: Activity, text: String): Boolean = control(activity, text)?.tap?.invoke() == true

    fun control(activity: Activity, text: String): Control? = windows(activity).firstNotNullOfOrNull { control(it, text) }

    private fun control(view: View, text: String): Control? {
        if (view.visibility != View.VISIBLE || offScreen(view)) return null
        if (view is ViewRootForTest) return control(view.semanticsOwner.unmergedRootSemanticsNode, text, null)
        if (view is TextView && view.text.toString() == text) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            return (v ?: view).let { Control(it.isEnabled) { it.performClick() } }
        }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { control(g.getChildAt(it), text) } }
    }

    private fun control(node: SemanticsNode, text: String, clickable: SemanticsNode?): Control? {
        val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
        val shown = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.EditableText)?.text == text
        if (shown && target != null) return control(target)
        return node.children.firstNotNullOfOrNull { control(it, text, target) }
    }

    private fun control(node: SemanticsNode) =
        Control(SemanticsProperties.Disabled !in node.config) { node.config[SemanticsActions.OnClick].action?.invoke(); true }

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
        if (view is ViewRootForTest) return spots(view.semanticsOwner.unmergedRootSemanticsNode, label, Spots().also { all += it })
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val rect = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
        if (view is TextView && view.text.toString() == label) all[0].labels += rect
        if (view.isClickable && texts(view).isEmpty()) all[0].controls += rect to Control(view.isEnabled) { view.performClick() }
        if (view is ViewGroup) for (i in 0 until view.childCount) spots(view.getChildAt(i), label, all)
    }

    private fun spots(node: SemanticsNode, label: String, spots: Spots) {
        val rect = node.boundsInWindow.run { Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt()) }
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) spots.labels += rect
        if (SemanticsActions.OnClick in node.config && mutableListOf<String>().also { collect(node, it) }.isEmpty()) spots.controls += rect to control(node)
        node.children.forEach { spots(it, label, spots) }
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
    private fun offScreen(view: View): Boolean {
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
        if (view is ViewRootForTest) {
            collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
            return
        }
        if (fields && view is EditText) out += if (view.text.isEmpty()) "[${view.hint ?: ""}]"
            else (view.transformationMethod?.getTransformation(view.text, view) ?: view.text).toString()
        else if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out, fields)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        node.children.forEach { collect(it, out) }
    }
}
