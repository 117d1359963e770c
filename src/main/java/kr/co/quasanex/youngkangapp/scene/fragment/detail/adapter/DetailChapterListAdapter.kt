/*
 * Shows a content's chapter list in a RecyclerView, where each row is a playable clip, a section
 * title made from a clip with no play time, or an e-book table-of-contents entry. getMultiType
 * picks the row type, and the matching create and bind methods inflate and fill the row. Callers
 * supply the detail data, clip list, paging cursor, order, permission and play progress through
 * the update methods before rows are bound, and sendMoreRequest appends further clip pages while
 * the cursor is non-empty. Row taps open the player, the comment callback or the download flow,
 * and download limits are checked against local clip counts that load in the background. A
 * DownloadManager listener, registered while the adapter is attached, updates each clip's state
 * and redraws rows as downloads start, finish, pause or cancel.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import kr.co.quasanex.youngkangapp.player.download.neo.DownloadListener
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadState as DownloadStatus
import app.databinding.SingleTextBindingImpl as EbookItemBinding
import app.databinding.DonutChartBinding as PlayItemBinding
import app.databinding.TitleDividerBinding as TitleItemBinding
import kr.co.quasanex.youngkangapp.R
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar

import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.dounutchart.PieSlice
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.Toc
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIContentsProgress
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadManager
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.dialog.ButtonBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import app.myactivity.MyLibraryFragment as LorsaVioContentsFragment

/**
 * The context supplies strings and colours, and it is also the cast target for the download-limit
 * dialog, so that path needs it to be the app's base activity. requestAble carries the paging
 * requests, fragmentManager hosts the pause and resume bottom sheets, and onClickComment, when
 * set, receives the tapped clip and its bind-time position.
 */
class DetailChapterListAdapter(private val context : Context, private val requestAble: Requestable, private val fragmentManager: FragmentManager, private val onClickComment : ((item : APIContentsClip.Clip, position : Int) -> Unit)?) : WelaaaRecyclerViewAdapter<PlayItemBinding>() {

    /**
     * Holds the clip rows for every book type except EBOOK; getOriginItemCount counts this list
     * unless the detail's book type is EBOOK, in which case it counts chapterDataEbook instead.
     */
    private var chapterDataList: ArrayList<APIContentsClip.Clip>? = null
    /**
     * Holds the table-of-contents rows, used only when the detail's book type is EBOOK; every row
     * is then view type 4.
     */
    private var chapterDataEbook: MutableList<Toc>? = null
    private var detailData: APIDetailContent.DetailData? = null
    /**
     * Turns on klass numbering, the webNovel up label and its event name, and forces type 0 for
     * every klass row; callers set it after construction.
     */
    var contentType : Common.ContentType = Common.ContentType.audiobook
    /**
     * Sent as the order of each next-page request; changing it through setOrderBy also reloads the
     * downloaded clip codes.
     */
    private var orderBy = if (contentType == Common.ContentType.webNovel) {Common.OrderType.newer} else {Common.OrderType.older}
    /**
     * Paging cursor for the next clip page; a null or empty value means there are no more pages,
     * so isMore returns false.
     */
    private var next : String? = null
    /**
     * Counts all clips stored locally across every content; it is loaded in setDetailData and
     * raised on each completed download, and checkDownload adds it to the queue size for the
     * 1000-clip limit.
     */
    var totalDownloadedClipCount = 0
    private var downloadStatus : DownloadStatus = DownloadStatus.COMPLETE
    /**
     * Guards START and RESUME so that only the first of repeated events redraws all rows;
     * COMPLETE, CANCEL and PAUSE clear it.
     */
    private var isDownloading = false
    /**
     * Its can_play flag gates the download icon and download taps; when no permission data is set,
     * it counts as false.
     */
    private var permissionData : EpubPermissionData? = null
    /**
     * Its latest_clip_id marks the row that is highlighted as last played.
     */
    private var playProgress: APIContentsProgress.Response? = null
    /**
     * Holds the distinct content codes that have local clips; checkDownload adds the current code
     * and blocks downloads once the set grows past 50.
     */
    var totalDownloadedContent: MutableSet<String> = mutableSetOf()
    /**
     * Holds this content's clip codes already stored locally; updateDownloadList replaces it, each
     * completed download appends to it, and isExistClip searches it.
     */
    var downloadedClipList : MutableList<String>? = mutableListOf()

    fun updateDetailData(newData: APIDetailContent.DetailData) {setDetailData(newData)}
    /**
     * Replaces the list reference without redrawing, so callers trigger the redraw themselves.
     */
    fun updateChapterData(newData: ArrayList<APIContentsClip.Clip>) {this.chapterDataList = newData}
    /**
     * Stores the detail, then starts two background loads on the IO scope helper: this content's
     * downloaded clip codes, and all local clips grouped by content code. Until both finish,
     * isExistClip and the download limits still see the previous values.
     */
    private fun setDetailData(value: APIDetailContent.DetailData) {
        this.detailData = value
        updateDownloadList()
        WelaaaScope.onIOSuspendDelay(0L) {
            val localClipList = TotalLocalUseCase.getLocalClipAllList()
            // Grouping by contentCode makes the keys the set of distinct contents, while the clip
            // total is the size of the ungrouped list; for example, 3 clips spread over 2 contents
            // give a set of 2 and a count of 3.
            val groupContentList = localClipList.groupBy {
                return@groupBy it.contentCode
            }
            totalDownloadedContent = groupContentList.keys.toMutableSet()
            totalDownloadedClipCount = localClipList.size
        }
    }
    fun updateChapterEbookData(newData: MutableList<Toc>) {this.chapterDataEbook = newData}
    /**
     * Goes through setOrderBy so that the downloaded clip codes reload with the new order.
     */
    fun updateOrderBy(newData: Common.OrderType) {this.setOrderBy(newData)}
    fun updateNext(newData: String) {this.next = newData}
    fun updatePermissionData(newData: EpubPermissionData) {this.permissionData = newData}
    fun updatePlayProgress(newData: APIContentsProgress.Response) {this.playProgress = newData}

    private fun setOrderBy(value: Common.OrderType) {
        orderBy = value
        updateDownloadList()
    }

    /**
     * Runs on the IO scope helper and replaces downloadedClipList as a whole with the clip codes
     * for this content's cid, so rows bound before the load finishes still read the old list.
     */
    private fun updateDownloadList() {
        WelaaaScope.onIOSuspendDelay(0L) {
            this@DetailChapterListAdapter.downloadedClipList = TotalLocalUseCase.getLocalClipListUseCase(this@DetailChapterListAdapter.detailData?.cid ?: "", true, true).map {
                return@map it.clipCode
            }.toMutableList()
        }
    }

    /**
     * Returns true only while the cursor holds at least one character; an absent or empty next
     * stops further page requests.
     */
    override fun isMore(): Boolean {
        return next != null && ((next?.toString()?.length ?: 0) > 0)
    }

    /**
     * Requests the page after the cursor, in the current order, for this content, and returns
     * before sending if there is no cursor. A missing content id is sent as -1, and no loading
     * indicator is shown.
     */
    override fun sendMoreRequest(position: Int) {
        val request = APIContentsClip.Request()
        request.next_clip_id = next ?: return
        request.order = orderBy
        request.content_id = detailData?.id ?: -1
        request.showLoading = false
        request.send(requestAble, object : APIClient.Result<APIContentsClip.Response> {
            override fun onSuccess(code: Int, response: APIContentsClip.Response?) {
                // A response without clips appends nothing, and if chapterDataList is null the new
                // page is dropped.
                chapterDataList?.addAll(response?.clips ?: ArrayList())
                // A missing next cursor is stored as an empty string, so isMore turns false and
                // paging stops after the last page.
                this@DetailChapterListAdapter.next = response?.pagination?.cursor?.next ?: ""
                this@DetailChapterListAdapter.callDiff(position)
                notifyDataSetChanged()
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * E-book details count their table-of-contents entries, every other book type counts clips,
     * and a null list counts as zero.
     */
    override fun getOriginItemCount(): Int {
        if (detailData?.bookType == Common.BookType.EBOOK) {
            return chapterDataEbook?.size ?: 0
        }
        return chapterDataList?.size ?: 0
    }

    /**
     * Type 4 covers e-book entries and type 0 every klass clip. Otherwise a clip with play_time 0
     * is a title (2 at depth 1, 3 when deeper) and any other clip is playable (0 at depth 1, 1
     * when deeper). For example, play_time 0 at depth 2 gives type 3, a sub-title with a divider.
     * With a null clip list both checks fail and the type is 1.
     */
    override fun getMultiType(position: Int): Int {
        return if (detailData != null && detailData?.bookType != null && detailData?.bookType == Common.BookType.EBOOK) {
            4
        } else {
            if (contentType == Common.ContentType.klass) {
                // 무조건 일반 재생목록
                0
            } else {
                val listItem = chapterDataList?.get(position)
                if (listItem?.play_time == 0) {
                    if (listItem?.depth==1) {
                        2
                    } else {
                        3
                    }
                } else {
                    if (listItem?.depth == 1) {
                        0
                    } else { 1 }
                }
            }
        }
    }

    /**
     * Types 0 and 1 share the playable layout and types 2 and 3 share the title layout; an unknown
     * type yields no view.
     */
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        return when (viewType) {
            // 일반 재생 목록
            0, 1 -> { PlayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root }
            // 타이틀
            2, 3 -> { TitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root }
            // e-book 용
            4 -> { EbookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root }
            else -> { null }
        }
    }

    /**
     * holder.binding is typed as the playable binding, so title and e-book rows cast it; a failed
     * cast gives null, and the bind method then returns without drawing.
     */
    override fun onBindHolder(holder: BindingViewHolder<PlayItemBinding>, position: Int) {
        when (getItemViewType(position)) {
            0, 1 -> {
                val binding = holder.binding
                bindPlay(binding, position, getItemViewType(position))
            }
            // Types 2 and 3 both go to bindTitle, which applies the style for the given type.
            2 -> {
                val binding = holder.binding as? TitleItemBinding
                bindTitle(binding, position, getItemViewType(position))
            }
            3 -> {
                val binding = holder.binding as? TitleItemBinding
                bindTitle(binding, position, getItemViewType(position))
            }
            4 -> {
                val binding = holder.binding as? EbookItemBinding
                bindEbook(binding, position)
            }
        }
    }

    /**
     * The order of steps matters. The pie slices and background are reset before the highlight and
     * graph are drawn, because rows are recycled. The time, size, date and up label are set before
     * bindPlayView, whose accessibility description reads those texts. A position with no clip
     * leaves the row as it was.
     */
    private fun bindPlay(binding: PlayItemBinding?, position: Int, multiType : Int) {
        binding ?: return
        // Missing permission data counts as not playable.
        val canPlay = this.permissionData?.can_play ?: false
        val chapter = chapterDataList?.getOrNull(position) ?: return

        setComment(binding, chapter, position)
        binding.pieGraph.removeSlices()
        binding.layoutBackground.setBackgroundColor(Color.TRANSPARENT)
        highlightLastPlayedClip(binding, chapter, playProgress?.latest_clip_id?.toLong())
        setupPieGraph(binding, chapter)
        showKlassPlayCountIfApplicable(binding, multiType, position)
        showOpenDateIfNotNull(binding, chapter)
        binding.timeText.text = Utils.milliSecondToStringHangul(chapter.play_time ?: 0)
        binding.textViewFileSize.text = Utils.formatFileSize(chapter.play_volume ?: 0)
        BindingUtils.loadUrl(binding.imageViewCover, chapter.cover_image_url)
        updateUpVisibility(binding, chapter)
        bindPlayView(binding, chapter.status, chapter)
        configureViewByType(binding, multiType)
        setupDownloadButton(binding, chapter, canPlay, position)
        setupPlayButton(binding, chapter, canPlay)
    }

    /**
     * Resets the download animation before the deferred update so a recycled row does not keep
     * another clip's progress. The tap handler acts only for a playable OPEN clip.
     */
    private fun setupDownloadButton(binding: PlayItemBinding, chapter: APIContentsClip.Clip, canPlay: Boolean, position: Int) {
        binding.lottieDownloading.cancelAnimation()
        binding.lottieDownloading.setProgress(0.0f)
        // Deferred to the next main-loop pass. It reads DownloadManager state and the downloaded
        // list at that moment, not at bind time.
        WelaaaScope.onMainDelay(0L) {
            // 다운로드 로티
            binding.lottieDownloading.visibility = if (DownloadManager.shared.isDownloading(chapter.clip_code ?: "") && DownloadManager.shared.status != DownloadStatus.PAUSE) View.VISIBLE else View.GONE
            // Only the clip at the head of the download queue plays the animation; other visible
            // queued clips keep it at its first frame.
            if (DownloadManager.shared.downloadQueue.firstOrNull() == chapter.clip_code && binding.lottieDownloading.isActivated.not()) binding.lottieDownloading.playAnimation()
            // 일반 다운로드 버튼
            val drawableResource = if (canPlay && chapter.status == Common.ClipStatusType.OPEN) {
                if (isExistClip(chapter.clip_code ?: "")) R.drawable.ic_download_complete_selected else
                    R.drawable.ic_download_select
            } else { R.drawable.ic_download_default }

            // The icon needs an OPEN, LOCK or TOMORROW clip, no visible animation, a detail whose
            // is_coming_soon is exactly false (a null detail or flag hides it) and a passing
            // checkPreview. The result replaces the visibility that bindPlayView set from
            // download_all_status.
            binding.imageViewDownload.visibility = if ((chapter.status == Common.ClipStatusType.OPEN || chapter.status == Common.ClipStatusType.LOCK || chapter.status == Common.ClipStatusType.TOMORROW) &&
                binding.lottieDownloading.visibility != View.VISIBLE &&
                ((detailData?.is_coming_soon) == false) &&
                checkPreview(canPlay)) View.VISIBLE else View.GONE
            binding.imageViewDownload.setBackgroundResource(drawableResource)
            // 다운로드 접근성 처리
            val downloadDesc = if (canPlay && chapter.status == Common.ClipStatusType.OPEN) {
                if (isExistClip(chapter.clip_code ?: "")) context.getString(R.string.accessibility_download_complete) else context.getString(R.string.accessibility_download)
            } else {
                context.getString(R.string.accessibility_download)
            }
            AccessibilityHelper.initAccessibilityTypeButton(binding.imageViewDownload, downloadDesc)
            // The icon's word, shown while the icon or its animation (a queued clip: a tap offers pause) shows.
            binding.root.findViewById<TextView>(R.id.text_download).apply { text = downloadDesc; visibility = if (binding.lottieDownloading.visibility == View.VISIBLE) View.VISIBLE else binding.imageViewDownload.visibility }
        }

        binding.layoutDownload.setOnClickListener {
            if (canPlay && chapter.status == Common.ClipStatusType.OPEN) {
                // 다운로드 버튼이 활성화 되어 있는 상태일 때
                checkDownload(chapter, canPlay, position)
            }
        }
    }

    /**
     * Tapping the cover opens the player unless the clip is COMING_SOON, LOCK or TOMORROW, or the
     * lock overlay shows without play permission. The play event is logged after the player is
     * requested.
     */
    private fun setupPlayButton(binding: PlayItemBinding, chapter: APIContentsClip.Clip, canPlay: Boolean) {
        binding.constraintLayoutCover.setOnClickListener {
            if ((chapter.status == Common.ClipStatusType.COMING_SOON || chapter.status == Common.ClipStatusType.LOCK || chapter.status == Common.ClipStatusType.TOMORROW)) return@setOnClickListener
            if (binding.constraintLayoutLock.visibility == View.VISIBLE && canPlay.not()) return@setOnClickListener
            val playback = PlaybackManager.instance

            // Clears the controller's current codes when the same clip is tapped again, so opening
            // the player does not treat it as already loaded.
            if (playback.clipCode == chapter.clip_code) {
                playback.groupCode = ""
                playback.clipCode = ""
            }

            // Opens the player through the application context rather than the adapter's context.
            CommonLogic.showPlayerActivity(WelaaaApplication.appContext, chapter.clip_code ?: "", true)
            logPlayEvent(chapter)
        }
    }

    /**
     * Builds the cover's spoken description from texts that are already bound. The canPlay
     * argument is whether the clip is OPEN, not the permission flag. Membership descriptions
     * include the date and, when it shows, the up label; the others lead with the preview text.
     * Only the true case marks the cover as a button through the helper, and the other case sets a
     * plain description.
     */
    private fun setupAccessibility(binding: PlayItemBinding, canPlay: Boolean) {
        if (Common.isMembership) {
            if (canPlay) {
                AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutCover, "" + (if (binding.textUp.visibility == View.VISIBLE) binding.textUp.contentDescription else "") + ", " + binding.textViewTitle.text + ", " + binding.timeText.text + ", " + binding.textViewFileSize.text + ", " + binding.dateText.text)
            } else {
                binding.constraintLayoutCover.contentDescription = binding.textViewTitle.text.toString() + ", " +
                        binding.timeText.text + ", " +
                        binding.textViewFileSize.text + ", " +
                        binding.dateText.text
            }
        } else {
            if (canPlay) {
                AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutCover, binding.textPreview.text.toString() + ", " + binding.textViewTitle.text + ", " + binding.timeText.text + ", " + binding.textViewFileSize.text)
            } else {
                binding.constraintLayoutCover.contentDescription = binding.textViewTitle.text.toString() + ", " + binding.timeText.text.toString() + ", " + binding.textViewFileSize.text.toString()
            }
        }
    }

    /**
     * The click listener captures the clip and its bind-time position, so the callback receives
     * the position as of the last bind. The icon and text colour switch on whether the comment
     * count is zero, and a null clip counts as zero comments.
     */
    private fun setComment(binding: PlayItemBinding, chapter: APIContentsClip.Clip?, position: Int) {
        binding.layoutComment.setOnClickListener {
            if (chapter != null) {
                onClickComment?.invoke(chapter, position)
            }
        }
        binding.countText.text = Utils.formatNumberCountKoreanUnit(chapter?.comment_count ?: 0)
        // 아이콘 업데이트
        binding.imageComment.setImageResource(Utils.getResourceId(R.drawable.ic_chat_default, R.drawable.ic_chat_default_dark) {(chapter?.comment_count ?: 0)==0})
        // 텍스트 컬러 변경
        binding.countText.setTextColor(Utils.getColor("#aeaeae", "#2b8bf7") { (chapter?.comment_count ?: 0)==0 })

    }

    /**
     * Shows the up label only for webNovel content whose clip has is_up exactly true; a null flag
     * hides it.
     */
    private fun updateUpVisibility(binding: PlayItemBinding, chapter: APIContentsClip.Clip) {
        binding.textUp.visibility =
            when {
                chapter.is_up != true -> View.GONE
                contentType != Common.ContentType.webNovel -> View.GONE
                else -> View.VISIBLE
            }
    }

    /**
     * Sets the status-dependent views (play, preview, lock, tomorrow, D-day), then the
     * accessibility description. TOMORROW titles get 15 leading spaces and OPEN preview titles get
     * 10, which are the same cases in which the tomorrow and preview labels are shown.
     */
    private fun bindPlayView(binding: PlayItemBinding, type : Common.ClipStatusType?, chapter: APIContentsClip.Clip?) {
        binding.textViewTitle.text = chapter?.title?.trim()?.let {
            when (type) {
                Common.ClipStatusType.TOMORROW -> "               $it"
                Common.ClipStatusType.OPEN -> if (chapter.is_preview == true) "          $it" else it
                else -> it
            }
        }

        // This visibility is provisional; the deferred block in setupDownloadButton sets the final
        // value on the next main-loop pass.
        binding.imageViewDownload.visibility = if (detailData?.download_all_status == Common.ButtonType.NONE) View.GONE else View.VISIBLE
        binding.imageViewPlay.visibility = if (type == Common.ClipStatusType.OPEN) View.VISIBLE else View.GONE
        binding.textPreview.visibility = if (type == Common.ClipStatusType.OPEN && chapter?.is_preview==true) View.VISIBLE else View.GONE
        binding.imageLock.visibility = if (type == Common.ClipStatusType.LOCK) View.VISIBLE else View.GONE
        binding.imageTomorrow.visibility = if (type == Common.ClipStatusType.TOMORROW) View.VISIBLE else View.GONE
        binding.textTomorrow.visibility = if (type == Common.ClipStatusType.TOMORROW) View.VISIBLE else View.GONE
        binding.textViewTomorrowTimer.visibility = if (type == Common.ClipStatusType.TOMORROW) View.VISIBLE else View.GONE
        binding.constraintLayoutLock.visibility = if (type == Common.ClipStatusType.COMING_SOON ||
                type == Common.ClipStatusType.TOMORROW ||
                type == Common.ClipStatusType.LOCK) View.VISIBLE else View.GONE
        binding.textDday.visibility = if (type == Common.ClipStatusType.COMING_SOON) View.VISIBLE else View.GONE
        binding.imageViewDownload.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO

        when(type) {
            Common.ClipStatusType.TOMORROW -> {
                // Any exception here is swallowed and the timer text stays unchanged; formatDate
                // itself returns null instead of throwing.
                try {
                    binding.textViewTomorrowTimer.text = context.getString(R.string.tomorrow_open_remaining_time, formatDate(chapter?.free_time_open_at))
                } catch (e: Exception) {   }
                // Keeps the download icon out of accessibility focus for clips that open tomorrow.
                binding.imageViewDownload.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            Common.ClipStatusType.COMING_SOON ->  {
                binding.textDday.visibility = View.VISIBLE
                binding.textDday.text = chapter?.d_day
            }
            else -> {}
        }

        setupAccessibility(binding, type == Common.ClipStatusType.OPEN)
    }

    /**
     * Returns the time left until openDate in hours and minutes. The string is parsed in the
     * device's default time zone and the difference from now is taken in whole seconds, so an
     * opening 90 minutes away passes 5400. A past date gives a negative count, and a null or
     * unparsable value returns null.
     */
    private fun formatDate(openDate: String?): String? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = sdf.parse(openDate)
            val nowDate = Calendar.getInstance().time
            val diffDate: Long = (date.time - nowDate.time) / 1000 // second 차이
            Utils.secondToStringHourMinute(diffDate.toInt())
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * Type 3 rows get the divider and the sub-title style, and type 2 rows hide the divider and
     * use the main style. Both states are set on every bind because title rows are recycled.
     */
    private fun bindTitle(binding: TitleItemBinding?, position: Int, multiType: Int) {
        binding ?: return
        val title = chapterDataList?.getOrNull(position) ?: return
        binding.divider.visibility = if (multiType==3) {View.VISIBLE} else {View.GONE}
        binding.titleView.text = title.title
        BindingUtils.setStyle(binding.titleView, if(multiType==3) {R.style.chapter_title_sub} else {R.style.chapter_title_main})
    }

    /**
     * Depth 0 entries use the main title style and deeper entries the sub style. Only the first
     * row gets a 24 dp top margin; other rows are set back to 0 so recycled views lose it.
     */
    private fun bindEbook(binding : EbookItemBinding?, position: Int) {
        if (binding!=null && chapterDataEbook!=null) {
            val title = chapterDataEbook?.getOrNull(position) ?: return
            binding.titleView.text = title.text

            if (title.depth == 0) {
                binding.titleView.setTextAppearance(R.style.chapter_title_main)
            } else {
                binding.titleView.setTextAppearance(R.style.chapter_title_sub)
            }

            val params = binding.titleView.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = if (position==0) { DPIUtil.shared.dp2px(24f).toInt() } else { 0 }
            binding.titleView.layoutParams = params
        }
    }

    /**
     * Type 0 rows hide the dot and use the main title style, while type 1 rows show the dot with
     * the sub style.
     */
    private fun configureViewByType(binding: PlayItemBinding, multiType: Int) {
        binding.viewDot.visibility = if (multiType == 0) {View.GONE} else {View.VISIBLE}
        BindingUtils.setStyle(binding.textViewTitle, if (multiType == 0) R.style.chapter_title_main else R.style.chapter_title_sub)
    }

    /**
     * Resolves the colour resource through the adapter's context on each call.
     */
    private fun addPieSlice(binding: PlayItemBinding, colorRes: Int, value: Float) {
        val slice = PieSlice()
        slice.color = ContextCompat.getColor(context, colorRes)
        slice.value = value
        binding.pieGraph.addSlice(slice)
    }

    /**
     * Offers to pause or cancel the running download by broadcasting an action from the current
     * activity, and every button closes the sheet. If no activity is current, nothing is sent.
     */
    private fun showPauseDownloadDialog() {
        val description = context.getString(R.string.download_pause_description)
        val btnTitle = context.getString(R.string.download_dialog_button)
        val dialog = ButtonBottomSheetDialog(description, btnTitle, Common.Mode.LightMode)
        dialog.setButtonBottomSheetDialogListener(object : ButtonBottomSheetDialog.BottomButtonListener {
            override fun onButton1() {
                val intent = Intent()
                intent.action = "DOWNLOAD_ACTION_PAUSE"
                ActivityManager.shared.currentActivity?.sendBroadcast(intent)
                dialog.dismiss()
            }

            override fun onButton2() {
                val intent = Intent()
                intent.action = "DOWNLOAD_ACTION_CANCEL"
                ActivityManager.shared.currentActivity?.sendBroadcast(intent)
                dialog.dismiss()
            }

            override fun onDismiss() {
                dialog.dismiss()
            }
        })
        dialog.show(fragmentManager, "download")
    }

    /**
     * Shows the same sheet for a paused download, with resume in place of pause.
     */
    private fun showResumeDownloadDialog() {
        val description = context.getString(R.string.download_resume_description)
        val btnTitle = context.getString(R.string.download_dialog_button)
        val dialog = ButtonBottomSheetDialog(description, btnTitle, Common.Mode.LightMode)
        dialog.setButtonBottomSheetDialogListener(object : ButtonBottomSheetDialog.BottomButtonListener {
            override fun onButton1() {
                val intent = Intent()
                intent.action = "DOWNLOAD_ACTION_RESUME"
                ActivityManager.shared.currentActivity?.sendBroadcast(intent)
                dialog.dismiss()
            }

            override fun onButton2() {
                val intent = Intent()
                intent.action = "DOWNLOAD_ACTION_CANCEL"
                ActivityManager.shared.currentActivity?.sendBroadcast(intent)
                dialog.dismiss()
            }

            override fun onDismiss() {
                dialog.dismiss()
            }
        })
        dialog.show(fragmentManager, "download")
    }

    /**
     * Decides what a download tap does. A clip already in the manager's downloads opens the pause
     * or resume sheet according to the manager's state, and a clip already stored locally shows a
     * snackbar. Any other clip goes through the limit check, an analytics event and the Wi-Fi
     * check before it is queued. Nothing happens without play permission.
     */
    private fun checkDownload(chapter: APIContentsClip.Clip, canPlay: Boolean, position: Int) {
        if (canPlay) {
            when {
                DownloadManager.shared.isDownloading(chapter.clip_code ?: "") -> {
                    if (DownloadManager.shared.status == DownloadStatus.PAUSE) {
                        showResumeDownloadDialog()
                    } else {
                        showPauseDownloadDialog()
                    }
                }
                isExistClip(chapter.clip_code ?: "") -> {
                    WelaaaSnackBar.make(R.string.download_already_exists).show()
                }
                else -> {
                    // The current content counts toward the 50-content limit as soon as a download
                    // is attempted.
                    if (detailData?.code !in totalDownloadedContent) {
                        totalDownloadedContent.add(detailData?.code ?: "")
                    }
                    // 콘텐츠 최대 50개 넘을 시 내 컨텐츠 -> 다운로드로 이동
                    if (totalDownloadedContent.size > 50 || (DownloadManager.shared.downloadQueue.size + totalDownloadedClipCount+1) > 1000) {
                        // Requires the context to be the base activity class named in the cast;
                        // any other context throws here.
                        val dialog = TotalDialogUtil(context as WelaaaBaseActivity)
                        dialog.twoButtonTitleTextDialog(
                            title = context.getString(R.string.download_limit_title),
                            message = context.getString(R.string.download_limit_message),
                            okTitle = context.getString(R.string.download_limit_confirm),
                            cancelTitle = context.getString(R.string.cancel),
                            listener = object : TotalDialogUtil.DialogClickListener {
                                override fun okClick() {
                                    (context as WelaaaBaseActivity).pushFragment(LorsaVioContentsFragment(Common.LorsaVioEntryPointType.DOWNLOAD).apply {
                                        contentType = null
                                    })
                                }

                                override fun cancelClick() {

                                }
                            }
                        ).show(false)
                        return@checkDownload
                    }

                    if (chapter.status != Common.ClipStatusType.COMING_SOON) {
                        val contentsProperties = TrackingLogic.getContentsProperties(detailData ?: APIDetailContent.DetailData())
                        contentsProperties["chapter_title"] = chapter.title as Any
                        TrackingLogic.logAnalyticsLogEvent("Detail_download_chapter_click", contentsProperties)
                        // Only a confirmed check queues the clip; notifyItemChanged then rebinds
                        // the row at its bind-time position so its download state is redrawn.
                        CommonLogic.onDownloadWifiCheck { confirm ->
                            if (confirm) {
                                DownloadManager.shared.setClipTitle(chapter.title ?: "")
                                DownloadManager.shared.setClipCodes(arrayListOf(chapter.clip_code ?: ""))
                                notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tints the row only for an OPEN clip whose id equals the latest played clip id, and only when
     * play_all_status is ALL; a null id never matches.
     */
    private fun highlightLastPlayedClip(binding : PlayItemBinding, chapter: APIContentsClip.Clip, recentlyId : Long?){
        if (chapter.status == Common.ClipStatusType.OPEN &&
            chapter.clip_id == (recentlyId)) {
            if (detailData?.play_all_status == Common.ButtonType.ALL) {
                binding.layoutBackground.setBackgroundColor(Color.parseColor("#F5FFED"))
            }
        }
    }

    /**
     * Draws the played and remaining shares as two slices that sum to 100, so a user_play_percent
     * of 30 gives 30 and 70, and a missing percent gives 0 and 100. Non-OPEN clips keep the empty
     * graph that bindPlay left.
     */
    private fun setupPieGraph(binding : PlayItemBinding, chapter: APIContentsClip.Clip) {
        if (chapter.status != Common.ClipStatusType.OPEN) { return }
        val readTime = chapter.user_play_percent ?: 0F
        val restTime = 100 - readTime
        addPieSlice(binding, R.color.C_0080FF, readTime)
        addPieSlice(binding, R.color.C_E1E1E1, restTime)
    }

    /**
     * Numbers klass rows from 1 with two digits, so position 0 shows 01 and position 11 shows 12.
     * Only type 0 rows of klass content are changed here.
     */
    private fun showKlassPlayCountIfApplicable(binding: PlayItemBinding, multiType: Int, position: Int) {
        if (contentType == Common.ContentType.klass && multiType == 0) {
            binding.textViewKlassPlayCount.visibility = View.VISIBLE
            binding.textViewKlassPlayCount.text = String.format("%02d", position + 1)
        }
    }

    /**
     * Hides the date and its separator when open_date is null or empty. The displayed date swaps
     * hyphens for dots, while the spoken description puts "20" in front of the raw value.
     */
    private fun showOpenDateIfNotNull(binding: PlayItemBinding, chapter: APIContentsClip.Clip) {
        binding.viewSerial.visibility = if (chapter.open_date.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.dateText.visibility = if (chapter.open_date.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.dateText.text = chapter.open_date.orEmpty().replace("-", ".")
        binding.dateText.contentDescription = "20" + chapter.open_date
    }

    /**
     * webNovel content logs under its own event name; every event carries the content id and title
     * and the clip's preview flag and title.
     */
    private fun logPlayEvent(chapter: APIContentsClip.Clip) {
        val eventName = if (contentType == Common.ContentType.webNovel) "Detail_view_w_chapter_play" else "Detail_view_chapter_play"
        TrackingLogic.logAnalyticsLogEvent(eventName, mapOf(
            "content_id" to detailData?.id, "content_title" to detailData?.title,
            "is_free" to chapter.is_preview, "chapter" to chapter.title))
    }
    /**
     * Searches this content's downloaded clip codes one by one; a null list gives false.
     */
    private fun isExistClip(clipKey: String): Boolean {
        this.downloadedClipList?.forEach {
            if (it == clipKey) return true
        }
        return false
    }


    // Download status listener
    private val downloadStatusCallback = object : DownloadListener{
        // Progress and end events are ignored, so rows change only on status events.
        override fun onProgress(cid: String, percent: Int) {}
        override fun onDownloadEnd() {}
        // Finds the row whose clip_code matches cid. When no row matches or the list is null, the
        // index is -1, so no row is touched and COMPLETE does nothing, while START, RESUME, PAUSE
        // and CANCEL still redraw.
        override fun onDownloadStatus(cid: String, status: DownloadStatus) {
            this@DetailChapterListAdapter.downloadStatus = status
            val targetIdx =
                chapterDataList?.indexOfFirst { item ->
                    item.clip_code == cid
                } ?: -1
            chapterDataList?.getOrNull(targetIdx)?.downloadStatus = status
            when (status) {
                // START and RESUME redraw every row only when the adapter is not already marked as
                // downloading.
                DownloadStatus.START -> {
                    if (isDownloading.not()) {
                        isDownloading = true
                        notifyItemRangeChanged(0, chapterDataList?.size ?: 0)
                    }
                }
                DownloadStatus.COMPLETE -> {
                    chapterDataList?.getOrNull(targetIdx)?.downloadStatus = status
                    // For a clip in this list, completion clears its percent, counts one more
                    // stored clip and adds its code, so isExistClip turns true and the redraw
                    // shows the complete icon.
                    if (targetIdx > -1) {
                        chapterDataList?.getOrNull(targetIdx)?.download_percent = 0
                        totalDownloadedClipCount++
                        downloadedClipList?.add(cid)
                        isDownloading = false
                        notifyItemRangeChanged(0, chapterDataList?.size ?: 0)
                    }
                }
                DownloadStatus.RESUME -> {
                    if (isDownloading.not()) {
                        isDownloading = true
                        notifyItemRangeChanged(0, chapterDataList?.size ?: 0)
                    }
                }
                // Pause and cancel always redraw every row, so the animation hides and the icon
                // returns.
                DownloadStatus.CANCEL,
                DownloadStatus.PAUSE -> {
                    isDownloading = false
                    notifyItemRangeChanged(0, chapterDataList?.size ?: 0)
                }
                else -> {}
            }
        }
    }

    /**
     * Registration follows attachment to a RecyclerView and detaching removes it, so status events
     * reach the adapter only while it is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        DownloadManager.shared.addListener(downloadStatusCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        removeListener()
    }

    /**
     * Public so that an owner can drop the listener before the adapter is detached.
     */
    fun removeListener() {
        DownloadManager.shared.removeListener(downloadStatusCallback)
    }

    /**
     * Returns an empty plain View for the base adapter's default view.
     */
    override fun getCreateView(parent: ViewGroup): View {
        return View(parent.context)
    }

    fun replaceList(newList : List<APIContentsClip.Clip>) {
        // Clears in place. With a null list nothing is stored, and an empty newList leaves the
        // list empty and redraws it.
        this.chapterDataList?.clear()
        // An empty newList skips the add step but still redraws, so the list shows no rows.
        if (newList.isEmpty()) {
            this.notifyDataSetChanged()
            return
        }
        this.chapterDataList?.addAll(newList)
        this.notifyDataSetChanged()
    }

    /**
     * With play permission the download icon may show; without it, the icon shows only when
     * play_all_status is ONLY_FREE.
     */
    private fun checkPreview(canPlay: Boolean): Boolean {
        return if (canPlay) {
            true
        } else {
            when(canPlay) {
                true -> {
                    true
                }
                false -> {
                    detailData?.play_all_status == Common.ButtonType.ONLY_FREE
                }
            }
        }
    }

    companion object

    /** The clip rows, as the clip-list result handler replaces them. */
    var clips: ArrayList<APIContentsClip.Clip>?
        get() = chapterDataList
        set(value) { chapterDataList = value }

    /** The cursor of the next clip page. */
    var nextClipId: String?
        get() = next
        set(value) { next = value }

    /** The list order under the name the app-layer detail (DetailCallback) sets it by. */
    var orderType: Common.OrderType
        get() = orderBy
        set(value) = setOrderBy(value)

    /** Reloads the downloaded clip codes of this content (the app-layer detail's local clip load). */
    fun reloadLocalClips() = updateDownloadList()

    /** The loaded clips grouped by their label, as the app-layer detail (DetailCallback kind 2) files them. */
    var clipGroups: MutableMap<String, ArrayList<APIContentsClip.Clip>> = mutableMapOf()
}
