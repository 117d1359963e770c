/*
 * Pairs the page at the scroll's position index with that scroll. It returns null when there are
 * no pages or the extent is zero.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll
import kr.co.quasanex.youngkangapp.player.epub.download.render.Page

/**
 * 현재 스크롤 위치의 페이지와 스크롤 정보를 묶어 반환
 */
internal fun combinePageAndScroll(pages: List<Page>, currentScroll: EpubScroll): Pair<Page, EpubScroll>? {
    if (currentScroll.extent == 0 || pages.isEmpty()) {
        return null
    }
    // A position past the last page also gives null.
    return pages.getOrNull(currentScroll.position)?.let {
        it to currentScroll
    }
}
