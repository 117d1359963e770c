/*
 * A full-width sleep-timer row bound to an EpubTTSSleepTimerUiState. Each state assignment rebinds
 * the layout and writes the remaining time as a label. It marks the row selected and switches the
 * label's text style to match, then sets the row's spoken description. A tap on the row reports
 * the state current at that moment to the listener.
 */
package epub.ui

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubTTSSleepTimerItemView.OnEpubTTSSleepTimerItemViewListener as EpubSleepTimerItemViewListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.SelectableItemBinding2 as ItemTtsSleepTimerBinding
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubTTSSleepTimerUiState
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils

class EpubSleepTimerItemView(context: Context):FrameLayout(context, null) {
    val attrs: AttributeSet? = null
    val defStyle: Int = 0
    private val binding = ItemTtsSleepTimerBinding.inflate(LayoutInflater.from(context), null, false)
    var listener: EpubSleepTimerItemViewListener? = null

    var state: EpubTTSSleepTimerUiState = EpubTTSSleepTimerUiState()
        set(value){
            field = value
            binding.state = value

            val d = value.time
            // time is formatted as elapsed milliseconds and followed by the Korean word for
            // "remaining".
            binding.titleView.text = "${AppUtil.formatElapsedMillis(d)} 남음"
            val isSelected = value.isSelected
            binding.layoutTimerItem.isSelected = isSelected
            // A selected row uses the larger body style and an unselected one the footnote style,
            // so both branches must be set on every assignment.
            BindingUtils.setStyle(
                binding.textViewTimerLabel,
                if(isSelected) R.style.textStyle_bodyMd else R.style.textStyle_footnoteSm
            )

            // title is a string resource id, so it must name an existing resource or getString
            // throws.
            binding.layoutTimerItem.contentDescription = context.getString(value.title)
            binding.executePendingBindings()
        }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(binding.root)
        binding.root.setOnClickListener {
            // state is read when the tap happens, so later assignments are reflected; with no
            // listener the tap is ignored.
            listener?.onItemClick(state)
        }
    }

    fun setOnEpubTTSSleepTimerItemViewListener(listener: EpubSleepTimerItemViewListener) {
        this.listener = listener
    }
}
