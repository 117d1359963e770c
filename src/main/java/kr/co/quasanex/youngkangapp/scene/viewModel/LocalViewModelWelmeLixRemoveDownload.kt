package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import playback.PlaybackController as PlaybackManager

internal suspend fun welmeLixRemoveDownloadSeek(playback: PlaybackManager, clip: LocalClip) {
    playback.pause()

    // The position is read after pausing, so the later seek returns to where playback stopped;
    // with no player it falls back to 0.
    val position = playback.player()?.currentPosition ?: 0L
    kotlinx.coroutines.delay(500)

    playback.removeDownload(
        playback.contentCode(),
        clip.clipCode,
        false
    ) { _ ->
        // Return to the position saved before the reload.
        playback.transportControls()?.seekTo(position)
    }
}
