/*
 * Handles the buttons of the offline dialog shown when the network drops. Confirm stops the
 * download, switches to offline mode, clears session contents, permission, listeners and failed
 * requests, and starts OffLineActivity. Cancel reopens the viewer for the current book and sets
 * the flag shared with the dismiss task.
 */
package app.download

import android.content.Intent
import app.context.AppContextHolder
import app.dialog.DialogCallback
import app.playback.EpubSession
import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity

internal class OfflineDialogCallbacks(val service: EpubDownloadService, val flag: Ref.BooleanRef) : DialogCallback {
    override fun okClick() {
        service.stopWithDelay(false)

        Intent(AppContextHolder.getContext(), OffLineActivity::class.java).apply {
            // 오프라인 모드로 전환한다
            Pref.currentMode = Common.OnOffMode.OffLine

            // 이전의 접속 내용을 초기화한다
            EpubSession.apply {
                setContents(null)
                setPermission(null)
                listeners.clear()
            }

            // 새로운 액티비티로 시작
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContextHolder.getContext().startActivity(this)

            // 실패한 요청 목록을 비운다
            APIClient.failRequestObjectList.clear()
        }
    }
    override fun okClick(value: String) {}
    override fun cancelClick() {
        EpubSession.openViewer(
            service.bookCode,
            service.which,
            service.showProgress
        )
        // With the flag set, DownloadDialogTask kind 0 leaves the activity open when the dialog is
        // dismissed.
        flag.element = true
    }
}
