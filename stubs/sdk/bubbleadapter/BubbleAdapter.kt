// Stand-in for the bubble picker library's adapter (a third-party view no registry serves): the bubbles to show.
package bubbleadapter

import bubblemodel.BubbleItem

interface BubbleAdapter {
    fun getTotalCount(): Int
    fun getItem(position: Int): BubbleItem
}
