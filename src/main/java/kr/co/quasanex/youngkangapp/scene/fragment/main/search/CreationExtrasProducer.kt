/*
 * Supplies CreationExtras for view model creation by trying three sources in order: the given
 * producer, then the owner's default extras, then an empty set.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

internal class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Only a null producer falls through, and reading ownerDelegate.value below builds the
        // lazy owner on first use.
        val extras = extrasProducer?.invoke()
        if(extras != null)
            return extras

        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory)
            return owner.defaultViewModelCreationExtras

        return CreationExtras.Empty
    }
}
