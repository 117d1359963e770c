/*
 * Wraps a chip list in a single-row RecyclerView section, and the one created view hosts a
 * KidsChipAdapter. That inner adapter is built once, together with this adapter, so category data
 * and the click path survive view recreation. setCategoryItems forwards its list straight to the
 * chip adapter, and chip clicks reach the MainListener set through setMainListener, if there is
 * one.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlainRecyclerItemBinding as KidsCategoryChipBinding
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener

class KidsCategoryChipAdapter(
    private val context: Context,
) :
    RecyclerView.Adapter<KidsCategoryChipAdapter.ViewHolder>() {

    private var categoryList: List<Category>? = null

    /**
     * Because this is created with the adapter rather than per view, data set before any view
     * exists is kept and shown once the adapter is attached; _listener is read at click time, so
     * setting it later still takes effect.
     */
    private val categoryAdapter = KidsChipAdapter(context) { category, sortType ->
        _listener?.onCategory(category, sortType)
    }

    private fun setupCategoryAdapter(binding: KidsCategoryChipBinding) {

        binding.list.adapter = categoryAdapter
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The single item is fully set up when it is created.
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = KidsCategoryChipBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        // 카테고리 지정
        setupCategoryAdapter(binding)

        return ViewHolder(binding)
    }

    override fun getItemCount() = 1

    inner class ViewHolder(private val binding: KidsCategoryChipBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setCategoryItems(newItems: List<Category>?) {
        this.categoryList = newItems

        categoryAdapter.setCategoryItems(newItems)
    }

    private var _listener: MainListener? = null

    fun setMainListener(listener: MainListener) {
        _listener = listener
    }
}
