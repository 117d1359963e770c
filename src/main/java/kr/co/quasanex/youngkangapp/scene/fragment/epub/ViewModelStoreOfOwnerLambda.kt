package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlin.Lazy as h_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0 as DismissCallback

@Suppress("NullableExpressionValue")
class ViewModelStoreOfOwnerLambda(
    private val ownerDelegate: h_2<ViewModelStoreOwner>
) : DismissCallback<ViewModelStore> {
    /**
     * Reads the delegate's value on each call, so the owner is resolved at invoke time.
     */
    override fun invoke() = ownerDelegate.value.viewModelStore
}
