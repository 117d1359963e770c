/*
 * Supplies CreationExtras for a view model, preferring the given producer and otherwise falling
 * back to the host activity's defaults.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import kotlin.Function0
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("NullableExpressionValue")
class ActivityCreationExtrasLambda(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun invoke() = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
