package playback;

import android.support.v4.media.MediaMetadataCompat;

/**
 * Playback events pushed to listeners such as ServiceNotifier, which
 * PlaybackController.removeListener can detach.
 */
public interface ForegroundCallback {
    void onProgress(long progress);
    void onPlayingChanged(boolean isPlaying);
    void onPlay();
    void onPause();
    void onBuffering();
    void onMetadataChanged(MediaMetadataCompat metadata);
    void onStop();
}
