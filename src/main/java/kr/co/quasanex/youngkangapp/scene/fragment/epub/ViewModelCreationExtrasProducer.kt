/*
 * Supplies CreationExtras for view model creation from an optional explicit producer or a lazily
 * resolved owner.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Function0

class ViewModelCreationExtrasProducer(
    private val p: Function0<CreationExtras>?,
    private val d: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    // Explicit extras first, then the owner's defaults, else empty extras
    override fun invoke(): CreationExtras =
        p?.invoke() ?: (d.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
