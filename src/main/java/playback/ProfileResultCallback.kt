/*
 * Stores a fetched profile on the saved auth, then starts group playback with a kind 0
 * PlayerStateAction; failure only returns false.
 */
package playback

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient

class ProfileResultCallback(
    private val owner: PlaybackController,
) : APIClient.Result<Any?> {

    override fun onSuccess(status: Int, `object`: Any?) {
        val profile = `object` as Pref.Profile?
        val auth = Pref.welaaaAuth
        if (auth != null) {
            // A null profile becomes a default Pref.Profile. Without auth nothing is stored, yet
            // playback still starts.
            auth.profile = profile ?: Pref.Profile()
        }
        owner.playGroupDefaults(
            owner.groupCode,
            owner.clipCode,
            callback = PlayerStateAction(owner, 0),
        )
    }

    override fun onFailure(status: Int, message: String): Boolean = false
}
