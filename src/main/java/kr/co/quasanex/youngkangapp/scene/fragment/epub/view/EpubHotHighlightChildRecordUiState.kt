package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

/**
 * Hot 기록 아이템 하위의 상태 클래스.
 */
data class EpubHotHighlightChildRecordUiState(
    val index: Int,
    val content: String,
    val saveCountText: String,
    val percent: Int,
    val startOffset: Int = 0,
    val endOffset: Int = 0,
    val chapter: Int = 0,
    val page: Int = 0,
    val href: String = "",
    val clipCode: String = "",
    val chapterTitle: String = "",
    val highlightId: String = "",
    val isMore: Boolean = false,
    val isShowShare: Boolean = false,
    val isTTSPlaying: Boolean = false,
    val backgroundUrl: String? = null,
    val viewType: Int = 0,
) {

    // "더보기" 적용 전, 최대 텍스트 길이
    val maxMoreTextLength: Int
        get() = 300
}
