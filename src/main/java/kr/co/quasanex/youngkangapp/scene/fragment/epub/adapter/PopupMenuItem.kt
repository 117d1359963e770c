package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

/**
 * Holds one popup menu entry's id, label, size, margins and click action, and each value defaults
 * to empty or zero.
 */
data class PopupMenuItem(
    val id: String = "",
    val text: String = "",
    val width: Float = 0f,
    val height: Float = 0f,
    val marginTop: Float = 0f,
    val marginBottom: Float = 0f,
    val onClick: () -> Unit = {},
)
