/*
 * Shows record rows in a RecyclerView, one ChoiceHolder per state, each bound with the shared
 * order value. Rows are replaced either all at once or one at a time.
 */
package app.popular

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.ui.choice.ChoiceHolder
import epub.ui.state.EpubParentRecordUiState as ParentRecordUiState

class HighlightAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var states: ArrayList<ParentRecordUiState> = arrayListOf()
    /**
     * Passed to every bind, so changing it affects only rows bound afterwards.
     */
    var order: String = "chapter"

    var listener: ChildClickListener? = null

    /**
     * The position must already exist in states, or ArrayList.set throws; only that row is
     * redrawn.
     */
    fun updateState(state: ParentRecordUiState, position: Int) {
        states[position] = state
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = states.size

    /**
     * The listener must be set before the first row is created, or the !! throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChoiceHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_epub_parent_record, parent, false), listener!!)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChoiceHolder).bind(states[position], order)
    }

    /** Shows [list] in place of the current rows. */
    fun submit(list: List<ParentRecordUiState>) {
        // Copies the list, so later changes to the caller's list do not alter the rows shown.
        states = ArrayList(list)
        notifyDataSetChanged()
    }
}
