/*
 * When a media scan completes for a file path, queues a system download of that same path into the
 * public Downloads folder and shows a snackbar. The path's last segment becomes the file name. The
 * index chosen at construction picks the fragment type to cast to: 0 is WebStackFragment, and
 * anything else is PopupData. Both branches then take the same steps. The download service comes
 * from the fragment's current context, or from the application context captured at construction if
 * the fragment has none.
 */
package app.webview

import android.app.DownloadManager
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import app.webview.PopupData
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

// index 0: WebStackFragment, 그 외: PopupData
class DownloadScanListener(
    private val fragment: WebViewFragment,
    private val index: Int
) : MediaScannerConnection.OnScanCompletedListener {

    /**
     * Captured at construction so a context is still available if the fragment has detached by the
     * time the scan finishes; null if the fragment was not attached then.
     */
    private val appContext: Context? = fragment.context?.applicationContext

    override fun onScanCompleted(path: String?, uri: Uri?) {
        when (index) {
            0 -> {
                val fragment = fragment as WebStackFragment
                // The path must be non-null here; if the parsed path has no segments, nothing is
                // queued and no snackbar appears.
                val endDir = Uri.parse(path!!).lastPathSegment ?: return

                val request = DownloadManager.Request(Uri.parse(path)).apply {
                    // The system notification stays visible after the download completes.
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS, endDir
                    )
                }

                // If neither context is available, or the service is not a DownloadManager, the
                // method returns without queuing or showing the snackbar.
                val mgrService =
                    (fragment.context ?: appContext)?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return
                mgrService.enqueue(request)

                WelaaaSnackBar.make(R.string.download_toast).show()
            }
            else -> {
                val fragment = fragment as PopupData
                val endDir = Uri.parse(path!!).lastPathSegment ?: return

                val request = DownloadManager.Request(Uri.parse(path)).apply {
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS, endDir
                    )
                }

                val mgrService =
                    (fragment.context ?: appContext)?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return
                mgrService.enqueue(request)

                WelaaaSnackBar.make(R.string.download_toast).show()
            }
        }
    }
}
