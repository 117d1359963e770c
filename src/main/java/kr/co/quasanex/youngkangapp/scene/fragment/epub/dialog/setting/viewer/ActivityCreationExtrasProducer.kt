/*
 * Produces ViewModel creation extras: a supplied producer wins, and otherwise the host activity's
 * default extras are used.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Function0

class ActivityCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * Throws through requireActivity if the fallback runs while the fragment is detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
