/*
 * Supplies CreationExtras for an activity-scoped ViewModel, using the given producer when one
 * exists and otherwise the host activity's default extras.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * requireActivity throws if the fragment is detached when this is invoked.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.let { it() } ?: fragment.requireActivity().defaultViewModelCreationExtras
}
