package download

import android.widget.Toast
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

/**
 * The clip download service's network listener: losing the network, or a change of network type
 * while downloading, stops the downloads.
 */
class NetworkListener(private val context: DownloadService) : NetworkCheckReceiver.NetworkListener {
    override fun changeNetworkType(type: NetworkCheckReceiver.Type) {
        if (type == NetworkCheckReceiver.Type.disable || context.networkType != type) {
            context.processQueue()
            context.cancelAll()
            if (type != NetworkCheckReceiver.Type.disable) {
                Toast.makeText(context.applicationContext, R.string.download_stop, Toast.LENGTH_LONG).show()
            }
        }
        context.networkType = type
    }
}
