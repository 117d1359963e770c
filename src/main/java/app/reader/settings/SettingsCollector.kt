package app.reader.settings

import kotlinx.coroutines.flow.collectLatest

/**
 * 내 보기설정 수집 메서드
 */
internal class SettingsCollector(private val fragment: ViewerSettingsDialog) {

    /**
     * Suspends until cancelled. Each list emission rebuilds the views, and a newer list cancels
     * one not yet applied.
     */
    suspend fun collect() {
        // 내 보기설정 목록을 구독하여 화면을 갱신
        fragment.viewerViewModel.stateFlow.collectLatest { MyViewerSettingsApplier(fragment).apply(it) }
    }
}
