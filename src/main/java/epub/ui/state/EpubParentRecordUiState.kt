package epub.ui.state

/**
 * 부모(챕터 헤더) 레코드의 UI 상태.
 */
data class EpubParentRecordUiState(
    val chapter: Int = 0,
    val chapterTitle: String = "",
    val isExpand: Boolean = false,
    val count: String = "",
    val orderBy: String = "chapter",
    val children: List<Any> = emptyList(),
    val memo: String = "",
    val child: List<EpubChildRecordUiState> = emptyList(),
)
