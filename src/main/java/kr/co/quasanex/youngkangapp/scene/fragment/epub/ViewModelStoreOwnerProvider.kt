/*
 * Calls the producer on each invocation and casts its result to ViewModelStoreOwner; a null or
 * non-owner result throws.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
