/*
 * Single-row RecyclerView adapter that binds the table-of-contents header of a content detail
 * screen from fields that callers set on it, such as clipResponse, detailData, eButtonType,
 * eOrderType, permissionData and chapterList. Binding shows the header only when clipResponse is
 * set and copies its clips into clips. It then picks a coming-soon label or chapter info, enables
 * the order buttons and disables the one for the current order. It also wires the all-download
 * text and order buttons to listeners that get this adapter back. Its ClipStatusListener is
 * registered with DownloadManager2 and removed on detach. handlePlayClick checks permission,
 * completion, an existing queue entry and reservation limits before scheduling clip collection.
 */
package app.detail2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecordRowsBinding
import app.dialog.CommonDialog
import app.download.core.DownloadManager2
import app.util.AppUtil
import app.wallpaper.MultiActionClickListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData

// -------------------------------------------------------------------------
// File : ContentDetailAdapter3.kt
// Desc : 콘텐츠 상세 RecyclerView 내부 Header Adapter 구현
// -------------------------------------------------------------------------

class ContentDetailAdapter3(
    val context: Context?,
    var eContentType: Common.ContentType,
    owner: androidx.fragment.app.FragmentManager,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the one inflated header binding; every helper method reads this field and does nothing
     * while it is still null, that is before onCreateViewHolder has run.
     */
    var binding: RecordRowsBinding? = null

    var detailData: APIDetailContent.DetailData = APIDetailContent.DetailData()

    /**
     * Null is treated as NONE by updateDownloadAllText, which hides the all-download text.
     */
    var eButtonType: Common.ButtonType? = null
    var hasClips: Boolean = false
    /**
     * Evaluated once at construction against the default detailData, so assigning detailData later
     * does not change it; callers must set the order directly.
     */
    var eOrderType: Common.OrderType =
        if (detailData.main_category == Common.MainType.WEBNOVEL) Common.OrderType.newer else Common.OrderType.older

    /**
     * A non-null value is what makes the header root visible in onBindViewHolder.
     */
    var clipResponse: APIContentsClip.Response? = null
    val clips = ArrayList<APIContentsClip.Clip>()
    /**
     * handlePlayClick stops early when this is null or empty.
     */
    var chapterList: MutableList<Any>? = mutableListOf()
    var permissionData: EpubPermissionData = EpubPermissionData()// epub 퍼미션

    // 다운로드 요청 수집용
    var pendingCodes = mutableSetOf<String>()

    var phase: DetailPhase? = null

    /**
     * Added to the number of clips already queued in DownloadManager2 for the 1000-clip limit
     * check in handlePlayClick.
     */
    var clipTotal = 0

    /** Told when an order button is tapped (OrderClickListener). */
    var orderCallback: OrderChangeListener? = null

    /**
     * There is always exactly one row, the header; whether it shows is decided during binding.
     */
    override fun getItemCount(): Int = 1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.updateDownloadAllText()

        DownloadManager2.instance.addListener(this.listener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // Removes the same listener instance that was added, working directly on the manager's
        // listener collection.
        DownloadManager2.instance.listeners.remove(this.listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each call replaces the adapter-level binding that all helper methods use.
        this.binding = RecordRowsBinding.inflate(LayoutInflater.from(parent.context))

        // Runs once the binding exists, so the download text reflects eButtonType from the start.
        updateDownloadAllText()

        this.binding?.apply {
            root.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        DownloadManager2.instance.addListener(this.listener)

        return BindingViewHolder2(this, this@ContentDetailAdapter3.binding!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder2).binding.apply {
            // 목차 섹션
            root.visibility = if (holder.adapter.clipResponse != null) View.VISIBLE else View.GONE

            // 클립 리스트 갱신
            holder.adapter.hasClips = holder.adapter.clipResponse?.clips?.isNotEmpty() ?: false
            // Cleared and refilled on every bind so clips mirrors clipResponse; a null response
            // leaves the list empty.
            holder.adapter.clips.apply {
                clear()
                addAll(holder.adapter.clipResponse?.clips ?: mutableListOf())
            }
            with(holder.adapter.binding) {
                // 목차 없는 경우
                this?.also {
                    val holderContext = holder.adapter.context
                    val chapterInfo = it.linearLayoutChapterInfo
                    val comingSoon = it.linearLayoutComingSoon
                    // Branch order matters: having no clips wins over the eBook check, and an
                    // eBook with clips but a null or empty toc_list shows the not-ready label
                    // instead of chapter info.
                    when {
                        !holder.adapter.hasClips -> {
                            it.labelText.text =
                                holderContext?.getString(R.string.no_toc_content) ?: ""
                            comingSoon.visibility = View.VISIBLE
                            chapterInfo.visibility = View.GONE
                        }

                        holder.adapter.eContentType == Common.ContentType.eBook && holder.adapter.detailData.toc_list.isNullOrEmpty() -> {
                            it.labelText.text =
                                holderContext?.getString(R.string.no_ready_chapter)
                                    ?: ""
                            comingSoon.visibility = View.VISIBLE
                            chapterInfo.visibility = View.GONE
                        }

                        else -> {
                            comingSoon.visibility = View.GONE
                            chapterInfo.visibility = View.VISIBLE
                        }
                    }
                }
            }

            with(holder.adapter.binding) {
                this?.also {
                    // The third row shows only for the web novel main category with at least one
                    // clip.
                    if (holder.adapter.detailData.main_category == Common.MainType.WEBNOVEL && holder.adapter.hasClips)
                        it.thirdRow.visibility = View.VISIBLE
                    else
                        it.thirdRow.visibility = View.GONE
                }

                // Both buttons are enabled first, then the one for the current order is disabled,
                // so newer leaves detailText tappable and older leaves noteText tappable.
                holder.adapter.enableOrderButtons()

                if (holder.adapter.eOrderType == Common.OrderType.newer) holder.adapter.disableNewerSort()
                else holder.adapter.disableOlderSort()
            }

            // For eBooks this hides chapter info even when the branch above made it visible.
            if (holder.adapter.eContentType == Common.ContentType.eBook) {
                linearLayoutChapterInfo.visibility = View.GONE
            }

            if(holder.adapter.eButtonType == Common.ButtonType.ALL) {
                if (holder.adapter.eOrderType == Common.OrderType.newer) {
                    holder.adapter.enableOrderButtons()
                    holder.adapter.disableNewerSort()
                } else {
                    holder.adapter.enableOrderButtons()
                    holder.adapter.disableOlderSort()
                }
            }

            holder.adapter.updateDownloadAllText()

            val activityContext = this@ContentDetailAdapter3.context

            // 다운로드 텍스트 클릭
            textAllDownload.setOnClickListener(
                MultiActionClickListener(
                    13,
                    holder.adapter,
                    activityContext,
                )
            )

            // 총 재생 시간 (분 단위, 30초 초과 시 1분 올림)
            val parts = holder.adapter.detailData.play_time
                .split(":")
            // Example: play_time "01:23:45" gives 60 + 23 + 1 = 84 minutes, while "00:10:30" gives
            // 10, because only seconds above 30 round up; the value must have three
            // colon-separated numeric fields, otherwise this throws.
            val hourMinutes = parts[0].toInt() * 60
            val minutes = parts[1].toInt()
            val roundUp = parts[2].toInt() > 30
            val extraMinute = if (roundUp) 1 else 0
            val totalMinutes = hourMinutes + minutes + extraMinute

            footerText.text = activityContext?.getString(R.string.total_play_time, AppUtil.formatMinutesKorean(totalMinutes))

            // 용량 표시
            valueText.text = AppUtil.formatFileSize(holder.adapter.detailData.file_size)

            // 정렬 클릭 이벤트
            noteText.setOnClickListener(
                OrderClickListener(
                    holder.adapter
                    , 0
                )
            )
            // noteText sends order 0 and detailText sends 1, which matches which button each
            // disable helper turns off.
            detailText.setOnClickListener(
                OrderClickListener(
                    holder.adapter
                    , 1
                )
            )
        }
    }

    /**
     * 다운로드 모든 챕터 텍스트 업데이트
     */
    fun updateDownloadAllText() {
        // Does nothing until onCreateViewHolder has created the binding.
        val binds = this.binding ?: return

        binds.textAllDownload.apply {
            // Reset to visible on every call so that only NONE ends up hidden.
            visibility = View.VISIBLE

            when (eButtonType ?: Common.ButtonType.NONE) {
                Common.ButtonType.ALL -> {
                    // ALL makes the text fully opaque and announced by accessibility services;
                    // ONLY_FREE dims it to 0.2 and hides it from them; COMPLETED only changes the
                    // label and leaves the earlier alpha as it was.
                    alpha = 1.0f
                    importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }

                Common.ButtonType.ONLY_FREE -> {
                    alpha = 0.2f
                    importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }

                Common.ButtonType.COMPLETED -> {
                    text = this@ContentDetailAdapter3.context?.getString(R.string.download_content_2)
                }

                Common.ButtonType.NONE -> {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * 전체 다운로드 요청 처리
     * - 이미 다운로드 중인 콘텐츠면 안내 팝업을 띄운다
     * - 예약 한도(작품 50개, 클립 1000개)를 넘으면 한도 안내 팝업을 띄운다
     */
    fun handlePlayClick(context: Context?, clipCode: String) {
        // A null context ends the request without any feedback.
        context ?: return
        // 재생 가능한 컨텐츠 인지
        if (this.permissionData.can_play == false) {
            return
        }

        if (this.eButtonType == Common.ButtonType.COMPLETED) {
            WelaaaSnackBar.make(R.string.download_all_completed).show()

            return
        }

        // Unlike the earlier check, this also stops when can_play is null, and when there are no
        // chapters.
        if (this.chapterList.isNullOrEmpty() || this.permissionData.can_play != true) {
            return
        }

        // If the content is already in the download manager, an informational dialog is shown on
        // the current activity, if there is one, and the request ends.
        if (DownloadManager2.instance.containsCid(this.detailData.code)) {
            ActivityManager.shared.currentActivity?.let {
                val activity = CommonDialog(it)
                activity.showDetailedDialog(
                    Common.Mode.LightMode
                    , ""
                    , it.getString(R.string.download_warn21)
                    , it.getString(R.string.download_warn_desc6)
                    , it.getString(R.string.download_confirm)
                    , null
                    , null
                    , null
                    , null
                    , DownloadDismissListener()
                )
                activity.showDialog(true)
            }

            return
        }

        // The content code is recorded once, so repeated requests for the same content do not grow
        // the set.
        if (this.pendingCodes.contains(this.detailData.code).not()) this.pendingCodes.add(this.detailData.code)
        // Example: with 50 codes recorded, clipTotal 400 and 599 clips queued, 999 < 1000 passes;
        // 600 queued clips or a 51st code falls through to the limit dialog.
        if (this.pendingCodes.size <= 50 && this.clipTotal + DownloadManager2.instance.allQueued().size < 1000) {
            // Clip collection is scheduled on the main scope with zero delay and receives this
            // adapter and the tapped clip code.
            WelaaaScope.onMainSuspendDelay(0L, CollectDownloadableClipsCoroutine(this, clipCode))
            return
        }

        // The passed context must be an Activity here; any other context makes this cast throw.
        val activity = (context as Activity)
        val dialog = CommonDialog(activity)
        dialog.showDetailedDialog(
            title = activity.getString(R.string.download_reserve_limit),
            message = activity.getString(R.string.download_reserve_limit_warn),
            btnOkTitle = activity.getString(R.string.download_reserve),
            btnCancelTitle = activity.getString(R.string.cancel),
            onDialogCallback = DownloadConfirmListener(context)
        )
        dialog.showDialog(false)
    }

    /**
     * 정렬 옵션을 비활성화한다.
     */
    fun disableOlderSort() {
        // Only detailText is disabled; noteText keeps whatever state it had, so callers run
        // enableOrderButtons first.
        this.binding?.apply {
            this.detailText.isEnabled = false
        }
    }

    /**
     * 정렬 옵션을 비활성화한다.
     */
    fun disableNewerSort() {
        this.binding?.apply {
            this.noteText.isEnabled = false
        }
    }

    /**
     * 정렬 버튼을 활성화한다.
     */
    fun enableOrderButtons() {
        this.binding?.apply {
            this.noteText.isEnabled = true
            this.detailText.isEnabled = true
        }
    }

    /**
     * 첫 번째 클립의 코드를 반환한다.
     */
    fun getFirstClipCode(): String =
        if (this.clips.isEmpty()) "" else this.clips[0].clip_code ?: "_".split("_")[0]

    /**
     * Created at construction, so the same instance is passed to addListener in
     * onAttachedToRecyclerView and onCreateViewHolder and removed in onDetachedFromRecyclerView.
     */
    val listener = ClipStatusListener(this@ContentDetailAdapter3)

}
