package app.playback

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope

/**
 * The expired-download dialog's buttons: OK downloads the book again and opens it, as a missing
 * file does; cancel deletes the stored copy and then runs [onExpired].
 */
internal class ExpiredBookAction(
    private val autoPlay: Boolean,
    private val bookCode: String,
    private val viewerTitle: String,
    openPreview: Boolean,
    private val offline: Boolean,
    private val onExpired: (() -> Unit)?,
) : DialogCallback {
    override fun okClick() {
        EpubSession.launchDelayed(bookCode, viewerTitle, autoPlay, offline)
    }

    override fun cancelClick() {
        WelaaaScope.onMainSuspendDelay(0L) {
            DeleteExpiredBookAction { onExpired?.invoke() }.run()
        }
    }
}
