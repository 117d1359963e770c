package kr.co.quasanex.youngkangapp.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflating a list row with the inflater of the parent's context. */
object Inflaters {

    /**
     * Inflates [layoutId] into [root] (attached only when [attachToRoot]); [expression] names the
     * call in the message thrown if the inflater returns no view.
     */
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean, expression: String): View =
        checkNotNull(LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)) { expression }
}
