package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlin.Lazy as h_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import kotlin.Function0 as DismissCallback
import androidx.lifecycle.viewmodel.CreationExtras as a_2
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 소유자가 기본 생성 extras를 제공하지 않으면 빈 extras를 사용
 */
@Suppress("NullableExpressionValue")
class OwnerCreationExtrasLambda(
    private val extrasProducer: DismissCallback<a_2>?,
    private val ownerDelegate: h_2<ViewModelStoreOwner>
) : DismissCallback<a_2> {
    override fun invoke(): a_2 {
        // The owner is read only when the producer is absent or yields null.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // Owners without a default factory get this fixed value.
                a_2.Empty
            }
        }
    }
}
