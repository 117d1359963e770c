package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Function0 as Producer

/**
 * A null producer makes the owner's default extras the fallback, so the owner is resolved from the
 * lazy value.
 */
class ViewModelCreationExtrasProducer(
    private val p: Producer<CreationExtras>?,
    private val d: Lazy<ViewModelStoreOwner>
) : Producer<CreationExtras> {
    // Explicit extras first, then the owner's defaults, else empty extras
    override fun invoke(): CreationExtras =
        p?.invoke() ?: (d.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
