package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0 as DismissCallback

@Suppress("NullableExpressionValue")
class ViewModelOwnerLambda(
    private val ownerProducer: DismissCallback<ViewModelStoreOwner>
) : DismissCallback<ViewModelStoreOwner> {
    /**
     * Calls the producer on every invoke; nothing is cached here.
     */
    override fun invoke() = ownerProducer.invoke()
}
