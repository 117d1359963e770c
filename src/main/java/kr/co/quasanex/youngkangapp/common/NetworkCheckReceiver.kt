/*
 * Receives broadcasts and asks AppUtil for the current network Type. It passes that Type to the
 * listener given at construction. Type maps each of its modes to a description string resource.
 */
package kr.co.quasanex.youngkangapp.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes

import kr.co.quasanex.youngkangapp.R

import app.util.AppUtil

class NetworkCheckReceiver(var listener: NetworkListener) : BroadcastReceiver() {
    enum class Type {
        wifi,
        mobile,
        download,
        disable;

        @StringRes
        fun getTitleResource(): Int {
            return when (this) {
                wifi -> R.string.wifi_mode_description
                mobile -> R.string.mobile_mode_description
                disable -> R.string.disable_mode_description
                download -> R.string.download_mode_description
                else -> R.string.mobile_mode_description
            }
        }
    }

    interface NetworkListener {
        fun changeNetworkType(type: Type)
    }

    /**
     * The intent's contents are ignored, so every broadcast reports the type read fresh from the
     * context.
     */
    override fun onReceive(context: Context, intent: Intent) {
        listener.changeNetworkType(AppUtil.getNetworkType(context))
    }
}
