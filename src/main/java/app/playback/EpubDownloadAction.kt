/*
 * Decides what happens when a download of EPUB content is requested, and runs with a flag saying
 * whether the file is already downloaded. It first resets the session's permission and sets its
 * listener-suppression flag from isShowSnackBar. For a code other than the session's, it cancels
 * any download whose dialog is open. It then either shows a confirmation dialog or fetches the new
 * book's contents through DataBindingTrigger. For the session's own code with no dialog open, it
 * sends a permission request whose EpubPermissionCallback receives every constructor value,
 * including onDenied.
 */
package app.playback

import android.content.Intent
import app.context.AppContextHolder
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubPermissions

/**
 * EPUB 콘텐츠의 다운로드 권한을 확인하고 다이얼로그를 표시하는 람다입니다.
 */
class EpubDownloadAction(
    private val code: String,
    private val title: String,
    private val isFirstDownload: Boolean,
    private val contentCode: String,
    private val isNetworkAllowed: Boolean,
    private val onConfirm: () -> Unit,
    private val isShowSnackBar: Boolean,
    private val isAutoPlay: Boolean,
    private val onDenied: () -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(alreadyDownloaded: Boolean) {
        // This runs before any branch, so every path below starts with no stored permission in the
        // session.
        EpubSession.permission = null
        EpubSession.listenersSuppressed = isShowSnackBar

        val isSameEpubContent = EpubSession.contents?.code == code
        if (!isSameEpubContent) {
            // The cancel notice and broadcast concern the content already in the session, so the
            // snackbar shows that content's title, not the requested one.
            if (EpubSession.dialogShown) {
                val downloadCancelledMsg = AppContextHolder.getContext().getString(R.string.downloadCancel)
                WelaaaSnackBar.make("${EpubSession.contents?.title}\n${downloadCancelledMsg}").show()
                val downloadCancelAction = Intent()
                downloadCancelAction.action = "EPUB_DOWNLOAD_ACTION_CANCEL"
                // The extra is false, so the cancel broadcast asks its receiver not to show a
                // toast of its own, since the snackbar above already tells the user.
                downloadCancelAction.putExtra("isShowToast", false)
                AppContextHolder.getContext().sendBroadcast(downloadCancelAction)
            }

            // curEpubCode is taken from the session itself, so the next test only fails when the
            // session holds no contents (null is compared with "") or no dialog is shown.
            val curEpubCode = EpubSession.contents?.code ?: ""
            if (EpubSession.contents?.code == curEpubCode && EpubSession.dialogShown) {
                val currentActivity = ActivityManager.shared.currentActivity
                currentActivity?.let { context ->
                    CommonDialog(context).apply {
                        this.showDetailedDialog(
                            title = context.getString(R.string.download),
                            message = context.getString(R.string.small_size_download_doesnot_support),
                            btnOkTitle = context.getString(R.string.confirm),
                            btnCancelTitle = context.getString(R.string.cancel),
                            onDialogCallback = ContentDownloadClickListener(
                                code,
                                title,
                                isFirstDownload,
                                contentCode,
                                isNetworkAllowed,
                                isShowSnackBar,
                                isAutoPlay,
                                onConfirm
                            )
                        )
                        this.showDialog(false)
                    }
                }
            } else {
                // The book's contents come first; the opening then runs again with them in the session.
                EpubSession.fetchContents(
                    code,
                    DataBindingTrigger(
                        code,
                        title,
                        isFirstDownload,
                        contentCode,
                        isNetworkAllowed,
                        isShowSnackBar,
                        isAutoPlay,
                        onConfirm,
                        0
                    )
                )
            }
        } else if (EpubSession.contents?.code != code || !EpubSession.dialogShown) {
            // This is only reached when the session already holds this code, so the condition
            // comes down to no dialog being shown; with a dialog open, the call does nothing more.
            APIEpubPermissions.Request().apply {
                // The qualified name is needed because the request has its own code property,
                // which would otherwise shadow the action's value.
                this.code = this@EpubDownloadAction.code
                send(
                    EpubSession,
                    EpubPermissionCallback(
                        isAutoPlay,
                        alreadyDownloaded,
                        isNetworkAllowed,
                        isFirstDownload,
                        title,
                        contentCode,
                        isShowSnackBar,
                        onConfirm,
                        onDenied,
                        code
                    )
                )
            }
        }
    }
}
