/*
 * Shows one "popular" section as a single RecyclerView row: a headline title, a horizontal strip
 * of categories and a list of contents. Each comes from the same binding, with the categories and
 * contents filled by their own child adapters. The outer adapter caches the category list, the
 * latest content response and the selected category. That way, whenever onCreateViewHolder builds
 * a new binding and new child adapters, the cached data is pushed back into them. Tapping a
 * category calls loading(), clears the contents and tells the listener; a later setContentItems
 * call swaps the empty view and the list and ends the spinner through load(). mainTabType,
 * setHotKidsType and setRecommendTabHotType only store values, so they take effect at the next
 * view creation or bind.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import kr.co.quasanex.youngkangapp.R
import app.databinding.ProgressListBinding2 as MainNewLayoutBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType

/**
 * getItemCount is fixed at 1, so there is only ever one view holder, and at most one live binding
 * is tracked at a time.
 */
class HotAdapter(
    private val context: Context,
    private val requestable: Requestable,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set through setMainListener; every callback goes through a safe call, so events that happen
     * before a listener is set are silently dropped.
     */
    private var _listener: MainListener? = null

    /**
     * Overwritten on every onCreateViewHolder; load, loading and setContentItems act on the most
     * recently created binding and do nothing while it is still null.
     */
    private var binding: MainNewLayoutBinding? = null
    private var categoryAdapter: CategoryAdapter? = null
    private var contentAdapter: HotContentsAdapter? = null

    /**
     * Unlike the two properties below, this one is publicly settable. setupContentsAdapter falls
     * back to RECOMMEND when it is null, while the title and log-key choices produce an empty
     * string.
     */
    var mainTabType: Common.MainTabType? = null
    var recommendTabType: Common.RecommendTabType? = null
        private set
    var kidsType: Common.KidsType? = null
        private set

    /**
     * The selected category that is handed to the contents adapter on setup; it is seeded from
     * kidsType's category code or replaced by a category click.
     */
    private var currentCategory: Category? = null
    /**
     * Cached copies of the last accepted data, replayed into the child adapters whenever they are
     * recreated.
     */
    private var categoryList: List<Category>? = null
    private var contentData: ContentsResponse? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each call creates a fresh binding and fresh child adapters, so anything they held that
        // is not cached in this class's fields is lost.
        binding = MainNewLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        // Runs only when kidsType is set and no category has been chosen yet; for example, CHILD
        // yields Category(code = CHILD.categoryCode), and a category picked later by a click is
        // kept.
        kidsType?.let { kidsType ->
            if (currentCategory == null) {
                currentCategory = Category(code = kidsType.categoryCode)
            }
        }

        // Must come after the binding is assigned and after currentCategory is seeded, because
        // setupContentsAdapter reads both.
        setupCategoryAdapter()
        setupContentsAdapter()
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind()
    }

    fun setMainListener(listener: MainListener) {
        this._listener = listener
    }

    private fun setupCategoryAdapter() {
        // On a click, shows the spinner, records the category, clears the contents, notifies the
        // listener and then logs an analytics event. In that event, category_id is sent as "N00"
        // when the category code is null or empty.
        categoryAdapter = CategoryAdapter(context, onItemClick = { category ->
            loading()
            currentCategory = category
            contentAdapter?.apply {
                updateCurrentCategory(category)
                // Clearing the old items leaves the list empty until setContentItems delivers the
                // response for the new category.
                removeItems()
            }
            _listener?.onCategoryClick(category, MainType.TYPE_CATEGORY_HOT, recommendTabType, kidsType)

            val code = if (category.code.isNullOrEmpty()) "N00" else category.code
            val logKey =
                when (mainTabType) {
                    // The log key is chosen by main tab, then recommend tab, then kids type; for
                    // example, RECOMMEND, KIDS and CHILDREN give
                    // "Main_r_popular_child_category_click". A null at any level gives an empty
                    // key, which is still passed to logAnalyticsLogEvent.
                    Common.MainTabType.RECOMMEND -> {
                        when (recommendTabType) {
                            Common.RecommendTabType.ALL -> "Main_r_popular_category_click"
                            Common.RecommendTabType.KIDS -> {
                                when (kidsType) {
                                    Common.KidsType.CHILD -> "Main_r_popular_baby_category_click"
                                    Common.KidsType.CHILDREN -> "Main_r_popular_child_category_click"
                                    null -> ""
                                }
                            }

                            Common.RecommendTabType.EBOOK -> "Main_r_popular_ebook_category_click"
                            Common.RecommendTabType.AUDIOBOOK -> "Main_r_popular_audio_category_click"
                            Common.RecommendTabType.WEBNOVEL -> "Main_r_popular_webnovel_category_click"
                            Common.RecommendTabType.KLASS -> "Main_r_popular_class_category_click"
                            null -> ""
                        }
                    }

                    Common.MainTabType.EBOOK -> "Main_e_popular_category_click"
                    Common.MainTabType.AUDIOBOOK -> "Main_a_popular_category_click"
                    Common.MainTabType.WEBNOVEL -> "Main_w_popular_category_click"
                    Common.MainTabType.KLASS -> "Main_c_popular_category_click"
                    else -> ""
                }
            val params =
                mapOf(
                    "category_id" to code,
                    "title" to category.title,
                )
            TrackingLogic.logAnalyticsLogEvent(logKey, params)
        })

        // The cached list is pushed right after attaching, so categories received before the view
        // existed still appear.
        binding?.recyclerViewCategory?.adapter = categoryAdapter
        categoryAdapter?.setCategoryItems(categoryList)
    }

    /**
     * The tab type is fixed when the adapter is constructed; a later change to mainTabType reaches
     * it only when a view holder is created again.
     */
    private fun setupContentsAdapter() {
        contentAdapter =
            HotContentsAdapter(
                context,
                mainTabType ?: Common.MainTabType.RECOMMEND,
                requestable,
                onItemClick = { _listener?.onContentClick(it) },
                onCategory = {
                    _listener?.onCategory(
                        category = it,
                        sort = Common.SearchSortType.DAILY_HOT,
                        recommendTabType = recommendTabType,
                    )
                },
            )
        // Replays the cached response with isMore true, along with the selected category and kids
        // type.
        contentAdapter?.setContentItems(contentData, true, recommendTabType)
        contentAdapter?.updateCurrentCategory(currentCategory)
        contentAdapter?.setKidsType(kidsType)
        binding?.recyclerViewContents?.adapter = contentAdapter
    }

    override fun getItemCount(): Int = 1

    /**
     * A null or empty list is ignored, so the categories already shown stay in place.
     */
    fun setCategoryItems(newItems: List<Category>?) {
        if (newItems.isNullOrEmpty()) return

        categoryList = newItems
        categoryAdapter?.setCategoryItems(newItems)
    }

    /**
     * A null isMore is treated as true, matching the default.
     */
    fun setContentItems(
        newItems: ContentsResponse?,
        isMore: Boolean? = true,
    ) {
        binding?.run {
            // The empty view and the contents list are toggled oppositely; a null response or null
            // items counts as empty.
            constraintLayoutEmpty?.visibility = if (newItems?.items.isNullOrEmpty()) View.VISIBLE else View.GONE
            recyclerViewContents?.visibility = if (newItems?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Cached before being forwarded, so a recreated contents adapter gets the same data.
        contentData = newItems
        contentAdapter?.setContentItems(newItems, isMore ?: true, recommendTabType)
        binding?.run {
            // Ends the loading state started by loading() and scrolls the list back to its first
            // item.
            load()
        }
    }

    /**
     * Only stores the value; nothing is refreshed until the next onCreateViewHolder or bind.
     */
    fun setHotKidsType(type: Common.KidsType) {
        this.kidsType = type
    }

    /**
     * Only stores the value; the title, the log keys and the child adapters read it later.
     */
    fun setRecommendTabHotType(hotType: Common.RecommendTabType) {
        this.recommendTabType = hotType
    }

    /**
     * Declared inner so that bind can read the outer adapter's tab types and listener.
     */
    inner class ViewHolder(private val binding: MainNewLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Each branch prefers the server-supplied text in Common.mainTitleData, with newlines
            // removed by Utils.toRemoveNewLine, and otherwise falls back to a string resource. For
            // example, RECOMMEND with EBOOK uses ebook_app_hot_main, while the EBOOK main tab uses
            // ebook_app_hot; both fall back to the same resource.
            val title =
                when (mainTabType) {
                    Common.MainTabType.RECOMMEND ->
                        when (recommendTabType) {
                            Common.RecommendTabType.ALL -> {
                                Common.mainTitleData?.welaaa_app_hot?.let {
                                    Utils.toRemoveNewLine(it)
                                } ?: run {
                                    context.getString(R.string.sub_hot)
                                }
                            }

                            Common.RecommendTabType.KIDS ->
                                when (kidsType) {
                                    Common.KidsType.CHILD -> {
                                        Common.mainTitleData?.toddler_app_hot?.let {
                                            Utils.toRemoveNewLine(it)
                                        } ?: run {
                                            context.getString(R.string.sub_young_popular)
                                        }
                                    }

                                    Common.KidsType.CHILDREN -> {
                                        Common.mainTitleData?.children_app_hot?.let {
                                            Utils.toRemoveNewLine(it)
                                        } ?: run {
                                            context.getString(R.string.sub_kids_popular)
                                        }
                                    }

                                    // With no kids type, the children resource is used directly,
                                    // without looking at mainTitleData.
                                    null -> context.getString(R.string.sub_kids_popular)
                                }

                            Common.RecommendTabType.EBOOK -> {
                                Common.mainTitleData?.ebook_app_hot_main?.let {
                                    Utils.toRemoveNewLine(it)
                                } ?: run {
                                    context.getString(R.string.main_recommend_title_popular_ebook)
                                }
                            }

                            Common.RecommendTabType.AUDIOBOOK -> {
                                Common.mainTitleData?.adb_app_hot_main?.let {
                                    Utils.toRemoveNewLine(it)
                                } ?: run {
                                    context.getString(R.string.main_recommend_title_popular_adb)
                                }
                            }

                            Common.RecommendTabType.WEBNOVEL -> {
                                Common.mainTitleData?.webnovel_app_hot_main?.let {
                                    Utils.toRemoveNewLine(it)
                                } ?: run {
                                    context.getString(R.string.main_recommend_title_popular_webnovel)
                                }
                            }

                            Common.RecommendTabType.KLASS -> {
                                Common.mainTitleData?.cls_app_hot_main?.let {
                                    Utils.toRemoveNewLine(it)
                                } ?: run {
                                    context.getString(R.string.main_recommend_title_popular_class)
                                }
                            }
                            else -> ""
                        }

                    Common.MainTabType.EBOOK ->
                        Common.mainTitleData?.ebook_app_hot?.let {
                            Utils.toRemoveNewLine(it)
                        } ?: run {
                            context.getString(R.string.main_recommend_title_popular_ebook)
                        }

                    Common.MainTabType.AUDIOBOOK ->
                        Common.mainTitleData?.adb_app_hot?.let {
                            Utils.toRemoveNewLine(it)
                        } ?: run {
                            context.getString(R.string.main_recommend_title_popular_adb)
                        }

                    Common.MainTabType.WEBNOVEL ->
                        Common.mainTitleData?.webnovel_app_hot?.let {
                            Utils.toRemoveNewLine(it)
                        } ?: run {
                            context.getString(R.string.main_recommend_title_popular_webnovel)
                        }

                    Common.MainTabType.KLASS ->
                        Common.mainTitleData?.cls_app_hot?.let {
                            Utils.toRemoveNewLine(it)
                        } ?: run {
                            context.getString(R.string.main_recommend_title_popular_class)
                        }

                    else -> ""
                }

            binding.textViewTitle.text = title

            // Tapping the empty-state area forwards an inquiry request to the listener.
            binding.constraintLayoutEmpty.setOnClickListener {
                _listener?.onInquiryClick()
            }

            binding.constraintLayoutHeadline.setOnClickListener {
                // For the KIDS tab, passes a Category built from the kids category code, whose
                // code is null when kidsType is null; other tabs pass no category. The sort is
                // always DAILY_HOT.
                _listener?.onCategory(if (recommendTabType == Common.RecommendTabType.KIDS) Category(code = kidsType?.categoryCode) else null, Common.SearchSortType.DAILY_HOT, recommendTabType)

                val logKey =
                    when (mainTabType) {
                        Common.MainTabType.RECOMMEND -> {
                            when (recommendTabType) {
                                Common.RecommendTabType.ALL -> "Main_r_popular_list_click"
                                Common.RecommendTabType.KIDS -> {
                                    when (kidsType) {
                                        Common.KidsType.CHILD -> "Main_r_popular_baby_list_click"
                                        Common.KidsType.CHILDREN -> "Main_r_popular_child_list_click"
                                        null -> ""
                                    }
                                }

                                Common.RecommendTabType.EBOOK -> "Main_r_popular_ebook_list_click"
                                Common.RecommendTabType.AUDIOBOOK -> "Main_r_popular_audio_list_click"
                                Common.RecommendTabType.WEBNOVEL -> "Main_r_popular_webnovel_list_click"
                                Common.RecommendTabType.KLASS -> "Main_r_popular_class_list_click"
                                null -> ""
                            }
                        }

                        Common.MainTabType.EBOOK -> "Main_e_popular_list_click"
                        Common.MainTabType.AUDIOBOOK -> "Main_a_popular_list_click"
                        Common.MainTabType.WEBNOVEL -> "Main_w_popular_list_click"
                        Common.MainTabType.KLASS -> "Main_c_popular_list_click"
                        else -> ""
                    }

                // The headline click is logged with an empty parameter map; the key is chosen by
                // the same nesting as the category click.
                TrackingLogic.logAnalyticsLogEvent(logKey, mapOf())
            }

            // Must run after the title is assigned above, because it reads the text back from the
            // view.
            AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutHeadline, binding.textViewTitle.text.toString())

            // Only when neither tab is WEBNOVEL does the container get a 6dp bottom padding and
            // the list a 286dp minimum height; otherwise the layout's own values are left as they
            // are.
            if (recommendTabType != Common.RecommendTabType.WEBNOVEL && mainTabType != Common.MainTabType.WEBNOVEL) {
                binding.layoutContainer.setPadding(0, 0, 0, DPIUtil.shared.dp2px(6f).toInt())
                binding.recyclerViewContents.minimumHeight = DPIUtil.shared.dp2px(286f).toInt()
            }
        }
    }

    /**
     * Pairs with loading(): it hides the progress bar and resets the scroll position, and it is
     * called at the end of setContentItems.
     */
    fun load() {
        binding?.run {
            progressBar.visibility = View.GONE
            recyclerViewContents.scrollToPosition(0)
        }
    }

    /**
     * Hides the empty view and shows the progress bar while contents for a newly selected category
     * are requested.
     */
    fun loading() {
        binding?.run {
            constraintLayoutEmpty.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        }
    }
}
