package list

import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerView

/**
 * When the ruler's list comes to rest, the tick snapped to its edge is handed to the ruler
 * adapter's selection action, which moves the ruler there and reports the speed.
 */
class RulerScrollListener(
    private val ruler: HorizontalRulerView,
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val child = ruler.findSnapView() ?: return
        (ruler.adapter.payload as? (Any?) -> Any?)?.invoke(child)
    }
}
