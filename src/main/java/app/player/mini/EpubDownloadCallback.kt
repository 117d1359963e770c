/*
 * Listener for e-book download events that turns each event into a Runnable posted to the mini
 * controller, so the view changes run on its UI thread. Every callback does nothing while the
 * current EpubSession permission marks a preview.
 */
package app.player.mini

import android.content.Context
import app.playback.EpubSession
import app.playback.ProgressListener
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView

// app.player.mini.EpubDownloadCallback
class EpubDownloadCallback(
    val controller: BottomControllerView,
    val context: Context
) : ProgressListener {

    override fun onProgress(progress: Float, code: String, complete: Boolean) {
        val sessionPermission = EpubSession.permission
        // Progress is posted only while the download is incomplete; a call with complete set posts
        // nothing.
        if (sessionPermission?.is_preview != true && !complete) {
            controller.post(DownloadProgressTask(controller, progress))
        }
    }

    override fun onContentsReady(contents: Contents?) {
        val sessionPermission = EpubSession.permission
        // As in the other callbacks, a null permission counts as non-preview; only preview
        // sessions skip refreshing the view.
        if (sessionPermission?.is_preview != true) {
            controller.post(EpubContentsUpdater(controller, contents, context, 0))
        }
    }

    override fun onError(fileCode: String) {
        val sessionPermission = EpubSession.permission
        if (sessionPermission?.is_preview != true) {
            // Shows a snackbar message, then restores the open button and hides the progress
            // layout.
            WelaaaSnackBar.make(2131886660).show()
            controller.post(EpubButtonResetTask(controller, 1))
        }
    }

    override fun onCancel() {
        val sessionPermission = EpubSession.permission
        if (sessionPermission?.is_preview != true) {
            // A cancel restores the same button state as an error, without a message.
            controller.post(EpubButtonResetTask(controller, 0))
        }
    }
}
