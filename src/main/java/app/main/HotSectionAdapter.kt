/*
 * Runs one "popular" section of a home tab as an adapter with a single row that holds a title
 * header, a category chip list and a contents list. Callers set the tab, sub-tab and kids type,
 * then send categories through setCategories and contents through updateContents. Both are cached
 * in fields, so onCreateViewHolder can seed the new CategoryAdapter and HotContentAdapter with
 * data that arrived first. Later updates go straight into the child adapters and the binding.
 * Every tap goes through the HomeTabFragment listener and logs an analytics event named from the
 * tab, the sub-tab and the kids type.
 */
package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.databinding.ProgressListBaseBinding
import app.home2.HomeTabFragment
import app.main.section.CurationViewType
import app.navigation.BaseFragment
import app.util.trimTrailingWhitespace
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.KidsType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.Common.RecommendTabType
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class HotSectionAdapter(private val context: Context, private val fragment: BaseFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds the layout last inflated in onCreateViewHolder and stays null until then, so
     * updateContents called earlier only caches its data.
     */
    var binding: ProgressListBaseBinding? = null

    /**
     * Read when the content adapter is built (defaulting to RECOMMEND) and again on every bind and
     * tap, for the title and event names.
     */
    private var mainTab: MainTabType? = null

    private var items: List<Category>? = null
    fun setCategories(e: List<Category>?) {
        // A null or empty list is ignored, so setCategories(emptyList()) leaves the previously
        // shown chips in place.
        if (e.isNullOrEmpty()) return
        items = e

        // Before onCreateViewHolder the chip adapter is null, so the list reaches the chips only
        // through the cached items.
        categoryAdapter?.categories = e
    }

    private var response: ContentsResponse? = null
    private var isWebnovelLayout: Boolean? = null
    private var recommendTab: RecommendTabType? = null
    fun updateContents(response: ContentsResponse?, isWebnovelLayout: Boolean?) {

        // A response with zero items, or a null response, shows the empty view and hides the list;
        // only a non-empty item list shows the list.
        binding?.let {
            it.constraintLayoutEmpty?.visibility = if (response?.items.isNullOrEmpty()) View.VISIBLE else View.GONE
            it.secondList?.visibility = if (response != null && !response.items.isNullOrEmpty()) View.VISIBLE else View.GONE

        }
        // Cached so a content adapter created later starts from this response and layout flag.
        this.response = response
        this.isWebnovelLayout = isWebnovelLayout
        // A null layout flag counts as false here.
        contentAdapter?.updateData(this.response, isWebnovelLayout == true, recommendTab)
        binding?.let {
            // Hidden after every update, empty ones included, because a chip tap shows it while
            // the new category loads.
            it.progressBar.visibility = View.GONE
            // Resets the scroll so a newly loaded category starts at its first item.
            it.secondList.scrollToPosition(0)
        }

    }

    /**
     * Only stores the value and does not notify, so the title and event names change at the next
     * bind or tap. The content adapter receives it at the next updateContents.
     */
    fun setRecommendTabType(hotType: RecommendTabType) {
        this.recommendTab = hotType
    }

    /** The tab the section sits in; it picks the analytics event names. */
    fun setMainTabType(tabType: MainTabType) {
        this.mainTab = tabType
    }

    /** The recommend tab's sub-tab (all, e-book, audiobook, ...) the popular list shows. */
    fun updateRecommendTabType(hotType: RecommendTabType) = setRecommendTabType(hotType)

    override fun getItemCount(): Int {

        // Always exactly one row, even before any data, so the header and both lists exist to
        // receive later updates.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as HotHeaderViewHolder).binding
        // The title is chosen by tab, then by recommend sub-tab, then by kids type. A server title
        // from Common.mainTitleData, with trailing whitespace trimmed, wins over a string resource
        // fallback. For example, RECOMMEND plus KIDS plus CHILD uses toddler_app_hot, or
        // kids_area_18 if that is absent. holder.owner is this adapter, as set in
        // onCreateViewHolder.
        binding.emptyText.text = when (holder.owner.mainTab) {
                MainTabType.RECOMMEND -> {

                    when (holder.owner.recommendTab) {
                        RecommendTabType.ALL -> {
                            Common.mainTitleData?.welaaa_app_hot?.trimTrailingWhitespace() ?: context.getString(R.string.tab_recommend_category_hot)
                        }
                        RecommendTabType.KIDS -> {
                            when (holder.owner.kidsType) {
                                KidsType.CHILD -> {
                                    Common.mainTitleData?.toddler_app_hot?.trimTrailingWhitespace() ?: context.getString(R.string.kids_area_18)
                                }
                                KidsType.CHILDREN -> {
                                    Common.mainTitleData?.children_app_hot?.trimTrailingWhitespace() ?: context.getString(R.string.kids_area_13)
                                }
                                // With no kids type, the CHILDREN fallback text is used without
                                // consulting the server title.
                                null -> {
                                    context.getString(R.string.kids_area_13)
                                }
                            }
                        }
                        RecommendTabType.EBOOK -> {
                            Common.mainTitleData?.ebook_app_hot_main?.trimTrailingWhitespace() ?: context.getString(R.string.type_book)
                        }
                        RecommendTabType.AUDIOBOOK -> {
                            Common.mainTitleData?.adb_app_hot_main?.trimTrailingWhitespace() ?: context.getString(R.string.type_audio)
                        }
                        RecommendTabType.WEBNOVEL -> {
                            Common.mainTitleData?.webnovel_app_hot_main?.trimTrailingWhitespace() ?: context.getString(R.string.type_web_novel)
                        }
                        RecommendTabType.KLASS -> {
                            Common.mainTitleData?.cls_app_hot_main?.trimTrailingWhitespace() ?: context.getString(R.string.type_lecture)
                        }
                        else -> {
                            ""
                        }
                    }
                }

                MainTabType.EBOOK -> {
                    Common.mainTitleData?.ebook_app_hot?.trimTrailingWhitespace() ?: context.getString(R.string.type_book)
                }

                MainTabType.AUDIOBOOK -> {
                    Common.mainTitleData?.adb_app_hot?.trimTrailingWhitespace() ?: context.getString(R.string.type_audio)
                }

                MainTabType.WEBNOVEL -> {
                    Common.mainTitleData?.webnovel_app_hot?.trimTrailingWhitespace() ?: context.getString(R.string.type_web_novel)
                }

                MainTabType.KLASS -> {
                    Common.mainTitleData?.cls_app_hot?.trimTrailingWhitespace() ?: context.getString(R.string.type_lecture)
                }

                else -> {
                    ""
                }
            }


        // Does nothing while listener is null.
        binding.constraintLayoutEmpty.setOnClickListener {
            listener?.openQnA()
        }

        binding.middleLayout.run {
            setOnClickListener {
                // Opens search sorted by DAILY_HOT. A category filter built from the kids type's
                // code is passed only on the kids sub-tab; otherwise the filter is null.
                listener?.openSearchWithCategory(
                    // 필터 기본 값 카테고리 -연령대에서 선택한 값 사용
                    if (holder.owner.recommendTab == RecommendTabType.KIDS) Category(code = holder.owner.kidsType?.categoryCode) else null,
                    sortType = SearchSortType.DAILY_HOT,
                    tabType = recommendTab
                )

                // Any tab, sub-tab or kids type combination not listed yields an empty name.
                val eventName = when (holder.owner.mainTab) {
                    MainTabType.RECOMMEND -> {
                        when (holder.owner.recommendTab) {
                            RecommendTabType.ALL -> "Main_r_popular_list_click"
                            RecommendTabType.KIDS -> {
                                when (holder.owner.kidsType) {
                                    KidsType.CHILD -> "Main_r_popular_baby_list_click"
                                    KidsType.CHILDREN -> "Main_r_popular_child_list_click"
                                    null -> ""
                                }
                            }
                            RecommendTabType.EBOOK -> "Main_r_popular_ebook_list_click"
                            RecommendTabType.AUDIOBOOK -> "Main_r_popular_audio_list_click"
                            RecommendTabType.WEBNOVEL -> "Main_r_popular_webnovel_list_click"
                            RecommendTabType.KLASS -> "Main_r_popular_class_list_click"
                            null -> ""
                        }
                    }
                    MainTabType.EBOOK -> "Main_e_popular_list_click"
                    MainTabType.AUDIOBOOK -> "Main_a_popular_list_click"
                    MainTabType.WEBNOVEL -> "Main_w_popular_list_click"
                    MainTabType.KLASS -> "Main_c_popular_list_click"
                    else -> ""
                }
                TrackingLogic.logAnalyticsLogEvent(eventName, emptyMap())
            }

            // Uses the title text assigned above, so it must run after that assignment.
            AccessibilityHelper.initAccessibilityTypeButton(
                this, binding.emptyText.text.toString()
            )
        }

        // Except on the web novel sub-tab or web novel main tab, the row gets 6dp bottom padding
        // and a 286dp minimum list height, converted to pixels.
        if (holder.owner.recommendTab != RecommendTabType.WEBNOVEL && holder.owner.mainTab != MainTabType.WEBNOVEL) {

            val bottomDp = DPIUtil.shared.dp2px(6f).toInt()
            binding.bottomLayout.setPadding(0, 0, 0, bottomDp)

            binding.secondList.minimumHeight = DPIUtil.shared.dp2px(286f).toInt()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Overwrites binding each time a holder is created. Both child adapters below are rebuilt
        // too, so they always belong to the latest layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_main_hot, parent, false)

        // A kids type with no chosen category preselects the kids category code, which is then
        // copied into the content adapter.
        if(kidsType != null && category == null) {
            category = Category(code = kidsType?.categoryCode)
        }

        // Chip tap: shows loading, clears the old contents, hands the category to the listener and
        // logs the tap.
        categoryAdapter = CategoryAdapter(context, { category ->
            category as Category
            binding?.let {
                // The empty view is hidden and the progress bar shown until the next
                // updateContents hides the bar again.
                it.constraintLayoutEmpty.visibility = View.GONE
                it.progressBar.visibility = View.VISIBLE
            }
            this.category = category
            contentAdapter?.category = category
            contentAdapter?.let {
                // The size is read before response is nulled; otherwise the removed range would be
                // empty. For example, 10 shown items remove positions 0 to 9.
                val itemSize = it.response?.items?.size ?: 0
                it.notifyItemRangeRemoved(0, itemSize)
                it.response = null
            }
            // The listener receives the category together with the section type, the sub-tab and
            // the kids type needed to load it.
            listener?.onCategoryClick(category, CurationViewType.TYPE_CATEGORY_HOT, recommendTab, kidsType)

            // A null or empty code is logged as "N00".
            val categoryId = category.code?.let {
                if (it.isNotEmpty()) it else "N00"
            } ?: "N00"

            val eventName = when (mainTab) {
                MainTabType.RECOMMEND -> {
                    when (recommendTab) {
                        RecommendTabType.ALL -> "Main_r_popular_category_click"
                        RecommendTabType.KIDS -> {
                            when (kidsType) {
                                KidsType.CHILD -> "Main_r_popular_baby_category_click"
                                KidsType.CHILDREN -> "Main_r_popular_child_category_click"
                                null -> ""
                            }
                        }
                        RecommendTabType.EBOOK -> "Main_r_popular_ebook_category_click"
                        RecommendTabType.AUDIOBOOK -> "Main_r_popular_audio_category_click"
                        RecommendTabType.WEBNOVEL -> "Main_r_popular_webnovel_category_click"
                        RecommendTabType.KLASS -> "Main_r_popular_class_category_click"
                        null -> ""
                    }
                }
                MainTabType.EBOOK -> "Main_e_popular_category_click"
                MainTabType.AUDIOBOOK -> "Main_a_popular_category_click"
                MainTabType.WEBNOVEL -> "Main_w_popular_category_click"
                MainTabType.KLASS -> "Main_c_popular_category_click"
                else -> ""
            }

            // Logged after the listener call, with the category id and title as parameters.
            TrackingLogic.logAnalyticsLogEvent(eventName, mapOf(
                Pair(
                    "category_id", categoryId
                ),
                Pair("title", category.title)
            ))
        })

        binding?.firstList?.adapter = categoryAdapter
        // Seeds the chips with categories that may have arrived before this holder existed.
        categoryAdapter?.categories = items


        contentAdapter =
            HotContentAdapter(context, mainTab ?: MainTabType.RECOMMEND, fragment, {
                listener?.openContentDetail(it)
            }, {
                listener?.openSearchWithCategory(it, sortType = SearchSortType.DAILY_HOT, tabType = recommendTab)
            }).apply {
                // The list's last item is the more card only as the last updateContents said (the web novel page appends it).
                this.updateData(this@HotSectionAdapter.response, this@HotSectionAdapter.isWebnovelLayout == true, recommendTab)
                // Category and kids type are copied once; later changes to kidsType here are not
                // pushed to the content adapter.
                this.category = this@HotSectionAdapter.category
                this.kidsType = this@HotSectionAdapter.kidsType
            }
        binding?.secondList?.adapter = contentAdapter

        // binding was just inflated above, so it is non-null here.
        return HotHeaderViewHolder(this, binding!!)
    }

    /**
     * The last tapped chip's category, or the one preset from kidsType in onCreateViewHolder.
     */
    private var category: Category? = null

    /**
     * Read on every bind and tap, and copied into the content adapter when it is built.
     */
    var kidsType: KidsType? = null

    /**
     * Both stay null until onCreateViewHolder, so updates before then only touch the cached
     * fields.
     */
    private var categoryAdapter: CategoryAdapter? = null
    private var contentAdapter: HotContentAdapter? = null

    /**
     * While null, every tap in the section still logs its event but opens nothing.
     */
    var listener: HomeTabFragment? = null

    /** The category chips under the name the kids tab hands them over by. */
    fun setItems(items: List<Category>?) = setCategories(items)

    /** The contents of the selected category, with the trailing more card as the tab pages show it. */
    fun setContents(response: ContentsResponse?) = updateContents(response, true)

    // The home screen's names: a contents reply fills the list; other replies are kept and redrawn.
    @JvmField var resultSet: Any? = null
    @JvmField var tabAdapter: ActivityTabAdapter? = null

    /**
     * The first non-null of ebooks or resultSet goes to updateContents with the layout flag true.
     * Failing both, item is used if it is a ContentsResponse. For example, setItemsAndSort(item =
     * "x") finds no contents and stores "x" through setResultSet.
     */
    fun setItemsAndSort(ebooks: ContentsResponse? = null, resultSet: ContentsResponse? = null, item: Any? = null) {
        val contents = ebooks ?: resultSet ?: item as? ContentsResponse
        if (contents != null) updateContents(contents, true) else setResultSet(item)
    }

    /**
     * Stores the value and rebinds the single row, which recomputes the title and the click
     * handlers.
     */
    fun setResultSet(result: Any?) {
        resultSet = result
        notifyDataSetChanged()
    }

    fun setTabAdapter(adapter: ActivityTabAdapter?) {
        // Stores the adapter and rebinds the single row, as setResultSet does.
        tabAdapter = adapter
        notifyDataSetChanged()
    }
}
