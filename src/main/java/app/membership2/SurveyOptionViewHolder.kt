package app.membership2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderBindingBase
import app.home.adapter.MultiTypeAdapter

/** An option row of the cancellation survey list ([MultiTypeAdapter] view type 6). */
class SurveyOptionViewHolder(val owner: MultiTypeAdapter, val binding: HeaderBindingBase) :
    RecyclerView.ViewHolder(binding.root)
