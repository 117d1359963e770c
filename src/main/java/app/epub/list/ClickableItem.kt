package app.epub.list

/** A row of a pop-up list that runs its own action when tapped. */
interface ClickableItem {
    val onClickAction: () -> Unit
}
