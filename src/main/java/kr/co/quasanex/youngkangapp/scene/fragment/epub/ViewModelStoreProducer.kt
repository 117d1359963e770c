/*
 * Returns the ViewModelStore of a lazily held owner, and the owner is resolved on first
 * invocation.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0

class ViewModelStoreProducer(
    private val d: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = d.value.viewModelStore
}
