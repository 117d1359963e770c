/*
 * Abstract base for a playback service: subclasses supply the media session callback and
 * start-command handling, while onStop does nothing by default.
 */
package app.playback;

import android.content.Intent;

public abstract class BasePlaybackService {

    public void onStop() {

    }

    public abstract android.support.v4.media.session.MediaSessionCompat.Callback createSession();

    public abstract int onStartCommand(Intent intent, int i, int id);
}
