/*
 * Supplies view-model plumbing from a lazily resolved ViewModelStoreOwner, reading
 * lazyViewModel.value on each call. Even kinds from 0 to 28 return the owner's viewModelStore. Any
 * other kind, for example 1 or 30, returns its default CreationExtras when it has a default
 * factory, or CreationExtras.Empty otherwise.
 */
package review.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    private val lazyViewModel: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // ViewModelStore 반환
            0,
            2,
            4,
            6,
            8,
            10,
            12,
            14,
            16,
            18,
            20,
            22,
            24,
            26,
            28 ->
                lazyViewModel.value.viewModelStore
            else ->
                // 기본 CreationExtras 반환, 없으면 빈 값
                (lazyViewModel.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
        }
    }
}
