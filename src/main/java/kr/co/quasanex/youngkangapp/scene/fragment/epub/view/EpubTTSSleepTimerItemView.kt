/*
 * A list row for one TTS sleep timer option. Assigning state rebinds the whole row: the
 * remaining-time text, the selected flag, the label style and the accessibility description. It
 * then flushes the binding. A tap on the row sends the state current at that moment to the
 * registered listener, and does nothing if no listener is set.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.SelectableItemBinding2 as EpubTTSSleepTimerItemBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubTTSSleepTimerUiState
import kr.co.quasanex.youngkangapp.R
class EpubTTSSleepTimerItemView @JvmOverloads constructor(
    context: Context,
    val defStyle: Int = 0,
    val attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnEpubTTSSleepTimerItemViewListener {
        fun onItemClick(state: EpubTTSSleepTimerUiState)
    }

    private var _listener: OnEpubTTSSleepTimerItemViewListener? = null

    private val binding: EpubTTSSleepTimerItemBinding = EpubTTSSleepTimerItemBinding.inflate(LayoutInflater.from(context))

    var state: EpubTTSSleepTimerUiState = EpubTTSSleepTimerUiState()
        set(value) {
            field = value
            // The binding gets the whole state first. The views set by the bind helpers below are
            // then updated directly, outside the layout's expressions.
            binding.state = value
            bindTimer(state.time)
            bindFontStyle(state.isSelected)
            bindContentDescription(state.title)
            binding.executePendingBindings()
        }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(binding.root)

        bindClick()
    }

    private fun bindClick() {
        binding.root.setOnClickListener {
            _listener?.onItemClick(
                state = state
            )
        }
    }

    /**
     * The label is a string resource id. getString throws if the id does not exist.
     */
    private fun bindContentDescription(label: Int) {
        binding.layoutTimerItem.contentDescription = context.getString(label)
    }

    private fun bindFontStyle(isSelected: Boolean) {
        // The selected flag on the container lets any selector drawables in the layout react to
        // the selected state.
        binding.layoutTimerItem.isSelected = isSelected
        BindingUtils.setStyle(binding.textViewTimerLabel, if (isSelected) R.style.textStyleSelected else R.style.textStyleDefault)
    }

    private fun bindTimer(time: Long) {
        // The time is formatted by Utils.timeToString, and the Korean word for "remaining" is
        // appended after it.
        binding.textViewRemainingTime.text = "${Utils.timeToString(time)} 남음"
    }

    fun setOnEpubTTSSleepTimerItemViewListener(listener: OnEpubTTSSleepTimerItemViewListener) {
        _listener = listener
    }
}
