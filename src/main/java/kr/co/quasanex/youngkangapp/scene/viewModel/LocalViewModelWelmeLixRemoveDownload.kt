/*
 * Pauses playback, reads the current position (0 when there is no player), and removes the clip's
 * DRM download. It then reloads the clip in the current group without autoplay and seeks back to
 * that position.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import com.welaaa.ck.custom.WelaaaDrmManager
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import playback.PlaybackController as PlaybackManager

internal suspend fun welmeLixRemoveDownloadSeek(playback: PlaybackManager, clip: LocalClip) {
    playback.pausePlayback()

    val position = playback.player?.currentPosition ?: 0L
    kotlinx.coroutines.delay(500)

    WelaaaDrmManager.getManager().removeDownload(clip.clipCode)
    playback.playGroupDefaults(
        playback.groupCode,
        clip.clipCode,
        autoPlay = false
    ) { _ ->
        // Return to the position saved before the reload.
        playback.mediaControls?.seekTo(position)
    }
}
