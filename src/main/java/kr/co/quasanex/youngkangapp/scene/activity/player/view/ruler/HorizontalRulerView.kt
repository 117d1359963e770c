/*
 * A horizontal speed ruler: a RecyclerView with a horizontal LinearLayoutManager, an edge snap
 * helper and a scroll listener, inflated into this FrameLayout. setRulerSize fills the adapter
 * with one-decimal labels, and setAlignCenter pads the list so the end ticks can reach the middle.
 * setMove scrolls by whole ticks of 52dp from the snapped tick to a given rate, then updates the
 * speed sheet's caption and the speech rate through the listener. The two typed listener setters
 * each add their own scroll listener that reports the snapped tick once scrolling goes idle. The
 * current tick comes from the snap view, so before layout there is none and nothing is reported.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler

import account.SettingsAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import ui.ruler.RulerSpeedCallback as ValueCallback
import app.databinding.RecyclerListBaseBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import app.profile3.ActionLambda
import app.ui.list.EdgeSnapHelper
import list.OnHorizontalRulerViewListener as SpeedRulerListener
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.model.HorizontalRulerItem
import list.RulerScrollListener
import model.ItemData
import viewer.TtsManager
import ui.ruler.RulerBottomSheetDialog
import java.util.Locale

class HorizontalRulerView(
    context: Context
    , val attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Inflated without a parent and attached by addView at the end of init.
     */
    val binding: RecyclerListBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_horizontal_ruler, null, false)
    private val snapHelper = EdgeSnapHelper(0)
    var listener: SpeedRulerListener? = null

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
        // No state-list or item animations, so a full rebind from setRulerSize redraws in place.
        binding.recyclerView.stateListAnimator = null
        binding.recyclerView.itemAnimator = null
        adapter.payload = ActionLambda(this, 21)

        addView(binding.root)
    }

    fun setMove(rate: String) {
        val recyclerView = binding.recyclerView
        recyclerView.stopScroll()
        // A comma decimal such as "1,5" becomes "1.5"; text that still doesn't parse falls back to
        // 1f.
        val f: Float = rate.replace(",", ".").toFloatOrNull() ?: 1f

        // The match is on text, so the rate must print exactly as a label: "1" gives 1.0f, whose
        // text "1.0" matches the "%.1f" label, but "1.25" matches no label and setMove does
        // nothing.
        val mod: ItemData? = (adapter.source as ArrayList<ItemData>).indexOfFirst { it.value == f.toString() }.run {
            if (this == -1) {
                null
            } else {
                adapter.source[this]
            }
        }

        if (mod != null) {
            val realIdx = (adapter.source as ArrayList<ItemData>).indexOf(mod)
            // The tick now at the snap edge gives the starting index; with no laid-out tick there
            // is no scroll.
            val view = snapHelper.findSnapView(recyclerView.layoutManager)
            if (view != null) {
                if ((recyclerView.layoutManager as? LinearLayoutManager) != null) {
                    val idx = recyclerView.layoutManager!!.getPosition(view)
                    val toSx = realIdx - idx
                    // Assumes every tick is 52dp wide: from index 2 to index 5, toSx is 3 and the
                    // list scrolls 156dp right; a negative difference scrolls left.
                    recyclerView.scrollBy(DPIUtil.shared.dp2px(toSx * 52f).toInt(), 0)
                    listener?.let {
                        // The listener is cast to ValueCallback, and its builderProfile to
                        // RulerBottomSheetDialog, so this path needs that sheet as the listener.
                        val callback = it as ValueCallback
                        (callback.builderProfile as RulerBottomSheetDialog).also { dialog ->
                            dialog.binding!!.captionText.text = "${mod.value}x"
                            dialog.binding!!.controlsLayout.contentDescription =
                                "${mod.value}, ${(callback.animatable as HorizontalRulerView).context.getString(R.string.accessibility_ControlRate)}"
                            val vi = dialog.viewModel
                            vi.ttsManager.javaClass
                            // The label text itself, for example "1.5", is passed as the speech
                            // rate.
                            TtsManager.setSpeechRate(mod.value)
                        }
                    }
                }
            }
        }
    }

    fun setOnHorizontalRulerViewListener(listener: SpeedRulerListener) {
        // setMove reads this listener.
        this.listener = listener
    }

    /** The tick view snapped to the ruler's edge, or null when the list is empty. */
    fun findSnapView() = snapHelper.findSnapView(binding.recyclerView.layoutManager)

    /** The ruler's list binding and adapter, as the speed sheet fills them. */
    val rulerBinding get() = binding
    val rulerAdapter get() = adapter

    /** Scrolls the ruler to the speed [rate] (1.0f is normal), as [setMove] does. */
    fun setSpeedAndScrollToIndex(rate: Float) = setMove(rate.toString())

    /** The TTS speed sheet's listener: the tick the ruler starts on, then each tick it comes to rest on. */
    internal interface OnHorizontalRulerViewListener {
        fun initialize(item: HorizontalRulerItem)
        fun select(item: HorizontalRulerItem, position: Int)
    }

    /** The player speed sheet's listener: each value the ruler rests on, and the start of a drag. */
    interface OnChangedValueListener {
        /**
         * This view passes the scroll offset in pixels, true, the snapped adapter position and
         * that tick's label.
         */
        fun onChangedValue(scrollX: Float, isCenter: Boolean, value: Int, text: String)
        fun onStartTouchBy()
    }

    /** The position of the tick snapped to the ruler's edge, or -1 before the list is laid out. */
    private fun snappedPosition(): Int =
        findSnapView()?.let { binding.recyclerView.layoutManager?.getPosition(it) } ?: -1

    /**
     * Each call adds another scroll listener and keeps the earlier ones, so calling it twice
     * reports every tick twice.
     */
    internal fun setOnHorizontalRulerViewListener(listener: OnHorizontalRulerViewListener) {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reports only once scrolling is idle, so a tick is reported once it is at rest
                // rather than on every frame of a fling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val position = snappedPosition()
                // A position of -1 or one past the list gives null, and nothing is reported.
                val item = adapter.items.getOrNull(position) ?: return
                listener.select(HorizontalRulerItem(text = item.value), position)
            }
        })
        // Posted so that the list has been laid out and a snap view exists; it falls back to the
        // first tick, and an empty list reports nothing.
        binding.recyclerView.post {
            val item = adapter.items.getOrNull(snappedPosition()) ?: adapter.items.firstOrNull() ?: return@post
            listener.initialize(HorizontalRulerItem(text = item.value))
        }
    }

    fun setOnHorizontalRulerViewListener(listener: OnChangedValueListener) {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Drag start is reported before the idle check; a drag and the rest that follows
                // give two calls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) listener.onStartTouchBy()
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val position = snappedPosition()
                val item = adapter.items.getOrNull(position) ?: return
                listener.onChangedValue(recyclerView.computeHorizontalScrollOffset().toFloat(), true, position, item.value)
            }
        })
    }

    /**
     * With [alignCenter], pads the ruler by half of [viewWidth] on each side (less half a tick, 52dp),
     * so the first and last ticks can rest in the middle.
     */
    fun setAlignCenter(alignCenter: Boolean, viewWidth: Float) {
        // For example, a 1080px width with 52dp at 156px (density 3) gives (1080 - 156) / 2 =
        // 462px on each side.
        val side = if (alignCenter) ((viewWidth - DPIUtil.shared.dp2px(52f)) / 2).toInt() else 0
        // When the ruler is centred, padding stays drawable so ticks scroll through it.
        binding.recyclerView.clipToPadding = !alignCenter
        binding.recyclerView.setPadding(side, 0, side, 0)
    }

    /** Fills the ruler with the ticks from [min] to [max] in [step]s, labelled with one decimal ("0.6" ... "3.0"). */
    fun setRulerSize(min: Float, max: Float, step: Float) {
        // Rounding absorbs float error: (3.0 - 0.6) / 0.1 is about 23.99, which rounds to 24, and
        // the loop from 0 to 24 gives 25 labels.
        val count = Math.round((max - min) / step)
        adapter.items.clear()
        for (i in 0..count) {
            // Locale.US keeps a dot as the decimal mark, so the labels match setMove's normalised
            // text in any locale.
            adapter.items.add(ItemData(String.format(Locale.US, "%.1f", min + step * i)))
        }
        adapter.notifyDataSetChanged()
    }
}
