/*
 * Maps the horizontal scroll offset of a speed picker to a label index in 50dp steps. While
 * scrolling, it previews the label text. When scrolling stops, it commits the parsed speed to the
 * layout and notifies listeners.
 */
package app.player2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsScreen
import app.databinding.PlaySpeedBinding
import app.speed.SpeedHolder
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.PlaySpeedLayout

class PlaySpeedScrollListener(val binding: PlaySpeedBinding) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Divides the offset by the 50dp item width and rounds with rint to the nearest index,
            // where halves go to the even neighbour. For example, 300px of scroll with 100px items
            // gives index 3.
            val position = Math.rint(
                (recyclerView.computeHorizontalScrollOffset() / DPIUtil.shared.dp2px(50.0f)).toDouble()
            ).toFloat().toInt()
            val speedHolder = binding.speedHolder as SpeedHolder?
            if (speedHolder != null) {
                val speedLayout = speedHolder.speedLayout
                // getOrNull returns null past either end of the label list, which makes the speed
                // fall back to 0.5. A label that is not a number would make toFloat throw.
                val text = PlaySpeedLayout.speedLabels(speedLayout).getOrNull(position)
                speedLayout.speed = (text ?: "0.5").toFloat()
                speedLayout.binding.speedText.text =
                    "${speedLayout.speed}x"
                // The order is: update the text, notify the delegate if one is set, send the speed
                // to the wearable, then log the analytics event.
                val changeDelegate = speedLayout.changeDelegate
                if (changeDelegate != null) {
                    changeDelegate.onSpeedChanged(speedLayout.speed)
                }
                speedLayout.wearableManager.onSendPlaySpeed(speedLayout.speed)
                TrackingLogic.logAnalyticsLogEvent("Player_speed_change_complete", AnalyticsScreen.DEFAULT)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Unlike the idle handler, this only changes the displayed text and leaves speed
        // untouched.
        val offset = recyclerView.computeHorizontalScrollOffset()
        val itemWidth = DPIUtil.shared.dp2px(50.0f)
        val position = Math.rint((offset / itemWidth).toDouble()).toFloat().toInt()
        val speedHolder = binding.speedHolder as SpeedHolder?
        if (speedHolder != null) {
            val speedLayout = speedHolder.speedLayout
            val speedTextView: TextView = speedLayout.binding.speedText
            val text = PlaySpeedLayout.speedLabels(speedLayout).getOrNull(position)
            // Shows the raw label, so a label "1" appears as "1x" here but as "1.0x" after the
            // commit formats the float.
            speedTextView.text = (text ?: "0.5") + "x"
        }
    }
}
