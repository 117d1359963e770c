/*
 * Builds one horizontally scrolling section of the main screen: a title bar above a RecyclerView
 * whose adapter depends on the section kind (mainType) and the content type. setData stores the
 * section payload, sets the header texts, builds the matching adapter, then restores the scroll
 * offset saved in sectionInfo. The scroll listener writes that offset back to sectionInfo. The
 * inner adapters bind curation, ranking, recommend, category and recently played rows. On tap they
 * open detail, player, search or content screens and log an analytics event. Some of them also
 * load further items on demand.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import kr.co.quasanex.youngkangapp.R
import app.databinding.ImageLinearBinding as CategoryItemBinding
import app.databinding.CoverHeightBinding as CurationItemBinding
import app.databinding.CurationItemBinding2 as MainTypeViewBinding
import app.databinding.PressedAlphaListBinding as RankingItemBinding
import app.databinding.CircleProgressBinding2 as RecentItemBinding
import app.databinding.CoverBinding2 as RecommendItemBinding

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingUtils.calculateCell
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadUrl
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APICMSMain
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecentSeries
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecentWebNovel
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList
import kr.co.quasanex.youngkangapp.connection.request.APIPlayRecent
import kr.co.quasanex.youngkangapp.connection.request.RecentData
import kr.co.quasanex.youngkangapp.connection.request.RecommendData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchContentsFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content.ContentFragment

/**
 * Passes no attribute set and a zero default style to MainTypeBaseView. contentType and type go to
 * the base class, and the inner adapters read contentType, mainType, sectionInfo and fragment
 * through this outer instance.
 */
class MainTypeView(context: Context, contentType: Common.ContentType?, type: MainType) :
    MainTypeBaseView(context, null, 0, contentType, type) {
    /**
     * Section payload whose runtime type depends on mainType and contentType: RecommendData, a
     * Category list, a curation package, a recent response or ranking data. setData and
     * setOptimizeAdapter cast it back, so a payload of the wrong type throws ClassCastException
     * there.
     */
    private var viewData: Any? = null

    /**
     * Inflated with no parent, so the root gets no layout params from inflation; init assigns them
     * before adding it. setView hands this view to the layout's binding variable.
     */
    val binding: MainTypeViewBinding = MainTypeViewBinding
        .inflate(LayoutInflater.from(context))
        .apply {
            this.setView(this@MainTypeView)
        }

    init {
        // The section is as wide as the screen width in pixels reported by DPIUtil and as tall as
        // its content.
        layoutParams = FrameLayout.LayoutParams(
            DPIUtil.shared.widthPixels,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        addView(binding.root)

        this.contentType = contentType

        // Category sections have no header; the whole title frame is removed from layout, not just
        // hidden.
        if(type == MainType.TYPE_CATEGORY){
            binding.frameLayoutTitle.visibility = View.GONE
        }
    }

    /**
     * Remembers where the user left this horizontal list, so a later setData with the same
     * SectionInfo can scroll back to it.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Saved only when scrolling stops, not on every frame. The cast requires a
            // LinearLayoutManager; any other layout manager throws here. When no item is fully
            // visible, findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION
            // (-1), and that is stored.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                sectionInfo?.scrollPosition = binding.viewRecycler.computeHorizontalScrollOffset()
                sectionInfo?.scrollIndex = (binding.viewRecycler.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            }
        }
    }

    /**
     * Rebinds this view to a section and can run again on the same view. setViewData must come
     * before setOptimizeAdapter because the adapter is built from viewData. The scroll restore and
     * listener are set up last, after the adapter is in place.
     */
    override fun setData(data: SectionInfo) {
        super.setData(data)

        // 세팅시 분기처리
        setViewData(data.sectionData)
        setOptimizeAdapter()

        // Null or any other content type falls back to the audiobook title.
        binding.title.text = when (contentType) {
            Common.ContentType.audiobook -> mainType.getAudiobookSectionTitle(context)
            Common.ContentType.webNovel -> mainType.getWebNovelSectionTitle(context)
            Common.ContentType.klass -> mainType.getKlassSectionTitle(context)
            else -> mainType.getAudiobookSectionTitle(context)
        }

        // 큐레이션 섹션은 패키지 타이틀 노출
        if (mainType == MainType.TYPE_CURATION || mainType == MainType.TYPE_AGE_CURATION) {
            // Curation sections take their title from the package data, overriding the title
            // chosen above; this cast throws if viewData is neither a PackageData nor null.
            var curationTitle: APIMainCurationList.PackageData? = viewData as APIMainCurationList.PackageData?
            binding.title.text = curationTitle?.title
        }

        // 추천 섹션시
        if (mainType == MainType.TYPE_RECOMMAND || mainType == MainType.TYPE_RECOMMAND_KLASS || mainType == MainType.TYPE_AUDIO_CURATION_IN_KLASS) {
            // The "more" label comes from element 1 of the matching recommend-login list, or ""
            // when that list is null or has fewer than two entries. For audiobook content,
            // TYPE_AUDIO_CURATION_IN_KLASS gets an empty label. eBook, webNovel or null content
            // reads the audiobook list.
            binding.title.maxLines = 1
            binding.more.text = when (contentType) {
                Common.ContentType.audiobook -> when (mainType) {
                    MainType.TYPE_RECOMMAND -> Common.mainTitleData?.adb_app_recommend_login?.getOrNull(1) ?: ""
                    MainType.TYPE_RECOMMAND_KLASS -> Common.mainTitleData?.cls_app_recommend_login?.getOrNull(1) ?: ""
                    else -> ""
                }
                Common.ContentType.klass -> Common.mainTitleData?.cls_app_recommend_login?.getOrNull(1) ?: ""
                else -> Common.mainTitleData?.adb_app_recommend_login?.getOrNull(1) ?: ""
            }

            // Recommend headers show no arrow; instead, accessibility services announce the title
            // frame as a heading.
            binding.arrow.visibility = View.GONE
            ViewCompat.setAccessibilityDelegate(binding.frameLayoutTitle, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isHeading = true
                }
            })
        }

        // scrollBy is relative, and the adapter has just been replaced, so the list starts at
        // offset 0. Running once before the next draw, after items are laid out, moves it to the
        // saved offset. For example, a saved 540 px shifts the content 540 px; with no SectionInfo
        // it shifts 0.
        binding.viewRecycler.doOnPreDraw {
            // 저장된 스크롤 위치 복원
            binding.viewRecycler.scrollBy(sectionInfo?.scrollPosition ?: 0, 0)
        }

        // Removing before adding keeps a single registration however many times setData runs on
        // this view.
        binding.viewRecycler.removeOnScrollListener(scrollListener)
        binding.viewRecycler.addOnScrollListener(scrollListener)
    }

    /**
     * 컨텐츠 타입과 섹션 종류에 따라 리스트 어댑터를 설정
     */
    private fun setOptimizeAdapter() {
        // Cleared first, so a contentType and mainType pair with no matching branch shows an empty
        // list instead of the previous section's items.
        binding.viewRecycler.adapter = null
        // A null payload leaves the list with no adapter. Each branch below casts viewData to the
        // type its mainType implies, and the contentType checks are exclusive, so at most one
        // assigns an adapter.
        if(viewData != null) {
            if(contentType == Common.ContentType.audiobook){
                binding.viewRecycler.adapter = when(mainType){
                    MainType.TYPE_RECOMMAND -> {
                        if (viewData == null) return
                        RecommendAdapter(contentType ?: Common.ContentType.audiobook, viewData!! as RecommendData)
                    }

                    MainType.TYPE_CATEGORY -> {
                        // On tablets the list is centered in its parent; the cast requires that
                        // parent to be a LinearLayout.
                        if(Common.isTablet(context))
                            binding.viewRecycler.layoutParams = (binding.viewRecycler.layoutParams as LinearLayout.LayoutParams).apply{
                                gravity = Gravity.CENTER
                            }

                        // 20 dp of padding left and right, none at top and bottom, applied to
                        // category lists of every content type.
                        binding.viewRecycler.setPadding(
                            DPIUtil.shared.dp2px(20f).toInt(),
                            DPIUtil.shared.dp2px(0f).toInt(),
                            DPIUtil.shared.dp2px(20f).toInt(),
                            DPIUtil.shared.dp2px(0f).toInt()
                        )

                        // This cast is unchecked for the element type. A list holding other
                        // elements fails only when an item is read during binding.
                        CategoryAdapter(viewData as ArrayList<Category>)
                    }

                    MainType.TYPE_RECOMMAND_KLASS -> {
                        if (viewData == null) return
                        RecommendAdapter(contentType ?: Common.ContentType.klass, viewData!! as RecommendData)
                    }

                    // Audiobook recent sections use the cursor-based series response. The klass
                    // branch uses a plain RecentData list with RecentAdapter instead.
                    MainType.TYPE_RECENT -> AudiobookRecentAdapter(viewData as APIContentsRecentSeries.Response)

                    MainType.TYPE_RANKING -> RankingAdapter(viewData as APICMSMain.HotAndNewData)

                    MainType.TYPE_CURATION,
                    MainType.TYPE_AGE_CURATION -> CurationAdapter(viewData as APIMainCurationList.PackageData)
                    else -> null
                }
            }

            if(contentType == Common.ContentType.webNovel){
                binding.viewRecycler.adapter = when(mainType){
                    MainType.TYPE_CATEGORY -> {
                        if(Common.isTablet(context))
                            binding.viewRecycler.layoutParams = (binding.viewRecycler.layoutParams as LinearLayout.LayoutParams).apply{
                                gravity = Gravity.CENTER
                            }

                        binding.viewRecycler.setPadding(
                            DPIUtil.shared.dp2px(20f).toInt(),
                            DPIUtil.shared.dp2px(0f).toInt(),
                            DPIUtil.shared.dp2px(20f).toInt(),
                            DPIUtil.shared.dp2px(0f).toInt()
                        )

                        if (viewData == null) return
                        CategoryAdapter(viewData as ArrayList<Category>)
                    }

                    MainType.TYPE_RECENT -> {
                        if (viewData == null) return
                        WebNovelRecentAdapter(viewData as APIContentsRecentWebNovel.Response)
                    }

                    else -> null
                }
            }

            if(contentType == Common.ContentType.eBook){
                binding.viewRecycler.adapter = when(mainType){
                    MainType.TYPE_CATEGORY -> {
                        if(Common.isTablet(context))
                            binding.viewRecycler.layoutParams = (binding.viewRecycler.layoutParams as LinearLayout.LayoutParams).apply{
                                gravity = Gravity.CENTER
                            }

                        binding.viewRecycler.setPadding(
                            DPIUtil.shared.dp2px(20f).toInt(),
                            DPIUtil.shared.dp2px(0f).toInt(),
                            DPIUtil.shared.dp2px(20f).toInt(),
                            DPIUtil.shared.dp2px(0f).toInt()
                        )

                        if (viewData == null) return
                        CategoryAdapter(viewData as ArrayList<Category>)
                    }

                    else -> null
                }
            }

            // Both klass recommend types and TYPE_AUDIO_CURATION_IN_KLASS go to RecommendAdapter,
            // which itself switches the click target and the tracking event to klass using
            // mainType or its content type.
            if(contentType == Common.ContentType.klass){
                binding.viewRecycler.adapter = when(mainType){
                    MainType.TYPE_RECOMMAND -> {
                        if (viewData == null) return
                        RecommendAdapter(contentType ?: Common.ContentType.audiobook, viewData!! as RecommendData)
                    }

                    MainType.TYPE_RECOMMAND_KLASS -> {
                        if (viewData == null) return
                        RecommendAdapter(contentType ?: Common.ContentType.audiobook, viewData!! as RecommendData)
                    }

                    MainType.TYPE_CATEGORY -> {
                        if(Common.isTablet(context))
                            binding.viewRecycler.layoutParams = (binding.viewRecycler.layoutParams as LinearLayout.LayoutParams).apply{
                                gravity = Gravity.CENTER
                            }

                        binding.viewRecycler.setPadding(
                            DPIUtil.shared.dp2px(20f).toInt(),
                            DPIUtil.shared.dp2px(0f).toInt(),
                            DPIUtil.shared.dp2px(20f).toInt(),
                            DPIUtil.shared.dp2px(0f).toInt()
                        )

                        CategoryAdapter(viewData as ArrayList<Category>)
                    }

                    // Klass recent sections page by page number through RecentAdapter.
                    MainType.TYPE_RECENT -> {
                        RecentAdapter(viewData as ArrayList<RecentData>)
                    }

                    MainType.TYPE_RANKING -> RankingAdapter(viewData as APICMSMain.HotAndNewData)

                    MainType.TYPE_AUDIO_CURATION_IN_KLASS -> {
                        if (viewData == null) return
                        RecommendAdapter(contentType ?: Common.ContentType.audiobook, viewData!! as RecommendData)
                    }

                    MainType.TYPE_CURATION -> {
                        CurationAdapter(viewData as APIMainCurationList.PackageData)
                    }

                    else -> null
                }
            }

            // With no content type, only a category section gets an adapter.
            if(contentType == null){
                binding.viewRecycler.adapter = when(mainType){
                    MainType.TYPE_CATEGORY -> {
                        if(Common.isTablet(context))
                            binding.viewRecycler.layoutParams = (binding.viewRecycler.layoutParams as LinearLayout.LayoutParams).apply{
                                gravity = Gravity.CENTER
                            }

                        binding.viewRecycler.setPadding(
                            DPIUtil.shared.dp2px(20f).toInt(),
                            DPIUtil.shared.dp2px(0f).toInt(),
                            DPIUtil.shared.dp2px(20f).toInt(),
                            DPIUtil.shared.dp2px(0f).toInt()
                        )

                        CategoryAdapter(viewData as ArrayList<Category>)
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * Binds one curation package. Every item shares the package's content_type, which picks either
     * the audiobook card or the klass card inside the item layout.
     */
    inner class CurationAdapter(private var packageData: APIMainCurationList.PackageData) :
        RecyclerView.Adapter<BindingViewHolder<CurationItemBinding>>() {
        /**
         * Overwritten from the package on every bind and read by click handling; it starts as
         * audiobook.
         */
        private var contentType: Common.ContentType = Common.ContentType.audiobook

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<CurationItemBinding> {
            return BindingViewHolder(
                CurationItemBinding
                    .inflate(LayoutInflater.from(parent.context)).root)
        }

        override fun getItemCount() = packageData.content_list.size
        override fun onBindViewHolder(
            holder: BindingViewHolder<CurationItemBinding>,
            position: Int,
        ) {
            // valueOf needs content_type to match an enum constant name exactly, or it throws
            // IllegalArgumentException. Only audiobook and klass set card visibility. Other types
            // leave both cards as the layout or a recycled holder left them.
            contentType = Common.ContentType.valueOf(packageData.content_type)
            if (contentType == Common.ContentType.audiobook) {
                holder.binding?.setAudiobookContent((packageData.content_list[position] as APIMainCurationList.CurationContentData))
                holder.binding?.audiobook?.visibility = View.VISIBLE
                holder.binding?.klass?.visibility = View.GONE
                holder.binding?.titleView?.text = (packageData.content_list[position] as APIMainCurationList.CurationContentData).titleWithImage(context)
            }
            if (contentType == Common.ContentType.klass) {
                holder.binding?.setKlassContent((packageData.content_list[position] as APIMainCurationList.CurationContentData))
                holder.binding?.audiobook?.visibility = View.GONE
                holder.binding?.klass?.visibility = View.VISIBLE
                holder.binding?.classTitle?.text = (packageData.content_list[position] as APIMainCurationList.CurationContentData).titleWithImage(context)
            }

            // Both cards get listeners, but only the visible one can be tapped.
            holder.binding?.audiobook?.setOnClickListener {
                setOnClickListener(position)
            }

            holder.binding?.klass?.setOnClickListener {
                setOnClickListener(position)
            }
        }

        /**
         * Opens detail using the package's content type. The event name instead follows this
         * section's contentType, and types other than audiobook and klass keep the empty string.
         */
        private fun setOnClickListener(position: Int) {
            val data = (packageData.content_list[position] as APIMainCurationList.CurationContentData)
            onDetail(data.content_id, contentType)
            var path = ""
            when(this@MainTypeView.contentType){
                Common.ContentType.audiobook -> path = "Main_a_curation_click"
                Common.ContentType.klass -> path = "Main_c_curation_click"
                else -> {}
            }
            // "position" is "top" when the section's sectionPosition equals the ordinal of
            // TYPE_AGE_CURATION, otherwise "bottom".
            TrackingLogic.logAnalyticsLogEvent(path, hashMapOf(
                "content_id" to data.content_id,
                "title" to data.title,
                "curation_id" to packageData.curation_id,
                "curation_title" to packageData.title,
                "tap_type" to packageData.content_type,
                "position" to if (sectionInfo?.sectionPosition == MainType.TYPE_AGE_CURATION.ordinal) "top" else "bottom"
            ))
        }
    }

    /*핫 컨텐츠 RankingAdapter*/
    @SuppressLint("SetTextI18n")
    inner class RankingAdapter(val hotData: APICMSMain.HotAndNewData) :
        WelaaaRecyclerViewAdapter<RankingItemBinding>() {
        /**
         * Reads hotData.hot on every access, so items that sendMoreRequest appends to that list
         * are counted at once.
         */
        private val hotDataList get() = hotData.hot

        override fun getCreateView(parent: ViewGroup): View {
            return RankingItemBinding.inflate(LayoutInflater.from(parent.context))
                .root
        }

        // 한 줄에 3개씩 노출
        override fun getOriginItemCount() = (hotDataList.size + 2) / 3

        /**
         * More is offered while fewer than 300 hot items are loaded.
         */
        override fun isMore() = hotDataList.size < 300
        /**
         * Asks for the current size plus 30 hot items and no new items. It then appends every
         * returned hot item to the shared list and refreshes all rows. Without a contentType, no
         * request is sent.
         */
        override fun sendMoreRequest(position: Int) {
            val hotRequest = APICMSMain.Request()
            val ct = contentType ?: return
            hotRequest.type = ct.anotherParamName
            hotRequest.hotCount = hotDataList.size + 30
            hotRequest.newCount = 0
            hotRequest.send(this@MainTypeView) {
                hotData.hot.addAll(it.hot)
                notifyDataSetChanged()
            }
        }

        /**
         * Each row shows three consecutive items, with ranks counting from 1. For example, row 2
         * covers items 6, 7 and 8 with ranks 7, 8 and 9 (index 9). With 7 items there are (7+2)/3
         * = 3 rows, and the last row binds only item 6 because positions 7 and 8 fail the size
         * checks.
         */
        override fun onBindHolder(holder: BindingViewHolder<RankingItemBinding>, position: Int) {
            val firstPosition: Int = position * 3
            val secondPosition: Int = firstPosition + 1
            val thirdPosition: Int = firstPosition + 2
            val index = (position + 1) * 3

            // Only the first row, where index is 3, shows the ranking logo.
            if (index == 3) {
                holder.binding?.rankingLogo?.visibility = View.VISIBLE
            } else {
                holder.binding?.rankingLogo?.visibility = View.GONE
            }

            holder.binding?.rankingIdx1?.text = "${index-2}"
            // The first slot needs no bounds check: the rounded-up row count keeps firstPosition
            // below the list size.
            holder.binding?.audiobookImg1?.loadUrl(hotDataList[firstPosition].bestUrl, 4)
            holder.binding?.titleText?.text = hotDataList[firstPosition].titleWithImage(context)
            holder.binding?.audiobookTeacher1?.text = hotDataList[firstPosition].teacher?.name
            holder.binding?.audiobookLayout1?.setOnClickListener {
                setTrackingEvent(firstPosition)
            }

            if (secondPosition < hotDataList.size) {
                holder.binding?.rankingIdx2?.text = "${index-1}"
                holder.binding?.audiobookImg2?.loadUrl(hotDataList[firstPosition+1].bestUrl, 4)
                holder.binding?.audiobookTitle2?.text = hotDataList[firstPosition+1].titleWithImage(context)
                holder.binding?.audiobookTeacher2?.text = hotDataList[firstPosition+1].teacher?.name
                holder.binding?.audiobookLayout2?.setOnClickListener {
                    setTrackingEvent(firstPosition+1)
                }
            }

            if (thirdPosition < hotDataList.size) {
                holder.binding?.rankingIdx3?.text = "${index}"
                holder.binding?.audiobookImg3?.loadUrl(hotDataList[firstPosition+2].bestUrl, 4)
                holder.binding?.audiobookTitle3?.text = hotDataList[firstPosition+2].titleWithImage(context)
                holder.binding?.audiobookTeacher3?.text = hotDataList[firstPosition+2].teacher?.name
                holder.binding?.audiobookLayout3?.setOnClickListener {
                    setTrackingEvent(firstPosition+2)
                }
            }
        }

        /**
         * Audiobook sections log the audiobook event; every other content type logs the klass
         * event.
         */
        private fun setTrackingEvent(position: Int) {
            var path = ""
            if(contentType == Common.ContentType.audiobook) path = "Main_a_popular_click"
            else path = "Main_c_popular_click"
            TrackingLogic.logAnalyticsLogEvent(path, TrackingLogic.getContentsProperties(hotDataList[position]))
        }
    }

    /**
     * A fixed recommend carousel with no paging; the constructor's contentType shadows the outer
     * view's property inside this class.
     */
    inner class RecommendAdapter(private var contentType: Common.ContentType, private var recommendData: RecommendData) :
            WelaaaRecyclerViewAdapter<RecommendItemBinding>() {

        override fun getCreateView(parent: ViewGroup): View {
            return RecommendItemBinding.inflate(LayoutInflater.from(parent.context))
                .root
        }

        override fun getOriginItemCount() = recommendData.items.size

        override fun isMore() = false
        override fun sendMoreRequest(position: Int) { }

        /**
         * The cast fails if an item is not RecommendContentsData. When the binding is null,
         * nothing is bound.
         */
        override fun onBindHolder(holder: BindingViewHolder<RecommendItemBinding>, position: Int) {
            val data = recommendData.items[position] as RecommendData.RecommendContentsData
            with(holder.binding ?: return) {
                layoutContentsCover.setContents(data)
                title.text = data.titleWithImage(context)

                // The 8 dp end margin and the 36 dp bottom padding are reapplied on every bind, so
                // recycled items look the same.
                layoutContentsCover.layoutParams = (layoutContentsCover.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginEnd = DPIUtil.shared.dp2px(8f).toInt()
                }

                root.setPadding(0, 0, 0, DPIUtil.shared.dp2px(36f).toInt())

                root.setOnClickListener {
                    setOnClickListener(position)
                }
            }
        }

        private fun setOnClickListener(position: Int){
            // Detail always opens as klass in the klass recommend section, whatever type was
            // passed in. The klass event is used when either the section is klass recommend or the
            // adapter type is klass. tab_type adds the current main tab in lowercase.
            onDetail((recommendData.items[position] as RecommendData.RecommendContentsData).id, if(mainType == MainType.TYPE_RECOMMAND_KLASS) Common.ContentType.klass else contentType )
            var path = "Main_a_like_click"
            //분기처리
            if (mainType == MainType.TYPE_RECOMMAND_KLASS || contentType == Common.ContentType.klass) path = "Main_c_like_click"
            TrackingLogic.logAnalyticsLogEvent(
                path,
                TrackingLogic.getContentsProperties(recommendData.items[position] as ContentData)
                    .apply { put("tab_type", Pref.currentMainType.lowercase()) })
        }
    }

    /**
     * setOptimizeAdapter reads the private field directly, so an override of getViewData does not
     * change which adapter is built.
     */
    open fun setViewData(viewData: Any?){
        this.viewData = viewData
    }

    open fun getViewData(): Any? {
        return viewData
    }

    // 카테고리별 노출
    inner class CategoryAdapter(private var categoryDataList: ArrayList<Category>)
        : WelaaaRecyclerViewAdapter<CategoryItemBinding>() {

        override fun getCreateView(parent: ViewGroup): View {
            return CategoryItemBinding.inflate(LayoutInflater.from(parent.context)).root
        }

        override fun getOriginItemCount() = categoryDataList.size

        override fun isMore() = false
        override fun sendMoreRequest(position: Int) {

        }

        override fun onBindHolder(holder: BindingViewHolder<CategoryItemBinding>, position: Int) {
            holder.binding?.title?.text = categoryDataList[position].title
            // Holds a Drawable for an entry with no code, otherwise the badge URL (possibly null);
            // Glide accepts either as a load source.
            var badgeUrl: Any?
            val imageView = holder.binding?.categoryIv ?: ImageView(context)

            // An entry whose code is null is treated as the all-categories item and uses the
            // bundled icon.
            if (categoryDataList[position].code == null) {
                badgeUrl = context.getDrawable(R.drawable.ico_category_all)
            } else {
                badgeUrl = categoryDataList[position].badge_image_url
            }

            // When the binding is missing, a detached ImageView stands in, so Glide still gets a
            // target.
            Glide
                .with(context)
                .load(badgeUrl)
                .into(imageView)

            // These are the defaults for every item but the first; position 0 gets the highlighted
            // background, color and green bold style. All three are set on every bind, so a
            // recycled holder never keeps the highlight.
            var background = R.drawable.bx_fff_r8_s1_3f4242_2d2f30
            var color = Color.parseColor("#737373")
            var style = R.style.s_bold14
            if (position < 1) {
                background = R.drawable.image_bx_s1_ffffff_44f87b
                color = Color.parseColor("#14a641")
                style = R.style.s_bold14green
            }

            holder.binding?.categoryLl?.setBackgroundResource(background)
            holder.binding?.title?.setTextColor(color)
            holder.binding?.title?.let { BindingUtils.setStyle(it, style) }

            // The icon is hidden only when the badge URL is null or empty and the entry has a
            // code. For example, code "A" with "" gives GONE, while code null with "" gives
            // VISIBLE.
            holder.binding?.categoryIv?.visibility = if (categoryDataList[position].badge_image_url?.isEmpty() != false && categoryDataList[position].code != null) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Opens category search. Under the recommend main tab, contentType is passed as null.
            // The sort is NEW only when is_service_type_visible is exactly false; null or true
            // gives DAILY_HOT.
            holder.binding?.root?.setOnClickListener {
                fragment?.pushFragment(SearchContentsFragment(Common.SearchEntryPointType.CATEGORY).apply {
                    this.category = categoryDataList[position]
                    this.contentType = if (mainSelectedTabType == Common.MainTabType.RECOMMEND) null else this@MainTypeView.contentType
                    this.sortType = if (categoryDataList[position].is_service_type_visible == false) Common.SearchSortType.NEW else Common.SearchSortType.DAILY_HOT
                })

                // The event name follows the current main tab string, and unknown values fall back
                // to the audiobook event.
                var path = ""
                when {
                    Pref.currentMainType == Common.MainTabType.RECOMMEND.camelCase -> path = "Main_r_category_click"
                    Pref.currentMainType == "audiobook" -> path = "Main_a_category_click"
                    Pref.currentMainType == "klass" -> path = "Main_c_category_click"
                    Pref.currentMainType == "webNovel" -> path = "Main_w_category_click"
                    Pref.currentMainType == "eBook" -> path = "Main_e_category_click"
                    else -> path = "Main_a_category_click"
                }
                TrackingLogic.logAnalyticsLogEvent(
                    path, mapOf(
                        "id" to categoryDataList[position].id,
                        "title" to categoryDataList[position].title
                    )
                )
            }
            // A null title is announced as an empty label.
            holder.binding?.root?.let {
                AccessibilityHelper.initAccessibilityTypeButton(it, categoryDataList[position].title ?: "")
            }
        }
    }

    // data list -> recyclerView item
    inner class RecentAdapter(dataList: ArrayList<RecentData>) : WelaaaRecyclerViewAdapter<RecentItemBinding>() {
        /**
         * Only this adapter can replace the list; sendMoreRequest grows it in place.
         */
        var recentDataList: ArrayList<RecentData> = dataList
            private set
        /**
         * Starts at 2, so the first request asks for page 2, and it advances by one after each
         * response.
         */
        var nextPage = 2

        override fun getCreateView(parent: ViewGroup): View {
            return RecentItemBinding.inflate(LayoutInflater.from(parent.context))
                .root
        }

        override fun getOriginItemCount() = recentDataList.size

        /**
         * More pages are reported by the last loaded item's pagination.has_next. An empty list or
         * missing pagination means no more.
         */
        override fun isMore()= recentDataList.lastOrNull()?.pagination?.has_next ?: false

        /**
         * sectionInfo.page is incremented before the request is sent and is kept apart from
         * nextPage. On response, the items are appended, the list scrolls to the item after
         * position, and nextPage advances. With no contentType, no request is sent.
         */
        override fun sendMoreRequest(position: Int) {
            if(isMore()){
                val request = APIPlayRecent.Request()
                sectionInfo?.let {
                    it.page = ((sectionInfo?.page ?: 0) + 1)
                }
                request.page = nextPage
                contentType?.let {
                    request.type = it
                    request.send(this@MainTypeView) {
                        recentDataList.addAll(it)
                        notifyDataSetChanged()
                        binding.viewRecycler.smoothScrollToPosition(position.plus(1))
                        nextPage += 1
                    }
                }
            }
        }

        override fun onBindHolder(holder: BindingViewHolder<RecentItemBinding>, position: Int) {
            // The cover is loaded at half of a fixed fraction of the screen width.
            val imageWidth = (DPIUtil.shared.widthPixels * 0.26944444f).toInt()
            holder.binding?.cover?.loadUrl(recentDataList[position].bestUrl, imageWidth / 2)
            holder.binding?.title?.text = recentDataList[position].data?.title

            // played_percent runs 0 to 100 and is scaled to 0 to 1, with missing values treated as
            // 0; for example, 45 becomes 0.45.
            holder.binding?.progress?.setProgress(((recentDataList[position].data?.played_percent ?: 0.0f) / 100.0f))
            holder.binding?.progress?.setProgressBackground(Color.parseColor("#00c73c"))
            // Opens the player with cid, or "" when absent. Audiobook sections log the audiobook
            // event and all others the klass event.
            holder.binding?.root?.setOnClickListener {
                CommonLogic.showPlayerActivity(context, recentDataList[position].data?.cid ?: "")
                var path = ""
                if(contentType == Common.ContentType.audiobook) path = "Main_a_recently_played_click"
                else path = "Main_c_recently_played_click"
                TrackingLogic.logAnalyticsLogEvent(
                    path,
                    TrackingLogic.getContentsProperties(recentDataList[position].data ?: ContentData())
                )
            }
            holder.binding?.layoutContainer?.calculateCell(103)
        }
    }

    // data list -> recyclerView item
    inner class WebNovelRecentAdapter(private val data: APIContentsRecentWebNovel.Response): WelaaaRecyclerViewAdapter<RecentItemBinding>() {
        private var recentDataList: ArrayList<ContentData>? = data.contents
        /**
         * Empty when the response has no next cursor, which isMore reads as no more.
         */
        private var cursor = data.pagination?.cursor?.next ?: ""

        private var hasMore: Boolean? = true

        override fun getCreateView(parent: ViewGroup): View {
            return RecentItemBinding.inflate(LayoutInflater.from(parent.context))
                .root
        }

        override fun getOriginItemCount() = recentDataList?.size ?: 0

        override fun getMoreMinimumCount() = 3
        /**
         * Reports more only while hasMore is true and the cursor is non-empty.
         */
        override fun isMore(): Boolean {
            hasMore?.let{
                if(cursor.isNotEmpty() && it) return true
            }
            return false
        }

        override fun sendMoreRequest(position: Int) {
        }

        override fun onBindHolder(holder: BindingViewHolder<RecentItemBinding>, position: Int) {
            val imageWidth = (DPIUtil.shared.widthPixels * 0.26944444f).toInt()
            holder.binding?.cover?.loadUrl(recentDataList?.get(position)?.square_cover_image_url, imageWidth / 2)

            holder.binding?.progress?.setProgress((recentDataList?.get(position)?.played_percent ?: 0.0f) / 100.0f)
            holder.binding?.progress?.setProgressBackground(Color.parseColor("#00c73c"))

            // Items flagged is_up show the new badge, and their title gets six leading spaces;
            // other items hide the badge and use the plain title.
            if (recentDataList?.get(position)?.is_up == true) {
                holder.binding?.webnovelNew?.visibility = View.VISIBLE
                holder.binding?.title?.text = "      ${recentDataList?.get(position)?.content_title}"
            } else {
                holder.binding?.webnovelNew?.visibility = View.GONE
                holder.binding?.title?.text = recentDataList?.get(position)?.content_title
            }

            holder.binding?.titleSub?.text = recentDataList?.get(position)?.played_clip_title

            // The player gets the part of played_clip_code before the first underscore; for
            // example, "x_3" gives "x". A code with no underscore is passed whole, and a null code
            // gives "".
            holder.binding?.root?.setOnClickListener {
                CommonLogic.showPlayerActivity(
                    context,
                    recentDataList?.get(position)?.played_clip_code?.split("_")?.firstOrNull() ?: ""
                )
            }
            holder.binding?.layoutContainer?.calculateCell(103)
        }
    }

    inner class AudiobookRecentAdapter(private val data: APIContentsRecentSeries.Response): WelaaaRecyclerViewAdapter<RecentItemBinding>() {
        private var recentDataList: ArrayList<APIContentsRecentSeries.Contents>? = data.contents
        /**
         * Captured from the first bound title, then restored on normal items because bindSeeAll
         * repaints the title gray. A recycled holder would otherwise keep the gray.
         */
        private var defaultTitleColors: ColorStateList? = null
        private var cursor = data.pagination?.cursor?.next ?: ""

        override fun getCreateView(parent: ViewGroup): View {
            return RecentItemBinding.inflate(LayoutInflater.from(parent.context))
                .root
        }

        override fun getOriginItemCount() = recentDataList?.size ?: 0

        override fun getMoreMinimumCount() = 3
        /**
         * Reports more whenever the response carried a non-empty next cursor.
         */
        override fun isMore(): Boolean {
            if(cursor.isNotEmpty()) return true
            return false
        }

        override fun sendMoreRequest(position: Int) {
        }

        override fun onBindHolder(holder: BindingViewHolder<RecentItemBinding>, position: Int) {
            // Reset on every bind because bindSeeAll sets progress and more to INVISIBLE on
            // whatever holder it gets.
            holder.binding?.progress?.visibility = View.VISIBLE
            holder.binding?.more?.visibility = View.VISIBLE
            if (defaultTitleColors == null) defaultTitleColors = holder.binding?.title?.textColors

            val imageWidth = (DPIUtil.shared.widthPixels * 0.26944444f).toInt()

            // more 처리
            if(data.contents?.get(position)?.is_more == true){
                // Items flagged is_more become a see-all tile instead of a content card.
                bindSeeAll(holder)
            } else {
                holder.binding?.cover?.loadUrl(recentDataList?.get(position)?.cover_image_url, imageWidth / 2)
                holder.binding?.title?.text = recentDataList?.get(position)?.title
                defaultTitleColors?.let { holder.binding?.title?.setTextColor(it) }
                // Series items get the series label and icon, other items the audiobook ones. Each
                // kind has its own color, which tints both the subtitle and the progress bar.
                val color = if (data.contents?.get(position)?.is_series == true) {
                    holder.binding?.titleSub?.text = context.getString(R.string.seriesNovel)
                    holder.binding?.titleSub?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ico_18_k, 0)
                    Color.parseColor("#6236ff")
                } else {
                    holder.binding?.titleSub?.text = context.getString(R.string.audioBook)
                    holder.binding?.titleSub?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ico_16_ab, 0)
                    Color.parseColor("#00c73c")
                }
                holder.binding?.titleSub?.setTextColor(color)
                holder.binding?.progress?.setProgressBackground(color)
                holder.binding?.progress?.setProgress((recentDataList?.get(position)?.played_percent ?: 0.0f) / 100.0f)

                // Normal items take taps on viewClickArea; the see-all tile uses the root instead.
                holder.binding?.viewClickArea?.setOnClickListener {
                    CommonLogic.showPlayerActivity(
                        context,
                        recentDataList?.get(position)?.played_clip_code?.split("_")?.firstOrNull() ?: ""
                    )
                    var path = ""
                    if(contentType == Common.ContentType.audiobook) path = "Main_a_recently_played_click"
                    else path = "Main_c_recently_played_click"
                    TrackingLogic.logAnalyticsLogEvent(
                        path,
                        TrackingLogic.getContentsProperties(recentDataList?.get(position) ?: ContentData())
                    )
                }
                holder.binding?.layoutContainer?.calculateCell(103)
            }
        }

        /**
         * The see-all tile shows an arrow and a gray title, and hides progress and more without
         * collapsing their space. Tapping its root opens the recently played content screen.
         */
        private fun bindSeeAll(holder: BindingViewHolder<RecentItemBinding>) {
            holder.binding?.cover?.setImageResource(R.drawable.ico_32_swiper_arrow_right)
            holder.binding?.title?.setTextColor(Color.parseColor("#737373"))
            holder.binding?.title?.text = context.getString(R.string.see_all)

            holder.binding?.more?.setVisibility(View.INVISIBLE)
            holder.binding?.progress?.setVisibility(View.INVISIBLE)
            holder.binding?.root?.setOnClickListener {
                fragment?.pushFragment(ContentFragment(Common.ConnectType.recentPlay))
            }
        }
    }
}
