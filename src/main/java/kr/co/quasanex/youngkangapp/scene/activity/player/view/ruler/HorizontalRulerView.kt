package kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler

import account.SettingsAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutManager as m0_2
import callback.ValueCallback
import app.databinding.RecyclerListBaseBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import app.profile3.ActionLambda
import app.ui.list.EdgeSnapHelper
import list.OnHorizontalRulerViewListener
import list.RulerScrollListener
import model.ItemData
import viewer.TtsManager as AnalyticsHolder
import ui.ruler.RulerBottomSheetDialog

class HorizontalRulerView(
    context: Context
    , val attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: RecyclerListBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_horizontal_ruler, null, false)
    private val snapHelper = EdgeSnapHelper(0)
    var listener: OnHorizontalRulerViewListener? = null

    val adapter = SettingsAdapter()

    val defStyle: Int
        get() = 0

    init {
        layoutParams = FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(RulerScrollListener(this, binding.recyclerView))
        binding.recyclerView.stateListAnimator = null
        binding.recyclerView.itemAnimator = null
        adapter.payload = ActionLambda(this, 21)

        addView(binding.root)
    }

    fun setMove(rate: String) {
        val recyclerView = binding.recyclerView
        recyclerView.stopScroll()
        // A comma is accepted as the decimal separator, so "1,5" becomes 1.5. Text that does not
        // parse falls back to 1f.
        val f: Float = rate.replace(",", ".").toFloatOrNull() ?: 1f

        // Items are matched against f.toString(), so an item must hold the Float's string form,
        // e.g. "1.0" rather than "1". If no item matches, the method does nothing.
        val mod: ItemData? = (adapter.source as ArrayList<ItemData>).indexOfFirst { it.value == f.toString() }.run {
            if (this == -1) {
                null
            } else {
                adapter.source[this]
            }
        }

        if (mod != null) {
            val realIdx = (adapter.source as ArrayList<ItemData>).indexOf(mod)
            val view = snapHelper.g(recyclerView.layoutManager)
            if (view != null) {
                if ((recyclerView.layoutManager as? LinearLayoutManager) != null) {
                    val idx = recyclerView.layoutManager!!.getPosition(view)
                    // This is the distance in items between the snapped view and the target. For
                    // example, going from index 2 to 5 gives 3.
                    val toSx = realIdx - idx
                    // Each item is taken as 52dp wide, so 3 items scroll 156dp converted to
                    // pixels. A negative count scrolls left.
                    recyclerView.scrollBy(DPIUtil.shared.dp2px(toSx * 52f).toInt(), 0)
                    // The caption, accessibility text and analytics update only when a listener is
                    // set and a snapped view was found.
                    listener?.let {
                        val callback = it as ValueCallback
                        (callback.builderProfile as RulerBottomSheetDialog).also { dialog ->
                            dialog.binding!!.captionText.text = "${mod.value}x"
                            dialog.binding!!.controlsLayout.contentDescription =
                                "${mod.value}, ${(callback.animatable as HorizontalRulerView).context.getString(R.string.accessibility_ControlRate)}"
                            val vi = dialog.viewModel
                            vi.analytics.javaClass
                            AnalyticsHolder.setSpeechRate(mod.value)
                        }
                    }
                }
            }
        }
    }

    fun setOnHorizontalRulerViewListener(listener: OnHorizontalRulerViewListener) {
        this.listener = listener
    }

    /** The tick view snapped to the ruler's edge, or null when the list is empty. */
    fun findSnapView() = snapHelper.g(binding.recyclerView.layoutManager)

    /** The ruler's list binding and adapter, as the speed sheet fills them. */
    val rulerBinding get() = binding
    val rulerAdapter get() = adapter

    /** Scrolls the ruler to the speed [rate] (1.0f is normal), as [setMove] does. */
    fun setSpeedAndScrollToIndex(rate: Float) = setMove(rate.toString())
}
