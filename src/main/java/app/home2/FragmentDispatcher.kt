/*
 * Pushes a fragment, passed in as an untyped argument, onto the given FragmentStackActivity and
 * returns Unit, so it can serve as an (Any?) -> Any? callback.
 */
package app.home2

import androidx.fragment.app.Fragment
import app.navigation.FragmentStackActivity

class FragmentDispatcher(
    @JvmField val listener: FragmentStackActivity?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    override operator fun invoke(it: Any?): Any? {
        // An argument that is not a Fragment throws ClassCastException before any push.
        val fragment = it as Fragment
        when (kind) {
            0 -> {
                HomeTabFragment.BANNER_MARGIN_PX
                // For kind 0 a null listener skips the push; every other kind uses !! and throws
                // on a null listener.
                listener?.pushFragment(fragment)
            }
            1 -> {
                listener!!.pushFragment(fragment)
            }
            2 -> {
                listener!!.pushFragment(fragment)
            }
            else -> {
                listener!!.pushFragment(fragment)
            }
        }
        return Unit
    }
}
