/*
 * Drives a one-item RecyclerView whose only row is the content detail header. Callers fill
 * detailData, permissionData, progress and readingSummary, and the first bind copies them into the
 * shared AbstractProfileBinding and calls bindViews. bindViews sets visibility, rank rows,
 * banners, click listeners and a phone or tablet ConstraintSet. It then hands button styling to
 * updatePlayButton, and to updateEbookPlayButton or updateDownloadButton by book type. Those
 * methods read membership flags from Common and the preview card's visibility. Later changes come
 * through updateProgress, the companion helpers and the listeners registered on attach, which
 * detach removes along with the section-rotation job.
 */
package app.detail2

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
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
import app.databinding.AbstractProfileBinding
import app.databinding.BaseIconRowBinding
import app.decoration.DpItemSpacingDecoration
import app.dispatch.ActivityProvider
import app.download.core.DownloadManager2
import java.text.SimpleDateFormat
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ProductionType
import kr.co.quasanex.youngkangapp.connection.request.APIContentsProgress
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData
import logging.AppLogger as AppLog
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.util.AppUtil
import app.detail2.DetailAdapter as DetailItemsAdapter
import app.detail2.PlayClickHandler
import app.detail2.DetailButtonClickListener
import app.detail2.DetailSectionClickListener as DetailBindingClickListener
import app.detail2.DownloadProgressListener as EpubStateListener

/**
 * getItemCount is fixed at 1, and onCreateViewHolder reuses binding once it is set, so the header
 * is inflated only again while binding is still null.
 */
class ContentDetailAdapter2(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the holder on first bind and null until then; most methods return early or skip
     * their view updates while it is null.
     */
    var binding: AbstractProfileBinding? = null

    /**
     * These inputs are plain fields with no setters, so assigning them does not touch the views;
     * call bindViews or the matching update method afterwards.
     */
    var detailData: APIDetailContent.DetailData? = null
    var permissionData: EpubPermissionData? = null
    var progress: APIContentsProgress.Response? = null
    var readingSummary: ReadingSummaryResponse? = null
    var title: String? = null
    /**
     * When true, updateEbookPlayButton shows the excerpt icon, uses the green700 (member) or
     * gray400 background, and clears the tint.
     */
    var previewMode = false

    /**
     * The section-rotation coroutine; animateSections and onDetachedFromRecyclerView cancel it
     * before replacing or dropping it.
     */
    var loadJob: Job? = null

    var detailFragment: DetailFragment? = null
    var detailFragmentAlt: DetailFragment? = null

    /**
     * First accessed in bindViews, where it becomes the adapter of the horizontal items list.
     */
    val adapterLazy: Lazy<DetailItemsAdapter> = lazy(ActivityProvider(4)) as Lazy<DetailItemsAdapter>

    /**
     * Passed to the binding's liked variable on first bind; nullable, defaulting to false.
     */
    var isFavorite: Boolean? = false
    /**
     * Only its emptiness is read here, to pick the download button's background, icon and tint.
     */
    var downloadedItems: MutableList<String> = ArrayList()

    /**
     * onAttachedToRecyclerView registers this one with EpubSession for ebooks and the next one
     * with DownloadManager2 for every other type; detach removes both.
     */
    val usageListener = EpubStateListener(this)
    val progressListener = DownloadStateListener(this, 0)

    companion object {
        @JvmStatic
        fun refreshDownloadState(adapter: ContentDetailAdapter2) {
            val type = adapter.detailData?.bookType
            if (type == Common.BookType.EBOOK) {
                adapter.updateEbookPlayButton()
                return
            }
            adapter.updateDownloadButton()
        }

        @JvmStatic
        fun showDownloadingAnimation(adapter: ContentDetailAdapter2) {
            val b = adapter.binding ?: return
            if (b.lottieDownloading.visibility != View.VISIBLE) {
                b.imageViewDownload.visibility = View.GONE
                b.lottieDownloading.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The percent label appears only when the reader has reading days and the content has clips.
     * E.g. 3 days, 10 clips and progress 41.2 give the percent string with 42, while 0 days give
     * play_activity.
     */
    val progressText: String
        get() {
            val prog = progressPercent
            val days = readingSummary?.reading_days ?: 0
            val clips = detailData?.clip_count ?: 0
            val partial = context.getString(R.string.percent, prog.toInt())
            val full = context.getString(R.string.play_activity)
            return if (days > 0 && clips > 0) partial else full
        }

    /**
     * JvmName renames this getter because its default JVM name, getTrackingProperties, would clash
     * with the function of that name further down.
     */
    @get:JvmName("trackingPropertiesValue")
    val trackingProperties
        get() = TrackingLogic.getContentsProperties(detailData ?: APIDetailContent.DetailData())

    /**
     * Drives the play button's enabled state and whether the progress bar gets weight. For an
     * ebook, coming-soon content is playable only with a preview update clip; otherwise any
     * required_update_clip makes it playable. For an audiobook, only the ALL and NONE play
     * statuses count. Any other type, or no detail, is not playable.
     */
    val isPlayable: Boolean
        get() {
            val data = detailData ?: return false
            return when (data.bookType) {
                Common.BookType.EBOOK -> {
                    val comingSoon = data.is_coming_soon
                    val isPreview = permissionData?.required_update_clip?.is_preview == true
                    if (comingSoon) isPreview
                    else permissionData?.required_update_clip != null
                }
                Common.BookType.AUDIOBOOK -> {
                    val status = detailData?.play_all_status ?: return false
                    status == Common.ButtonType.ALL || status == Common.ButtonType.NONE
                }
                else -> false
            }
        }

    /**
     * Rounded up, so any started progress shows at least 1: 0.2 gives 1 and 99.1 gives 100. A
     * missing response or percent counts as 0.
     */
    val progressPercent: Float
        get() {
            val pct = progress?.percent ?: 0f
            return ceil(pct)
        }

    /**
     * The exact label PDF gets the primary text colour; every other label, the bullet separator
     * included, gets the secondary one.
     */
    fun createTagView(label: String): TextView {
        val tv = TextView(ContextThemeWrapper(context, R.style.DefaultCaption1))
        tv.text = label
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        tv.setTextColor(
            if (label == "PDF") ContextCompat.getColor(tv.context, R.color.textPrimary)
            else ContextCompat.getColor(tv.context, R.color.textSecondary)
        )
        return tv
    }

    override fun getItemCount(): Int = 1

    /**
     * Ignores null, and stores the new response and refreshes the play button only when the
     * percent changes. A first non-null percent is taken, a null percent replaces a stored one,
     * and equal values are dropped. E.g. stored 40 with incoming 40 does nothing; incoming 55 is
     * stored and calls updatePlayButton.
     */
    fun updateProgress(prog: APIContentsProgress.Response?) {
        if (prog == null) return
        if (progress?.percent == null) {
            if (prog.percent != null) {
                progress = prog
                updatePlayButton()
            }
        } else if (prog.percent == null || progress!!.percent != prog.percent) {
            progress = prog
            updatePlayButton()
        }
    }

    /**
     * Can be called again after data changes: it clears the rank rows, swaps the item decoration
     * and re-applies the constraint set rather than adding to them.
     */
    fun bindViews() {
        val data = detailData
        val isEbook = data?.bookType == Common.BookType.EBOOK
        val reading = readingSummary?.isReadingContent ?: false
        val membership = Common.isMembership
        val hasPreview = permissionData?.preview_clip != null
        val comingSoon = data?.is_coming_soon ?: false

        // The preview card shows only for an unstarted ebook with membership, a preview clip and
        // not coming soon. updatePlayButton, updateEbookPlayButton and the tablet layout below all
        // read this visibility, so it must be set first.
        val showPreview = isEbook && !reading && membership && hasPreview && !comingSoon
        binding?.cardViewPreview?.visibility = if (showPreview) View.VISIBLE else View.GONE

        val familyDict = Common.familyDict
        val noFamily = familyDict?.type == null
        // The family banner shows only with total membership when familyDict has no type, a null
        // familyDict included.
        binding?.constraintLayoutBanner?.visibility =
            if (Common.isTotalMembership && noFamily) View.VISIBLE else View.GONE

        updatePlayButton()
        binding?.let {
            // Green for non-members. A member gets mint100 on an audiobook with total membership,
            // and green100 on an ebook or on an audiobook without ebook membership. An audiobook
            // with ebook membership but no total membership stays green. Since this runs after
            // updatePlayButton, the colour replaces the drawable it just set until its next call.
            var color = context.getColor(R.color.green)
            val isMem = Common.isMembership
            val isTotal = Common.isTotalMembership
            val isMemEbook = Common.isEbookMembership
            val type = detailData?.bookType
            if (isMem) {
                if (type == Common.BookType.AUDIOBOOK && isTotal) {
                    color = context.getColor(R.color.mint100)
                } else if (type != Common.BookType.AUDIOBOOK || !isMemEbook) {
                    color = context.getColor(R.color.green100)
                }
            }
            it.viewPlayProgress.setBackgroundColor(color)
        }

        if (detailData?.bookType == Common.BookType.EBOOK) {
            updateEbookPlayButton()
        } else {
            updateDownloadButton()
        }

        binding?.let {
            val summary = readingSummary
            val isReadingContent = summary?.isReadingContent ?: false
            // The PrivaDex card shows only while the content is being read; the membership banner
            // shows only for users who are neither members nor suspended.
            it.cardViewPrivaDex.visibility = if (isReadingContent) View.VISIBLE else View.GONE
            it.constraintLayoutMembershipBanner.visibility =
                if (!Common.isMembership && !Common.isMembershipSuspended) View.VISIBLE else View.GONE

            // reading_days goes through AppUtil.getDateFormatter, while readingTime and both dates
            // go into their format strings as they are, possibly null.
            val totalTime = AppUtil.getDateFormatter(readingSummary?.reading_days ?: 0)
            it.summaryPanel.emailView.text =
                context.getString(R.string.total_reading_time, totalTime, readingSummary?.readingTime)

            val goal = it.goalPanel
            goal.nameText.text =
                context.getString(R.string.first_reading_date, readingSummary?.firstReadingDate)
            goal.emailText.text =
                context.getString(R.string.last_reading_date, readingSummary?.latestReadingDate)
        }

        // ranks filter
        binding?.let {
            // Keeps ranks with a positive ranking and a non-blank display title; a null ranking
            // counts as 0 and is dropped.
            val ranks = detailData?.ranks ?: emptyList()
            val filtered = ranks.filter { r ->
                (r.ranking ?: 0) > 0 && !r.getDisplayTitle(context).isBlank()
            }

            val container = it.footerCenter
            // Rows are rebuilt from scratch, so repeated bindViews calls do not duplicate them.
            container.removeAllViews()
            container.visibility = if (filtered.isNotEmpty()) View.VISIBLE else View.GONE
            it.viewLineStar.visibility = if (filtered.isNotEmpty()) View.VISIBLE else View.GONE

            // The three rows get 12dp end padding when no rank is shown and 32dp otherwise.
            val paddingSize = DPIUtil.shared.dp2px(if (filtered.isEmpty()) 12f else 32f).toInt()
            listOf(it.rowTwelve, it.rowTen, it.rowEight).forEach { row ->
                row.setPaddingRelative(row.paddingStart, row.paddingTop, paddingSize, row.paddingBottom)
            }

            if (filtered.isNotEmpty()) {
                val firstRank = filtered.firstOrNull()
                // Only the first row's leaf icons use this: they keep their own colours for an
                // overall rank and are tinted textSecondary otherwise.
                val isOverallFirst = firstRank != null && firstRank.isOverall()
                filtered.forEachIndexed { idx, rank ->
                    val inner = BaseIconRowBinding.inflate(LayoutInflater.from(context), container, false)
                    val nm = rank.getDisplayTitle(context)
                    inner.secondLabel.text = nm
                    inner.firstLabel.text = context.getString(R.string.ranking, rank.ranking ?: 0)

                    val isFirst = idx == 0
                    inner.leftIcon.visibility = if (isFirst) View.VISIBLE else View.GONE
                    inner.rightIcon.visibility = if (isFirst) View.VISIBLE else View.GONE
                    inner.dividerView.visibility = if (isFirst) View.GONE else View.VISIBLE
                    // The first rank is centred and wreathed with
                    // leaves; later ones are start-aligned, with a
                    // divider line and extra end padding.
                    inner.labelContainer.gravity = if (isFirst) Gravity.CENTER_HORIZONTAL else Gravity.START

                    val root = inner.root
                    if (!isFirst) {
                        root.setPaddingRelative(
                            root.paddingStart, root.paddingTop,
                            DPIUtil.shared.dp2px(32f).toInt(),
                            root.paddingBottom
                        )
                    }
                    if (isFirst && !isOverallFirst) {
                        BindingUtils.setTint(inner.leftIcon, R.color.textSecondary)
                        BindingUtils.setTint(inner.rightIcon, R.color.textSecondary)
                    }
                    // The whole row gets one description from its title and ranking, with a null
                    // ranking read as 0.
                    val cd = context.getString(R.string.detail_ranking_a11y, nm, rank.ranking ?: 0)
                    root.contentDescription = cd
                    container.addView(root)
                }
            }
        }

        binding?.let {
            // The banner shows whenever service_expired_at is set. The text is that timestamp
            // reparsed with the zoned pattern and reformatted with the localized date_format_ymd
            // pattern, or empty when parsing returns null.
            val expiredAt = detailData?.service_expired_at
            it.constraintLayoutExpiredBanner.visibility = if (expiredAt != null) View.VISIBLE else View.GONE
            if (detailData?.service_expired_at != null) {
                val fmt = SimpleDateFormat(context.getString(R.string.date_format_ymd))
                val date = AppUtil.parseWithPattern(detailData?.service_expired_at, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                val countStr = if (date != null) fmt.format(date) else ""
                it.countText.text = countStr ?: ""
            }
        }

        binding?.let {
            with(BindingUtils) {
                // Listeners are reassigned on every call, replacing earlier ones. The favourite
                // button uses setOneClickListener without an interval, while play and preview pass
                // 300 ms; each handler gets this adapter and its own integer.
                it.constraintLayoutZzim.setOneClickListener(action = PlayClickHandler(this@ContentDetailAdapter2, 0) as (Any?) -> Any?)
                it.constraintLayoutDownload.setOnClickListener(DetailButtonClickListener(this@ContentDetailAdapter2, 1))
                it.constraintLayoutPlay.setOneClickListener(300L, PlayClickHandler(this@ContentDetailAdapter2, 1) as (Any?) -> Any?)
                it.cardViewPreview.setOneClickListener(300L, PlayClickHandler(this@ContentDetailAdapter2, 2) as (Any?) -> Any?)
            }
            it.constraintLayoutBanner.setOnClickListener(DetailButtonClickListener(this, 2))
            it.constraintLayoutMembershipBanner.setOnClickListener(DetailButtonClickListener(this, 3))
            it.constraintLayoutBadge.setOnClickListener(DetailButtonClickListener(this, 4))
            // The author row and the PrivaDex card use a listener that also holds the binding.
            it.linearLayoutAuthor.setOnClickListener(DetailBindingClickListener(this, it, 0))
            it.constraintLayoutExpiredBanner.setOnClickListener(DetailButtonClickListener(this, 5))
            it.cardViewPrivaDex.setOnClickListener(DetailBindingClickListener(this, it, 1))
        }

        binding?.let {
            it.bottomLayout.setOnClickListener(DetailButtonClickListener(this, 0))
            it.constraintLayoutHotHighlight.visibility =
                if (detailData?.support_famous_highlight == true) View.VISIBLE else View.GONE
            // A null flag is treated like false: the hot highlight is hidden and the divider is
            // gray50.
            val dividerColor = when (detailData?.support_famous_highlight) {
                true -> R.color.green500
                false, null -> R.color.gray50
            }
            it.dividerOne.setBackgroundColor(ContextCompat.getColor(context, dividerColor))

            val recycler = it.itemsRecycler
            recycler.setHasFixedSize(true)
            recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)
            recycler.adapter = adapterLazy.value
            recycler.itemAnimator = null
            recycler.stateListAnimator = null
            // Drops the decoration added by an earlier bindViews call, so the spacing is not
            // applied twice.
            if (recycler.itemDecorationCount > 0) {
                recycler.removeItemDecorationAt(0)
            }
            recycler.addItemDecoration(DpItemSpacingDecoration(0f, 20f, 0f, 0f, 20f, 8f, 0f))
        }
        binding?.let {
            val rootLayout = it.constraintLayoutRoot
            val contentInfo = it.constraintLayoutContentInfo
            val actionButton = it.constraintLayoutActionButton
            val guideline = it.guidelineVertical
            val badge = it.constraintLayoutBadge
            // Starts from the layout's current constraints, so only the connections below change.
            // ConstraintSet sides 6 and 7 are START and END, 3 and 4 are TOP and BOTTOM, and
            // target id 0 is the parent.
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)

            // On phones the content info spans the root's width beneath the badge.
            if (!Common.isTablet(context)) {
                constraintSet.connect(contentInfo.id, 6, rootLayout.id, 6)
                constraintSet.connect(contentInfo.id, 7, rootLayout.id, 7)
                constraintSet.connect(contentInfo.id, 3, badge.id, 4)
            } else {
                // Tablets get fixed top margins. With the preview card shown, preview and play
                // both get weight 1, the play button has an 8dp start gap, and the action row's
                // orientation is 0. Without the card, both weights and the gap are 0 and the
                // orientation is 1.
                val actionParams = actionButton.layoutParams as ConstraintLayout.LayoutParams
                actionParams.topMargin = DPIUtil.shared.dp2px(12f).toInt()
                actionButton.layoutParams = actionParams

                val badgeParams = badge.layoutParams as ConstraintLayout.LayoutParams
                badgeParams.topMargin = DPIUtil.shared.dp2px(16f).toInt()
                badge.layoutParams = badgeParams

                val preview = it.cardViewPreview
                actionButton.orientation = if (preview.visibility == View.VISIBLE) 0 else 1

                val previewParams = preview.layoutParams as LinearLayout.LayoutParams
                previewParams.weight = if (preview.visibility == View.VISIBLE) 1f else 0f
                preview.layoutParams = previewParams

                val playButton = it.layoutPlayButton
                val playParams = playButton.layoutParams as LinearLayout.LayoutParams
                playParams.weight = if (preview.visibility == View.VISIBLE) 1f else 0f
                playParams.marginStart =
                    (if (preview.visibility == View.VISIBLE) DPIUtil.shared.dp2px(8f)
                    else DPIUtil.shared.dp2px(0f)).toInt()
                playButton.layoutParams = playParams

                val badgeInfo = it.constraintLayoutBadgeInfo
                val badgeInfoParams = badgeInfo.layoutParams as ConstraintLayout.LayoutParams
                badgeInfoParams.bottomMargin = DPIUtil.shared.dp2px(0f).toInt()
                badgeInfo.layoutParams = badgeInfoParams

                // Preview shown: the action row reaches the parent end, content info sits below it
                // from the parent start with its bottom cleared, and the badge and divider stack
                // under it.
                if (preview.visibility == View.VISIBLE) {
                    constraintSet.connect(badge.id, 3, contentInfo.id, 4)
                    constraintSet.connect(contentInfo.id, 3, actionButton.id, 4)
                    constraintSet.connect(actionButton.id, 7, 0, 7)
                    constraintSet.connect(contentInfo.id, 6, 0, 6)
                    constraintSet.clear(contentInfo.id, 4)
                    constraintSet.connect(it.dividerOne.id, 3, badge.id, 4)
                } else {
                    constraintSet.connect(actionButton.id, 7, guideline.id, 6)
                    constraintSet.connect(contentInfo.id, 6, guideline.id, 7)
                    constraintSet.connect(contentInfo.id, 3, actionButton.id, 3)
                    constraintSet.connect(contentInfo.id, 4, actionButton.id, 4)
                    constraintSet.connect(badge.id, 3, contentInfo.id, 4)
                    constraintSet.connect(it.dividerOne.id, 3, badge.id, 4)
                }
            }

            // On both device types the hot highlight spans the root and content info ends at the
            // root end; applyTo commits every change at once.
            constraintSet.connect(it.constraintLayoutHotHighlight.id, 6, it.root.id, 6)
            constraintSet.connect(it.constraintLayoutHotHighlight.id, 7, it.root.id, 7)
            constraintSet.connect(contentInfo.id, 7, it.root.id, 7)
            constraintSet.applyTo(rootLayout)
        }

        val isTablet = Common.isTablet(context)
        binding?.let {
            // The guideline halves tablets at 0.5 and sits at the end edge, 1.0, on phones.
            it.guidelineVertical.setGuidelinePercent(if (isTablet) 0.5f else 1.0f)
            it.viewLineBottom.visibility = if (!isTablet) View.VISIBLE else View.GONE
        }
        // Runs pending data-binding updates now, so bound texts such as noteText are current when
        // onBindViewHolder reads them for accessibility labels.
        binding?.executePendingBindings()
    }

    /**
     * Visible only when the content is out, has clips and download_all_status is ALL. Total
     * members get green600 with nothing downloaded and green100 otherwise; others get gray400 and
     * green200. Because visibility needs ALL, a visible button with no downloads always shows
     * ic_download_check, and any download shows ic_download.
     */
    fun updateDownloadButton() {
        val ebookCheck = detailData != null && !detailData!!.is_coming_soon && detailData!!.clip_count > 0
        val showDownload = ebookCheck && detailData?.download_all_status == Common.ButtonType.ALL
        val member = Common.isTotalMembership

        val bg = if (member)
            if (downloadedItems.isEmpty()) R.drawable.bg_green600_radius_8 else R.drawable.bg_green100_radius_8
        else
            if (downloadedItems.isEmpty()) R.drawable.bg_gray400_radius_8 else R.drawable.bg_green200_radius_8

        val iconRes = if (downloadedItems.isEmpty())
            if (detailData?.download_all_status == Common.ButtonType.ALL) R.drawable.ic_download_check else R.drawable.ic_download
        else R.drawable.ic_download

        val b = binding ?: return
        val icon = b.imageViewDownload
        icon.visibility = View.VISIBLE
        // Undoes showDownloadingAnimation.
        b.lottieDownloading.visibility = View.GONE
        b.constraintLayoutDownload.visibility = if (showDownload) View.VISIBLE else View.GONE
        b.constraintLayoutDownload.setBackgroundResource(bg)
        icon.setImageResource(iconRes)

        // Only non-members with downloads get btnSecondaryTint; every other case clears the tint
        // so the drawable's own colours show.
        if (downloadedItems.isNotEmpty() && !member) {
            BindingUtils.setTint(icon, R.color.btnSecondaryTint)
        } else {
            icon.imageTintList = null
        }
    }

    /**
     * Visible only for a released ebook whose permissionData allows play. E.g. a member with the
     * preview card shown and previewMode off gets green400 and ic_play; with previewMode on,
     * green700 and ic_excerpt whatever the card does.
     */
    fun updateEbookPlayButton() {
        if (detailData?.bookType != Common.BookType.EBOOK) return
        val ebookCheck = detailData != null && !detailData!!.is_coming_soon
        val hasPermission = ebookCheck && permissionData?.can_play == true
        val b = binding ?: return

        val member = Common.isMembership
        val hasCard = b.cardViewPreview.visibility == View.VISIBLE
        val bg = if (member)
            if (previewMode) R.drawable.bg_green700_radius_8
            else if (hasCard) R.drawable.bg_green400_radius_8 else R.drawable.bg_green300_radius_8
        else
            if (previewMode) R.drawable.bg_gray400_radius_8 else R.drawable.bg_green200_radius_8

        val iconRes = if (previewMode) R.drawable.ic_excerpt
        else if (hasCard) R.drawable.ic_play else R.drawable.ic_download

        val icon = b.imageViewDownload
        icon.visibility = View.VISIBLE
        b.lottieDownloading.visibility = View.GONE
        b.constraintLayoutDownload.visibility = if (hasPermission) View.VISIBLE else View.GONE
        b.constraintLayoutDownload.setBackgroundResource(bg)
        icon.setImageResource(iconRes)

        // The tint applies only to non-members outside previewMode.
        if (previewMode || Common.isMembership) {
            icon.imageTintList = null
        } else {
            BindingUtils.setTint(icon, R.color.btnSecondaryTint)
        }
    }

    /**
     * Styles the background, label, text style and colour, then the progress bar's visibility,
     * drawable and weight, and finally enables the button from isPlayable.
     */
    fun updatePlayButton() {
        val member = Common.isMembership
        val status = detailData?.play_all_status
        val type = detailData?.bookType
        val pct = progressPercent
        val canPlayer = permissionData?.can_play

        AppLog.d("membership: $member\nstatus: $status\nbookType: $type\npercent: $pct\ncanPlayer: $canPlayer")

        // green200 stays for ebook non-members with a required update clip and for audiobooks
        // without total membership whose status isn't NONE; 0 for other types leaves the
        // background unchanged.
        var bgRes = R.drawable.bg_green200_radius_8
        when (detailData?.bookType) {
            Common.BookType.EBOOK -> {
                val b = binding
                // Ebook with no required update clip: green500 for members, gray200 otherwise.
                // With one, a member on coming-soon content gets green500 radius 4 for a preview
                // clip and radius 8 otherwise. On released content the member gets purple while
                // reading, green400 with the preview card, else green500 radius 4.
                bgRes = if (b != null) {
                    val mem = Common.isMembership
                    val reading = readingSummary?.isReadingContent ?: false
                    val hasUpdate = permissionData?.required_update_clip != null
                    val comingSoon = detailData?.is_coming_soon ?: false
                    val isPreview = permissionData?.required_update_clip?.is_preview
                    if (!hasUpdate) {
                        if (mem) R.drawable.bg_green500_radius_8 else R.drawable.bg_gray200_radius_8
                    } else if (mem) {
                        if (comingSoon) {
                            if (isPreview == true) R.drawable.bg_green500_radius_4 else R.drawable.bg_green500_radius_8
                        } else {
                            when {
                                reading -> R.drawable.bg_purple_radius_8
                                b.cardViewPreview.visibility == View.VISIBLE -> R.drawable.bg_green400_radius_8
                                else -> R.drawable.bg_green500_radius_4
                            }
                        }
                    } else bgRes
                } else R.drawable.bg_green400_radius_8
            }
            Common.BookType.AUDIOBOOK -> {
                val total = Common.isTotalMembership
                val reading = readingSummary?.isReadingContent ?: false
                val showPlay = detailData?.play_all_status != Common.ButtonType.NONE
                // Audiobook with a status other than NONE: total members get mint400 while reading
                // and mint500 otherwise. With NONE: green500 for total members, gray200 for
                // others.
                bgRes = if (showPlay) {
                    if (total) {
                        if (reading) R.drawable.bg_mint400_radius_8 else R.drawable.bg_mint500_radius_8
                    } else bgRes
                } else {
                    if (total) R.drawable.bg_green500_radius_8 else R.drawable.bg_gray200_radius_8
                }
            }
            else -> bgRes = 0
        }
        binding?.let { if (bgRes != 0) it.constraintLayoutPlay.setBackgroundResource(bgRes) }

        var playText = ""
        when (detailData?.bookType) {
            Common.BookType.EBOOK -> {
                val mem = Common.isMembership
                val progFloat = progressPercent
                val days = readingSummary?.reading_days ?: 0
                val hasDays = days > 0
                val isPdf = detailData?.ebook_resource_type == "pdf"
                val isFree = detailData?.is_free == true
                val comingSoon = detailData?.is_coming_soon == true

                // PDF ebooks prefix every label but the continue label with PDF; the continue
                // label carries the rounded percent instead.
                val sb = StringBuilder()
                if (isPdf) sb.append("PDF ")
                val continueStr = context.getString(R.string.play_read_more, progFloat.toInt())
                val activityStr = context.getString(R.string.play_default)
                // Free content reads free_read for PDF and free_hear otherwise.
                val freeNow = if (isPdf) context.getString(R.string.free_read) else context.getString(R.string.free_hear)
                val startStr = context.getString(R.string.play_start)

                // E.g. a member with no reading days on a paid, released PDF sees PDF plus
                // play_start. A non-member with reading days on free content sees the continue
                // label, as do members with reading days unless the content is coming soon.
                playText = when {
                    mem && hasDays -> if (comingSoon) sb.toString() + activityStr else continueStr
                    mem && !hasDays -> when {
                        isFree -> sb.toString() + freeNow
                        comingSoon -> sb.toString() + activityStr
                        else -> sb.toString() + startStr
                    }
                    !mem && hasDays && !isFree -> sb.toString() + activityStr
                    !mem && hasDays -> continueStr
                    !mem && !hasDays && isFree -> sb.toString() + freeNow
                    else -> sb.toString() + activityStr
                }
            }
            Common.BookType.AUDIOBOOK -> {
                // Audiobooks with con_class 1 show the percent once any progress exists and the
                // play label at 0; other classes use progressText.
                playText = if (detailData?.con_class == 1) {
                    if (progressPercent > 0f) context.getString(R.string.percent, progressPercent.toInt())
                    else context.getString(R.string.play)
                } else progressText
            }
            else -> { playText = "" }
        }

        binding?.let {
            val playBtn = it.constraintLayoutPlay
            // Screen readers hear the label followed by the percent, e.g. the label then 42%.
            AccessibilityHelper.initAccessibilityTypeButton(playBtn, "$playText, ${progressPercent.toInt()}%")

            // The button text style is used only for members of the type's membership (total for
            // audiobooks, plain for ebooks) when the play status is not NONE.
            val isNone = detailData?.play_all_status == Common.ButtonType.NONE
            val isTotalBear = detailData?.bookType == Common.BookType.AUDIOBOOK && Common.isTotalMembership && !isNone
            val isMembershipBear = detailData?.bookType == Common.BookType.EBOOK && Common.isMembership && !isNone
            with(BindingUtils) {
                it.timeText.setStyle(if (isTotalBear || isMembershipBear) R.style.DefaultButton1 else R.style.DefaultCaption1)
            }

            val isMembershipMode = when (detailData?.bookType) {
                Common.BookType.EBOOK -> Common.isMembership
                Common.BookType.AUDIOBOOK -> Common.isTotalMembership
                else -> false
            }

            // With nothing required (no update clip for ebooks, NONE status otherwise), the text
            // is textOnButton for members and gray for others. Otherwise members get green100 on a
            // released ebook showing the preview card and textOnButton elsewhere, while
            // non-members get textPrimary.
            val isNoRequired = if (detailData?.bookType == Common.BookType.EBOOK) {
                permissionData?.required_update_clip == null
            } else {
                detailData?.play_all_status == Common.ButtonType.NONE
            }

            val isComingSoon = detailData?.is_coming_soon == true
            val isEbookCase = detailData?.bookType == Common.BookType.EBOOK
            val isExcerpt = isEbookCase && it.cardViewPreview.visibility == View.VISIBLE

            val colorRes = if (isNoRequired)
                if (isMembershipMode) R.color.textOnButton else R.color.gray
            else if (isMembershipMode)
                if (!isComingSoon || !isEbookCase) {
                    if (isEbookCase && isExcerpt) R.color.green100 else if (!isMembershipMode) R.color.textPrimary else R.color.textOnButton
                } else R.color.textOnButton
            else R.color.textPrimary

            it.timeText.setTextColor(it.timeText.context.getColor(colorRes))
            it.timeText.text = playText
        }

        val b = binding ?: return
        // The bar shows only with progress above 0. Its drawable is green500 for ebook members,
        // mint500 for audiobook total members, and gray500 for everyone else.
        b.viewPlayProgress.visibility = if (progressPercent > 0f) View.VISIBLE else View.GONE

        val isMemberForDivider = when (detailData?.bookType) {
            Common.BookType.EBOOK -> Common.isMembership
            Common.BookType.AUDIOBOOK -> Common.isTotalMembership
            else -> false
        }
        val divColor = if (isMemberForDivider) when (detailData?.bookType) {
            Common.BookType.EBOOK -> R.drawable.bg_green500_radius_4
            Common.BookType.AUDIOBOOK -> R.drawable.bg_mint500_radius_8
            else -> 0
        } else R.drawable.bg_gray500_radius_4
        b.viewPlayProgress.setBackgroundResource(divColor)

        binding?.let {
            val dp = it.viewPlayProgress
            val params = dp.layoutParams as LinearLayout.LayoutParams
            // The ceiled percent itself becomes the layout weight, e.g. 37 for 36.4, or 0 when not
            // playable. Setting layoutParams back and requesting layout make the new weight take
            // effect.
            params.weight = if (isPlayable) progressPercent else 0f
            dp.layoutParams = params
        }
        binding?.let { it.viewPlayProgress.requestLayout() }

        // isPlayable is recomputed on each read, so the enabled state follows the current detail
        // and permission data.
        b.constraintLayoutPlay.isEnabled = isPlayable
    }

    /**
     * Returns early until the first bind supplies the binding, which is why onBindViewHolder calls
     * this again.
     */
    fun animateSections() {
        val b = binding ?: return
        // Cancels the previous rotation, so a re-run does not leave two coroutines switching the
        // same panels.
        loadJob?.cancel(null)

        val isFinished = readingSummary?.activity?.is_finished == true
        val history = b.historyPanel
        val goal = b.goalPanel
        val summary = b.summaryPanel

        // Finished content leads with the chart panel, giving four panels; otherwise the three
        // start at the summary panel.
        val items: List<View> = if (isFinished) {
            listOf(b.chartPanel.root, summary.root, goal.root, history.root)
        } else {
            listOf(summary.root, goal.root, history.root)
        }

        // Only the first panel is shown, at full alpha, so each rotation starts from the same
        // state; the task gets a fresh IntRef on every launch.
        items.forEachIndexed { idx, view ->
            view.visibility = if (idx == 0) View.VISIBLE else View.GONE
            if (idx == 0) view.alpha = 1f
        }

        // Rotates through the visible reading sections on the main thread.
        loadJob = CoroutineScope(Dispatchers.Main).launch(
            block = SectionRotationTask(kotlin.jvm.internal.Ref.IntRef(), items, this)
        )
    }

    /**
     * Registration follows the book type at attach time.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        animateSections()
        if (detailData?.bookType == Common.BookType.EBOOK) {
            EpubSession.addListener(usageListener)
        } else {
            DownloadManager2.instance.addListener(progressListener)
        }
    }

    /**
     * Holders come from onCreateViewHolder with this adapter, and the block runs against the
     * holder's adapter. All setup happens only while binding is null, so later rebinds change
     * nothing; later data changes must go through bindViews or the update methods.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DetailViewHolder2).adapter.run {
            // The shared header binding is only populated on its first bind.
            if (binding == null) {
                binding = holder.binding
                animateSections()
                // A missing review count shows as 0.
                val status = detailData?.meta?.displayReview ?: "0"
                binding?.let { safeBinding ->
                    safeBinding.statusText?.text = status
                }

                val abs = holder.binding
                abs.content = detailData
                abs.liked = isFavorite
                abs.userInfo = Common.userInfo
                abs.nickname = title

                abs.tagLayout.removeAllViews()

                // The badge row hides only when there are no production types and no translated
                // age limit.
                val noProd = detailData?.production_types.isNullOrEmpty()
                val ageTrans = detailData?.age_limit_type_translated
                val hideBadge = noProd && ageTrans.isNullOrEmpty()

                if (hideBadge) {
                    abs.constraintLayoutBadge.visibility = View.GONE
                } else {
                    abs.constraintLayoutBadge.visibility = View.VISIBLE

                    val ageType = detailData?.age_limit_type_translated
                    // The age limit is appended to detailData's own production type list unless
                    // the last entry's title already equals it.
                    if (!ageType.isNullOrEmpty()) {
                        val lastType = detailData?.production_types?.lastOrNull()
                        val lastTitle = lastType?.title
                        if (lastTitle != ageType) {
                            val defItem = ProductionType()
                            defItem.title = ageType
                            detailData?.production_types?.add(defItem)
                        }
                    }

                    val container = binding?.tagLayout
                    var idx = 0
                    val types = detailData?.production_types
                    // A bullet separator goes before each titled entry except the one at list
                    // position 0; idx counts every entry, titled or not.
                    for (pt in types ?: emptyList<ProductionType>()) {
                        if (pt.title != null) {
                            if (idx != 0 && container != null) {
                                container.addView(createTagView(" \u2219 "))
                            }
                            if (container != null) {
                                val tagTitle = pt.title ?: break
                                container.addView(createTagView(tagTitle))
                            }
                        }
                        idx++
                    }
                }

                abs.descText.text = abs.descText.text
                bindViews()

                // These labels read texts that data binding filled during bindViews, e.g. noteText
                // inside read_more_b.
                binding?.let {
                    val ctx = context
                    val string1 = ctx.getString(R.string.read_more_b, it.noteText.text)
                    AccessibilityHelper.initAccessibilityTypeButton(it.constraintLayoutZzim, string1)

                    AccessibilityHelper.initAccessibilityTypeButton(it.linearLayoutAuthor, it.nameText.text.toString())

                    val detailSummarise = ctx.getString(R.string.detail_summarise)
                    AccessibilityHelper.initAccessibilityTypeButton(it.constraintLayoutDownload, detailSummarise)

                    AccessibilityHelper.initAccessibilityTypeButton(it.constraintLayoutBanner, it.levelText.text.toString())

                    val awardInfo = ctx.getString(R.string.award_info)
                    AccessibilityHelper.initAccessibilityTypeButton(it.constraintLayoutBadge, awardInfo)
                }
            }
        }
    }

    /**
     * Reuses the binding after the first bind; otherwise it inflates a new one without a parent
     * view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var b = binding
        if (b == null) {
            val inflater = LayoutInflater.from(context)
            b = AbstractProfileBinding.inflate(inflater, null, false)
        }
        return DetailViewHolder2(this, b!!)
    }

    /**
     * Cancels the rotation and removes both listeners whatever the book type, so it needs no
     * record of which one was added.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        loadJob?.cancel(null)
        DownloadManager2.instance.listeners.remove(progressListener)
        EpubSession.listeners.remove(usageListener)
    }

    /** The content's analytics properties; an empty detail while none is loaded. */
    fun getTrackingProperties(): HashMap<String, Any?> =
        TrackingLogic.getContentsProperties(detailData ?: APIDetailContent.DetailData())

    /** Cross-fades [from] into [to] over 500 ms; [from] is gone once its fade ends. */
    fun animateLayoutTransition(from: View, to: View) {
        // Both views are made visible first so a gone target can fade in; the target starts fully
        // transparent.
        from.visibility = View.VISIBLE
        to.visibility = View.VISIBLE
        to.alpha = 0f
        from.animate().alpha(0f).setDuration(500).withEndAction { from.visibility = View.GONE }.start()
        to.animate().alpha(1f).setDuration(500).start()
    }
}
