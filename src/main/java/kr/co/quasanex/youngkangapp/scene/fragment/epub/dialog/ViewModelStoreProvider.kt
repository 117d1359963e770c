/*
 * Returns the ViewModelStore of a lazily resolved owner, which is computed on the first invoke and
 * reused after that.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
