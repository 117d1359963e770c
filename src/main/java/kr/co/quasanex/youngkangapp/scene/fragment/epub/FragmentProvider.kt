/*
 * Wraps one Fragment as a no-argument function returning that same instance.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
