package kr.co.quasanex.youngkangapp.scene.fragment.epub

/**
 * 뷰포트의 첫 요소 인덱스와 그 요소 내부 인덱스를 구해 VM 의 현재 태그 인덱스로 설정
 *
 */
internal suspend fun EpubFragment.checkCurrentTagIndexBody() {
    // A negative result is clamped to 0 so the inner index lookup below never gets a negative
    // element index.
    var scrollIndex = getFirstElementIndexInViewport()

    if (scrollIndex < 0) {
        scrollIndex = 0
    }

    // The inner index is looked up even when scrollIndex is 0, though it is only used when
    // scrollIndex is above 0.
    val scrollInnerIndex = getElementInnerIndexInViewport(scrollIndex)

    // Index 0, including a clamped negative result, never updates the VM, so the previous tag
    // index stays in place.
    if (scrollIndex > 0) { // 맨 처음 인덱스는 필요 없음
        // 현재 태그 인덱스 설정
       epubViewerViewModel.setCurrentTagIndex(
            scrollIndex,
            scrollInnerIndex
        )
    }
}
