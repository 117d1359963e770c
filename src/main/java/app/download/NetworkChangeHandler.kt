/*
 * Watches network type changes during an EPUB download and stops the download when the network is
 * lost or switches. On loss it also shows an offline confirm dialog on the current activity.
 * OfflineDialogCallbacks and the dismiss task share one flag, so the activity is finished on
 * dismiss unless the user chose to reopen the viewer. service.networkType is updated after every
 * event, and the next event is compared against it.
 */
package app.download

import android.view.LayoutInflater
import android.widget.Toast
import app.context.AppContextHolder
import app.dialog.CommonDialog
import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService

internal class NetworkChangeHandler(val service: EpubDownloadService) : NetworkCheckReceiver.NetworkListener {
    override fun changeNetworkType(f: NetworkCheckReceiver.Type) {
        when (f) {
            NetworkCheckReceiver.Type.disable -> {      // 네트워크가 끊겼을 때 현재 다운로드를 중단시킨다
                service.stopWithDelay(false)

                ActivityManager.shared.currentActivity?.let { activity ->
                    val view = LayoutInflater.from(activity).inflate(
                        R.layout.offline_layout, null
                    )
                    // Starts false; cancelClick sets it true, which stops DownloadDialogTask kind
                    // 0 from finishing the activity.
                    val flag = Ref.BooleanRef()
                    CommonDialog(activity).apply {
                        showConfirmDialog(
                            Common.Mode.LightMode,
                            view,
                            AppContextHolder.getContext().getString(R.string.cancel_download),
                            AppContextHolder.getContext().getString(R.string.view_mylibrary_in_offline),
                            OfflineDialogCallbacks(service, flag)
                        )

                        showDialogOnDismiss(false, DownloadDialogTask(flag, activity, 0))
                    }
                }

                service.networkType = f
            }
            else -> {                                   // 네트워크 종류가 바뀌면 다운로드를 중단한다
                // A repeated event for the same type neither stops the download nor shows the
                // toast again.
                if (service.networkType != f) {
                    service.stopWithDelay(false)

                    Toast.makeText(service.applicationContext, R.string.download_stop, Toast.LENGTH_LONG).show()
                }

                service.networkType = f
            }
        }
    }
}
