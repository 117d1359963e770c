package list

import model.ItemData
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerView

/**
 * The speed sheet's ruler listener: [builderProfile] is the sheet whose caption the ruler updates,
 * [animatable] the ruler; each speed chosen on it is reported as a speed event.
 */
class ValueCallback(@JvmField val builderProfile: Any, @JvmField val animatable: Any) : OnHorizontalRulerViewListener {
    override fun showTtsSpeed(item: ItemData) {
        TrackingLogic.sendFirebaseEvent((animatable as HorizontalRulerView).context, "Viewer_TTS_speed", emptyMap())
    }
}
