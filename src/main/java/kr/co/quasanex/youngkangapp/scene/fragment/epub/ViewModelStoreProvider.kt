/*
 * Returns the owner's viewModelStore, forcing the Lazy owner to resolve on the first call rather
 * than at construction.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
