/*
 * A MediaSource.Factory that returns the single MediaSource it was built with for every requested
 * item, whatever its kind holds.
 */
package playback2

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSource.Factory

class ConstantLoaderFactory(val instance: MediaSource, val kind: Int) : Factory {
    override fun c(item: MediaItem?): MediaSource {
        return when (kind) {
            0 -> instance
            else -> instance
        }
    }
}
