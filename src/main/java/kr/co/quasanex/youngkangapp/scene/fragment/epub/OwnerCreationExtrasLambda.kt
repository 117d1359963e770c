/*
 * Supplies CreationExtras in order: the given producer's result first, then the owner's default
 * extras, and finally CreationExtras.Empty.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlin.Lazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import kotlin.Function0
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 소유자가 기본 생성 extras를 제공하지 않으면 빈 extras를 사용
 */
@Suppress("NullableExpressionValue")
class OwnerCreationExtrasLambda(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The lazy owner is read only when no producer is given, so supplying a producer keeps the
        // owner unresolved.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            // Owners that do not implement HasDefaultViewModelProviderFactory have no default
            // extras to offer.
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
