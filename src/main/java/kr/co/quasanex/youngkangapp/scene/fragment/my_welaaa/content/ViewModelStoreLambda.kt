/*
 * Function object yielding the ViewModelStore of a lazily resolved owner, which is first resolved
 * on the first call.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
