package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import kotlin.Function0 as DismissCallback
import androidx.lifecycle.viewmodel.CreationExtras as a_2

@Suppress("NullableExpressionValue")
class ActivityCreationExtrasLambda(
    private val extrasProducer: DismissCallback<a_2>?,
    private val fragment: Fragment
) : DismissCallback<a_2> {
    /**
     * The producer's result wins; activity defaults apply only when the producer is null or
     * returns null.
     */
    override fun invoke() = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
