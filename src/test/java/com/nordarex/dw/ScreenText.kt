package com.nordarex.dw

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * What a screen shows: the visible texts of its views and Compose content, and of the dialogs
 * open on it.
 */
object ScreenText {

    fun of(activity: Activity): List<String> = texts(activity.window.decorView)

    fun dialogs(activity: Activity): List<List<String>> =
        (activity as? FragmentActivity)?.supportFragmentManager?.let { dialogsIn(it) } ?: emptyList()

    private fun dialogsIn(fm: FragmentManager): List<List<String>> =
        fm.fragments.flatMap { f ->
            val own = (f as? DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView
                ?.let { listOf(texts(it)) } ?: emptyList()
            own + if (f.isAdded) dialogsIn(f.childFragmentManager) else emptyList()
        }

    /**
     * Taps the first view or Compose node (or its clickable parent) that shows text, in the open
     * dialogs first, then on the screen.
     */
    fun tap(activity: Activity, text: String): Boolean {
        val roots = ((activity as? FragmentActivity)?.supportFragmentManager?.let { openDialogViews(it) } ?: emptyList()) +
            activity.window.decorView
        return roots.any { tap(it, text) }
    }

    private fun openDialogViews(fm: FragmentManager): List<View> =
        fm.fragments.flatMap { f ->
            listOfNotNull((f as? DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView) +
                if (f.isAdded) openDialogViews(f.childFragmentManager) else emptyList()
        }

    private fun tap(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE || offScreen(view)) return false
        if (view is ViewRootForTest) {
            return tap(view.semanticsOwner.unmergedRootSemanticsNode, text, null)
        }
        if (view is TextView && view.text.toString() == text) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            return (v ?: view).performClick()
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (tap(view.getChildAt(i), text)) return true
        return false
    }

    private fun tap(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
        val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
        val shown = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.EditableText)?.text == text
        if (shown && target != null) {
            target.config[SemanticsActions.OnClick].action?.invoke()
            return true
        }
        return node.children.any { tap(it, text, target) }
    }

    /** A view laid out beside its parent's bounds (another tab's page) is not shown. */
    private fun offScreen(view: View): Boolean {
        val parent = view.parent as? ViewGroup ?: return false
        return parent.width > 0 && (view.right - parent.scrollX <= 0 || view.left - parent.scrollX >= parent.width)
    }

    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        collect(view, out)
        return out
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE || offScreen(view)) return
        if (view is ViewRootForTest) {
            collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
            return
        }
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        node.children.forEach { collect(it, out) }
    }
}
