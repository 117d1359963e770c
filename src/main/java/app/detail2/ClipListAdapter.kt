/*
 * ClipListAdapter fills a content-detail list with one of two kinds of rows: table-of-contents
 * entries when the detail is an ebook, or clip rows otherwise. getMultiType picks a view type from
 * the book type, the content type and each clip's play_time and depth. getCreateTypeView inflates
 * the matching binding, and onBindHolder fills it from the public fields, which the caller sets
 * and which are read again on every bind. Paging is driven by nextClipId: isMore reports more rows
 * while it is non-empty, and sendMoreRequest asks for the page after it. A shared download
 * listener is registered only while the adapter is attached to a RecyclerView.
 */
package app.detail2

import app.databinding.ChartScreenBinding
import app.databinding.TextBaseBinding
import app.databinding.TextOnlyBinding3
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.download.core.DownloadManager2
import app.util.AppUtil
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.dounutchart.PieSlice
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.Toc
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIContentsProgress
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData

/**
 * client is the target that sendMoreRequest sends paging requests through.
 */
class ClipListAdapter(
    val context: Context,
    private val client: DetailFragment,
    fragmentManager: androidx.fragment.app.FragmentManager,
    val onBuyClick: ((APIContentsClip.Clip, Int) -> Unit)?
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    /**
     * Its bookType switches the whole list between TOC rows and clip rows. Its id, play_all_status
     * and download_all_status feed paging, row highlighting and the download icon.
     */
    var detailData: APIDetailContent.DetailData? = null
    /**
     * Only can_play is read; with no permission set, every row binds with canPlay false.
     */
    var permission: EpubPermissionData? = null
    /**
     * getMultiType indexes this list with get rather than getOrNull, so for non-ebook details
     * every position it is asked about must lie inside the list.
     */
    var clips: ArrayList<APIContentsClip.Clip>? = null
    var tocList: List<Toc>? = null
    var pendingIndex: Int = 0
    var progress: APIContentsProgress.Response? = null
    /**
     * A null or empty value means there are no further pages: isMore returns false and
     * sendMoreRequest sends nothing.
     */
    var nextClipId: String? = null
    var contentType = Common.ContentType.audiobook
    /**
     * Evaluated once, when the adapter is built, while contentType still holds its initial
     * audiobook value, so this starts as older; assigning contentType later does not update it.
     */
    var orderType = if (contentType == Common.ContentType.webNovel) Common.OrderType.newer else Common.OrderType.older
    var selectedIds = mutableSetOf<String>()
    /**
     * containsItem matches whole strings exactly; there is no substring or case-insensitive match.
     */
    var searchTerms = ArrayList<String>()

    /**
     * One instance is kept so that the object removed on detach is the same one that was added on
     * attach.
     */
    private val clipListener = ClipDownloadListener(this)

    /**
     * The list holds non-null strings, so a null clipId never matches.
     */
    fun containsItem(clipId: String?): Boolean {
        return searchTerms.any { it == clipId }
    }

    /**
     * The value passed in as position is a view type from getMultiType: 0 and 1 get the chart row,
     * 2 and 3 the text row, and 4 the TOC text row. Any other value yields null.
     */
    override fun getCreateTypeView(parent: ViewGroup, position: Int): View? {
        return when (position) {
            0, 1 -> {
                val binding = ChartScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.root
            }

            2, 3 -> {
                val binding = TextBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.root
            }

            4 -> {
                val binding = TextOnlyBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.root
            }
            else -> null
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        return View(parent.context)
    }

    /**
     * Ebooks return 4 for every position, and class content returns 0 for every clip. Other clips
     * use play_time 0 for heading rows (2 if depth is 1, otherwise 3) and any other value,
     * including null, for playable rows (0 if depth is 1, otherwise 1). For example, depth 2 with
     * play_time 0 gives 3.
     */
    override fun getMultiType(position: Int): Int {

        if (detailData?.bookType == Common.BookType.EBOOK) {
            return 4
        } else if (contentType == Common.ContentType.klass) {
            return 0
        } else {
            val clip = clips?.get(position)
            val playTime = clip?.play_time

            return if (playTime == 0) {
                if (clip?.depth == 1) {
                    2
                } else {
                    3
                }
            } else {
                if (clip?.depth == 1) {
                    0
                } else {
                    1
                }
            }
        }
    }

    /**
     * This must follow the same ebook test as getMultiType, so that the count comes from the same
     * list that positions index into; a null list counts as zero.
     */
    override fun getOriginItemCount(): Int {

        return if (detailData?.bookType == Common.BookType.EBOOK) {

            tocList?.size ?: 0
        } else {
            clips?.size ?: 0
        }
    }

    override fun isMore(): Boolean {
        return !nextClipId.isNullOrEmpty()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Download events reach this adapter only between attach and detach.
        DownloadManager2.instance.addListener(clipListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        DownloadManager2.instance.listeners.remove(clipListener)
    }

    override fun sendMoreRequest(index: Int) {
        val request = APIContentsClip.Request()
        // A null nextClipId makes the elvis operator return before a request object is sent.
        request.next_clip_id = nextClipId ?: return
        request.order = orderType
        // -1 is sent as the content id when no detail data is set.
        request.content_id = detailData?.id ?: -1

        request.showLoading = false

        // index is handed to ClipPageCallback along with this adapter, which receives the reply.
        request.send(client, ClipPageCallback(this, index))
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        // The branches key off the same view type that chose the layout, so each binding cast
        // matches the holder's inflated view.
        when (getItemViewType(position)) {

            4 -> {
                (holder.binding as? TextOnlyBinding3)?.apply {

                    // getOrNull leaves the row's previous text in place if the TOC list is shorter
                    // than the position.
                    val toc = tocList?.getOrNull(position)

                    toc?.let { toc ->
                        titleView.text = toc.text
                        // The margin is reset to 0 for every row except the first. Recycled views
                        // would otherwise keep the 24dp margin from an earlier first row.
                        var topMargin = 0
                        if (position == 0) {
                            topMargin = DPIUtil.shared.dp2px(24f).toInt()
                        }
                        // Depth 0 entries get the larger semibold style; deeper entries get the
                        // regular 16 style.
                        if (toc.depth == 0) {
                            titleView.setTextAppearance(R.style.NotoSansTypo18SB_Override)
                        } else {
                            titleView.setTextAppearance(R.style.NotoSansTypo16R_Override)
                        }
                        val params = titleView.layoutParams as ConstraintLayout.LayoutParams
                        params.topMargin = topMargin
                        titleView.layoutParams = params
                    }
                }
            }
            0, 1 -> {
                (holder.binding as ChartScreenBinding?)?.apply {
                    val viewType = getItemViewType(position)

                    val canPlay = this@ClipListAdapter.permission?.can_play ?: false

                    clips?.getOrNull(position)?.let { clip ->

                        footerLayout.setOnClickListener(ClickHandler(clip, this@ClipListAdapter, position, 0))

                        // The count text and comment icon both switch on a zero count, treating a
                        // null count as zero.
                        dateText.text = AppUtil.formatKoreanCount(clip.comment_count ?: 0)

                        imageOne.setImageResource(when ((clip.comment_count ?: 0) == 0) {
                            true -> R.drawable.homepage_icon_comment_off
                            false -> R.drawable.homepage_icon_comment_on
                        })

                        dateText.setTextColor(when ((clip.comment_count ?: 0) == 0) {
                            true -> Color.parseColor("#aeaeae")
                            false -> Color.parseColor("#2b8bf7")
                        })

                        // Slices are cleared before any are added, because a recycled view still
                        // holds the slices of the clip it showed before.
                        pieGraph.removeSlices()

                        // The background is reset first so that a recycled row does not keep the
                        // highlight.
                        summaryLayout.setBackgroundColor(Color.TRANSPARENT)

                        val mainClipId = progress?.latest_clip_id?.toLong()
                        // The highlight applies only when all three conditions hold: the clip is
                        // open, it is the latest clip in progress, and play-all status is ALL.
                        if (clip.status == Common.ClipStatusType.OPEN && clip.clip_id == mainClipId && detailData?.play_all_status == Common.ButtonType.ALL) {

                            summaryLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_19_1c3b9eff))
                        }

                        if (clip.status == Common.ClipStatusType.OPEN) {
                            // The two slices split the pie into played and remaining parts. For
                            // example, user_play_percent 30 draws slices of 30 and 70.
                            val percent = clip.user_play_percent ?: 0f

                            val completePercent = 100 - percent

                            pieGraph.addSlice(PieSlice().apply {
                                value = percent
                                color = ContextCompat.getColor(context, R.color.color_3b9eff)
                            })

                            pieGraph.addSlice(PieSlice().apply {
                                value = completePercent
                                color = ContextCompat.getColor(context, R.color.color_46464b)
                            })
                        }

                        if (contentType == Common.ContentType.klass && viewType == 0) {
                            countText.visibility = View.VISIBLE
                            countText.text = "%02d".format(position + 1)
                        }

                        viewSerial.visibility = if (!clip.open_date.isNullOrEmpty()) View.VISIBLE else View.GONE

                        priceText.visibility = if (!clip.open_date.isNullOrEmpty()) View.VISIBLE else View.GONE
                        // The visible text swaps dashes for dots, while the content description
                        // prefixes "20" to the raw open_date.
                        priceText.text = (clip.open_date ?: "").replace("-", ".")
                        priceText.contentDescription = "20${clip.open_date}"

                        // play_time is divided by 1000 to get seconds. For example, 3,725,000
                        // gives 3725 s, which is hour 1, minute 2, second 5, shown as "1시간 2분 5초".
                        // Under an hour, the hour part is dropped.
                        val time = (clip.play_time ?: 0) / 1000
                        val hour = time / 60 / 60
                        val minute = (time - (hour * 3600)) / 60
                        val second = time - (hour * 3600) - (minute * 60)

                        timeText.text = when (hour) {
                            0 -> {
                                "%d분 %d초".format(minute, second)
                            }
                            else -> {
                                "%d시간 %d분 %d초".format(hour, minute, second)
                            }
                        }

                        statusText.text = AppUtil.formatFileSize(clip.play_volume ?: 0)

                        BindingUtils.loadUrl(imageViewCover, clip.cover_image_url, onlyBitmap = false)

                        // The up marker is shown only for web novels, and only when is_up is true.
                        textUp.visibility = if (clip.is_up == true && contentType == Common.ContentType.webNovel) View.VISIBLE else View.GONE

                        val status = clip.status

                        // Tomorrow clips get a longer run of leading spaces than open previews;
                        // every other status keeps the trimmed title as is.
                        var ratingTitle = clip.title?.trim()

                        // Indent the title of tomorrow clips and open previews
                        if (ratingTitle != null) {
                            when (status) {
                                Common.ClipStatusType.TOMORROW -> {
                                    ratingTitle = "               $ratingTitle"
                                }
                                Common.ClipStatusType.OPEN -> {
                                    if (clip.is_preview == true) {
                                        ratingTitle = "          $ratingTitle"
                                    }
                                }
                                else -> Unit
                            }
                        }
                        ratingText.text = ratingTitle

                        // When detailData is null, the comparison with NONE is true, so the
                        // download icon is shown.
                        val isDownloadable = detailData?.download_all_status != Common.ButtonType.NONE
                        imageViewDownload.visibility = if (isDownloadable) View.VISIBLE else View.GONE

                        imageViewPlay.visibility = if (status == Common.ClipStatusType.OPEN) View.VISIBLE else View.GONE

                        textPreview.visibility = if (status == Common.ClipStatusType.OPEN && clip.is_preview == true) View.VISIBLE else View.GONE

                        imageLock.visibility = if (status == Common.ClipStatusType.LOCK) View.VISIBLE else View.GONE

                        imageTomorrow.visibility = if (status == Common.ClipStatusType.TOMORROW) View.VISIBLE else View.GONE

                        textTomorrow.visibility = if (status == Common.ClipStatusType.TOMORROW) View.VISIBLE else View.GONE

                        textViewTitle.visibility = if (status == Common.ClipStatusType.TOMORROW) View.VISIBLE else View.GONE

                        // The lock overlay covers three statuses: coming soon, tomorrow and lock.
                        constraintLayoutLock.visibility = if (status == Common.ClipStatusType.COMING_SOON || status == Common.ClipStatusType.TOMORROW || status == Common.ClipStatusType.LOCK) View.VISIBLE else View.GONE

                        textDday.visibility = if (status == Common.ClipStatusType.COMING_SOON) View.VISIBLE else View.GONE

                        // The flag is reset to AUTO on every bind because only the TOMORROW branch
                        // below sets it to NO, and recycled views would otherwise keep it.
                        imageViewDownload.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO

                        when (status) {
                            Common.ClipStatusType.COMING_SOON -> {
                                textDday.visibility = View.VISIBLE
                                textDday.text = clip.d_day
                            }

                            Common.ClipStatusType.TOMORROW -> {

                                // formatTimeLeft returns null when free_time_open_at is missing or
                                // does not parse. If getString throws, the catch leaves the
                                // title's previous text unchanged.
                                val timeLeft = clip.free_time_open_at.formatTimeLeft()
                                try {
                                    textViewTitle.text = context.getString(R.string.contentdetail_can_play, timeLeft)
                                } catch (ignore: Exception) {
                                }

                                imageViewDownload.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            }

                            else -> Unit
                        }

                        // Open rows become accessibility buttons; other rows get only a content
                        // description. Membership labels add the open date and, when the up marker
                        // is visible, its description. Other labels add textPreview's text in its
                        // place, even when that view is hidden.
                        val isOpen = status == Common.ClipStatusType.OPEN

                        if (Common.isMembership) {
                            if (isOpen) {
                                AccessibilityHelper.initAccessibilityTypeButton(constraintLayoutCover,
                                    "${(if (textUp.visibility == View.VISIBLE) textUp.contentDescription else "")}, ${ratingText.text}, ${timeText.text}, ${statusText.text}, ${priceText.text}")
                            } else {
                                constraintLayoutCover.contentDescription = "${ratingText.text}, ${timeText.text}, ${statusText.text}, ${priceText.text}"
                            }
                        } else {
                            if (isOpen) {
                                AccessibilityHelper.initAccessibilityTypeButton(constraintLayoutCover,
                                    "${textPreview.text}, ${ratingText.text}, ${timeText.text}, ${statusText.text}")
                            } else {
                                constraintLayoutCover.contentDescription = "${ratingText.text}, ${timeText.text}, ${statusText.text}"
                            }
                        }

                        // Only sub-rows (type 1) show the dot.
                        viewDot.visibility = if (viewType != 0) View.VISIBLE else View.GONE

                        val style = if (viewType == 0) R.style.NotoSansTypo18SB_Override else R.style.NotoSansTypo16R_Override
                        BindingUtils.setStyle(ratingText, style)

                        // The animation is stopped and rewound before DownloadButtonUpdater runs,
                        // so the row does not keep a recycled row's download animation.
                        lottieDownloading.apply {
                            cancelAnimation()
                            progress = 0f
                        }

                        // DownloadButtonUpdater is posted through WelaaaScope.onMainDelay with
                        // zero delay and is given canPlay as computed for this bind.
                        WelaaaScope.onMainDelay(0L, DownloadButtonUpdater(this@ClipListAdapter, this@apply, clip, canPlay))

                        // The action and cover listeners capture canPlay and the clip at bind
                        // time, so later permission changes take effect only after a rebind.
                        adContainer.setOnClickListener(ActionClickListener(canPlay, clip, this@ClipListAdapter, position))

                        constraintLayoutCover.setOnClickListener(ClipClickListener(this@ClipListAdapter, this@apply, clip, canPlay))
                    }
                }
            }
            2, 3 -> {
                (holder.binding as? TextBaseBinding)?.apply {

                    val viewType = getItemViewType(position)

                    clips?.getOrNull(position)?.let { clip ->

                        divider.visibility = if (viewType != 3) View.GONE else View.VISIBLE

                        titleView.text = clip.title
                        BindingUtils.setStyle(titleView, if (viewType == 3) R.style.NotoSansTypo16R_Override else R.style.NotoSansTypo18SB_Override)

                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun String?.formatTimeLeft(): String? {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = sdf.parse(this)
                val now = Calendar.getInstance()

                val diff = ((date.time - now.time.time) / 1000).toInt()
                val hour = diff / 60 / 60
                val minute = (diff - (hour * 3600)) / 60

                return when (hour) {
                    0 -> {
                        "%d분".format(minute)
                    }

                    else -> {
                        "%d시간 %d분".format(hour, minute)
                    }
                }
            } catch (ignore: Exception) {
            }

            return null
        }
    }
}
