package com.nordarex.lib_base.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Makes the ViewBinding or ViewModel named by a screen's generic arguments.
 */
object BindingReflex {

    /**
     * Inflates the ViewBinding argument of aClass (or of its nearest generic superclass) through
     * its static inflate(LayoutInflater).
     */
    @Suppress("UNCHECKED_CAST")
    fun <V : ViewBinding> reflexViewBinding(aClass: Class<*>, from: LayoutInflater): V {
        val bindingClass = findTypeArgument(aClass, ViewBinding::class.java)
        val inflate = bindingClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        return inflate.invoke(null, from) as V
    }

    /**
     * Same, through inflate(LayoutInflater, ViewGroup, boolean), for fragments.
     */
    @Suppress("UNCHECKED_CAST")
    fun <V : ViewBinding> reflexViewBinding(
        aClass: Class<*>,
        from: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean
    ): V {
        val bindingClass = findTypeArgument(aClass, ViewBinding::class.java)
        val inflate = bindingClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        return inflate.invoke(null, from, viewGroup, attachToRoot) as V
    }

    /**
     * The owner's instance of the ViewModel argument of aClass, made on first use.
     */
    @Suppress("UNCHECKED_CAST")
    fun reflexViewModel(aClass: Class<*>, owner: ViewModelStoreOwner): ViewModel {
        val vmClass = findTypeArgument(aClass, ViewModel::class.java) as Class<ViewModel>
        return ViewModelProvider(owner)[vmClass]
    }

    private fun findTypeArgument(aClass: Class<*>, type: Class<*>): Class<*> {
        var current: Class<*>? = aClass
        while (current != null) {
            val superType = current.genericSuperclass
            if (superType is ParameterizedType) {
                superType.actualTypeArguments.forEach {
                    if (it is Class<*> && type.isAssignableFrom(it)) {
                        return it
                    }
                }
            }
            current = current.superclass
        }
        throw IllegalArgumentException("${aClass.name} names no ${type.simpleName}")
    }
}
