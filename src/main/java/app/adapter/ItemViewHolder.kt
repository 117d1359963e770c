/*
 * Holds a text-label binding for one recycler row and sends clicks on the row's root view to a
 * MembershipMonthItemClickListener built around this holder.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextLabelBinding
import app.membership2.MembershipMonthItemClickListener
import app.profile3.ActionLambda

class ItemViewHolder(
        val binding: TextLabelBinding, val onClickItem: ActionLambda
) : RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Starts at 0 and is not set here.
         */
        var itemPosition: Int = 0

    init {
        binding.getRoot().setOnClickListener(MembershipMonthItemClickListener(this))
    }
}
