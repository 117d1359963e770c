/*
 * Draws the single header item of a content detail screen for an ebook or an audiobook. The header
 * holds the play and download buttons, the zzim count, badges, rotating reading-record banners and
 * a horizontal hot-highlight list. Callers push data in through the `detailData` and
 * `permissionData` properties and through `setPlayProgress`, `setReadingSummary`, `setZzim` and
 * `updateStar`. These update fields and then rerun `settingInit` or a narrower setup step against
 * the one cached `binding`; every step returns early while `binding` is null, so calls made before
 * the first bind only store state. Download events from `DownloadManager` (audiobooks) or
 * `EpubCheckManager` (ebooks) are registered on attach, removed on detach, and redraw the download
 * button.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.content.Context
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentDetailBinding3 as ItemDetailContentBinding
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadListener
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadState as DownloadStatus
import epubcheck.EpubCheckManager
import epub.EpubDownloadListener
import java.text.SimpleDateFormat
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.BookType
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ProductionType
import kr.co.quasanex.youngkangapp.connection.request.APIContentsProgress
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadManager
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailMainListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.decoration.SpaceDecoration
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState
import logging.Logger
import kr.co.quasanex.youngkangapp.R
/**
 * `getItemCount` is fixed at 1, and all view state lives in adapter fields rather than in the
 * holder, because every setup method works through the adapter-level `binding`.
 */
class ContentAdapter(private val context: Context) : RecyclerView.Adapter<ContentAdapter.ViewHolder>() {
    /**
     * Receives every user action from the header. While it is null, clicks still run their
     * analytics logging but trigger no navigation.
     */
    private var _listener: DetailMainListener? = null
    /**
     * Kept here as well as inside `hotHighlightAdapter`, so that the hot-highlight title row in
     * this header can ask for navigation.
     */
    private var _hotHighlightAdapterListener: DetailHotHighlightListAdapter.OnDetailHotHighlightListAdapterListener? = null

    /**
     * Created once and attached again to the recycler on each `setHotHighlight` call, so submitted
     * lists survive header refreshes.
     */
    private val hotHighlightAdapter by lazy { DetailHotHighlightListAdapter() }

    /**
     * Holds the text last given to `updateStar`, which may already be the coming-soon string.
     * `bind` passes it to the binding.
     */
    private var star: String? = null
    /**
     * Only `percent` is read. `setPlayProgress(value)` ignores null and ignores a value whose
     * percent equals the stored one.
     */
    private var playProgress: APIContentsProgress.Response? = null
    /**
     * Null is allowed. With null, `isReadingContent` falls back to false and the reading days to
     * 0, which hides the reading card and selects the non-reading button texts and colours.
     */
    private var readingSummary: ReadingSummaryResponse? = null
    /**
     * Starts false and is only written by `setZzim`, which rejects null, so it is never null in
     * practice.
     */
    var isZzim: Boolean? = false
        private set

    /**
     * The single inflated item binding. The first `bind` captures it and `onCreateViewHolder`
     * reuses it; `reset` clears it, after which every method here is a no-op until the next bind.
     */
    private var binding: ItemDetailContentBinding? = null

    /**
     * Whether the ebook file counts as downloaded. It picks the ebook download button background
     * and icon, and it is passed to `onEbookDownloadClick`.
     */
    private var isEbookDownload = false

    /**
     * The coroutine running the banner rotation; it is cancelled before every restart so only one
     * loop runs at a time.
     */
    private var bannerAnimationJob: Job? = null

    /**
     * Codes of audiobook clips still to download. An empty list counts as everything downloaded,
     * and so does a list that was never filled. A COMPLETE event removes its code.
     */
    var downloadAbleClipList: MutableList<String> = ArrayList()

    var detailData: APIDetailContent.DetailData? = null
        set(value) {
            if(value == null) return
            field = value
        }

    var permissionData: EpubPermissionData? = null
        set(value) {
            if(value == null) return
            field = value
        }

    /**
     * Chooses the progress bar colour. Total-membership audiobooks get the audiobook colour;
     * ebook-only members on an audiobook keep the non-member colour; every other member case gets
     * `ebook_point`; non-members keep the non-member colour. `settingInit` calls this after
     * `setupPlayerButton`, so this flat colour replaces the drawable set there.
     * `setPlayProgress(value)` reruns only `setupPlayerButton`, so the drawable remains after that
     * call.
     */
    private fun setPlayProgress() {
        val binding = binding ?: return

        var bgRes = context.getColor(R.color.progress_non_member)

        if (Common.isMembership) {
            when {
                detailData?.bookType == BookType.AUDIOBOOK && Common.isTotalMembership ->
                    bgRes = context.getColor(R.color.progress_audiobook)
                detailData?.bookType == BookType.AUDIOBOOK && Common.isEbookMembership -> {
                    //do nothing
                }
                detailData?.bookType == BookType.EBOOK && Common.isMembership -> {
                    bgRes = context.getColor(R.color.ebook_point)
                }
                else -> {
                    bgRes = context.getColor(R.color.ebook_point)
                }
            }
        }

        binding.viewPlayProgress.setBackgroundColor(bgRes)
    }



    /**
     * Starts the banner rotation, which does nothing if not yet bound, and registers exactly one
     * download listener chosen by the `bookType` at attach time. A detail assigned after attaching
     * does not switch listeners.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setupReadingBannerAnimation()

        if(detailData?.bookType == BookType.EBOOK){
            EpubCheckManager.addDownloadListener(epubDownloadListener)
        }else {
            DownloadManager.getInstance().addListener(downloadStatusCallback)
        }
    }

    /**
     * Stops the rotation loop and unregisters both download listeners, so no callback touches the
     * views after detach.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        animationJobCancel()

        removeListener()
    }

    /**
     * Removes both listeners whichever one was added. Removing a listener that was never added is
     * passed on to the managers as is.
     */
    fun removeListener(){
        DownloadManager.getInstance().removeListener(downloadStatusCallback)
        EpubCheckManager.removeDownloadListener(epubDownloadListener)
    }

    /**
     * Ebook download events. On completion the file counts as downloaded only if the finished code
     * equals `required_update_clip.code`: finishing "A" while the required clip is "A" sets true,
     * while finishing "B" sets false.
     */
    private val epubDownloadListener = object : EpubDownloadListener{
        override fun onComplete(fileCode: String) {
            super.onComplete(fileCode)
            setEbookDownload(fileCode == permissionData?.required_update_clip?.code)
            binding?.lottieDownloading?.clearAnimation()
        }

        override fun onProgress(percent: Float, code: String, isClickFromDownloadButton: Boolean) {
            // Returns while the animation is already playing, so repeated progress ticks do not
            // restart it. Only events for this detail's own code start the animation.
            if(binding?.lottieDownloading?.isAnimating() == true ) return
            // 애니메이션 처리
            if (code == detailData?.code) {
                binding?.lottieDownloading?.setAnimation("download_ebook.json")
                binding?.imageViewDownload?.visibility = View.GONE
                binding?.lottieDownloading?.visibility = View.VISIBLE
                binding?.lottieDownloading?.playAnimation()
            }
        }

        // A cancelled download reverts the button to the not-downloaded look.
        override fun onCancel() {
            super.onCancel()
            setEbookDownload(false)
            binding?.lottieDownloading?.clearAnimation()
        }

        override fun onSettingData(item: Contents?) {
            super.onSettingData(item)
        }
    }

    /**
     * Audiobook clip download events. Each branch first asks whether the pending clip list is
     * empty and, if so, shows the finished button.
     */
    private val downloadStatusCallback = object : DownloadListener {
        override fun onDownloadStatus(cid: String, status: DownloadStatus) {
            when(status){
                DownloadStatus.START -> {
                    if(checkDownloadAll()){
                        completed()
                    }else {
                        // The spinner is shown only when the first still-pending clip is actively
                        // downloading. An empty list gives "", but that case is already handled by
                        // the `checkDownloadAll` branch.
                        if(DownloadManager.getInstance().isDownloading(downloadAbleClipList.getOrNull(0) ?: "")){
                            progress()
                        }
                    }
                }
                DownloadStatus.PAUSE -> {
                    // Pause and cancel return to the static download icon unless nothing is left
                    // to download.
                    if(checkDownloadAll()){
                        completed()
                    }else {
                        none()
                    }
                }
                DownloadStatus.CANCEL -> {
                    if(checkDownloadAll()){
                        completed()
                    }else {
                        none()
                    }
                }
                DownloadStatus.COMPLETE -> {
                    // Removing the finished clip lets the list drain. With [a, b], completing a
                    // leaves [b] and a not-downloaded button; completing b leaves [] and the
                    // downloaded background.
                    downloadAbleClipList.remove(cid)
                    completed()
                }
                else -> {}
            }
        }

        override fun onProgress(cid: String, percent: Int) {
            // Uses the same rule as START: finished look when the list is empty, otherwise the
            // spinner only while the first pending clip is downloading.
            if(checkDownloadAll()){
                completed()
            }else {
                if(DownloadManager.getInstance().isDownloading(downloadAbleClipList.getOrNull(0) ?: "")){
                    progress()
                }
            }
        }

        override fun onDownloadEnd() {
            // Redraws the download button for the current book type once the manager reports that
            // downloading has ended.
            completed()
            checkDownloadAll()
        }
    }

    private fun checkDownloadAll(): Boolean{
        // True for an empty list, which includes a list that was never populated.
        return downloadAbleClipList.isEmpty()
    }

    /**
     * Both setup functions also hide the lottie view, so this ends any visible progress state.
     */
    private fun completed(){
        if(detailData?.bookType == BookType.EBOOK){
            setupEbookDownloadButton()
        }else {
            setupAudioBookDownloadButton()
        }

    }

    private fun progress(){
        // Returns when the lottie view is already visible, so repeated calls do not touch the
        // views.
        binding?.let {
            if(it.lottieDownloading.visibility == View.VISIBLE) return

            it.imageViewDownload.visibility = View.GONE
            it.lottieDownloading.visibility = View.VISIBLE
        }
    }

    private fun none(){
        // Restores the static icon and hides the lottie view.
        binding?.let {
            it.imageViewDownload.visibility = View.VISIBLE
            it.lottieDownloading.visibility = View.GONE
        }
    }

    fun setEbookDownload(value: Boolean) {
        // `setupEbookDownloadButton` returns at once for non-ebooks, so on an audiobook this call
        // only stores the flag.
        isEbookDownload = value
        setupEbookDownloadButton()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Reuses the cached binding when one exists, so a recreated holder keeps the same root
        // view and its configured state.
        val binding = this.binding ?: ItemDetailContentBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Everything happens in `bind`; `position` is ignored because there is only one item.
        holder.bind()
    }

    fun setupZzimEnabled(isEnabled: Boolean) {
        // `playIcon` is also the view whose image `bindZzimImage` sets, and `getZzimEnabled` reads
        // its enabled state.
        binding?.playIcon?.isEnabled = isEnabled
    }

    inner class ViewHolder(private val binding: ItemDetailContentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Binding runs only once per cached binding; later binds return here. After `reset`
            // clears the field, the next bind fills everything again.
            if (this@ContentAdapter.binding != null) return

            this@ContentAdapter.binding = binding
            // Restarted here because the call in `onAttachedToRecyclerView` may have run before
            // any binding existed.
            setupReadingBannerAnimation()

            updateReviewCount(detailData?.meta?.displayReview ?: "0")
            binding.setDetailData(detailData)
            binding.setIsZzim(isZzim)
            binding.setUserInfo(Common.userInfo)
            binding.setStar(star)

            // Cleared first so that binding again does not duplicate badge views.
            binding.layoutBadgeList.removeAllViews()

            // 제작 유형 배지 + 연령 등급 배지
            var hasBadgesAndRatingBadges = true
            // The badge row is hidden only when both the production types and the age label are
            // empty; either one alone keeps it visible.
            if (detailData?.production_types.isNullOrEmpty() && detailData?.age_limit_type_translated.isNullOrEmpty()) {
                hasBadgesAndRatingBadges = false
                binding.constraintLayoutBadge.visibility = View.GONE
            }
            if (hasBadgesAndRatingBadges) {
                binding.constraintLayoutBadge.visibility = View.VISIBLE
                bindBadge()
            }

            binding.textViewStar.text = binding.textViewStar.text

            settingInit()
            setupAccessibility()
        }
    }

    /**
     * Appends the age label to `production_types` as an extra entry unless the last entry already
     * has that title, so repeated calls add it only once. The list in `detailData` is changed in
     * place. Example: types ["A"] with age "12+" become ["A", "12+"], drawn as "A", " ∙ ", "12+".
     */
    private fun bindBadge() {
        val ageLimitTypeTranslated = detailData?.age_limit_type_translated // #연령별 이용등급
        if(!ageLimitTypeTranslated.isNullOrEmpty() && ageLimitTypeTranslated.length > 0){
            val i = detailData?.production_types?.let { it.lastOrNull() }
            if(i?.title != ageLimitTypeTranslated){
                detailData?.production_types?.add(ProductionType().apply {
                    title = ageLimitTypeTranslated
                })
            }
        }

        val productionTypes = binding?.layoutBadgeList

        detailData?.production_types?.forEachIndexed { i, value ->
            if (value.title != null) {
                // A separator goes before every titled entry except the one at index 0.
                if (i != 0 && productionTypes != null) {
                    productionTypes.addView(
                        getTextViewBadge(
                            " ∙ "
                        )
                    )
                }
                productionTypes?.addView(
                    getTextViewBadge(
                        value.title ?: return
                    )
                )
            }
        }
    }

    /**
     * Badges are 12sp in the default text style; the label "PDF" uses the secondary text colour
     * and every other label uses the badge colour.
     */
    private fun getTextViewBadge(badge: String): TextView {
        return TextView(ContextThemeWrapper(context, R.style.Text_Default)).apply {
            text = badge
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            setTextColor(if (badge != "PDF") ContextCompat.getColor(context, R.color.text_badge) else ContextCompat.getColor(context, R.color.text_secondary))
        }
    }

    private fun getEventMap(): HashMap<String, Any?> {
        // Falls back to an empty `DetailData`, so analytics properties can be built before any
        // detail arrives.
        return TrackingLogic.getContentsProperties(detailData ?: APIDetailContent.DetailData())
    }

    /**
     * Runs on every `settingInit`. The plain `setOnClickListener` calls replace any earlier
     * listener, so they do not stack.
     */
    private fun setupClickListener() {
        val binding = this.binding ?: return

        BindingUtils.setOneClickListener(binding.constraintLayoutZzim) {
            _listener?.onZzimClick()
        }

        // Ebooks pass `isEbookDownload` so the listener knows whether the file is already present;
        // audiobooks use a separate callback.
        binding.constraintLayoutDownload.setOnClickListener {
            if (detailData?.bookType == BookType.EBOOK) {
                _listener?.onEbookDownloadClick(isEbookDownload)
            } else {
                _listener?.onDownloadClick()
            }
        }

        BindingUtils.setOneClickListener(binding.constraintLayoutPlay, 300L) {
            if (detailData?.bookType == BookType.EBOOK) {
                _listener?.onEbookPlayerClick()

                val isComingSoon = detailData?.is_coming_soon ?: false

                // The event is a preview click when the required clip is a preview. Otherwise the
                // case label is chosen in order: suspended membership first, then non-member, then
                // whether a preview clip exists.
                val eventName = if(permissionData?.required_update_clip?.is_preview == true) "Detail_e_preview_click" else "Detail_e_readnow_click"
                val params = getEventMap()
                params["case"] = if(permissionData?.required_update_clip?.is_preview == true) Common.getMembershipEventCase(isComingSoon) else when {
                    Common.isMembershipSuspended -> "무료체험해지"
                    !Common.isMembership -> "비멤버십"
                    else -> if(permissionData?.preview_clip?.is_preview == true) "멤버십&미리보기있음" else "멤버십&미리보기없음"
                }

                TrackingLogic.logAnalyticsLogEvent(eventName, params)
            } else {
                _listener?.onPlayerClick()

                val params = getEventMap()
                TrackingLogic.logAnalyticsLogEvent("Detail_playnow_click", params)
            }
        }


        BindingUtils.setOneClickListener(binding.cardViewPreview, 300L) {
            _listener?.onEbookPreviewClick()

            val isComingSoon = detailData?.is_coming_soon ?: false
            val params = getEventMap()
            params["case"] = Common.getMembershipEventCase(isComingSoon)
            TrackingLogic.logAnalyticsLogEvent("Detail_e_preview_click", params)
        }

        binding.constraintLayoutBanner.setOnClickListener {
            // The family banner only reacts for members; for others the click does nothing and
            // logs nothing.
            if(Common.isMembership) {
                _listener?.onFamilyMembershipClick()

                val eventName = if(detailData?.bookType == BookType.EBOOK) {
                    "Detail_e_family_click"
                } else {
                    "Detail_family_click"
                }
                val params = getEventMap()
                TrackingLogic.logAnalyticsLogEvent(eventName, params)
            }
        }

        binding.constraintLayoutMembershipBanner.setOnClickListener {
            _listener?.onMembershipJoinClick()

            val eventName = if (detailData?.bookType == BookType.EBOOK) "Detail_e_membership_click"
            else "Detail_membership_click"

            val params = getEventMap()
            TrackingLogic.logAnalyticsLogEvent(eventName, params)
        }

        binding.constraintLayoutBadge.setOnClickListener {
            _listener?.onProduceForm()

            val eventName = if(detailData?.bookType == BookType.EBOOK) {
                "Detail_e_information_click"
            } else {
                "Detail_information_click"
            }
            val params = getEventMap()
            TrackingLogic.logAnalyticsLogEvent(eventName, params)
        }

        binding.linearLayoutAuthor.setOnClickListener {
            _listener?.onSearchClick(binding.textViewAuthor.text.toString(), listOf(Common.SearchProperty.AUTHOR))

            val eventName = if (detailData?.bookType == BookType.EBOOK) "Detail_e_author_click"
            else "Detail_author_click"

            val params = getEventMap()
            params["author_name"] = binding.textViewAuthor.text.toString()
            params["button_location"] = "상단"
            TrackingLogic.logAnalyticsLogEvent(eventName, params)

        }

        binding.constraintLayoutExpiredBanner.setOnClickListener {
            _listener?.onServiceExpired()
        }

        binding.cardViewPrivaDex.setOnClickListener {
            _listener?.onPrivaDex()

            val eventName = if(detailData?.bookType == BookType.EBOOK) "Detail_e_play_history_banner_click" else "Detail_play_history_banner_click"

            val params = getEventMap()

            // Reports the first visible banner in this check order. During a cross-fade two
            // banners are visible and the earlier one in the order wins; with none visible it
            // reports "daytime".
            val group = when {
                binding.layoutReadingDaytime.root.visibility == View.VISIBLE -> "daytime"
                binding.layoutReadingStartEnd.root.visibility == View.VISIBLE -> "startend"
                binding.layoutReadingNowCheck.root.visibility == View.VISIBLE -> "nowcheck"
                binding.layoutReadingComplete.root.visibility == View.VISIBLE -> "complete"
                else -> "daytime"
            }
            params["group"] = group
            TrackingLogic.logAnalyticsLogEvent(eventName, params)
        }
    }

    /**
     * Constraints are applied first, then the guideline and divider are adjusted for the device
     * type.
     */
    private fun setupTabletLayout() {
        setupConstraintLayout()
        setupAlignmentLayout()
    }

    private fun setupAlignmentLayout() {
        val isTablet = Common.isTablet(context)

        val binding = binding ?: return

        // On tablets the guideline at 0.5 splits the header into two columns; on phones 1.0 moves
        // it to the right edge so the left column takes the full width.
        binding.guidelineVertical.setGuidelinePercent(if (isTablet) 0.5f else 1.0f)

        binding.viewLineBottom.visibility = if(!isTablet) View.VISIBLE else View.GONE
    }

    /**
     * Starts from the device-specific set built by `getConstraintSet`, stretches the hot-highlight
     * block and content info to the root's end, then applies everything at once.
     */
    private fun setupConstraintLayout() {
        val binding = binding ?: return

        val constraintSet = getConstraintSet() ?: return

        // Hot 하이라이트
        constraintSet.connect(binding.constraintLayoutHotHighlight.id, ConstraintSet.START, binding.root.id, ConstraintSet.START)
        constraintSet.connect(binding.constraintLayoutHotHighlight.id, ConstraintSet.END, binding.root.id, ConstraintSet.END)

        // 콘텐츠 상세정보
        constraintSet.connect(binding.constraintLayoutContentInfo.id, ConstraintSet.END, binding.root.id, ConstraintSet.END)

        constraintSet.applyTo(binding.constraintLayoutRoot)
    }

    /**
     * Clones the root's current constraints and rewires them. On phones the content info goes full
     * width below the badge. On tablets the arrangement depends on whether the preview card is
     * visible, so `setupEbookPreviewButton` must already have run.
     */
    private fun getConstraintSet(): ConstraintSet? {
        val binding = binding ?: return null

        val root = binding.constraintLayoutRoot
        val tablet = binding.constraintLayoutContentInfo
        val constraint = binding.contentLayout
        val contents = binding.guidelineVertical
        val detail = binding.constraintLayoutBadge

        val constraintSet = ConstraintSet()
        constraintSet.clone(root)

        if (!Common.isTablet(context)) {
            constraintSet.connect(tablet.id, ConstraintSet.START, root.id, ConstraintSet.START)
            constraintSet.connect(tablet.id, ConstraintSet.END, root.id, ConstraintSet.END)
            constraintSet.connect(tablet.id, ConstraintSet.TOP, detail.id, ConstraintSet.BOTTOM)
            return constraintSet
        } else {
            val lpConstraint = constraint.layoutParams as ConstraintLayout.LayoutParams
            // Tablet-only margins: 12dp above the button row and 16dp above the badge area.
            lpConstraint.topMargin = DPIUtil.shared.dp2px(12F).toInt()
            constraint.layoutParams = lpConstraint

            val lpDetail = detail.layoutParams as ConstraintLayout.LayoutParams
            lpDetail.topMargin = DPIUtil.shared.dp2px(16F).toInt()
            detail.layoutParams = lpDetail

            // With the preview card visible, preview and play sit side by side with weight 1 each
            // and an 8dp gap; without it the row stacks vertically and both weights are 0.
            constraint.orientation =
                if (binding.cardViewPreview.visibility == View.VISIBLE) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL

            val lpTablet = binding.cardViewPreview.layoutParams as LinearLayout.LayoutParams
            lpTablet.weight = if (binding.cardViewPreview.visibility == View.VISIBLE) 1F else 0F

            binding.cardViewPreview.layoutParams = lpTablet

            val lpPlayButton = binding.layoutPlayButton.layoutParams as LinearLayout.LayoutParams
            lpPlayButton.weight = if (binding.cardViewPreview.visibility == View.VISIBLE) 1F else 0F
            lpPlayButton.marginStart =
                if (binding.cardViewPreview.visibility == View.VISIBLE) DPIUtil.shared.dp2px(8F).toInt() else DPIUtil.shared.dp2px(
                    0F
                ).toInt()

            binding.layoutPlayButton.layoutParams = lpPlayButton

            val lpDiscount = binding.infoLayout.layoutParams as ConstraintLayout.LayoutParams
            lpDiscount.bottomMargin = DPIUtil.shared.dp2px(0F).toInt()
            binding.infoLayout.layoutParams = lpDiscount

            // With the preview card shown, content info moves below the button row and the badge
            // below content info. Otherwise content info sits right of the guideline, aligned to
            // the top and bottom of the button row.
            if (binding.cardViewPreview.visibility == View.VISIBLE) {
                constraintSet.connect(detail.id, ConstraintSet.TOP, tablet.id, ConstraintSet.BOTTOM)
                constraintSet.connect(tablet.id, ConstraintSet.TOP, constraint.id, ConstraintSet.BOTTOM)
                constraintSet.connect(constraint.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(tablet.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.clear(tablet.id, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.viewLineHotHighlight.id, ConstraintSet.TOP, detail.id, ConstraintSet.BOTTOM)
            } else {
                constraintSet.connect(constraint.id, ConstraintSet.END, contents.id, ConstraintSet.START)
                constraintSet.connect(tablet.id, ConstraintSet.START, contents.id, ConstraintSet.END)
                constraintSet.connect(tablet.id, ConstraintSet.TOP, constraint.id, ConstraintSet.TOP)
                constraintSet.connect(tablet.id, ConstraintSet.BOTTOM, constraint.id, ConstraintSet.BOTTOM)
                constraintSet.connect(detail.id, ConstraintSet.TOP, tablet.id, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.viewLineHotHighlight.id, ConstraintSet.TOP, detail.id, ConstraintSet.BOTTOM)
            }
        }
        return constraintSet
    }


    /**
     * Full refresh of the header, called from `bind` and `setReadingSummary`. The order matters:
     * the preview card visibility is set first because the play colour, text colour, download
     * button and tablet layout read it. `setPlayProgress()` runs after `setupPlayerButton`, so its
     * flat colour replaces the progress drawable.
     */
    fun settingInit() {
        binding?.setDetailData(detailData) // the head's title, author and sizes follow the detail (its one bind ran before the detail came)
        setupEbookPreviewButton()
        setupMembershipBanner()
        setupPlayerButton()
        setPlayProgress()

        if (detailData?.bookType == BookType.EBOOK) {
            setupEbookDownloadButton()
        } else {
            setupAudioBookDownloadButton()
        }

        bindReadingBanner()
        setServiceExpiredAt()
        setupClickListener()
        setHotHighlight()
        setupTabletLayout()
        // The pending bindings are run after all views are configured.
        binding?.executePendingBindings()
    }

    /**
     * Labels are built from the current texts. Within this class this runs only from `bind`, so
     * later zzim count or banner text changes do not update these labels.
     */
    private fun setupAccessibility() {
        val binding = binding ?: return

        AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutZzim, context.getString(R.string.accessibility_zzim_count, binding.textViewZzimCount.text))
        AccessibilityHelper.initAccessibilityTypeButton(binding.linearLayoutAuthor, binding.textViewAuthor.text.toString())
        AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutDownload, context.getString(R.string.accessibility_download))
        AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutBanner, binding.textViewBanner.text.toString())
        AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutBadge, context.getString(R.string.accessibility_badge))
    }


    private fun setHotHighlight(){

        // Navigation only fires while the arrow is visible;
        // `setNavigateHotHighlightArrowVisibility` controls that arrow through the binding.
        binding?.layoutHotHighlightTitle?.setOnClickListener {
            if(binding?.imageViewHotHighlightArrow?.visibility == View.VISIBLE){
                _hotHighlightAdapterListener?.onNavigateHotHighlightList()
            }
        }

        // Shown only when `support_famous_highlight` is true; null is treated like false for both
        // the visibility and the divider colour.
        binding?.constraintLayoutHotHighlight?.visibility = if(detailData?.support_famous_highlight == true) View.VISIBLE else View.GONE

        val backgroundColor = when (detailData?.support_famous_highlight) {
            true -> R.color.divider_hot_highlight
            false -> R.color.divider_default
            else -> R.color.divider_default
        }

        binding?.viewLineHotHighlight?.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))


        binding?.recyclerViewHotHighlight?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = hotHighlightAdapter
            itemAnimator = null
            stateListAnimator = null
            // Removes the previous decoration before adding one, so repeated `settingInit` calls
            // keep a single spacing decoration.
            if(itemDecorationCount > 0){
                removeItemDecorationAt(0)
            }

            addItemDecoration(
                SpaceDecoration(0f, 20f, 0f, 0f, 20f, 0f, 0f, 8f, 0f)
            )
        }
    }

    fun updateReviewCount(count: String) {
        // Takes an already formatted string; `bind` passes the meta value or "0".
        binding?.textViewReviewCount?.text = count
    }

    fun updateStar(star: String) {
        // For coming-soon content, any score is replaced by the coming-soon string, and that
        // string is what `bind` later shows.
        this.star = if(detailData?.is_coming_soon == true) {
            context.getString(R.string.star_coming_soon)
        } else {
            star
        }

        binding?.textViewStar?.text = this.star
    }

    fun getZzimEnabled(): Boolean {
        return binding?.playIcon?.isEnabled == true
    }

    fun setZzim(value: Boolean?) {
        // Null is ignored, so a missing server value never clears the local state.
        if(value == null) return
        isZzim = value

        bindZzimCount()
        bindZzimImage()
    }

    /**
     * The shown count comes from the server count in `detailData` adjusted by the local state.
     * With a count of 10, true shows 11 and false shows 9. With a count of 0 and false, the text
     * is left unchanged.
     */
    private fun bindZzimCount() {
        var count = detailData?.meta?.zzim_count ?: 0

        binding?.textViewZzimCount?.let {
            if (isZzim == true) {
                count += 1
                it.text = Utils.formatNumberCountKoreanUnit(count)
            } else {
                if (count > 0) {
                    count -= 1
                    it.text = Utils.formatNumberCountKoreanUnit(count)
                }
            }
        }
    }

    private fun bindZzimImage() {
        val binding = binding ?: return
        // Returns when `playIcon` is null; otherwise it shows the on or off zzim image.
        binding.playIcon ?: return
        binding.playIcon.setImageResource(if (isZzim == true) R.drawable.ic_zzim_on else R.drawable.ic_zzim_off)
    }

    private fun setServiceExpiredAt() {
        val binding = binding ?: return

        // The expiry banner is visible only when `service_expired_at` is set. If `Utils.getDate`
        // returns null, the text becomes empty.
        binding.constraintLayoutExpiredBanner.visibility = if (detailData?.service_expired_at != null) View.VISIBLE else View.GONE

        detailData?.service_expired_at?.let {
            binding.textViewExpiredAt.text =
                Utils.getDate(it)?.let { date -> SimpleDateFormat(context.getString(R.string.service_expired_date_format)).format(date) } ?: ""
        }
    }

    private fun bindReadingBanner() {
        val binding = binding ?: return

        // The reading-record card shows only for content the summary marks as being read; without
        // a summary it stays hidden.
        val isReadingContentOrSuspended = readingSummary?.isReadingContent ?: false
        binding.cardViewPrivaDex.visibility = if (isReadingContentOrSuspended) View.VISIBLE else View.GONE

        val isMembership = Common.isMembership || Common.isMembershipSuspended
        // The join banner is hidden for members and for suspended memberships alike.
        binding.constraintLayoutMembershipBanner.visibility = if (isMembership) View.GONE else View.VISIBLE

        val reading_days = Utils.formatNumberComma(readingSummary?.reading_days ?: 0)

        binding.layoutReadingDaytime.textViewReadingDays.text = context.getString(
            R.string.reading_record_days,
            reading_days,
            readingSummary?.readingTime
        )


        binding.layoutReadingStartEnd.textViewFirstDate.text = context.getString(
            R.string.reading_record_first_date,
            readingSummary?.firstReadingDate
        )

        binding.layoutReadingStartEnd.textViewLatestDate.text = context.getString(
            R.string.reading_record_latest_date,
            readingSummary?.latestReadingDate
        )
    }

    /**
     * Refreshes the play button: background, text and accessibility label, progress bar visibility
     * (only above 0%), progress drawable, bar weight and enabled state.
     */
    private fun setupPlayerButton() {
        Logger.d("membership: ${Common.isMembership}\nstatus: ${detailData?.play_all_status}\nbookType: ${detailData?.bookType}\npercent: ${getProgressPercent()}\ncanPlayer: ${permissionData?.can_play}")
        setupPlayButtonBackgroundColor()
        setupPlayButtonText()

        val binding = binding ?: return

        binding.viewPlayProgress.visibility = if (getProgressPercent() > 0f) View.VISIBLE else View.GONE
        // The coloured progress drawable is used only when the user holds the membership that
        // covers this book type; otherwise the non-member drawable is used.
        binding.viewPlayProgress.setBackgroundResource(
            if (when (detailData?.bookType) {
                    BookType.EBOOK -> Common.isMembership
                    BookType.AUDIOBOOK -> Common.isTotalMembership
                    else -> false
                }
            ) {
                when (detailData?.bookType) {
                    BookType.EBOOK -> R.drawable.bg_button_ebook
                    BookType.AUDIOBOOK -> R.drawable.bg_button_audiobook
                    else -> 0
                }
            } else {
                R.drawable.bg_progress_non_member
            }
        )

        updateProgress()
        binding.constraintLayoutPlay.setEnabled(getPlayButtonEnable())
    }

    private fun updateProgress() {
        binding?.viewPlayProgress?.let {
            val lp = it.layoutParams as LinearLayout.LayoutParams
            // The bar's layout weight equals the rounded-up percent, for example 43 for 42.1%,
            // while the button is enabled, and 0 otherwise.
            lp.weight = when (getPlayButtonEnable()) {
                true -> getProgressPercent()
                false -> 0F
            }
            it.layoutParams = lp
        }
        binding?.viewPlayProgress?.requestLayout()
    }

    private fun setupPlayButtonBackgroundColor() {
        val backgroundColor = when (detailData?.bookType) {
            BookType.EBOOK -> getEbookPlayButtonColor()
            BookType.AUDIOBOOK -> getAudiobookPlayButtonColor()
            else -> 0
        }

        // Unknown book types give 0 and keep whatever background is already set.
        if (backgroundColor == 0) return

        binding?.constraintLayoutPlay?.setBackgroundResource(backgroundColor)
    }

    private fun setupPlayButtonText() {
        val text = when (detailData?.bookType) {
            BookType.EBOOK -> getEbookPlayButtonText()
            // Audiobooks with `con_class` 1 use the Klass texts; other audiobooks use the
            // audiobook texts.
            BookType.AUDIOBOOK -> if (detailData?.con_class == 1) getKlassPlayButtonText() else getAudiobookPlayButtonText()
            else -> ""
        }

        val binding = binding ?: return

        // The accessibility label joins the text and the whole percent, for example the button
        // text followed by ", 43%".
        AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutPlay, "$text, ${getProgressPercent().toInt()}%")

        binding.textViewPlay.let {
            BindingUtils.setStyle(it, getStyle())
            it.setTextColor(it.context.getColor(getTextColor()))
            it.text = text
        }
    }
    /**
     * 클래스 상세 재생 버튼 텍스트
     * 진행률이 있으면 진행률 텍스트, 없으면 기본 텍스트
     */
    private fun getKlassPlayButtonText(): String {
        // With progress above 0 it shows the continue text with the percent; otherwise the start
        // text.
        return when {
            getProgressPercent() > 0f -> context.getString(
                R.string.play_continue_percent,
                getProgressPercent().toInt()
            )
            else -> context.getString(R.string.play_klass_start)
        }
    }

    private fun getProgressPercent(): Float {
        // Rounds up so that any started progress shows at least 1%: 0.2 becomes 1.0 and 42.1
        // becomes 43.0; with no progress data the result is 0.
        return ceil(playProgress?.percent ?: 0f)
    }

    /**
     * 오디오북 재생 버튼 텍스트
     * 재생 이력이 있고 회차가 있으면 진행률 텍스트, 그 외에는 기본 텍스트
     */
    private fun getAudiobookPlayButtonText(): String {
        val percentText = context.getString(
            R.string.play_continue_percent,
            getProgressPercent().toInt()
        )
        val browseText = context.getString(R.string.play_audiobook_start)

        val readingDays = (readingSummary?.reading_days ?: 0) > 0
        val clipCount = detailData?.clip_count ?: 0

        return when {
            readingDays && clipCount > 0 -> {
                percentText
            }
            else -> {
                browseText
            }
        }
    }

    /*
    이북 재생 버튼 텍스트
    pdf 인 경우 앞에 "PDF " 를 붙임
     */
    private fun getEbookPlayButtonText(): String {
        // Chooses by membership and reading days, then by the free and coming-soon flags.
        // Examples: a non-member with reading days on a free book sees the percent text; the same
        // user on a paid book sees the read text; a member with no reading days on a paid PDF sees
        // "PDF " plus the membership text.
        val isMembership = Common.isMembership
        val readingDays = (readingSummary?.reading_days ?: 0) > 0
        val isPdf = detailData?.ebook_resource_type == "pdf"
        val isFreeBook = (detailData?.is_free == true)
        val isComingSoon = detailData?.is_coming_soon ?: false

        val prefix = if (isPdf) "PDF " else ""

        val percentText = context.getString(
            R.string.play_continue_read_percent,
            getProgressPercent().toInt()
        )

        val readText = context.getString(R.string.play_ebook_read)

        val freeText = if(isPdf) {
            context.getString(R.string.play_pdf_free)
        }else {
            context.getString(R.string.play_ebook_free)
        }

        val readMoreText = context.getString(R.string.play_ebook_membership)

        val text = if (isMembership && readingDays) {
            if(isComingSoon){
                "$prefix$readText"
            }else {
                percentText
            }
        } else if (isMembership && !readingDays) {
            if(isFreeBook) {
                "$prefix$freeText"
            }else if(isComingSoon){
                "$prefix$readText"
            }else {
                "$prefix$readMoreText"
            }
        } else if (!isMembership && readingDays) {
            if (isFreeBook) {
                percentText
            } else {
                "$prefix$readText"
            }
        } else {
            if (isFreeBook) {
                "${prefix}${freeText}"
            } else {
                "${prefix}${readText}"
            }
        }

        return text
    }


    /**
     * Ebooks need a required clip, and when coming soon that clip must be a preview. Audiobooks
     * are playable only when `play_all_status` is ALL or ONLY_FREE.
     */
    private fun getPlayButtonEnable(): Boolean {
        return when (detailData?.bookType) {
            BookType.EBOOK -> {
                val comingSoon = detailData?.is_coming_soon == true
                val onlyPreview = permissionData?.required_update_clip?.is_preview == true

              if(comingSoon) onlyPreview else permissionData?.required_update_clip != null
            }
            BookType.AUDIOBOOK -> when (detailData?.play_all_status) {
                Common.ButtonType.ALL, Common.ButtonType.ONLY_FREE -> true
                else -> false
            }
            else -> false
        }
    }
    /**
     * 버튼 타입에 따른 스타일 지정
     */
    private fun getStyle(): Int {
        // The fill style applies only when the user holds the membership matching the book type
        // and `play_all_status` is not NONE; ebooks check that status too.
        val isEmpty = detailData?.play_all_status == Common.ButtonType.NONE
        val isComingsoon = detailData?.is_coming_soon == true
        val bookType = detailData?.bookType

        if(bookType == BookType.EBOOK) {
            return if (Common.isMembership) {
                if (isEmpty) {
                    R.style.Text_Default
                } else {
                    R.style.Text_Button_Fill
                }
            } else {
                R.style.Text_Default
            }
        }else if(bookType == BookType.AUDIOBOOK){
            return if (Common.isTotalMembership) {
                if (isEmpty) {
                    R.style.Text_Default
                } else {
                    R.style.Text_Button_Fill
                }
            } else {
                R.style.Text_Default
            }
        }
        return R.style.Text_Default
    }

    /**
     * 버튼 타입에 따른 텍스트 컬러 지정
     */
    private fun getTextColor(): Int {
        // `membership` means holding the membership that covers this book type.
        val membership = when (detailData?.bookType) {
            BookType.EBOOK -> Common.isMembership
            BookType.AUDIOBOOK -> Common.isTotalMembership
            else -> false
        }

        val type = when (detailData?.bookType) {
            // True when nothing is playable: for ebooks no required clip, for other types a NONE
            // play status.
            BookType.EBOOK -> permissionData?.required_update_clip == null
            else -> detailData?.play_all_status == Common.ButtonType.NONE
        }

        val isComingSoon = detailData?.is_coming_soon == true

        val isEBook = detailData?.bookType == BookType.EBOOK
        val isPreviewVisible = binding?.cardViewPreview?.visibility == View.VISIBLE

        // With nothing playable, members get the on-button colour and others the disabled colour.
        // Otherwise non-members get the secondary colour, and members of an ebook whose preview
        // card is visible get the point colour, unless it is coming soon.
        return when{
            type -> when(membership){
                true -> R.color.text_on_button
                false -> R.color.text_disabled
            }else -> when {
                !membership -> R.color.text_secondary
                isComingSoon && isEBook -> R.color.text_on_button
                isEBook && isPreviewVisible -> R.color.ebook_point
                else -> R.color.text_on_button
            }
        }
    }

    /**
     * Despite its name, `buttonEnable` is true when `play_all_status` is NONE, and then it selects
     * the disabled backgrounds. Otherwise the background goes to non-member, reading, or plain
     * audiobook, checked in that order.
     */
    private fun getAudiobookPlayButtonColor(): Int {
        val membership = Common.isTotalMembership

        val isReadingOrSuspended = readingSummary?.isReadingContent ?: false

        val buttonEnable = detailData?.play_all_status == Common.ButtonType.NONE



        return when{
            buttonEnable ->
                when(membership){
                true -> R.drawable.bg_button_disabled_member
                false -> R.drawable.bg_button_disabled
            }
            else -> {
                if(!membership){
                    R.drawable.bg_button_non_member
                }else if(isReadingOrSuspended){
                    R.drawable.bg_button_audiobook_reading
                }else {
                    R.drawable.bg_button_audiobook
                }
            }
        }
    }

    private fun getEbookPlayButtonColor(): Int {
        // Without a binding it returns the preview background, because the last branch needs the
        // preview card's visibility.
        val binding = binding ?: return R.drawable.bg_button_ebook_preview

        val membership = Common.isMembership

        val isReadingOrSuspended = readingSummary?.isReadingContent ?: false

        val buttonEnable = permissionData?.required_update_clip != null

        val isComingSoon = detailData?.is_coming_soon ?: false

        val preview = permissionData?.required_update_clip?.is_preview

        return when{
            !buttonEnable -> when(membership){
                true -> R.drawable.bg_button_disabled_member
                false -> R.drawable.bg_button_disabled
            }
            else -> {
                if(!membership){
                    R.drawable.bg_button_non_member
                }else if(isComingSoon){
                    // A coming-soon ebook gets the active background only when the required clip
                    // is a preview, which matches `getPlayButtonEnable`.
                    if(preview == true) R.drawable.bg_button_ebook else R.drawable.bg_button_disabled_member
                }else if(isReadingOrSuspended){
                    R.drawable.bg_button_ebook_reading
                }else {
                    if(binding.cardViewPreview.visibility == View.VISIBLE) R.drawable.bg_button_ebook_preview else R.drawable.bg_button_ebook
                }
            }
        }
    }

    fun animationJobStart() {

        // Restarts the rotation from the first banner; nothing happens until a binding exists.
        setupReadingBannerAnimation()
    }

    fun animationJobCancel() {
        // Only cancels the job; whichever banner is showing stays visible.
        bannerAnimationJob?.cancel()
    }




    /**
     * Shows the first banner, hides the rest, then loops forever. The first transition starts as
     * soon as the coroutine runs, and each transition is followed by a 10 second wait. After the
     * last banner the loop wraps back to the first. A finished activity puts the completion banner
     * first, giving four banners instead of three.
     */
    private fun setupReadingBannerAnimation() {
        val binding = binding ?: return

        animationJobCancel()

        val completedBanner = readingSummary?.activity?.is_finished ?: false

        val banners = if(completedBanner) listOf(
            binding.layoutReadingComplete.root,
            binding.layoutReadingDaytime.root,
            binding.layoutReadingStartEnd.root,
            binding.layoutReadingNowCheck.root
        ) else listOf(
            binding.layoutReadingDaytime.root,
            binding.layoutReadingStartEnd.root,
            binding.layoutReadingNowCheck.root
        )

        banners.forEachIndexed { index, view ->
            view.visibility = if (index == 0) View.VISIBLE else View.GONE
            if (index == 0) {
                view.alpha = 1f
            }
        }

        var previousIndex = -1

        suspend fun hideBannerPrivaDex(index: Int, previousIndex: Int) {
            // The first step of the first pass has no previous banner, so it neither animates nor
            // waits.
            if (previousIndex == -1) return

            val from = banners.getOrNull(previousIndex)
            val to = banners.getOrNull(index)

            animateLayoutTransition(from ?: return, to ?: return)

            delay(10000)
        }

        // 배너를 순서대로 돌아가며 전환
        bannerAnimationJob = CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                banners.forEachIndexed { index, _ ->
                    if (previousIndex != -1) hideBannerPrivaDex(index, previousIndex)
                    previousIndex = index
                }
            }
        }
    }

    /**
     * Cross-fades over 500ms: the incoming view starts transparent and fades in while the outgoing
     * one fades out and becomes GONE at the end.
     */
    fun animateLayoutTransition(from: View, to: View) {
        from.visibility = View.VISIBLE
        to.visibility = View.VISIBLE

        to.alpha = 0f
        from.animate()
            .alpha(0f)
            .setDuration(500)
            .withEndAction {
                from.visibility = View.GONE
            }
            .start()

        to.animate()
            .alpha(1f)
            .setDuration(500)
            .start()
    }


    fun setMainListener(listener: DetailMainListener) {
        _listener = listener
    }

    fun setupAudioBookDownloadButton() {
        // With no detail at all, the content counts as on sale.
        val isSale = detailData == null || !detailData!!.is_coming_soon

        // Download requires at least one clip and `download_all_status` ALL; a null clip count
        // counts as 0, which hides the button.
        val canDownload = if(detailData?.clip_count ?: 0 > 0) detailData?.download_all_status == Common.ButtonType.ALL else false

        val downloadAble = isSale && canDownload

        val isTotalMembership = Common.isTotalMembership

        // The background depends on total membership and on whether the pending list is empty;
        // non-members with clips left get the non-member background.
        val bg: Int = if (isTotalMembership) {
            if (checkDownloadAll()) {
                R.drawable.bg_button_audiobook_downloaded
            } else {
                R.drawable.bg_button_audiobook_download
            }
        } else {
            if (checkDownloadAll()) {
                R.drawable.bg_button_downloaded
            }else {
                R.drawable.bg_button_non_member
            }
        }

        val iconRes = if (checkDownloadAll()) {
            if (detailData?.download_all_status == Common.ButtonType.ALL) {
                R.drawable.ic_download_all
            } else {
                R.drawable.ic_download
            }
        }else {
            R.drawable.ic_download
        }

        val binding = binding ?: return

        // The lottie view is hidden here on every redraw, so a download still in progress shows
        // again only on its next START or progress event.
        binding.imageViewDownload.visibility = View.VISIBLE
        binding.lottieDownloading.visibility = View.GONE

        binding.constraintLayoutDownload.visibility = if (downloadAble) View.VISIBLE else View.GONE
        binding.constraintLayoutDownload.setBackgroundResource(bg)

        binding.imageViewDownload.setImageResource(iconRes)

        // The tint is removed once everything is downloaded or for total members; other users get
        // the download tint.
        if(checkDownloadAll() || isTotalMembership) {
            binding.imageViewDownload.setImageTintList(null)
        }else {
            BindingUtils.setTint(binding.imageViewDownload, R.color.download_icon_tint)
        }
    }

    private fun setupEbookDownloadButton() {
        if (detailData?.bookType != BookType.EBOOK) return

        // With no detail, the content counts as on sale. The button additionally needs
        // `permissionData.can_play` to be true.
        val isSale = detailData?.let { !it.is_coming_soon } ?: true

        val canDownload = permissionData?.can_play == true

        val downloadAble = isSale && canDownload

        val binding = binding ?: return

        val bg: Int = if (Common.isMembership) {
            // 다운로드 불가능한 상태인 경우에도 isEbookDownload 값 참조
            if(isEbookDownload) {
                R.drawable.bg_button_ebook_downloaded
            } else {
                when (binding.cardViewPreview.visibility) {
                    View.VISIBLE -> R.drawable.bg_button_ebook_preview
                    else -> R.drawable.bg_button_ebook_download
                }
            }
        } else {
            if(isEbookDownload) {
                R.drawable.bg_button_downloaded
            } else {
                R.drawable.bg_button_non_member
            }
        }

        // The downloaded state always shows the complete icon; otherwise the icon follows whether
        // the preview card is visible.
        val iconRes = if (isEbookDownload) {
            R.drawable.ic_download_complete
        } else {
            when (binding.cardViewPreview.visibility) {
                View.VISIBLE -> R.drawable.ic_download_preview
                else -> R.drawable.ic_download
            }
        }

        binding.imageViewDownload.visibility = View.VISIBLE
        binding.lottieDownloading.visibility = View.GONE

        binding.constraintLayoutDownload.visibility = if (downloadAble) View.VISIBLE else View.GONE
        binding.constraintLayoutDownload.setBackgroundResource(bg)

        binding.imageViewDownload.setImageResource(iconRes)
        // The tint is removed for downloaded files and for members; other users get the download
        // tint.
        if(isEbookDownload || Common.isMembership) {
            binding.imageViewDownload.setImageTintList(null)
        }else {
            BindingUtils.setTint(binding.imageViewDownload, R.color.download_icon_tint)
        }
    }



    private fun setupEbookPreviewButton() {
        val isEbook = detailData?.bookType == BookType.EBOOK // e북
        val isReadingContentOrSuspended = readingSummary?.isReadingContent ?: false // 읽는 중인 콘텐츠
        val isMembership = Common.isMembership // 멤버십 계약상태
        val isPreview = permissionData?.preview_clip != null // 미리보기 유무
        val isComingSoon = detailData?.is_coming_soon ?: false // 신간

        // 이북 + 멤버십 상태 + 읽는 중이 아닌 + 미리보기해볼 수 있는 + 신간은 아닌
        val shouldDisplay = isEbook && !isReadingContentOrSuspended && isMembership && isPreview && !isComingSoon

        // This visibility is read later by the tablet constraints, the play button colours, the
        // text colour and the ebook download button, which is why `settingInit` calls this first.
        binding?.cardViewPreview?.visibility = if (shouldDisplay) View.VISIBLE else View.GONE
    }


    private fun setupMembershipBanner() {
        val type = Common.familyDict?.type

        // The family banner shows only for total members when `familyDict` has no type.
        binding?.constraintLayoutBanner?.visibility = if (Common.isTotalMembership && type == null) View.VISIBLE else View.GONE
    }

    fun getHeight(): Int {
        // Returns 0 while unbound or before the first layout pass.
        return binding?.root?.height ?: 0
    }

    fun setPlayProgress(value: APIContentsProgress.Response?) {
        if (value == null) return
        // Skipping an equal percent avoids redrawing the button on repeated updates, for example
        // 42.0 followed by 42.0.
        if (playProgress?.percent == value.percent) return

        playProgress = value

        // Only the player button is refreshed; the flat colour from `setPlayProgress()` is not
        // reapplied.
        setupPlayerButton()
    }

    fun setReadingSummary(value: ReadingSummaryResponse?) {
        // Unlike the other setters this one accepts null and stores it, which hides the reading
        // card and resets the reading-based texts.
        this.readingSummary = value

        binding?.constraintLayoutRoot?.let{
            // Starts a delayed transition on the root so the visibility and layout changes from
            // `settingInit` animate.
            TransitionManager.beginDelayedTransition(it)
        }

        settingInit()

        // A non-null summary does not restart the rotation; that happens through `bind`,
        // `onAttachedToRecyclerView` or `animationJobStart`.
        if (value == null) animationJobCancel()
    }

    fun submitList(list: List<EpubHotHighlightChildRecordUiState>) {
        // Forwards the list to the inner hot-highlight adapter, which is attached to the recycler
        // on the next `setHotHighlight`.
        hotHighlightAdapter.submitList(list)
    }

    fun setOnDetailHotHighlightListAdapterListener(listener: DetailHotHighlightListAdapter.OnDetailHotHighlightListAdapterListener?){
        // Stored here for the title row click and also handed to the inner adapter for its item
        // clicks.
        _hotHighlightAdapterListener = listener
        hotHighlightAdapter.setOnDetailHotHighlightListAdapterListener(listener)
    }

    fun setNavigateHotHighlightArrowVisibility(visible: Boolean){
        // This arrow's visibility decides whether a title row click navigates.
        binding?.setHotHighlightArrowVisible(visible)
    }

    fun reset() {
        // Only drops the cached binding: the rotation job and download listeners are left as they
        // are, and the next `onCreateViewHolder` inflates a fresh binding.
        binding = null
    }
}
