package util

import android.content.Context
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.Pref

object AppUtils {
    /** Downloads may run now: on any network, or on Wi-Fi only when the user asked for that. */
    @JvmStatic
    fun isDownloadAllowed(context: Context): Boolean {
        val type = AppUtil.getNetworkType(context)
        return type != NetworkCheckReceiver.Type.disable && (!Pref.onlyWifiDownload || type == NetworkCheckReceiver.Type.wifi)
    }
}
