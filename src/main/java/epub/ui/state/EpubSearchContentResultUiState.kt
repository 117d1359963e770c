package epub.ui.state

import android.text.SpannableString

/**
 * 본문 검색 결과 목록 한 항목의 UI 상태.
 */
data class EpubSearchContentResultUiState(
    val id: String,
    val left: Float,
    val top: Float,
    val text: SpannableString,
    val page: String,
    val anchorPage: Int,
    val backgroundRes: Int,
    // 배경 색상 리소스 ID
    val backgroundColor: Int = 2131100135,
    val chapterTitle: String,
    val query: String,
    val kmpIndex: Int,
    val isFirst: Boolean,
    val isLast: Boolean,
)
