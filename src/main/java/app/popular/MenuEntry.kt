package app.popular

import app.epub.list.ClickableItem

/**
 * One row of a TextListPopup: its text, its width and the margins above and below it (all in dp),
 * and what a tap on it does.
 */
data class MenuEntry(
    val text: String = "",
    val width: Float = 0f,
    val topMargin: Float = 0f,
    val bottomMargin: Float = 0f,
    override val onClickAction: () -> Unit = {},
) : ClickableItem
