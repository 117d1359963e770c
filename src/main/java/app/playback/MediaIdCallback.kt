/*
 * Acts as a function on a list of media metadata, taking the media id from the first item's
 * description and asking the listener to search for and play it.
 */
package app.playback

import android.support.v4.media.MediaMetadataCompat

class MediaIdCallback(
    private val listener: AutoMediaSessionCallback,
    private val mode: Int
) : (List<MediaMetadataCompat>) -> Unit {
    override fun invoke(contents: List<MediaMetadataCompat>) {
        when (mode) {
            0 -> {
                // getOrNull(0) gives null on an empty list, and a null description or media id
                // also gives null, so searchAndPlay is called only with a real id.
                val mediaId = contents.getOrNull(0)
                    ?.description?.mediaId

                if (mediaId != null) {
                    listener.searchAndPlay(mediaId)
                }
            }
            else -> {
                // Like mode 0, this does nothing on an empty list.
                val mediaId = contents.getOrNull(0)?.description?.mediaId
                if (mediaId != null) {
                    listener.searchAndPlay(mediaId)
                }
            }
        }
    }
}
