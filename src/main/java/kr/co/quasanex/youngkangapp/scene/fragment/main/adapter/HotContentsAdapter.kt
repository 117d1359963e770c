/*
 * Feeds a RecyclerView with a daily-hot ranking held in one ContentsResponse. The first three rows
 * each show one ranked item. Unless the list is a web novel list, every later row shows two items
 * side by side, so row positions and item indices differ from position 3 on. setContentItems
 * installs the list and tab settings, and the bind methods map rows to items. sendMoreRequest
 * fetches the next page, appends it to the same contentData in place and keeps the list to at most
 * 300 items. A trailing Contents marked isMore is drawn as a "more" cell, and each click goes
 * through the private onCategory to either the item callback or the category callback, with an
 * analytics event picked from the tab state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.TextWrapBinding as CellContentHotBinding
import app.databinding.ContentsGridBinding as CellContentHotVerticalBinding
import java.util.ArrayList
import java.util.Locale
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.R
/**
 * mainTabType is fixed for the adapter's life and drives both the request type and the event
 * names. onItemClick receives a tapped item, and onCategory receives currentCategory, possibly
 * null, when a "more" cell is tapped.
 */
class HotContentsAdapter (
    private val context: Context,
    private val mainTabType: Common.MainTabType,
    private val requestable: Requestable,
    private val onItemClick: (Contents) -> Unit,
    private val onCategory: (Category?) -> Unit,
) : WelaaaRecyclerViewAdapter<CellContentHotBinding>(){
    /**
     * The two view-type codes are returned by getMultiType, and ROW_SPAN is the number of items
     * shown in one grid row.
     */
    companion object{
        const val MULTI_TYPE_RANK = 0
        const val MULTI_TYPE_CONTENTS = 1
        const val ROW_SPAN = 2
    }
    /**
     * Holds the shown items together with the paging offset and hasNext. sendMoreRequest mutates
     * this object in place, so while it is null the row count is 0 and a successful page changes
     * nothing.
     */
    private var contentData: ContentsResponse? = null
    /**
     * Supplies the category filter for paging, the title in "more" labels, the category_id in
     * analytics and the value handed to the onCategory callback.
     */
    private var currentCategory: Category? = null
    private var isWebNovel: Boolean = false
    /**
     * Read only when picking analytics event names under the RECOMMEND tab's KIDS sub-tab; a null
     * value yields an empty event name.
     */
    private var kidsType: Common.KidsType? = null
    private var recommendTabType: Common.RecommendTabType? = null
    /**
     * Set by setContentItems and lets the last rank cell turn into a "more" cell. It is separate
     * from isMore(), which reports contentData.hasNext.
     */
    private var isMore = true
    @SuppressLint("SetTextI18n")
    override fun getCreateView(parent: ViewGroup): View {
        return CellContentHotBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    }

    @SuppressLint("SetTextI18n")
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        return when (viewType) {
            MULTI_TYPE_RANK -> CellContentHotBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            MULTI_TYPE_CONTENTS -> CellContentHotVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Example: 10 items give 10/2 + 0 = 5, plus 2, so 7 rows. Rows 0–2 show items 0–2 and rows 3–6
     * cover indices 3–10; index 10 does not exist, so its slot is hidden. With 11 items the count
     * is 5 + 1 + 1 = 7, and every slot is filled. Web novel lists and lists of up to 3 items get
     * one row per item.
     */
    override fun getOriginItemCount(): Int {
        val itemSize = contentData?.items?.size ?: 0
        if(isWebNovel || itemSize <= ROW_SPAN+1) return itemSize
        val divisionCount = (itemSize/ROW_SPAN)+(itemSize%ROW_SPAN)
        return divisionCount+(if(itemSize%ROW_SPAN != 0)1 else 2)
    }

    /**
     * This becomes false once a page brings fewer than 20 items or the list has reached 300 items.
     */
    override fun isMore(): Boolean = contentData?.hasNext == true

    /**
     * A web novel list stays single-column, so every row uses the rank layout.
     */
    override fun getMultiType(position: Int): Int {
        return when(position){
            0,1,2-> MULTI_TYPE_RANK
            else -> if(isWebNovel) MULTI_TYPE_RANK else MULTI_TYPE_CONTENTS
        }
    }

    /**
     * A contents row at position p shows items 2p-3 and 2p-2: position 3 shows indices 3 and 4,
     * and position 4 shows indices 5 and 6.
     */
    override fun onBindHolder(holder: BindingViewHolder<CellContentHotBinding>, position: Int) {
        when (getItemViewType(position)) {
            MULTI_TYPE_RANK -> {
                bindRank(holder.typeBinding as CellContentHotBinding, position)
            }

            MULTI_TYPE_CONTENTS -> {
                bindContent(holder.typeBinding as CellContentHotVerticalBinding, (position*2)-3)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
        // Clears any vertical offset left on a reused cell, so it is drawn at its laid-out place.
        holder.itemView.translationY = 0f
    }

    /**
     * The removal is announced using the item count before the data is dropped. Nulling
     * contentData then makes getOriginItemCount return 0.
     */
    fun removeItems() {
        val itemCount = contentData?.items?.size ?: 0
        notifyItemRangeRemoved(0, itemCount)
        contentData = null
    }

    /**
     * The next page is requested with the current category, and its result is merged into
     * contentData.
     */
    override fun sendMoreRequest(position: Int) {
        APIContents.Request().apply {
            type = when(mainTabType){
                Common.MainTabType.RECOMMEND -> {
                    // For the RECOMMEND tab, the KIDS sub-tab and a missing sub-tab send no type.
                    // Any other sub-tab sends its name in upper case, and other main tabs send
                    // their own name.
                    if (recommendTabType == Common.RecommendTabType.KIDS || recommendTabType == null) {
                        null
                    }else{
                        recommendTabType?.name?.uppercase(Locale.ROOT)
                    }
                }
                else -> mainTabType.name
            }
            sort = Common.SearchSortType.DAILY_HOT
            offset = contentData?.offset ?: 0
            val count = contentData?.items?.size ?: 0
            // The page size is cut so the list never asks past 300 items. For example, with 290
            // items and a limit of 20, the limit becomes 10.
            limit = if (300 - count < limit) {
                300 - (contentData?.items?.size ?: 0)
            } else limit
            category = currentCategory?.code
            isMain = true
            send(requestable, object : APIClient.Result<ContentsResponse?> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(code: Int, response: ContentsResponse?) {
                    response?.let {
                        // The offset always advances by 20, whatever limit was sent.
                        contentData?.offset = (contentData?.offset?.plus(20) ?: 0)
                        // The 300 check uses the item count from before this page is appended.
                        contentData?.hasNext = (it.items?.size ?: 0) >= 20 && (contentData?.items?.size ?: 0) < 300
                        contentData?.items?.addAll(response.items ?: ArrayList())
                        // Items with an empty code are dropped from the whole merged list, not
                        // only from the new page.
                        contentData?.items?.removeAll { item ->
                            item.code.isEmpty()
                        }
                        // When paging ends, a marker Contents with isMore set is appended, and the
                        // bind methods draw it as a "more" cell.
                        if(contentData?.hasNext != true){
                            contentData?.items?.add(Contents(isMore = true))
                        }
                        callDiff(position)
                    }
                }

                // A failed request leaves contentData untouched, so the offset and hasNext stay as
                // they were.
                override fun onFailure(code: Int, message: String): Boolean = false
            })
        }
    }

    fun setKidsType(kidsType: Common.KidsType?){
        this.kidsType = kidsType
    }

    /**
     * This only stores the category; rows show it on their next bind, and the next request uses it
     * as the filter.
     */
    fun updateCurrentCategory(category: Category?){
        currentCategory = category
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setContentItems(newItems: ContentsResponse?, isMore: Boolean, recommendTabType: Common.RecommendTabType?) {
        this.contentData = newItems
        this.isMore = isMore
        this.recommendTabType = recommendTabType
        this.isWebNovel = recommendTabType == Common.RecommendTabType.WEBNOVEL || mainTabType == Common.MainTabType.WEBNOVEL
        // The whole list is replaced, so every row is refreshed.
        notifyDataSetChanged()
    }

    /**
     * position is both the row and the item index, since rank rows show one item each.
     */
    @SuppressLint("SetTextI18n")
    private fun bindRank(binding: CellContentHotBinding, position: Int) {
        // the last cell becomes a "more" cell that opens the current category
        if(position>= contentData?.items?.size?.minus(1) ?: 0 && isMore){
            bindMoveRank(binding)
            return
        }
        val contents = contentData?.items?.get(position)
        binding.apply {
            tvRankTitle.text = contents?.titleWithImage(context)
            // The rank digits show only for real items. A marker, or a missing item, hides them.
            textViewRank.visibility = if(contents?.isMore == false) View.VISIBLE else  View.GONE
            textViewRankBackground.visibility = if(contents?.isMore == false) View.VISIBLE else  View.GONE

            textViewRank.text = "${position+1}"
            textViewRankBackground.text = "${position+1}"
            // textViewRank is drawn as a 4px stroke outline over textViewRankBackground, which
            // holds the same digits. The paint change stays on the view when it is reused.
            textViewRank.paint.apply {
                style = Paint.Style.STROKE
                strokeWidth = 4f
            }
            textViewContentType.visibility = if(recommendTabType == Common.RecommendTabType.ALL || recommendTabType == Common.RecommendTabType.KIDS) View.GONE else View.VISIBLE
            textViewContentType.text = contents?.service_type_title
            cccchvContent.text = contents?.author_name ?: ""
            // Web novel lists use square covers and other lists use the big cover size.
            ccrchvMoveRank.coverMaxSize = if(isWebNovel) ContentsCoverHeightFixView.CoverMaxSize.SQUARE else ContentsCoverHeightFixView.CoverMaxSize.BIG
            ccrchvMoveRank.setContents(contents)

            // A marker item clicks through to the category callback, and a real item clicks
            // through to onItemClick. Both paths log an event.
            root.setOnClickListener {
                onCategory(if(contents?.isMore == true) null else contents)
                eventContentClick(contents, contents?.isMore == true)
            }
            val layoutParams = constraintLayoutRoot.layoutParams as ConstraintLayout.LayoutParams
            // Outside web novel lists, the third rank cell gets a wider 40dp end margin, and the
            // first two get 8dp.
            if(!isWebNovel) layoutParams.marginEnd = DPIUtil.shared.dp2px(if(position==2)40f else 8f).toInt()
            constraintLayoutRoot.layoutParams = layoutParams
            // The spoken label adds the content type only when that type label is visible, and
            // marker cells are read as the category title plus "More".
            val serviceTitle = if(textViewContentType.visibility == View.VISIBLE) "${contents?.service_type_title}," else ""
            AccessibilityHelper.initAccessibilityTypeButton(root,
                if (contents?.isMore == true) "${currentCategory?.title ?: "전체"} ${context.getString(R.string.More)}"
                else "${position + 1}, $serviceTitle ${contents?.title}, ${contents?.author_name}")
        }
    }

    /**
     * This cell always opens the category, whatever item sits at this position. It clears the
     * texts left by a reused rank cell.
     */
    private fun bindMoveRank(binding: CellContentHotBinding) {
        binding.apply {
            textViewRank.text = ""
            cccchvContent.text = ""
            textViewRankBackground.text = ""
            tvRankTitle.text = ""
            textViewContentType.visibility = View.GONE
            ccrchvMoveRank.apply {
                coverMaxSize = ContentsCoverHeightFixView.CoverMaxSize.BIG
                // The cover view takes blank contents in place of the previous item's, so a
                // recycled cell stops showing that image without clearing the list item's cover URL.
                contents = ContentData()
                setMoreView(true)
            }
            root.setOnClickListener {
                onCategory(null)
                // Only the WEBNOVEL and RECOMMEND tabs log here. Both log a web novel "more" event
                // with the current category code.
                if(mainTabType == Common.MainTabType.WEBNOVEL) {
                    TrackingLogic.logAnalyticsLogEvent("Main_w_popular_more_click",
                        mapOf(Pair("category_id", currentCategory?.code)))
                }
                if(mainTabType == Common.MainTabType.RECOMMEND) {
                    TrackingLogic.logAnalyticsLogEvent("Main_r_popular_webnovel_more_click",
                        mapOf(Pair("category_id", currentCategory?.code)))
                }
            }
            AccessibilityHelper.initAccessibilityTypeButton(root,
                "${currentCategory?.title ?: "전체"} ${context.getString(R.string.More)}")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindContent(binding: CellContentHotVerticalBinding, index: Int){
        val contents = contentData?.items?.getOrNull(index)
        // A slot is hidden when its item is missing or has id 0. A marker item is made visible
        // again further down.
        binding.constraintLayoutContent1.visibility = if(contents != null && contents.id != 0) View.VISIBLE else View.GONE
        // The fields are filled only for an existing index; otherwise the slot keeps its old
        // content but stays hidden.
        if(index < (contentData?.items?.size ?: 0)){
            binding.apply {
                cccchvContent1.text = contents?.titleWithImage(context)
                // Numbers shown are 1-based list ranks, so index 3 is labelled 4.
                tvName1.text = "${index+1}"
                ccchvContentSub1.text = contents?.author_name ?: ""
                ccrchvContentCover1.apply {
                    setGravity(Gravity.TOP)
                    coverMaxSize = ContentsCoverHeightFixView.CoverMaxSize.SMALL
                    this.setContents(contents)
                }
                textViewContentType1.visibility = if(recommendTabType == Common.RecommendTabType.ALL || recommendTabType == Common.RecommendTabType.KIDS) View.GONE else View.VISIBLE
                textViewContentType1.text = contents?.service_type_title

                constraintLayoutContent1.setOnClickListener {
                    onCategory(if(contents?.isMore == true) null else contents)
                    eventContentClick(contents, contents?.isMore == true)
                }

                val serviceTitle1 = if (textViewContentType1.visibility == View.VISIBLE) "${contents?.service_type_title}," else ""
                AccessibilityHelper.initAccessibilityTypeButton(constraintLayoutContent1,
                    if (contents?.isMore == true) "${currentCategory?.title ?: "전체"} ${context.getString(R.string.More)}"
                    else "${index + 1}, $serviceTitle1 ${contents?.title}, ${contents?.author_name}")
            }

        }

        // The second slot repeats the same steps for index + 1, which may run past the list when
        // the item count is even.
        val contentsNext = contentData?.items?.getOrNull(index+1)
        binding.constraintLayoutContent2.visibility = if(contentsNext != null && contentsNext.id != 0) View.VISIBLE else View.GONE
        if(index+1 < (contentData?.items?.size ?: 0)){
            binding.apply {
                cccchvContent2.text = contentsNext?.titleWithImage(context)
                tvName2.text = "${index+2}"
                ccchvContentSub2.text = contentsNext?.author_name ?: ""
                ccrchvContentCover2.apply {
                    setGravity(Gravity.TOP)
                    coverMaxSize = ContentsCoverHeightFixView.CoverMaxSize.SMALL
                    this.setContents(contentsNext)
                }
                textViewContentType2.visibility = if(recommendTabType == Common.RecommendTabType.ALL || recommendTabType == Common.RecommendTabType.KIDS) View.GONE else View.VISIBLE
                textViewContentType2.text = contentsNext?.service_type_title

                constraintLayoutContent2.setOnClickListener {
                    onCategory(if(contentsNext?.isMore == true) null else contentsNext)
                    eventContentClick(contentsNext, contentsNext?.isMore == true)
                }

                val serviceTitle2 = if (textViewContentType2.visibility == View.VISIBLE) "${contentsNext?.service_type_title}," else ""
                AccessibilityHelper.initAccessibilityTypeButton(constraintLayoutContent2,
                    if (contentsNext?.isMore == true) "${currentCategory?.title ?: "전체"} ${context.getString(R.string.More)}"
                    else "${index + 2}, $serviceTitle2 ${contentsNext?.title}, ${contentsNext?.author_name}")

            }
        }
        // A marker shows only its "more" cover, even if the id check above hid this slot.
        if(contents?.isMore == true){
            binding.constraintLayoutContent1.visibility = View.VISIBLE
        }
        // The info block shows only for a real item. A marker hides it, and so does a missing
        // item, because null isMore is not false.
        binding.constraintLayoutInfo1.visibility = if(contents?.isMore == false) View.VISIBLE else View.GONE
        binding.ccrchvContentCover1.setMoreView(contents?.isMore == true)

        if(contentsNext?.isMore == true){
            binding.constraintLayoutContent2.visibility = View.VISIBLE
        }
        binding.constraintLayoutInfo2.visibility = if(contentsNext?.isMore == false) View.VISIBLE else View.GONE
        binding.ccrchvContentCover2.setMoreView(contentsNext?.isMore == true)
        // If either slot shows a content-type label, both rank numbers get 2dp of bottom padding
        // so the two slots line up.
        if(binding.textViewContentType1.visibility == View.VISIBLE || binding.textViewContentType2.visibility == View.VISIBLE){
            binding.tvName1.setPadding(0, 0, 0, DPIUtil.shared.dp2px(2f).toInt())
            binding.tvName2.setPadding(0, 0, 0, DPIUtil.shared.dp2px(2f).toInt())
        }
    }

    /**
     * A "more" click logs the category code, while an item click logs the item's own properties.
     * Tab states with no mapped name log an empty event name.
     */
    private fun eventContentClick(data: ContentData?, isMore: Boolean){
        if(isMore){
            TrackingLogic.logAnalyticsLogEvent(
                when(mainTabType){
                    Common.MainTabType.RECOMMEND -> when(recommendTabType){
                        null -> ""
                        Common.RecommendTabType.ALL -> "Main_r_popular_more_click"
                        // Under the KIDS sub-tab, kidsType picks between the baby and child event
                        // names.
                        Common.RecommendTabType.KIDS -> when(kidsType){
                            null -> ""
                            Common.KidsType.CHILD -> "Main_r_popular_baby_more_click"
                            Common.KidsType.CHILDREN -> "Main_r_popular_child_more_click"
                        }
                        Common.RecommendTabType.EBOOK -> "Main_r_popular_ebook_more_click"
                        Common.RecommendTabType.AUDIOBOOK -> "Main_r_popular_audio_more_click"
                        Common.RecommendTabType.WEBNOVEL -> "Main_r_popular_webnovel_more_click"
                        Common.RecommendTabType.KLASS -> "Main_r_popular_class_more_click"
                    }
                    Common.MainTabType.EBOOK -> "Main_e_popular_more_click"
                    Common.MainTabType.AUDIOBOOK -> "Main_a_popular_more_click"
                    Common.MainTabType.WEBNOVEL -> "Main_w_popular_more_click"
                    Common.MainTabType.KLASS -> "Main_c_popular_more_click"
                    else -> ""
                }, mapOf(Pair("category_id", currentCategory?.code)))
        }else{
            TrackingLogic.logAnalyticsLogEvent(
                when(mainTabType){
                    Common.MainTabType.RECOMMEND -> when(recommendTabType){
                        null -> ""
                        Common.RecommendTabType.ALL -> "Main_r_popular_click"
                        Common.RecommendTabType.KIDS -> when(kidsType){
                            null -> ""
                            Common.KidsType.CHILD -> "Main_r_popular_baby_click"
                            Common.KidsType.CHILDREN -> "Main_r_popular_child_click"
                        }
                        Common.RecommendTabType.EBOOK -> "Main_r_popular_ebook_click"
                        Common.RecommendTabType.AUDIOBOOK -> "Main_r_popular_audio_click"
                        Common.RecommendTabType.WEBNOVEL -> "Main_r_popular_webnovel_click"
                        Common.RecommendTabType.KLASS -> "Main_r_popular_class_click"
                    }
                    Common.MainTabType.EBOOK -> "Main_e_popular_click"
                    Common.MainTabType.AUDIOBOOK -> "Main_a_popular_click"
                    Common.MainTabType.WEBNOVEL -> "Main_w_popular_click"
                    Common.MainTabType.KLASS -> "Main_c_popular_click"
                    else -> ""
                }, TrackingLogic.getContentsProperties(data ?: ContentData()))
        }
    }

   /**
    * Calls written as onCategory(...) in this class resolve to this function, not to the
    * constructor lambda of the same name, so item and "more" clicks both pass through here. Only
    * the explicit invoke below reaches the lambda.
    */
   private fun onCategory(data:Contents?){
       if(data != null){
           onItemClick.invoke(data)
           return
       }
       onCategory.invoke(currentCategory)
    }
}
