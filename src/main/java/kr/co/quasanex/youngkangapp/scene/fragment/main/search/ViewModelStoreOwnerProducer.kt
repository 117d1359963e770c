/*
 * Wraps a function returning a ViewModelStoreOwner and calls it again on each invocation, with
 * nothing cached.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

internal class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
