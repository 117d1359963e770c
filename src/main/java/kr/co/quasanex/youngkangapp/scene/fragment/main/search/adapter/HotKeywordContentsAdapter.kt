/*
 * Lists one column of ranked keywords, and each row shows its rank and label; a tap passes the
 * label to onSearchClick. setData copies the items and the first rank but does not notify, so the
 * caller must attach or refresh the adapter afterward.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoTextItem as HotKeywordContentBinding
import kr.co.quasanex.youngkangapp.connection.request.search.model.SearchHot

class HotKeywordContentsAdapter(
    private val context: Context,
    private val onSearchClick: (String?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(private val binding: HotKeywordContentBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: SearchHot, position: Int) {
            // Ranks count on from the first rank given to setData: with 5, row 0 shows 5 and row 2
            // shows 7.
            binding.tvRanking.text = (startPosition + position).toString()
            binding.tvKeyword.text = item.label
            binding.root.setOnClickListener {
                onSearchClick.invoke(item.label)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(HotKeywordContentBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItem(dataList[position], position)
    }

    private var dataList = ArrayList<SearchHot>()
    private var startPosition = 1

    override fun getItemCount() = dataList.size

    fun setData(newList: List<SearchHot>, position: Int) {
        dataList.clear()
        // Copies the elements, so a subList view passed in is not kept.
        dataList.addAll(newList)
        this.startPosition = position
    }
}
