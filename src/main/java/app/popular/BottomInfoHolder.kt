package app.popular

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BottomInfoBinding
import epub.ui.state.BottomInfoUiState

/**
 * A row of the bottom-info list. The row's tap (select this type in the host's view model) is the
 * host's: it reads [listener] and [state].
 */
class BottomInfoHolder(
    val view: View,
    val listener: ReviewState?
) : RecyclerView.ViewHolder(view) {

    val binding: BottomInfoBinding = BottomInfoBinding(view)

    /** The row last bound. */
    var state: BottomInfoUiState? = null
}
