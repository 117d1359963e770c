/*
 * Shows a single kids card holding a category tab row and a contents grid, and relays their clicks
 * to the host fragment through ContentsCallback and CategoryClickListener. onCreateViewHolder
 * builds both inner adapters, while setItems and setResponse push categories and contents into
 * them whenever data arrives. Items and response are cached in fields, so data delivered before
 * the view exists is applied when it is created. kidsType picks the colours, images, texts and
 * event names throughout.
 */
package app.category.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GridListBinding
import app.home2.HomeTabFragment
import app.main.CategoryAdapter
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common.KidsType
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class KidsBannerAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Binding from the latest onCreateViewHolder; while it is null, setResponse has no views to
     * toggle.
     */
    private var binding: GridListBinding? = null
    private var items: List<Category?>? = null
    private var categoryAdapter: CategoryAdapter? = null
    /**
     * Recreated by each onCreateViewHolder; ContentsCallback clears its contents when the category
     * changes.
     */
    var contentsAdapter: ContentsAdapter? = null
    /**
     * Current category; set to the kids type's category code on view creation if nothing was
     * chosen yet.
     */
    var category: Category? = null
    private var response: ContentsResponse? = null
    /**
     * Host that receives opens and clicks; while it is null the callbacks only log their events.
     */
    var listener: HomeTabFragment? = null
    var kidsType: KidsType = KidsType.CHILDREN

    /**
     * Stores non-empty lists only, so null or empty input keeps the previous categories. Before
     * the view exists categoryAdapter is null and only the cache changes; onCreateViewHolder calls
     * this again. The selected colour is the kid colour for CHILD and the toggle-on colour for
     * CHILDREN.
     */
    fun setItems(items: List<Category?>?) {
        if (items != null) {
            if (items.isNotEmpty()) {
                var colorResId = R.color.bt_toggle_on_text
                this.items = items
                categoryAdapter?.categories = this.items?.filterNotNull()
                categoryAdapter?.let {
                    colorResId =
                        when (kidsType) {
                            KidsType.CHILD -> R.color.bt_home_select_kid
                            KidsType.CHILDREN -> colorResId
                        }
                    it.colorSelected = ContextCompat.getColor(context, colorResId)
                    it.colorUnselected = ContextCompat.getColor(context, R.color.bt_toggle_off_text)
                    it.colorOther = ContextCompat.getColor(context, R.color.bt_other_category_text)
                }
            }
        }
    }

    /**
     * Shows the empty view or the grid according to whether the reply has items. A null or empty
     * reply only flips those views and keeps the earlier cached response. A non-empty reply whose
     * last item has a non-null code gains a blank Contents in the caller's own list, so 5 such
     * items become 6, before it is cached and handed to the contents grid.
     */
    fun setResponse(response: ContentsResponse?) {
        binding?.constraintLayoutEmpty?.visibility = if (!response?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.listTwo?.visibility = if (response?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!response?.items.isNullOrEmpty()) {
            var dummy: String? = null
            if (response?.items.isNullOrEmpty().not()) {
                dummy = response?.items?.lastOrNull()?.code
            }
            // An empty trailing item is appended after a list that ends with real content
            if (dummy != null) {
                response?.items?.add(Contents())
            }
            this.response = response
            contentsAdapter?.contents = response
            contentsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Every call replaces binding and both inner adapters, so these fields follow the newest view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_main_hot_kids, parent, false)
        if (category == null) {
            category = Category(code = kidsType.categoryCode)
        }

        // Initialize CategoryAdapter
        categoryAdapter = CategoryAdapter(
            context,
            ContentsCallback(this, 2)
        )
        // Categories cached by an earlier setItems are applied here, since the adapter did not
        // exist then.
        categoryAdapter?.categories = items?.filterNotNull()
        binding?.listOne?.adapter = categoryAdapter

        // Set layout params for list two (kids listing)
        binding?.listTwo?.let {
            val p = it.layoutParams as ConstraintLayout.LayoutParams
            p.bottomMargin = DPIUtil.shared.dp2px(28f).toInt()
            it.layoutParams = p
        }

        // Initialize ContentsAdapter
        contentsAdapter = ContentsAdapter(
            context,
            ContentsCallback(this, 0),
            ContentsCallback(this, 1)
        )
        // The new contents adapter is seeded with the cached category and reply, so data that
        // arrived earlier is shown.
        contentsAdapter?.category = category
        contentsAdapter?.contents = response
        contentsAdapter?.notifyItemInserted(
            response?.items?.size ?: 0
        )
        contentsAdapter?.kidsType = kidsType
        binding?.listTwo?.adapter = contentsAdapter

        // Set categories to categoryAdapter and update the selection colors
        setItems(items)
        return ContentsViewHolder2(this, binding!!)
    }

    /**
     * Reads its state through the holder's adapter and, for the current kidsType, sets the card's
     * visibilities, images, tint, click listeners and accessibility title.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ContentsViewHolder2
        val adapter = holder.adapter
        with(holder.binding) {
            // List layout
            constraintLayoutEmpty.visibility = if (adapter.response?.items.isNullOrEmpty() || listTwo.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            imageViewTopRight.visibility = View.VISIBLE
            imageViewBottomLeft.visibility = View.VISIBLE

            BindingUtils.setTint(
                imageViewMove,
                when (adapter.kidsType) {
                    KidsType.CHILD -> R.color.bt_home_select_kid
                    KidsType.CHILDREN -> R.color.bt_toggle_on_text
                })
            imageFour.setImageResource(
                when (adapter.kidsType) {
                    KidsType.CHILD -> R.drawable.txt_kid_recommend_3
                    KidsType.CHILDREN -> R.drawable.txt_kid_recommend_2
                }
            )

            // The empty view uses kind 0 to open Q&A; the card uses kind 1, which opens the
            // category search.
            constraintLayoutEmpty.setOnClickListener(CategoryClickListener(adapter, 0))
            contentLayout.setOnClickListener(CategoryClickListener(adapter, 1))
            imageViewTopLeft.visibility = View.GONE
            imageViewBottomRight.visibility = View.GONE

            // Contents Layout
            imageViewBottomLeft.visibility = View.VISIBLE
            imageViewTopRight.visibility = View.VISIBLE
            when (adapter.kidsType) {
                KidsType.CHILD -> {
                    imageViewBottomLeft.setImageResource(R.drawable.txt_go_babies_home)
                    imageViewTopRight.setImageResource(R.drawable.ic_babies_logo)
                }
                KidsType.CHILDREN -> {
                    imageViewBottomLeft.setImageResource(R.drawable.txt_go_kids_home)
                    imageViewTopRight.setImageResource(R.drawable.ic_kids_logo)
                }
            }
            val bottomPara = imageViewBottomLeft.layoutParams as ConstraintLayout.LayoutParams
            bottomPara.bottomMargin = DPIUtil.shared.dp2px(32f).toInt()
            imageViewBottomLeft.layoutParams = bottomPara

            // Converted from dp so the grid's minimum height scales with screen density.
            listTwo.minimumHeight = DPIUtil.shared.dp2px(228f).toInt()

            val title = when (adapter.kidsType) {
                KidsType.CHILD -> adapter.context.getString(R.string.granded_baby)
                KidsType.CHILDREN -> adapter.context.getString(R.string.granded_kids)
            }

            AccessibilityHelper.initAccessibilityTypeButton(contentLayout, title)

        }
    }

    /**
     * A single card holds both inner lists.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Lets callers that set a result set reach setResponse.
     */
    fun setResultSet(result: ContentsResponse?) = setResponse(result)
}
