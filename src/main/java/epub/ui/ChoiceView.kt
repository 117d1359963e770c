package epub.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.BookItemBinding
import epub.ui.state.EpubChildRecordUiState

/**
 * One child record (a highlight, note or bookmark) inside a parent record card. [choiceState] is the
 * record shown; [clickHandler] is the holder that reports clicks on it.
 */
class ChoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = BookItemBinding.inflate(LayoutInflater.from(context))

    var choiceState: EpubChildRecordUiState = EpubChildRecordUiState()
        private set

    var clickHandler: Any? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(binding.root)
        binding.buttonMenu.setOnClickListener(app.badge.ViewClickHandler(this, 21))  // the row's menu, through its holder
    }

    /** Shows [state] at once. */
    fun setState(state: EpubChildRecordUiState) {
        choiceState = state
        binding.setState(state)
        binding.executePendingBindings()
    }
}
