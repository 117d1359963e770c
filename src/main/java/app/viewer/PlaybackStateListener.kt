/*
 * Keeps the viewer's play button icon in step with playback: it shows the pause icon while
 * playing, and the play icon after pause, stop or buffering. Metadata, progress and playing-state
 * callbacks are ignored. The safe calls make each callback do nothing once the fragment's binding
 * is gone.
 */
package app.viewer

import android.support.v4.media.MediaMetadataCompat
import kr.co.quasanex.youngkangapp.R
import playback.ForegroundCallback

class PlaybackStateListener(private val fragment: PdfViewerFragment) :
    ForegroundCallback {
    override fun onPlay() {
        fragment.binding?.searchIcon?.setImageResource(R.drawable.ic_pause)
    }

    override fun onPause() {
        fragment.binding?.searchIcon?.setImageResource(R.drawable.ic_play2)
    }

    override fun onStop() {
        fragment.binding?.searchIcon?.setImageResource(R.drawable.ic_play2)
    }

    override fun onBuffering() {
        fragment.binding?.searchIcon?.setImageResource(R.drawable.ic_play2)
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {}
    override fun onProgress(progress: Long) {}
    override fun onPlayingChanged(isPlaying: Boolean) {}
}
