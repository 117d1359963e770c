package app.epub.viewer

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

/**
 * EpubViewerFragment2의 highlightType 업데이트 수집
 */
private suspend fun EpubViewerFragment2.HighlightTypeUpdater(type: EpubHighlightType) {
            // 선택된 하이라이트 타입을 각 상태에 반영
            contentHandler.value.update { it.copy(highlightType = type) }
            // Both states receive the same type, keeping the content and scroll handlers in
            // agreement.
            scrollController.update { it.copy(highlightType = type) }
        
}
