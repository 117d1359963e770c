/*
 * Builds a one-row RecyclerView section that shows a category chip list above a list of hot
 * contents, styled for either the CHILD or CHILDREN kids type. onCreateViewHolder inflates the
 * binding and seeds a default category from the kids type. It then attaches a CategoryAdapter and
 * a HotContentsKidsAdapter to the two inner lists, while bind applies the per-type images, tint,
 * title and click handlers. The host feeds data through setCategoryItems and setContentItems,
 * which cache it in categoryList and contentData so a later view creation can replay it. Clicks
 * are routed through the MainListener given to setMainListener.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HtmlProgressListBinding as HotKidsBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils.setTint
import kr.co.quasanex.youngkangapp.common.Common.KidsType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.CategoryAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType

class HotKidsAdapter(
    private val context: Context,
    private val requestable: Requestable,
) : RecyclerView.Adapter<HotKidsAdapter.ViewHolder>() {

    /**
     * Resource ids chosen by kidsType: title images used in bind, and tint colours for the move
     * icon and the category chips.
     */
    companion object {
        private val TITLE_CHILD = R.drawable.title_hot_child
        private val TITLE_CHILDREN = R.drawable.title_hot_children

        private val COLOR_CHILD = R.color.point_child
        private val COLOR_CHILDREN = R.color.point_children
    }

    /**
     * Selects every per-type resource, label and tracking name; it defaults to CHILDREN and
     * changes only through setHotKidsType.
     */
    var kidsType = KidsType.CHILDREN
        private set

    /**
     * Last non-empty category list, kept so that a newly created view can be filled from it.
     */
    private var categoryList: List<Category>? = null
    private var categoryAdapter: CategoryAdapter? = null
    private var contentAdapter: HotContentsKidsAdapter? = null

    private var _listener: MainListener? = null

    /**
     * Binding of the most recently created holder; setContentItems skips its view updates while
     * this is null.
     */
    private var binding: HotKidsBinding? = null

    private var mainTabType: MainTabType? = null

    /**
     * Category whose contents are shown; it is set to the kids type's default code on first view
     * creation, replaced on each chip click, and handed to any new contents adapter.
     */
    private var currentCategory: Category? = null

    private fun setupCategoryAdapter(binding: HotKidsBinding?) {

        // On a chip click the selection is stored, the contents adapter is pointed at it and
        // emptied, and the listener is asked to load that category, whose contents return through
        // setContentItems.
        categoryAdapter = CategoryAdapter(context) { category ->
            currentCategory = category

            // 선택된 카테고리의 콘텐츠 리스트 set
            contentAdapter?.updateCurrentCategory(category)
            contentAdapter?.removeItems()
            _listener?.onCategoryClick(category, MainType.TYPE_CATEGORY_HOT, kidsType = kidsType)

            //Tracking
            val categoryId = if (!category.code.isNullOrEmpty()) category.code else "N00"
            val trackingName = when(kidsType) {
                KidsType.CHILD -> "Main_k_popular_baby_category_click"
                KidsType.CHILDREN -> "Main_k_popular_child_category_click"
            }
            TrackingLogic.logAnalyticsLogEvent(
                trackingName,
                mapOf("category_id" to categoryId, "title" to category.title))
        }

        // Replays the cached list in case categories arrived before the view existed.
        categoryAdapter?.setCategoryItems(categoryList)

        binding?.recyclerViewCategory?.adapter = categoryAdapter
    }

    private var contentData: ContentsResponse? = null

    private fun setupContentsAdapter(binding: HotKidsBinding?) {

        // Content clicks go to onContentClick, while the adapter's category callback opens that
        // category sorted by DAILY_HOT.
        val adapter = HotContentsKidsAdapter(context, requestable, { content ->
            _listener?.onContentClick(content = content)
        }, { category ->
            _listener?.onCategory(category, SearchSortType.DAILY_HOT)
        })
        contentAdapter?.setContentItems(contentData)

        // The fresh adapter is seeded with the current category, the cached contents and the kids
        // type before being attached, so it matches state that was set before the view existed.
        adapter.updateCurrentCategory(currentCategory)
        adapter.setContentItems(contentData)
        adapter.kidsType = kidsType
        contentAdapter = adapter

        binding?.recyclerViewContents?.adapter = contentAdapter
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each created holder replaces binding; because getItemCount is fixed at 1, there is
        // normally only one.
        binding = HotKidsBinding.inflate(
            LayoutInflater.from(context), parent, false
        )


        // 최초 카테고리 설정
        if (currentCategory == null) {
            // Runs only when no category is set yet, so a category chosen by a click is kept when
            // the view is recreated.
            currentCategory = Category(code = kidsType.categoryCode)
        }

        // 카테고리 지정
        setupCategoryAdapter(binding)

        // 하위 콘텐츠 지정
        setupContentsAdapter(binding)
        // Reapplies the chip colour for the current kids type; it returns early while no
        // categories have arrived.
        setCategoryItems(categoryList)

        return ViewHolder(binding!!)
    }

    /**
     * The whole section is a single row.
     */
    override fun getItemCount() = 1

    inner class ViewHolder(private val binding: HotKidsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // 검색 결과 없음 메시지
            getContentData()?.items?.takeIf { it.isNotEmpty() }?.let {
                binding.constraintLayoutEmpty.visibility = View.GONE
            } ?: run {
                binding.constraintLayoutEmpty.visibility = View.VISIBLE
            }

            // ConstraintSet.VISIBLE and GONE hold the same values as View.VISIBLE and GONE, so
            // they can be assigned to view visibility.
            val typeViewVisible = ConstraintSet.VISIBLE
            val typeViewGone = ConstraintSet.GONE

            // These two values are overwritten further down by the per-type visibility rules.
            binding.imageViewTopLeft.visibility = typeViewVisible
            binding.imageViewBottomRight.visibility = typeViewVisible
            binding.imageViewMove.setTint(
                when (kidsType) {
                    KidsType.CHILD -> COLOR_CHILD
                    KidsType.CHILDREN -> COLOR_CHILDREN
                }
            )
            binding.imageViewTitle.setImageResource(
                when (kidsType) {
                    KidsType.CHILD -> TITLE_CHILD
                    KidsType.CHILDREN -> TITLE_CHILDREN
                }
            )

            // 검색결과 없음
            binding.constraintLayoutEmpty.setOnClickListener {
                // Tapping the empty panel reports onInquiryClick to the listener.
                _listener?.onInquiryClick()
            }

            // 지금 핫한 아이 글 바로가기 클릭
            binding.constraintLayoutHeadline.setOnClickListener {
                // The headline opens the type's default category sorted by DAILY_HOT, whichever
                // chip is currently selected.
                _listener?.onCategory(
                    Category(code = kidsType.categoryCode),
                    SearchSortType.DAILY_HOT
                )
                //TRACKING
                TrackingLogic.logAnalyticsLogEvent(
                    when(kidsType) {
                        KidsType.CHILD -> "Main_k_popular_baby_list_click"
                        KidsType.CHILDREN -> "Main_k_popular_child_list_click"
                    },
                    emptyMap()
                )
            }

            // 아이 타입 변경시 변경
            binding.imageViewTopLeft.visibility = if (kidsType == KidsType.CHILD) typeViewVisible else typeViewGone
            // CHILD shows the top-left and bottom-right characters, and CHILDREN shows the
            // bottom-left and top-right ones; the other pair is set to GONE.
            binding.imageViewBottomRight.visibility = if (kidsType == KidsType.CHILD) typeViewVisible else typeViewGone
            binding.imageViewBottomLeft.visibility = if (kidsType == KidsType.CHILDREN) typeViewVisible else typeViewGone
            binding.imageViewTopRight.visibility = if (kidsType == KidsType.CHILDREN) typeViewVisible else typeViewGone
            when (kidsType) {
                KidsType.CHILD -> {
                    binding.imageViewTopLeft.setImageResource(R.drawable.character_baby_01)
                    binding.imageViewBottomRight.setImageResource(R.drawable.character_baby_02)
                }
                KidsType.CHILDREN -> {
                    binding.imageViewBottomLeft.setImageResource(R.drawable.character_child_01)
                    binding.imageViewTopRight.setImageResource(R.drawable.character_baby_03)
                }
            }

            // set minimum height
            binding.recyclerViewContents.minimumHeight = DPIUtil.shared.dp2px(296f).toInt()

            //AccessibilityHelper
            AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutHeadline,
                when (kidsType) {
                    // The headline is announced as a button, with a label chosen by kidsType.
                    KidsType.CHILD -> context.getString(R.string.accessibility_hot_child)
                    KidsType.CHILDREN -> context.getString(R.string.accessibility_hot_children)
                })
        }
    }

    /**
     * Ignores null or empty input, so the earlier list stays in place; otherwise it caches the
     * list, pushes it to any existing chip adapter and recolours the chips for the current kids
     * type.
     */
    fun setCategoryItems(newItems: List<Category>?) {
        if (newItems.isNullOrEmpty()) return

        categoryList = newItems

        categoryAdapter?.setCategoryItems(newItems)

        categoryAdapter?.let { adapter ->
            adapter.setChipColor(
                when (kidsType) {
                    KidsType.CHILD -> COLOR_CHILD
                    KidsType.CHILDREN -> COLOR_CHILDREN
                },
                R.color.chip_text_default, R.color.chip_background_default
            )
        }
    }

    /**
     * The empty panel and the contents list are toggled together, based on whether newItems has
     * items. Only non-empty data replaces contentData and the adapter's items and scrolls the list
     * back to position 0. An empty response therefore hides the list but keeps the older data
     * cached.
     */
    fun setContentItems(newItems: ContentsResponse?) {
        // 검색 결과 없음 메시지
        binding?.constraintLayoutEmpty?.let {
            if (!newItems?.items.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }

        // 추천 컨텐츠 데이터 숨김 처리
        binding?.recyclerViewContents?.let {
            if (!newItems?.items.isNullOrEmpty()) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        if (!newItems?.items.isNullOrEmpty()) {
            contentData = newItems
            contentAdapter?.setContentItems(newItems)
            binding?.recyclerViewContents?.scrollToPosition(0)
        }
    }

    /**
     * Only stores the type and calls no notify method, so images, colours and tracking names
     * follow it on the next bind or view creation.
     */
    fun setHotKidsType(type: KidsType) {
        kidsType = type
    }

    fun getContentData(): ContentsResponse? = contentData

    fun setMainListener(listener: MainListener) {
        _listener = listener
    }

    fun setMainTabType(mainTabType: MainTabType?) {
        this.mainTabType = mainTabType
    }
}
