/*
 * Receives broadcasts and acts only on the connectivity-change action. For that action it fetches
 * ConnectivityManager from the context and reads whether the active network is connected or
 * connecting; with no active network that read yields null.
 */
package playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if ("android.net.conn.CONNECTIVITY_CHANGE" == intent?.action) {
            val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo?.isConnectedOrConnecting
        }
    }
}
