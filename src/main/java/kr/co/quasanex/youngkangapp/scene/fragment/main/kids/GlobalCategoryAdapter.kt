/*
 * Provides a single-row outer adapter whose row holds an inner RecyclerView backed by one
 * CategoryChipAdapter made at construction. Lists passed to setCategoryItems go straight to that
 * chip adapter, so only the chips refresh. Chip clicks are forwarded to whatever MainListener is
 * set at the time of the click.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import app.databinding.ItemStatusBinding2 as GlobalCategoryBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener

// 부모 어댑터(RecyclerView.Adapter)
class GlobalCategoryAdapter(
    private val context: Context
) : RecyclerView.Adapter<GlobalCategoryAdapter.ViewHolder>() {

    /**
     * This is read at click time, so the listener can be set after creation. Clicks that happen
     * before it is set are dropped.
     */
    private var _listener: MainListener? = null
    private var categoryList: List<Category>? = null

    // 자식 어댑터를 부모가 직접 가지고 있음
    private var categoryAdapter: CategoryChipAdapter? = CategoryChipAdapter(context, onItemClick = { category, sortType ->
        _listener?.onCategory(category, sortType)
    })

    inner class ViewHolder(
        private val binding: GlobalCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root)

    // 어댑터 내부에서 호출
    private fun GlobalCategoryBinding.setupCategoryAdapter() {
        // Every outer holder created is given this same chip adapter instance.
        rvList4.adapter = categoryAdapter
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 여기서 아무것도 안 함
    }

    // 리스트 업데이트
    fun setCategoryItems(newItems: List<Category>?) {
        categoryList = newItems
        // The outer adapter is not notified, because its single row never changes; only the chip
        // adapter redraws.
        categoryAdapter?.setCategoryItems(newItems)
    }

    fun setMainListener(listener: MainListener) {
        _listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val pb = GlobalCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
            pb.setupCategoryAdapter()
            return ViewHolder(pb)
        }

    /**
     * There is always one row, even when the list is null or empty.
     */
    override fun getItemCount(): Int = 1
}
