/*
 * Resolves the lazy ViewModelStoreOwner on each call and returns either its ViewModelStore or its
 * creation extras, depending on type.
 */
package app.wallpaper

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelLambda(val provider: Lazy<ViewModelStoreOwner>, val type: Int)
    : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val owner = provider.value
        // even types up to 28 return the store, all others the creation extras
        if (type in 0..28 && type % 2 == 0) {
            return owner.viewModelStore
        }
        var extras: CreationExtras? = null
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        if (factoryOwner != null) {
            extras = factoryOwner.defaultViewModelCreationExtras
        }
        // Owners without a default factory yield CreationExtras.Empty, so type 3 on such an owner
        // returns Empty.
        return extras ?: CreationExtras.Empty
    }
}
