/*
 * Shows a list of Section items in a RecyclerView, each row inflated from SectionItemBinding and
 * filled through data binding. setData replaces the whole list and redraws every row,
 * onBindViewHolder passes each item and its position to the inner ViewHolder, and the ViewHolder
 * reports taps back through the onItemClick callback given to the constructor.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionItemBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.Section

class SectionAdapter(
        private val context: Context,
        private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 데이터 리스트
     */
    private var dataList = ArrayList<Section>()

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder creates only this adapter's ViewHolder.
        val tempHolder = holder as ViewHolder
        val data = dataList[position]
        tempHolder.bindItem(data, position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding: SectionItemBinding = SectionItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }


    inner class ViewHolder(private val binding: SectionItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: Section, position: Int) {
            binding.item = item

            // The listener keeps the position from bind time. setData calls notifyDataSetChanged,
            // so rows are bound again after each list change and the stored position still matches
            // dataList.
            binding.root.setOnClickListener {
                onItemClick.invoke(position)
            }
            // 접근성
            item.description?.let {
                // A row whose description is null skips this call.
                AccessibilityHelper.initAccessibilityTypeButton(binding.root, it)
            }
        }

    }

    /**
     * 데이터를 설정한다.
     *
     * @param newList 설정할 데이터 리스트
     */
    fun setData(newList: List<Section>) {
        // Clearing first makes setData replace the list rather than append to it.
        dataList.clear()
        dataList.addAll(newList)
        notifyDataSetChanged()
    }

}
