/*
 * Chooses the CreationExtras for a view model factory, as a function object that can stand in for
 * an extras lambda.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class EpubLookSettingFragmentExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // Order: the given producer, then the owner's defaults if it implements
        // HasDefaultViewModelProviderFactory, else Empty.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
