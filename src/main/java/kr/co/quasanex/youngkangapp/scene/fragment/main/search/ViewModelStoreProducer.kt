/*
 * Returns the ViewModelStore of the lazily resolved owner, which initializes that Lazy on the
 * first call.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

internal class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
