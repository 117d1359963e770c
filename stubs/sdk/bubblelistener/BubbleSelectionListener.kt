// Stand-in for the bubble picker library's listener (a third-party view no registry serves): told when a bubble is tapped on or off.
package bubblelistener

import bubblemodel.BubbleItem

interface BubbleSelectionListener {
    fun onBubbleSelected(item: BubbleItem)
    fun onBubbleDeselected(item: BubbleItem)
}
