/*
 * Runs a header adapter with a single row. That row's view holds two nested lists: a category grid
 * backed by CategoryAdapter and a popular-contents list backed by PopularContentsAdapter. The
 * header keeps references to both, so setItems and setContents can push data in later. Data stored
 * before the view exists is kept in items, contents, category and kidsType and handed to the
 * nested adapters when onCreateViewHolder builds them. onBindViewHolder switches tints, corner
 * decorations and the footer label between the two KidsType values.
 */
package app.category.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.databinding.GridListBinding
import app.home2.HomeTabFragment
import app.main.CategoryAdapter
import app.navigation.BaseFragment
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.KidsType
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class CategoryHeaderAdapter(val context: Context,
                            val tracker: BaseFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: List<Category>? = null
    /**
     * Only setContents stores non-empty responses here and forwards them to the popular list. A
     * direct assignment skips the visibility updates.
     */
    @JvmField
    var contents: ContentsResponse? = null
    /**
     * If this is still null when the view is created, it is filled with a Category built from
     * kidsType.categoryCode.
     */
    var category: Category? = null
    var kidsType: Common.KidsType = Common.KidsType.CHILDREN
    var categoryAdapter: CategoryAdapter? = null
    var contentsAdapter: PopularContentsAdapter? = null
    var homeTabFragment: HomeTabFragment? = null
    /**
     * Stays null until onCreateViewHolder runs. Until then, the safe calls make setContents leave
     * the views alone.
     */
    var headerBinding: GridListBinding? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: GridListBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_main_hot_kids,
                parent,
                false
            )
        // The binding is kept so setContents can toggle the empty layout and listTwo after
        // creation.
        headerBinding = binding

        // grid list cell
        val categoryAdt = CategoryAdapter(context, PopularCallback(this, 2))
        categoryAdt.categories = items
        categoryAdapter = categoryAdt
        binding.listOne?.adapter = categoryAdt
        if (category == null) {
            category = Category(code = kidsType.categoryCode)
        }

        // popular cell
        val filterAdt =
            PopularContentsAdapter(
                context, tracker, PopularCallback(this, 0), PopularCallback(
                    this, 1
                )
            ).apply {
                contentsAdapter?.updateResponse(this@CategoryHeaderAdapter.contents)
                // The new popular list receives the header's category (given a default above), the
                // stored contents and kidsType. Data set before the view existed therefore shows
                // once it is created.
                category = this@CategoryHeaderAdapter.category
                updateResponse(this@CategoryHeaderAdapter.contents)
                kidsType = this@CategoryHeaderAdapter.kidsType
            }
        contentsAdapter = filterAdt
        binding.listTwo?.adapter = filterAdt

        // This re-applies the stored items and sets the grid's colours. It does nothing when items
        // is null or empty, so in that case the grid keeps the value assigned above and its own
        // default colours.
        setItems(items)
        return PopularRankHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PopularRankHolder
        val binding = viewHolder.binding
        val owner = viewHolder.owner
        // The empty layout shows when contents has no items or listTwo is not visible. For
        // example, it shows after setContents received an empty response and hid listTwo.
        binding.constraintLayoutEmpty.visibility = if (owner.contents?.items.isNullOrEmpty() || binding.listTwo.visibility != View.VISIBLE) View.VISIBLE else View.GONE

        binding.imageViewTopLeft.visibility = View.VISIBLE
        binding.imageViewBottomRight.visibility = View.VISIBLE

        // Each when covers both KidsType values without an else branch. Pink resources go with
        // CHILD and golden ones with CHILDREN.
        BindingUtils.setTint(binding.imageViewMove, when (owner.kidsType) {
            KidsType.CHILD -> {
                R.color.pink_av
            }

            KidsType.CHILDREN -> {
                R.color.golden_color_av
            }
        })

        binding.five.setImageResource(when (owner.kidsType) {
            KidsType.CHILD -> R.drawable.ic_circle_go_o_primary
            KidsType.CHILDREN -> R.drawable.ic_circle_go_o
        })

        // Both listeners are rebuilt on every bind with the owner. Index 0 marks the empty area's
        // click and index 1 marks the footer's.
        val queryClickListener = PopularClickListener(owner, 0)
        val postFilterClickListener = PopularClickListener(owner, 1)
        binding.constraintLayoutEmpty.setOnClickListener(queryClickListener)
        binding.footer.setOnClickListener(postFilterClickListener)
        // Each mode shows exactly two corner images. CHILD shows top-left and bottom-right, and
        // CHILDREN shows bottom-left and top-right.
        binding.imageViewTopLeft.visibility = if (owner.kidsType == KidsType.CHILD) View.VISIBLE else View.GONE
        binding.imageViewBottomRight.visibility = if (owner.kidsType == KidsType.CHILD) View.VISIBLE else View.GONE
        binding.imageViewBottomLeft.visibility = if (owner.kidsType == KidsType.CHILDREN) View.VISIBLE else View.GONE
        binding.imageViewTopRight.visibility = if (owner.kidsType == KidsType.CHILDREN) View.VISIBLE else View.GONE

        when (owner.kidsType) {
            KidsType.CHILD -> {
                binding.imageViewTopLeft.setImageResource(R.drawable.ic_child_active)
                binding.imageViewBottomRight.setImageResource(R.drawable.ic_child_active_2)
            }

            KidsType.CHILDREN -> {
                binding.imageViewBottomLeft.setImageResource(R.drawable.ic_children)
                binding.imageViewTopRight.setImageResource(R.drawable.ic_circle_go_2)
            }
        }

        // Keeps listTwo at least 296 dp tall, converted to pixels and truncated to Int, so the
        // area does not collapse.
        binding.listTwo.minimumHeight = DPIUtil.shared.dp2px(296f).toInt()
        // 접근성
        val title = when (owner.kidsType) {
            KidsType.CHILD -> {
                // The footer's spoken label comes from a string resource chosen by kidsType.
                owner.context.getString(R.string.head_click_1)
            }

            KidsType.CHILDREN -> {
                owner.context.getString(R.string.head_click_2)
            }
        }
        AccessibilityHelper.initAccessibilityTypeButton(binding.footer, title)
    }

    override fun getItemCount(): Int {
        // There is always exactly one header row, so one holder carries both nested lists.
        return 1
    }

    /**
     * Null or empty input is ignored, so the stored list cannot be cleared through this method.
     * The colours are resolved from the current kidsType, so set kidsType first to get matching
     * colours.
     */
    fun setItems(items: List<Category>?) {
        if (!items.isNullOrEmpty()) {
            this.items = items
            categoryAdapter?.categories = items
            categoryAdapter?.apply {
                val colorId = when (this@CategoryHeaderAdapter.kidsType) {
                    KidsType.CHILD -> R.color.pink_av
                    KidsType.CHILDREN -> R.color.golden_color_av
                }
                colorSelected = ContextCompat.getColor(context, colorId)
                colorUnselected = ContextCompat.getColor(context, R.color.gray_9D)
                colorOther = ContextCompat.getColor(context, R.color.gray)
            }
        }
    }

    fun setContents(contents: ContentsResponse?) {
        // Visibility is updated before the empty check. An empty or null response therefore still
        // shows the empty layout and hides listTwo, while the previous contents stay stored and in
        // the nested adapter.
        headerBinding?.constraintLayoutEmpty?.visibility = if (contents?.items.isNullOrEmpty()) View.VISIBLE else View.GONE
        headerBinding?.listTwo?.visibility = if (contents?.items.isNullOrEmpty()) View.GONE else View.VISIBLE

        if (contents?.items.isNullOrEmpty()) return

        this.contents = contents
        contentsAdapter?.updateResponse(contents)
        // After new data arrives, the popular list scrolls back to its first item.
        headerBinding?.listTwo?.scrollToPosition(0)
    }
}
