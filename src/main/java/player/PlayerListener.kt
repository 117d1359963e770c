package player

import android.support.v4.media.MediaMetadataCompat
import playback.ForegroundCallback

/**
 * The kr screens' view of the player's events (the player, and the e-book and PDF viewers that
 * play along). Added to PlaybackController like any ForegroundCallback: the ready state (8) is
 * onReady, a progress tick onTick, new metadata onDataChanged; onComplete follows the end of a
 * clip.
 */
interface PlayerListener : ForegroundCallback {

    fun onReady(isPlay: Boolean)

    fun onTick(pos: Long)

    fun onDataChanged(metadata: MediaMetadataCompat)

    fun onComplete()

    override fun onPlayingChanged(isPlaying: Boolean) = onReady(isPlaying)

    override fun onProgress(progress: Long) = onTick(progress)

    override fun onMetadataChanged(metadata: MediaMetadataCompat) = onDataChanged(metadata)

    override fun onBuffering() {
    }
}
