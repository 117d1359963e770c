/*
 * Chooses the ViewModelProvider.Factory for a view model lookup: the lazily resolved owner's
 * default factory when it has one, otherwise the fragment's own default factory.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DetailViewModelsFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                (owner.defaultViewModelProviderFactory)
            } else {
                // Null here makes the Elvis below fall back to the fragment's factory.
                null
            }
        } ?: fragment.defaultViewModelProviderFactory

}
