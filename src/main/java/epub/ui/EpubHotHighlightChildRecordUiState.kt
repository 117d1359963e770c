package epub.ui

/**
 * Offsets, chapter, page and the string fields default to zero or empty, so a row can be built
 * from index, content, count text, percent and viewType alone.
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
    val href:String = "",
    val clipCode:String = "",
    val chapterTitle:String = "",
    val highlightId:String = "",
    val isMore: Boolean = false,
    val isShowShare: Boolean = false,
    val isTTSPlaying:Boolean = false,
    val backgroundUrl:String? = null,
    val viewType: Int,
) {
    /** The text read aloud and the index a TTS entry is matched by. */
    val text: String get() = content
    val id: Int get() = index
}
