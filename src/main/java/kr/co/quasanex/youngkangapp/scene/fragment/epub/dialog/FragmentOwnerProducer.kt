/*
 * Wraps a fragment in a function object that returns that same fragment on every call.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import androidx.fragment.app.Fragment

private class FragmentOwnerProducer(
    val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
