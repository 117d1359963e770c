/*
 * Returns the ViewModelStore of the owner held in the Lazy; the owner is resolved only when this
 * is invoked, not at construction.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlin.Lazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0

@Suppress("NullableExpressionValue")
class ViewModelStoreOfOwnerLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
