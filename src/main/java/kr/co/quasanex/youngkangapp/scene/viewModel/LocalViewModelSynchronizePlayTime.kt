package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory

// Writes the clip's play position back, passing zero for the two remaining values.
internal suspend fun LocalViewModel.updatePlayPosition(history: LocalClipPlayHistory) {
    // A null play position is stored as zero, so the clip restarts from the beginning.
    totalLocalUseCase.updateLocalClipPlayHistoryUseCase(clipCode = history.clip_code, playPosition = history.play_position ?: 0, 0L, 0L)
}
