/*
 * Produces a value on demand, chosen by typeId. 0 gives the host's parent fragment, 1 gives five
 * chips from the host binding, and any other id builds a new TextListPopup from the host context.
 */
package app.epub.viewer

import kotlin.Function0
import app.popular.TextListPopup

class LazyViewProvider(private val host: NoteListFragment, private val typeId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (typeId) {
            0 -> {
                val fragment = host.requireParentFragment()
                return fragment
            }

            1 -> {
                // The host binding must be non-null here, or the !! throws. The order is chipTwo,
                // chipSix, chipOne, chipThree, chipFive.
                return listOf(
                    host.binding!!.chipTwo,
                    host.binding!!.chipSix,
                    host.binding!!.chipOne,
                    host.binding!!.chipThree,
                    host.binding!!.chipFive,
                )
            }

            else -> {
                val ctx = host.requireContext()
                val popup = TextListPopup(ctx)
                return popup
            }
        }
    }
}
