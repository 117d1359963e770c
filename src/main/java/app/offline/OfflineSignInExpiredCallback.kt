package app.offline

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity

/**
 * The confirm button of the offline screen's expired-sign-in notice: the app leaves offline mode
 * and starts over online, where the user signs in again. [kind] tells the places that use one
 * apart; it changes nothing.
 */
class OfflineSignInExpiredCallback(private val activity: OffLineActivity, val kind: Int) : DialogCallback {
    override fun okClick() {
        activity.onOfflineMode2Normal()
    }
}
