// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): restarts the connection to a private (MQTT) push server; the app uses none, so there is nothing to restart.
package com.valtarel.sdk.push.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.valtarel.sdk.common.util.Logger;

public class RestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("RestartReceiver: no private push server is configured (" + intent.getAction() + ")");
    }
}
