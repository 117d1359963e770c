/*
 * Supplies pages to a ViewPager2 for three kinds of host dialog; the constructor used records the
 * host as pageType 0, 1 or 2. For types 0 and 1 each item must be an ImageItem, which is wrapped
 * in a new GuideFragment tagged with that type. For type 2 the items must already be Fragments and
 * are returned as given.
 */
package app.dialog

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.viewer.dialog.ViewerSettingsDialogFragment
import fragment.GuideFragment

class PageStateAdapter: FragmentStateAdapter {
    private val items: List<Any>
    private val pageType: Int
    constructor(dialog: UiStateDialog, uiStates: List<Any>) : super(dialog) {
        this.items = uiStates
        this.pageType = 0
    }
    constructor(dialog: StatePagerDialog, uiStates: List<Any>) : super(dialog) {
        this.items = uiStates
        this.pageType = 1
    }
    constructor(dialog: ViewerSettingsDialogFragment, items: List<Any>) : super(dialog) {
        this.items = items
        this.pageType = 2
    }

    override fun getItemCount(): Int = when(pageType) {
        0 -> {
            items.size
        }
        1 -> {
            items.size
        }
        else -> {
            items.size
        }
    }

    /**
     * An item of the wrong type throws ClassCastException at its cast.
     */
    override fun createFragment(position: Int): Fragment = when(pageType) {
        0 -> {
            GuideFragment(items[position] as ImageItem, 0)
        }
        1 -> {
            GuideFragment(items[position] as ImageItem, 1)
        }
        else -> {
            items[position] as Fragment
        }
    }
}
