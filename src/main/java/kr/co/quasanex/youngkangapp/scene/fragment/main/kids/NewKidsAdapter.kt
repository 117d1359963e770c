/*
 * Shows a single-row section on the main screen that holds a category chip row and a contents row
 * for one kids type, CHILD or CHILDREN. onCreateViewHolder inflates the one binding, keeps it in a
 * field, and builds a CategoryAdapter and a NewContentsKidsAdapter. Both child adapters read the
 * shared kidsType, currentCategory, categoryList and contentData. Data set before the view exists
 * is stored and replayed into the child adapters when they are built. Chip, item and headline
 * clicks go to the MainListener and are logged under analytics tags chosen by kidsType.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import app.databinding.HtmlProgressListBinding as HotKidsBinding
import kr.co.quasanex.youngkangapp.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.CategoryAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType

class NewKidsAdapter(private val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept so setContentItems can switch the empty view and contents row directly; it is replaced
     * each time onCreateViewHolder runs.
     */
    private var binding : HotKidsBinding ?= null

    /**
     * Drives the analytics tags, tint color, title image, corner images and accessibility label;
     * outside code changes it only through setHotKidsType.
     */
    var kidsType: Common.KidsType = Common.KidsType.CHILDREN
        private set

    /**
     * Selected chip category; onCreateViewHolder fills it with a Category built from
     * kidsType.categoryCode when nothing has been picked yet.
     */
    private var currentCategory: Category ?= null
    private var _listener : MainListener ?= null

    private var categoryAdapter : CategoryAdapter ?= null
    private fun setupCategoryAdapter(binding: HotKidsBinding?) {
        // On a chip click, store the category, push it to the contents adapter and clear that
        // adapter's items, then notify the listener and log the click; a null or blank code is
        // logged as "N00".
        categoryAdapter = CategoryAdapter(context) {
            currentCategory = it

            contentAdapter?.updateCurrentCategory(currentCategory)
            contentAdapter?.removeItems()

            _listener?.onCategoryClick(it, MainType.TYPE_CATEGORY_NEW, kidsType = kidsType)

            val cateCode = it.code?.takeIf { code -> code.isNotEmpty() } ?: "N00"
            val firebaseTag = when (kidsType) {
                Common.KidsType.CHILD -> "Main_k_new_baby_category_click"
                Common.KidsType.CHILDREN -> "Main_k_new_child_category_click"
            }
            TrackingLogic.logAnalyticsLogEvent(firebaseTag, mapOf("category_id" to cateCode, "title" to it.title))
        }.apply {
            // Seeds the chips from the stored list, which may still be null at this point.
            setCategoryItems(categoryList)
        }

        binding?.let{ bind->
            bind.recyclerViewCategory?.adapter = categoryAdapter
        }

        // Gives the contents row a 28dp bottom margin, converted to pixels for the current
        // density.
        binding?.let{ bind->
            bind.recyclerViewContents?.let { recycler ->
                val params = recycler.getLayoutParams() as ConstraintLayout.LayoutParams
                params.bottomMargin = DPIUtil.shared.dp2px(28f).toInt()
                recycler.setLayoutParams(params)
            }
        }
    }

    private var contentAdapter : NewContentsKidsAdapter ?= null
    private fun setupContentsAdapter(binding: HotKidsBinding?) {
        // The first lambda handles item clicks and logs them with the contents properties; the
        // second forwards a category to onCategory with NEW sort.
        contentAdapter = NewContentsKidsAdapter(context, {
            _listener?.onContentClick(it)

            val firebaseTag = when (kidsType) {
                Common.KidsType.CHILD -> "Main_k_new_baby_click"
                Common.KidsType.CHILDREN -> "Main_k_new_child_click"
            }
            TrackingLogic.logAnalyticsLogEvent(firebaseTag, TrackingLogic.getContentsProperties(it))
        }, {
            _listener?.onCategory(it, Common.SearchSortType.NEW)
        }).apply {
            // Copies the stored category, data and type into the new adapter, so a rebuilt view
            // shows the last known state.
            updateCurrentCategory(currentCategory)
            setItems(contentData)
            this.kidsType = this@NewKidsAdapter.kidsType
        }

        binding?.let{ bind->
            bind.recyclerViewContents?.adapter = contentAdapter
        }
    }

    /**
     * Last non-empty inputs received; they are kept so onCreateViewHolder and getContentData can
     * use them after the view is rebuilt.
     */
    private var categoryList : List<Category>?=null
    private var contentData : ContentsResponse?=null

    fun getContentData()=contentData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = HotKidsBinding.inflate(LayoutInflater.from(context), parent, false)

        if (null == currentCategory) {
            currentCategory = Category(code = kidsType.categoryCode)
        }

        // Both setups need the binding just inflated, and the category adapter must exist before
        // the stored list is replayed below.
        setupCategoryAdapter(binding)
        setupContentsAdapter(binding)

        // 보존중이던 데이터가 있다면 넣어줌
        setCategoryItems(categoryList)

        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        // 하나의 아이템만 표시
        return 1
    }

    inner class ViewHolder(private val binding: HotKidsBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Redraws every part that depends on kidsType: the empty view state, arrow tint, title
         * image, corner images and headline accessibility label. Binding again after
         * setHotKidsType therefore refreshes the look.
         */
        fun bind() {
            binding.let { bind->
                val self = this@NewKidsAdapter

                // 시작하면 visibility 처리해줌.
                bind.constraintLayoutEmpty.visibility = if (contentData?.items.isNullOrEmpty()) View.VISIBLE else View.GONE
                bind.imageViewTopRight.visibility = View.VISIBLE
                bind.imageViewBottomLeft.visibility = View.VISIBLE

                // 화살표 아이콘 색상 + 타이틀 이미지.
                BindingUtils.setTint(bind.imageViewMove, when (kidsType) {
                    Common.KidsType.CHILD -> colorChild
                    Common.KidsType.CHILDREN -> colorChildren
                })
                bind.imageViewTitle.setImageResource(when (kidsType) {
                    Common.KidsType.CHILD -> titleChild
                    Common.KidsType.CHILDREN -> titleChildren
                })

                bind.constraintLayoutEmpty.setOnClickListener {
                    _listener?.onInquiryClick()
                }

                // The headline opens the full list for the type's root category with NEW sort, not
                // for the chip category currently selected.
                bind.constraintLayoutHeadline.setOnClickListener {

                    _listener?.onCategory(Category(code = kidsType.categoryCode), Common.SearchSortType.NEW)

                    val firebaseTag = when (kidsType) {
                        Common.KidsType.CHILD -> "Main_k_new_baby_list_click"
                        Common.KidsType.CHILDREN -> "Main_k_new_child_list_click"
                    }
                    TrackingLogic.logAnalyticsLogEvent(firebaseTag, emptyMap())
                }

                // Only the top-right and bottom-left corner images are used; the other two stay
                // hidden.
                bind.imageViewTopLeft.visibility = View.GONE
                bind.imageViewBottomRight.visibility = View.GONE

                bind.imageViewBottomLeft.visibility = View.VISIBLE
                bind.imageViewTopRight.visibility = View.VISIBLE

                when (kidsType) {
                    Common.KidsType.CHILD -> {
                        bind.imageViewBottomLeft.setImageResource(R.drawable.img_main_hot_newborn)
                        bind.imageViewTopRight.setImageResource(R.drawable.img_main_hot_young_children)
                    }
                    Common.KidsType.CHILDREN -> {
                        bind.imageViewBottomLeft.setImageResource(R.drawable.img_main_hot_children_bottom_left)
                        bind.imageViewTopRight.setImageResource(R.drawable.img_main_hot_children_top_right)
                    }
                }

                // bottom margin dp 적용
                bind.imageViewBottomLeft.let { item_b ->
                    (item_b.getLayoutParams() as ConstraintLayout.LayoutParams).let { params ->
                        params.bottomMargin = DPIUtil.shared.dp2px(32f).toInt()
                        item_b.setLayoutParams(params)
                    }
                }

                // 최소 높이 dp 적용
                bind.recyclerViewContents.let { outer ->
                    outer.minimumHeight = DPIUtil.shared.dp2px(228f).toInt()
                }

                // The label reads "new baby" for CHILD and "new infant" for CHILDREN, taken from
                // string resources.
                AccessibilityHelper.initAccessibilityTypeButton(bind.constraintLayoutHeadline, when (self.kidsType) {
                    Common.KidsType.CHILD -> self.context.getString(R.string.accessibility_type_button_category_new_baby)
                    Common.KidsType.CHILDREN -> self.context.getString(R.string.accessibility_type_button_category_new_infant)
                })
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder.
        val viewHolder = holder as ViewHolder
        viewHolder.bind()
    }

    /**
     * The stored type and the contents adapter's type change; views already bound update on the next bind.
     */
    fun setHotKidsType(type: Common.KidsType) {
        kidsType = type
        contentAdapter?.kidsType = type
    }


    fun setMainListener(listener: MainListener) {
        _listener = listener
    }

    /**
     * Null or empty input is ignored, so the last non-empty list stays in place. The chip color
     * follows the kidsType at call time, so a later setHotKidsType leaves the chips unchanged
     * until this runs again.
     */
    fun setCategoryItems(newItems: List<Category>?) {
        if(!newItems.isNullOrEmpty()) {
            categoryList = newItems
            categoryAdapter?.setCategoryItems(newItems)
            categoryAdapter?.setChipColor(when (kidsType) {
                Common.KidsType.CHILD -> colorChild
                Common.KidsType.CHILDREN -> colorChildren
            }, R.color.chip_text, R.color.chip_background)
        }
    }

    fun setContentItems(newItems: ContentsResponse?) {
        // Shows the empty view and hides the contents row when the items are null or empty, and
        // does the opposite otherwise. Both steps go through the held binding, so nothing changes
        // before onCreateViewHolder has run.
        binding?.constraintLayoutEmpty?.visibility = if (newItems?.items?.takeIf { it.isNotEmpty() }?.any()==true) View.GONE else View.VISIBLE
        binding?.recyclerViewContents?.visibility = if (newItems?.items?.takeIf { it.isNotEmpty() }?.any()==true) View.VISIBLE else View.GONE

        // Empty or null input only changes visibility; the stored contentData and the adapter's
        // items are kept.
        if (!newItems?.items.isNullOrEmpty()) {

            // 마지막 아이템이 실제 데이터면 빈 모델을 뒤에 추가
            if (newItems!!.items.takeIf{ x -> x?.isNotEmpty()==true }?.any()==true) {
                newItems.items?.lastOrNull()?.run {
                    if (null != code) newItems.items?.add(Contents())
                }
            }

            // Stored for replay and for getContentData, then handed to the contents adapter.
            contentData = newItems
            contentAdapter?.setItems(newItems)
        }
    }

    /**
     * Drawable and color resource ids chosen per kidsType for the title image, arrow tint and chip
     * color.
     */
    companion object {
        private val titleChild = R.drawable.img_new_kids_baby
        private val titleChildren = R.drawable.img_new_kids
        private val colorChild = R.color.new_kids_baby
        private val colorChildren = R.color.new_kids_child
    }
}
