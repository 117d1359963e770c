package list

import model.ItemData

/**
 * Told which tick of the horizontal speed ruler the user settled on.
 */
interface OnHorizontalRulerViewListener {
    fun showTtsSpeed(item: ItemData)
}
