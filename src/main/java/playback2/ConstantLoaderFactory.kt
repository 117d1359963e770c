package playback2

import androidx.media3.common.MediaItem as H_2
import androidx.media3.exoplayer.source.MediaSource as p_2
import androidx.media3.exoplayer.source.MediaSource.Factory as q_2

class ConstantLoaderFactory(val instance: p_2, val kind: Int) : q_2 {
    /**
     * Every kind returns the same shared instance; the item argument is ignored.
     */
    override fun c(item: H_2?): p_2 {
        return when (kind) {
            0 -> instance
            else -> instance
        }
    }
}
