/*
 * Wraps a fragment in a function type that always returns that same fragment.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import androidx.fragment.app.Fragment

class DetailViewModelsFragmentProducerA(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment

}
