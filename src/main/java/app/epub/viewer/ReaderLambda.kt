/*
 * A no-argument callback whose action is chosen by kind. Kind 0 shows the book-state dialog for an
 * EpubHotHighlightListFragment. Kind 1 sets every offline-download flag of an
 * OfflineSettingsViewModel to flag. Any other kind cancels an EpubDownloadService download. target
 * is cast to the type its kind needs, so a mismatched pair throws ClassCastException.
 */
package app.epub.viewer

import app.detail4.OfflineSettingsViewModel
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import app.dialog.CommonDialog
import app.playback.EpubInfoCleaner
import app.playback.EpubSession
import app.playback.ProgressListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService
import kotlin.Function0

class ReaderLambda(
    private val flag: Boolean,
    private val kind: Int,
    private val target: Any,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val self = target as EpubHotHighlightListFragment
                val dialog = CommonDialog(self.activity)
                // flag true picks dark mode, false light mode.
                dialog.showGravityMessage(
                    mode = if (flag) Common.Mode.DarkMode else Common.Mode.LightMode,
                    title = self.getString(R.string.book_state_dialog_title),
                    message = self.getString(R.string.book_state_dialog_contents)
                )
                dialog.show(true)
            }
            1 -> {
                val self = target as OfflineSettingsViewModel
                self.vodDownloads.value = flag
                self.allDownloads.value = flag
                self.liveDownloads.value = flag
                self.hasAnyOfflineItem.value = flag
            }
            else -> {
                val self = target as EpubDownloadService
                val fileCode = self.fileCode
                EpubSession.deleteEpubFile(self, fileCode)

                self.stopForeground(true)
                self.stopSelf()
                WelaaaScope.onIOSuspendDelay(0L) { EpubInfoCleaner().clean() }
                val localList: MutableList<ProgressListener> = mutableListOf()
                // Iterating a copy keeps the loop unaffected if onCancel changes
                // EpubSession.listeners.
                localList.addAll(EpubSession.listeners)
                for (listener in localList) {
                    listener.onCancel()
                }
                EpubSession.dialogShown = false
                if (flag) {
                    WelaaaSnackBar.make(R.string.announce_download_canceled).show()
                }
            }
        }
    }
}
