/*
 * Player listener that decides what happens after a playback error and tracks state changes.
 * Errors pass through ordered checks (locked controller, offline with no network,
 * IllegalStateException cause, background restriction, exhausted retries), and each check that
 * matches ends handling. Any other error schedules a retry after 100 ms. retryCount ties the two
 * callbacks together: errors raise it, and reaching READY with playWhenReady resets it.
 */
package playback

import android.content.Context
import android.os.Build
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Gravity
import android.widget.Toast
import app.context.AppContextHolder
import app.main.ClickCallback
import app.dialog.CommonDialog
import com.doverunner.widevine.sdk.DrWvSDK
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Player.Listener
import app.util.AppUtil
import app.action.NoOpAction as DialogClickAction

class PlayerErrorHandler(val context: Context) : Listener {

    /**
     * Errors that see counts 0 to 3 each schedule a retry, so four retries run; the fifth
     * consecutive error, seeing 4, gives up.
     */
    var retryCount = 0 //플레이어 오류 나더라도 3회 재 시도시 그마

    /**
     * Copied from each onPlayerStateChanged call before that state is acted on.
     */
    var playbackState = Player.STATE_IDLE

    /**
     * Called when a playback error has occurred.
     */
    override fun onPlayerError(error: PlaybackException) {
        val pc = PlaybackController.instance

        // While the controller is locked, errors are ignored entirely and retryCount stays
        // unchanged.
        if (pc.isLocked()) {
            return
        }

        BindingUtils.printErrorMessage(error)
        if ( AppUtil.isOfflineMode() ) {
            if (AppUtil.getNetworkType(AppContextHolder.getContext()) == NetworkCheckReceiver.Type.disable) {
                // Release failures are swallowed so the error is still logged and the dialog still
                // shown.
                try {
                    (pc.drmSdk as DrWvSDK?)?.release()
                } catch (e: Exception) {
                }

                error.logPlayerError()

                // With no current activity the handler returns here, without showing the dialog.
                CommonDialog(ActivityManager.shared.currentActivity ?: return).apply {
                    showGravityMessage(
                        Common.Mode.DarkMode, Gravity.CENTER_HORIZONTAL,
                        this@PlayerErrorHandler.context.getString(2131886431) ?: "",
                        this@PlayerErrorHandler.context.getString(R.string.msg_expired_certify_cdm) ?: "",
                        this@PlayerErrorHandler.context.getString(2131886888) ?: "",
                        DialogClickAction(4)
                    )
                    this.showDialog(false)
                }
                return
            }
        }
        // Matched by the type of the cause.
        if ( error.cause is IllegalStateException ) {
            error.logPlayerError()
            // Playback is stopped, and no retry is scheduled for this cause.
            pc.stopPlayback()

            CommonDialog(ActivityManager.shared.currentActivity).apply {
                showGravityMessage(
                    Common.Mode.DarkMode, Gravity.CENTER_HORIZONTAL,
                    this@PlayerErrorHandler.context.getString(2131886432) ?: "",
                    this@PlayerErrorHandler.context.getString(R.string.auth_play_error) ?: "",
                    this@PlayerErrorHandler.context.getString(2131886888) ?: "",
                    DialogClickAction(5)
                )
                this.showDialog(false)
            }
            return
        }

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
            // On API 28 and later, a background-restricted app gets a toast and a stop instead of
            // a retry.
            if (am.isBackgroundRestricted ) {
                Toast.makeText(AppContextHolder.getContext(), R.string.msg_setting_network, Toast.LENGTH_LONG).show()
                pc.stopPlayback()
                return
            }
        }

        if (retryCount > 3) {
            // Timers stop here, but the player itself is not stopped.
            pc.stopTimers()
            error.logPlayerError()
            // A null cause prints as null, so it falls to the network message.
            if ( error.cause.toString().startsWith("MediaCodecAudioRenderer") ) {
                Toast.makeText(AppContextHolder.getContext(), R.string.player_unsupported_audio_codec, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(AppContextHolder.getContext(), R.string.msg_setting_network, Toast.LENGTH_LONG).show()
            }
            return
        }

        // This toast does not end handling; the retry below still runs.
        if (error.cause is DecoderInitializationException) {
            Toast.makeText(AppContextHolder.getContext(), R.string.plugin_no_more_player, Toast.LENGTH_LONG).show()
        }

        // 재시도 횟수를 늘리고 잠시 후 다시 시도
        retryCount++
        WelaaaScope.onMainDelay(100, ClickCallback(this, 9))
    }

    /**
     * Called when the value returned from either [Player.getPlayWhenReady] or
     * [Player.getPlaybackState] changes.
     *
     * @param playWhenReady Whether playback will proceed when ready.
     * @param playbackState One of the `STATE` constants.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        this.playbackState = playbackState
        when (playbackState) {
            Player.STATE_ENDED -> {
                val pc = PlaybackController.instance
                // Skipped while the controller itself is stopped.
                if (pc.playbackState != PlaybackStateCompat.STATE_STOPPED) {
                    // Completion is reported only for seekable items within 400 ms of the end.
                    // With a duration of 60000, a position of 59700 leaves 300 and counts, while
                    // 59500 leaves 500 and does not.
                    if ((pc.player?.isCurrentMediaItemSeekable ?: false) && ((pc.player?.duration ?: 0L) - (pc.player?.currentPosition ?: 0L) <= 400L)) {
                        pc.onPlaybackCompleted()
                    }
                }
            }

            Player.STATE_READY -> {
                if (playWhenReady) {
                    PlaybackController.instance.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, null)
                    // A successful start restores the full retry budget for later errors.
                    retryCount = 0
                }
            }
        }
    }
}
