/*
 * Passes network-type changes to the player activity: the new type is stored first, then
 * setNetworkStatus is called.
 */
package app.player;

import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver;
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;

public final class PlayerNetworkListener implements NetworkCheckReceiver.NetworkListener {
    public final PlayerActivity activity;

    public PlayerNetworkListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void changeNetworkType(NetworkCheckReceiver.Type type) {
        // A null type leaves the activity's stored status untouched.
        if (type == null) {
            return;
        }
        PlayerActivity playerActivity = this.activity;
        playerActivity.setStatusType(type);
        playerActivity.setNetworkStatus();
    }
}
