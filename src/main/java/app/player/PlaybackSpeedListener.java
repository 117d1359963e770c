package app.player;

import app.player2.SpeedChangeListener;

import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;

public final class PlaybackSpeedListener implements SpeedChangeListener {
    public final PlayerListeners owner;

    public PlaybackSpeedListener(PlayerListeners owner, PlayerActivity activity) {
        this.owner = owner;
    }

    /**
     * Applies the speed first, then refreshes so the controls reflect it. The activity comes from
     * owner, not from the constructor argument.
     */
    public final void onSpeedChanged(float speedrate) {
        this.owner.activity.setPlaySpeed(speedrate);
        this.owner.activity.refreshControls();
    }
}
