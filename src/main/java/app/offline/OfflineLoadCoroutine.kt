/*
 * Restarts playback for offline use. It checks widgets and releases the current player. Only if a
 * DRM SDK instance exists does it prepare a new player and post a connecting state.
 */
package app.offline

import android.support.v4.media.session.PlaybackStateCompat
import playback.PlaybackController

internal class OfflineLoadCoroutine {
    suspend fun load() {
        PlaybackController.instance.run {
            checkWidgetsAndRelease()
            releasePlayer()

            drmSdk?.let {
                preparePlayer(true)
                PlaybackController.postStateUpdate(this, PlaybackStateCompat.STATE_CONNECTING)
            }
        }
    }
}
