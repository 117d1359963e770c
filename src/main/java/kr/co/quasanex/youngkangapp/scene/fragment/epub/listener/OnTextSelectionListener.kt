package kr.co.quasanex.youngkangapp.scene.fragment.epub.listener

import android.graphics.Rect
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

/**
 * Callbacks raised from the text selection menu of the epub reader; each method maps to one menu
 * action.
 */
interface OnTextSelectionListener {
    // 하이라이트 선택 이벤트 리스너
    fun onClickHighlight(type: EpubHighlightType, isAlready: Boolean)

    // 이북 검색
    fun onClickEpubSearch(text: String)

    // 선택된 단어 content 검색
    fun onSearchContent(text: String)

    // 선택된 하이라이트 memo 하기
    fun onClickMemo(highlightId: String)

    // 공유하기
    fun onShare(text: String, rect: Rect)

}
