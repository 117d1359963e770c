/*
 * Wraps a fragment in a no-argument function that returns that same fragment on every call.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import kotlin.Function0

/**
 * 프래그먼트에서 받은 것 : 프래그먼트
 */
class FragmentOwnerLambda(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
