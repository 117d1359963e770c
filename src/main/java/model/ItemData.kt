package model

/**
 * One tick of the horizontal speed ruler. value is its label, e.g. "1.0"; the ruler cell
 * (cell_horizontal_ruler) shows it as text.
 */
class ItemData(@JvmField val value: String) {
    @JvmField
    val text: String = value
}
