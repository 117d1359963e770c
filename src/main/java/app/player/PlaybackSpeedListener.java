/*
 * Relays events from the playback-rate control to the player activity, which it reaches through
 * the shared PlayerListeners owner. A rate change sets the play speed and refreshes the controls.
 * Closing the control makes the controls visible again.
 */
package app.player;

import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.ChangeDelegate;

import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;

public final class PlaybackSpeedListener implements ChangeDelegate {
    public final PlayerListeners owner;

    /**
     * The activity is always reached through owner, not through this argument.
     */
    public PlaybackSpeedListener(PlayerListeners owner, PlayerActivity activity) {
        this.owner = owner;
    }

    public final void onSpeedChanged(float speedrate) {
        // The speed is set before the refresh, so the controls reflect the new rate.
        this.owner.activity.setPlaySpeed(speedrate);
        this.owner.activity.refreshControls();
    }

    @Override
    public void onChange(float speed) { onSpeedChanged(speed); }

    /** The controls hidden when the panel opened come back when it closes. */
    @Override
    public void onClose() { this.owner.activity.setControlsVisible(true); }
}
