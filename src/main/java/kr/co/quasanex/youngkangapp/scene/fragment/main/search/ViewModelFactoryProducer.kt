/*
 * Chooses the ViewModelProvider.Factory: the lazily resolved owner's default factory when the
 * owner provides one, otherwise the fragment's own default factory.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

internal class ViewModelFactoryProducer(private val viewModels: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value initializes the lazy owner on first use if that has not happened yet.
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory)
            return owner.defaultViewModelProviderFactory

        return viewModels.defaultViewModelProviderFactory
    }
}
