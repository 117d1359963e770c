package login.cancel

import com.navercorp.nid.oauth.activity.NidOAuthCustomTabActivity

import kotlinx.coroutines.delay

/**
 * Waits briefly and reports a user cancel unless the activity's flag has been set by then.
 */
class UserCancelWaiter(val activity: NidOAuthCustomTabActivity) {

    suspend fun cancelAfterDelay() {
        delay(500)
        // Report a user cancel if the activity's flag is still unset after the delay.
        if (!activity.isCalledNewIntent) {
            activity.responseError(null, "user_cancel", "user_cancel")
        }
    }

}
