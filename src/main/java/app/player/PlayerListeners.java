/*
 * Bundles the listeners the player activity hands to its views. They are all built once in the
 * constructor, and most receive this holder so they can reach the activity through its activity
 * field. dialogListener is not created here; it is copied from the activity's sleepTimerListener
 * as it stands at construction time.
 */
package app.player;

import app.detail2.DownloadStateListener;
import app.ui.choice.ClickActionListener;

import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;

public final class PlayerListeners {
    public final PlayerActivity activity;
    public final TimeBarListener timeBarListener;
    public final DownloadStateListener speedListener;
    public final playback.CountdownCancelListener dialogListener;
    public final PlayerCallbacks node;
    public final ClickActionListener bookmarkListener;
    public final PlayerControlClickListener scrollListener;

    public PlayerListeners(PlayerActivity parent) {
        // Assigned before any listener is built, so it is already set if one of them reads it
        // through this holder.
        this.activity = parent;
        this.timeBarListener = new TimeBarListener(this);
        this.speedListener = new DownloadStateListener(this, 2);
        this.dialogListener = parent.sleepTimerListener;
        this.node = new PlayerCallbacks(this);
        this.bookmarkListener = new ClickActionListener(this, 25);
        this.scrollListener = new PlayerControlClickListener(this);
    }
}
