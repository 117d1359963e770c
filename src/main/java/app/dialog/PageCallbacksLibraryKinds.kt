/*
 * Adapts ViewPager2 page events to one of two targets chosen by type. With 7, scroll-state changes
 * and selections refresh the adapter's fragment max lifecycle. With 9, each event is forwarded in
 * list order to every callback in an ArrayList. Any other type ignores all events, and type 7 also
 * ignores onPageScrolled.
 */
package app.dialog

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import java.util.ConcurrentModificationException

/**
 * The kinds of PageCallbacks whose bodies are ViewPager2 library code R8 merged into it:
 * FragmentStateAdapter's max-lifecycle enforcer (7) and the composite callback that fans out to a
 * list (9).
 */
class PageCallbacksLibraryKinds(
    val target: Any,
    val type: Int,
) : ViewPager2.OnPageChangeCallback() {

    /**
     * The no-argument form builds an empty fan-out list, sized for three callbacks.
     */
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 9)

    @Suppress("UNCHECKED_CAST")
    override fun onPageScrollStateChanged(state: Int) {
        when (type) {
            7 -> (target as FragmentStateAdapter.FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
            9 -> try {
                // The list is iterated directly, not copied, so its contents at dispatch time
                // decide which callbacks are called.
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) callback.onPageScrollStateChanged(state)
            } catch (e: ConcurrentModificationException) {
                // A list change during iteration surfaces as an IllegalStateException wrapping the
                // original, so callbacks must not be added or removed from inside a dispatch.
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (type) {
            9 -> try {
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPageSelected(position: Int) {
        when (type) {
            7 -> {
                (target as FragmentStateAdapter.FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
            }
            9 -> try {
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) callback.onPageSelected(position)
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }
}
