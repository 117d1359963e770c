/*
 * Mirrors playback state on the viewer's audio button: the pause icon while playing, and the play
 * icon after pause, buffering or stop. Metadata, playing-changed and progress events are ignored.
 */
package app.epub.viewer

import android.support.v4.media.MediaMetadataCompat
import playback.ForegroundCallback
import playback.PlaybackController
import kr.co.quasanex.youngkangapp.R

class MediaPlaybackCallback(private val fragment: EpubViewerFragment) : ForegroundCallback{
    /**
     * Checks the shared PlaybackController before showing pause, so an onPlay that arrives while
     * nothing is playing leaves the icon unchanged.
     */
    override fun onPlay() {
        if (PlaybackController.instance.isPlaying()) {
            fragment.binding?.imageViewAudioPlay?.setImageResource(R.drawable.epub_pause)
        }
    }

    /**
     * Every handler uses safe calls on the binding, so events that arrive after the view is gone
     * do nothing.
     */
    override fun onPause() {
        fragment.binding?.imageViewAudioPlay?.setImageResource(R.drawable.epub_play)
    }

    override fun onBuffering() {
        fragment.binding?.imageViewAudioPlay?.setImageResource(R.drawable.epub_play)
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {

    }

    override fun onStop() {
        fragment.binding?.imageViewAudioPlay?.setImageResource(R.drawable.epub_play)
    }

    override fun onPlayingChanged(isPlaying: Boolean) {

    }

    override fun onProgress(progress: Long) {

    }

}
