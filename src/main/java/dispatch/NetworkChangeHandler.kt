package dispatch

import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Common

/**
 * The splash's network listener: losing the network during the start switches the app to offline
 * mode, so the start goes on to the downloaded contents instead of waiting for the server.
 */
class NetworkChangeHandler : NetworkCheckReceiver.NetworkListener {
    override fun changeNetworkType(type: NetworkCheckReceiver.Type) {
        if (type == NetworkCheckReceiver.Type.disable && !AppUtil.isOfflineMode()) {
            Pref.currentMode = Common.OnOffMode.OffLine
        }
    }
}
