/*
 * Turns a list of media metadata into media browser items and sends them through the given Result.
 * The variant picks the flags: 1 marks series entries browsable, while 0 and any other value make
 * every item playable.
 */
package playback

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.media.MediaBrowserServiceCompat

class MediaItemsMapper(val listener: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>, val variant: Int) : (List<MediaMetadataCompat>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(children: List<MediaMetadataCompat>) {
        when (variant) {
            0 -> {
                val mediaItems =
                    (children as Iterable<MediaMetadataCompat>).map {
                        MediaBrowserCompat.MediaItem(it.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
                    }
                // The mapped list is copied into a mutable list because the Result is typed on
                // MutableList.
                listener.sendResult(mediaItems.toMutableList())
            }
            1 -> {
                // 시리즈 항목은 탐색 가능, 나머지는 재생 가능 항목으로 전달
                val mediaItems =
                    (children as Iterable<MediaMetadataCompat>).map {
                        // Only a series string exactly equal to "true" makes an item browsable; a
                        // missing key or "false" gives a playable item.
                        MediaBrowserCompat.MediaItem(it.description, if (it.getString("series") == "true") MediaBrowserCompat.MediaItem.FLAG_BROWSABLE else MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
                    }
                listener.sendResult(mediaItems.toMutableList())
            }
            else -> {
                val mediaItems =
                    (children as Iterable<MediaMetadataCompat>).map {
                        MediaBrowserCompat.MediaItem(it.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
                    }
                listener.sendResult(mediaItems.toMutableList())
            }
        }
    }
}
