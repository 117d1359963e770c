/*
 * Passes each call on to the given owner producer; nothing is cached, so every call asks the
 * producer again.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0

@Suppress("NullableExpressionValue")
class ViewModelOwnerLambda(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer.invoke()
}
