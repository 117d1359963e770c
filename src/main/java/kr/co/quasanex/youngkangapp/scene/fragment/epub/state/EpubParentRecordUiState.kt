package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

/**
 * A chapter group of records whose count is kept as text. Children default to empty and the order
 * defaults to "chapter".
 */
data class EpubParentRecordUiState(
    val chapter: Int = 0,
    val chapterTitle: String = "",
    val isExpand: Boolean = false,
    val count: String = "",
    val orderBy: String = "chapter",
    val children: List<EpubChildRecordUiState> = emptyList()
)
