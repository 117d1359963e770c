package kr.co.quasanex.youngkangapp.epub.domain.model

/**
 * @property position -1: 아무 위치도 아님 0이상: adapter.getItem(position).label 가져오기 위한 position
 * @property range : (현재 scroll 범위) / (스크롤 가능한 전체 범위) * 100
 * @property offset : (현재 읽고 있는 부분) / (한 챕터 길이) * 100
 */
data class EpubScroll(
    val position: Int = -1,
    val range: Int = 0,
    val offset: Int = 0,
    val extent: Int = 0,
)
