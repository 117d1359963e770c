package app.epub.viewer

/**
 * 색상 설정 수집
 */
internal suspend fun EpubViewerFragment2.ColorSetCollector2() {

    // 색상 설정
    bookViewModel.epubSettingManager.colorSet.collect { ColorSetThemeCoroutine() }

}
