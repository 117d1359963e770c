/*
 * For the focused fragment, records the first visible element index (at least 0) and the offset
 * inside that element, plus history, then saves settings. Other fragments only save settings.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

suspend fun EpubFragment.saveScrollPosition(value: Int) {

    if (!isCurrentFocusingFragment(position)) {
        epubViewerViewModel.saveSetting()
        return
    }

    val storeIndex = getFirstElementIndexInViewport().coerceAtLeast(0)

    val storePosition = getElementInnerIndexInViewport(storeIndex)

    epubViewerViewModel.setCurrentTagIndex(storeIndex, storePosition)

    // Scales the percentage to a fraction, for example 45 becomes 0.45.
    epubViewerViewModel.insertEpubLatestHistory(epubViewerViewModel.totalPercent * 0.01f)

    epubViewerViewModel.saveSetting()
}
