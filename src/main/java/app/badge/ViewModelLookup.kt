/*
 * Zero-argument lookup that resolves lazyOwner only when invoked, so the owner is not read when
 * the ViewModelLazy is built. MemoEditDialog uses index 0 for the store and index 1 for the
 * creation extras.
 */
package app.badge

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Reads the lazily resolved owner: even indices give its ViewModelStore, the rest its default creation extras.
class ViewModelLookup(
    val lazyOwner: Lazy<*>,
    val index: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> {
                (lazyOwner.value as ViewModelStoreOwner).viewModelStore
            }
            else -> {
                val value = lazyOwner.value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                // An owner without a default factory gets CreationExtras.Empty.
                factoryOwner?.defaultViewModelCreationExtras ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
            }
        }
    }
}
