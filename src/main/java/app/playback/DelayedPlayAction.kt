package app.playback

import android.app.Activity
import app.content.HomeViewModel
import app.privadex.PrivaDexFragment
import app.startup.TableOfContentsSheet
import app.content.HomeStartupResult
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.APIUsersPopup
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import playback.PlaybackController

/**
 * An action held back until the user has answered a dialog, then run; [kind] picks the target.
 * Kind 0 runs the wrapped deferred UI action (the other-session dialog's confirm).
 */
class DelayedPlayAction(private val target: Any?, private val kind: Int = 0) : () -> Unit {
    /** After the device check of the home profile load: the home pop-ups are asked for. */
    constructor(viewModel: HomeViewModel, activity: Activity) : this(viewModel, DEVICE_CHECKED)

    override fun invoke() {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            // The reading record's category list opens the category status of its period.
            5 -> (target as PrivaDexFragment).run { onYearSelected.invoke(periodType) }
            // The app's last screen closed with nothing playing: the media session is let go.
            12 -> PlaybackController.instance.releaseSession()
            // The viewer has closed: the book's detail opens on the screen below.
            13 -> (target as TableOfContentsSheet).let { sheet ->
                (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.pushFragment(
                    DetailFragment(sheet.viewModel.contentId, Common.ContentType.eBook, null)
                )
            }
            // A DRM download stopped with an error.
            25 -> WelaaaSnackBar.make(R.string.download_fail).show()
            // Android Auto asked to play content the user may not play.
            28 -> PlaybackBridge.reportError(AndroidAutoManager.ErrorType.UNAUTHORIZED)
            // The pop-up request names the device promotion only for a signed-in user whose
            // device has an unused one.
            DEVICE_CHECKED -> (target as HomeViewModel).let { viewModel ->
                val type = if (Pref.welaaaAuth != null && Common.deviceInfo.is_promotion == true && Common.deviceInfo.purchased == false) "d_promo" else ""
                val request = APIUsersPopup.Request()
                request.type = type
                request.send(viewModel, HomeStartupResult(viewModel))
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    private companion object {
        const val DEVICE_CHECKED = -1
    }
}
