/*
 * Returns the host activity's default ViewModelProvider.Factory on each call; requireActivity
 * throws if the fragment is not yet attached.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.Function0

@Suppress("NullableExpressionValue")
class ActivityViewModelProviderFactoryLambda(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
