/*
 * Backs a one-row RecyclerView section that shows newly added items: a headline, a category strip
 * and a contents list, each list driven by its own nested adapter. onCreateViewHolder inflates the
 * layout and builds both nested adapters, then replays any categories and contents stored earlier,
 * so the setters may run before or after the view exists. A category tap shows the progress bar,
 * clears the contents and asks the MainListener for data; the data comes back through
 * setContentItems, which switches between the list and the empty view and hides the progress bar.
 * The headline text and every analytics event name are chosen from mainTabType, recommendTabType
 * and kidsType, read at the moment of binding or tapping.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressListBinding2 as MainNewLayoutBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType
import kr.co.quasanex.youngkangapp.R
class NewAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var mainTabType: Common.MainTabType? = null
    /**
     * Holds the most recently inflated layout; setContentItems, load and loading reach views only
     * through it and do nothing to the screen while it is null.
     */
    private var binding: MainNewLayoutBinding? = null
    private var currentCategory: Category? = null
    /**
     * Kept so that a contents adapter built later in setupContentsAdapter can be filled with data
     * that arrived before the view was created.
     */
    private var contentData: ContentsResponse? = null
    private var categoryAdapter: CategoryAdapter? = null
    private var contentAdapter: NewContentsAdapter? = null
    /**
     * Only non-empty lists are stored here, and it is replayed into the category adapter whenever
     * the view is created.
     */
    private var categoryList: List<Category>? = null
    private var _listener: MainListener? = null
    /**
     * recommendTabType and kidsType can only be changed through setRecommendTabType and
     * setHotKidsType.
     */
    var recommendTabType: Common.RecommendTabType? = null
    private set
    var kidsType: Common.KidsType? = null
    private set

    inner class ViewHolder(private val binding: MainNewLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The server title from Common.mainTitleData is used with its newlines removed,
            // falling back to a string resource; e.g. RECOMMEND + KIDS + CHILD with a null
            // toddler_app_new shows new_toddler_title, while KIDS with a null kidsType uses the
            // children title.
            binding.textHeadline.text = when(mainTabType){
                Common.MainTabType.RECOMMEND -> {
                    when(recommendTabType){
                        Common.RecommendTabType.KLASS -> Common.mainTitleData?.cls_app_new_main?.let { Utils.toRemoveNewLine(it) } ?: context.getString(R.string.new_klass_title)
                        Common.RecommendTabType.EBOOK -> Common.mainTitleData?.ebook_app_new_main?.let { Utils.toRemoveNewLine(it) } ?: context.getString(R.string.new_ebook_title)
                        Common.RecommendTabType.AUDIOBOOK -> Common.mainTitleData?.adb_app_new_main?.let { Utils.toRemoveNewLine(it) } ?: context.getString(R.string.new_audiobook_title)
                        Common.RecommendTabType.KIDS -> {
                            when(kidsType){
                                Common.KidsType.CHILD -> Common.mainTitleData?.toddler_app_new?.let { Utils.toRemoveNewLine(it) } ?: context.getString(R.string.new_toddler_title)
                                Common.KidsType.CHILDREN -> Common.mainTitleData?.children_app_new?.let { Utils.toRemoveNewLine(it) } ?: context.getString(R.string.new_children_title)
                                null -> context.getString(R.string.new_children_title)
                            }
                        }
                        else -> ""
                    }
                }
                Common.MainTabType.EBOOK -> Common.mainTitleData?.ebook_app_new?.let { Utils.toRemoveNewLine(it) } ?: context.getString(R.string.new_ebook_title)
                Common.MainTabType.AUDIOBOOK -> Common.mainTitleData?.adb_app_new?.let { Utils.toRemoveNewLine(it) } ?: context.getString(R.string.new_audiobook_title)
                Common.MainTabType.KLASS -> Common.mainTitleData?.cls_app_new?.let { Utils.toRemoveNewLine(it) } ?: context.getString(R.string.new_klass_title)
                else -> ""
            }
            // Taps on the empty-state area are forwarded as an inquiry request.
            binding.constraintLayoutEmpty.setOnClickListener { this@NewAdapter._listener?.onInquiryClick() }
            /**
             * 더보기 버튼
             */
            binding.constraintLayoutHeadline.setOnClickListener {
                // The headline works as the "more" button: for the KIDS tab it passes a Category
                // carrying the kids type's category code so the list opens on that category; for
                // other tabs it passes no category. Both use NEW sort.
                this@NewAdapter._listener?.onCategory(if(recommendTabType == Common.RecommendTabType.KIDS) Category(code = kidsType?.categoryCode) else null,Common.SearchSortType.NEW, recommendTabType = recommendTabType)

                // Combinations not listed, including RECOMMEND with KLASS, fall to the else
                // branches.
                val name = when(mainTabType){
                    Common.MainTabType.RECOMMEND -> {
                        when(recommendTabType){
                            Common.RecommendTabType.KIDS -> {
                                when(kidsType){
                                    Common.KidsType.CHILD -> "Main_r_new_baby_list_click"
                                    Common.KidsType.CHILDREN -> "Main_r_new_child_list_click"
                                    null -> ""
                                }
                            }
                            Common.RecommendTabType.EBOOK -> "Main_r_new_ebook_list_click"
                            Common.RecommendTabType.AUDIOBOOK -> "Main_r_new_audio_list_click"
                            else -> ""
                        }
                    }
                    Common.MainTabType.EBOOK -> "Main_e_new_list_click"
                    Common.MainTabType.AUDIOBOOK -> "Main_a_new_list_click"
                    Common.MainTabType.KLASS -> "Main_c_new_list_click"
                    else -> ""
                }
                TrackingLogic.logAnalyticsLogEvent(name, emptyMap())
            }

            // Must come after the title is assigned, because the accessibility label is read from
            // the headline text set above.
            AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutHeadline, binding.textHeadline.text.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Replaces any earlier binding, so the nested adapters created below attach to this new
        // layout.
        binding = MainNewLayoutBinding.inflate(LayoutInflater.from(context), parent, false)

        // A kids section with no selected category starts on the kids type's category code, which
        // setupContentsAdapter then passes to the contents adapter.
        if(kidsType != null && currentCategory == null) currentCategory = Category(code = kidsType?.categoryCode)

        // The category adapter is built first so that setCategoryItems, also called at the end of
        // setupContentsAdapter, has an adapter to fill.
        setupCategoryAdapter()
        setupContentsAdapter()
        setCategoryItems(categoryList)

        // The !! holds because binding was assigned a few lines above.
        return ViewHolder(binding!!)
    }

    private fun setupCategoryAdapter() {
        // On a category tap: show the spinner, record the category, clear the contents list and
        // ask the listener to load data for it. The new items are expected back through
        // setContentItems, which hides the spinner again.
        categoryAdapter = CategoryAdapter(context) { category ->
            loading()

            currentCategory = category

            contentAdapter?.updateCurrentCategory(category)
            contentAdapter?.removeItems()

            _listener?.onCategoryClick(category, MainType.TYPE_CATEGORY_NEW, recommendTabType, kidsType)

            // A null or empty code is logged as "N00"; e.g. a code of "" gives category_id "N00".
            val categoryId = category.code?.takeIf { it.isNotEmpty() } ?: "N00"

            val name = when(mainTabType){
                Common.MainTabType.RECOMMEND -> {
                    when(recommendTabType){
                        Common.RecommendTabType.KIDS -> {
                            when(kidsType){
                                Common.KidsType.CHILD -> "Main_r_new_baby_category_click"
                                Common.KidsType.CHILDREN -> "Main_r_new_child_category_click"
                                null -> ""
                            }
                        }
                        Common.RecommendTabType.EBOOK -> "Main_r_new_ebook_category_click"
                        Common.RecommendTabType.AUDIOBOOK -> "Main_r_new_audio_category_click"
                        else -> ""
                    }
                }
                Common.MainTabType.EBOOK -> "Main_e_new_category_click"
                Common.MainTabType.AUDIOBOOK -> "Main_a_new_category_click"
                Common.MainTabType.KLASS -> "Main_c_new_category_click"
                else -> ""
            }

            TrackingLogic.logAnalyticsLogEvent(name,
                mapOf("category_id" to categoryId, "title" to category.title)
            )

        }
        // Attaches to the category recycler of the binding that is current when this runs.
        binding?.recyclerCategory?.adapter = categoryAdapter
    }

    /**
     * 하단 리사이클러 뷰 초기화 및 정의
     */
    private fun setupContentsAdapter() {
        // The first callback forwards a content tap and logs it with TrackingLogic's content
        // properties. The second forwards a category with NEW sort but no kids type.
        contentAdapter = NewContentsAdapter(
            context,
            { content: ContentData ->
                _listener?.onContentClick(content)

                val name = when(mainTabType){
                    Common.MainTabType.RECOMMEND -> {
                        when(recommendTabType){
                            Common.RecommendTabType.KIDS -> {
                                when(kidsType){
                                    Common.KidsType.CHILD -> "Main_r_new_baby_click"
                                    Common.KidsType.CHILDREN -> "Main_r_new_child_click"
                                    null -> ""
                                }
                            }
                            Common.RecommendTabType.EBOOK -> "Main_r_new_ebook_click"
                            Common.RecommendTabType.AUDIOBOOK -> "Main_r_new_audio_click"
                            else -> ""
                        }
                    }
                    Common.MainTabType.EBOOK -> "Main_e_new_click"
                    Common.MainTabType.AUDIOBOOK -> "Main_a_new_click"
                    Common.MainTabType.KLASS -> "Main_c_new_click"
                    else -> ""
                }

                TrackingLogic.logAnalyticsLogEvent(name, TrackingLogic.getContentsProperties(content))

            },
            { category ->
                _listener?.onCategory(category, Common.SearchSortType.NEW, recommendTabType)
            },
        ).apply {
            // Copies the current tab state, category and cached data into the new adapter.
            // contentData may still be null if nothing has loaded yet.
            this.mainTabType = this@NewAdapter.mainTabType
            updateCurrentCategory(currentCategory)
            setItems(contentData, recommendTabType)
            this.kidsType = this@NewAdapter.kidsType
        }

        binding?.recyclerContents?.adapter = contentAdapter

        setCategoryItems(categoryList)
    }

    /**
    카테고리 설정
     */
    fun setCategoryItems(newItems: List<Category>?) {
        // Null or empty input is ignored, so an empty response keeps the previous categories on
        // screen.
        if(newItems.isNullOrEmpty()) return

        categoryList = newItems
        categoryAdapter?.setCategoryItems(newItems)

    }

    /**
     * 컨텐츠 설정
     */
    fun setContentItems(newItems: ContentsResponse?, isMore: Boolean? = true) {
        // Null or empty items show the empty layout and hide the contents list; otherwise the
        // reverse.
        binding?.constraintLayoutEmpty?.visibility = if (newItems?.items.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding?.recyclerContents?.visibility = if (newItems?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        if(newItems?.items?.isNotEmpty() == true){

            // When isMore is true (the default), a blank Contents is appended to the caller's own
            // items list as its last entry; passing false or null skips it.
            if(isMore == true) newItems.items?.add(Contents())
            contentData = newItems
            contentAdapter?.setItems(newItems, recommendTabType)
            // load runs only once the view exists; before that the data waits in contentData.
            if(binding != null) load()
        }else{
            // With no items, only the spinner is hidden, because the empty layout was already made
            // visible above.
            binding?.progressBar?.visibility = View.GONE
        }

    }

    fun load(){
        // Nothing happens before onCreateViewHolder has created the view.
        binding ?: return
        binding?.progressBar?.visibility = View.GONE
        // Scrolling to position 0 shows a newly loaded list from its first item.
        binding?.recyclerContents?.scrollToPosition(0)
    }

    /**
     * 정보를 가져올 때까지 로딩 표시 및 빈화면 안보이게
     */
    fun loading() {
        // The empty layout is hidden while loading so it does not show under the spinner.
        binding?.constraintLayoutEmpty?.visibility = View.GONE
        binding?.progressBar?.visibility = View.VISIBLE
    }


    /**
     * The section is always exactly one row.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        val viewHolder = holder as ViewHolder
        viewHolder.bind()
    }

    /**
     * Every callback reaches the listener through ?., so taps do nothing until this is called.
     */
    fun setMainListener(listener: MainListener) {
        this._listener = listener
    }

    /**
     * Changes titles, event names and the starting category only at the next bind or view
     * creation; it does not rebind by itself.
     */
    fun setHotKidsType(type: Common.KidsType){
        this.kidsType = type
    }

    /**
     * Like setHotKidsType, this takes effect at the next bind or view creation.
     */
    fun setRecommendTabType(hotType: Common.RecommendTabType){
        this.recommendTabType = hotType
    }

}
