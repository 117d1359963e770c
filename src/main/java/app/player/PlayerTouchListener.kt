/*
 * Toggles the controls view on a touch-down over the player, only for non-audiobook content while
 * the controls panel is visible. Showing the controls posts a hide after 10000 ms on the
 * activity's handler and hiding them clears the handler; both paths keep the activity's controls
 * flag in step with the view.
 */
package app.player

import android.view.MotionEvent
import android.view.View
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController

class PlayerTouchListener(
    private val activity: PlayerActivity
) : View.OnTouchListener {

    /**
     * Looked up once at construction, so the listener must be created after the layout holding
     * controls_view is set.
     */
    private val controlsView = activity.findViewById<View>(R.id.controls_view)

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // 오디오북은 아무 일도 일어나지 않음
        if (PlaybackController.instance.contentType == Common.ContentType.audiobook) {
            return false
        }

        // Only the touch-down toggles; every other action returns false.
        if (event.action != MotionEvent.ACTION_DOWN) {
            return false
        }

        if (activity.controlsPanel?.visibility != View.VISIBLE) {
            return false
        }

        val visibility = controlsView.visibility
        val handler = activity.handler

        if (visibility == View.INVISIBLE) {
            // 컨트롤러 보이게 하고, 10 초 뒤 실행할 작업 등록
            controlsView.visibility = View.VISIBLE
            val hideRunnable = Runnable {
                activity.findViewById<View>(R.id.controls_view)?.visibility = View.INVISIBLE
                activity.setControlsVisible(false)
            }
            // All callbacks and messages on the handler are cleared first, so repeated taps
            // restart the 10000 ms timer instead of queuing several hides.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(hideRunnable, 10000)
            activity.setControlsVisible(true)
        } else {
            // 컨트롤러 숨기고, 등록된 타이머 제거
            controlsView.visibility = View.INVISIBLE
            handler.removeCallbacksAndMessages(null)
            activity.setControlsVisible(false)
        }

        // Returning true consumes the touch-down that toggled the controls.
        return true
    }
}
