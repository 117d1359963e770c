/*
 * Supplies the static header row that sits above the theme grid in the ConcatAdapter. It always
 * has exactly one item and binds no data.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.find

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding5 as ItemFindHeaderBinding

/**
 * Find 그리드 상단 헤더 Adapter
 */
class FindHeaderAdapter: RecyclerView.Adapter<FindHeaderAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFindHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The constant 1 is read by the span lookup and the spacing decoration, so changing it shifts
     * both.
     */
    override fun getItemCount(): Int = 1

    /**
     * Left empty because the inflated layout is static.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    class ViewHolder(binding: ItemFindHeaderBinding): RecyclerView.ViewHolder(binding.root)
}
