/*
 * Bottom sheet that lists the clips of one content item and hands a picked clip code or comment id
 * to an outside listener. It shares its clip list and pagination with the PlaybackManager
 * singleton. Offline, it shows the list already held there with a placeholder at the head. Online,
 * it fetches a page of clips around the current clip, filters it and stores it there before
 * attaching the adapter. Picking a clip or comment dismisses the sheet before the outside listener
 * is called, and every dismissal puts PlayerActivity back into its screen mode.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding.RecyclerListBinding9 as ClipListBottomDialogBinding

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIPlayContentsInfo
import kr.co.quasanex.youngkangapp.connection.request.PlayInfoData
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity

/**
 * cid is sent as content_id in the clip request; selectedPosition indexes playback.clips to pick
 * the clip title shown in the header.
 */
class ClipListBottomDialog(
    private val cid: Int,
    private val requestable: Requestable,
    private var contentType: Common.ContentType,
    private var selectedPosition: Int,
    private val canPlay: Boolean
) :
    WelaaaBaseBottomSheetDialog<ClipListBottomDialogBinding>(R.layout.bottom_sheet_clip_list),
    ClipListAdapter.OnItemClickListener {

    private var onItemClickListener: ClipListBottomDialog.OnItemClickListener? = null

    /**
     * Lazy, so one adapter is built on first use and registers this dialog as its own click
     * listener.
     */
    private val clipListAdapter: ClipListAdapter by lazy {
        ClipListAdapter(requestable, canPlay).apply {
            setTabClickListener(this@ClipListBottomDialog)
        }
    }

    private fun loadClip() {
        val playback = PlaybackManager.instance
        val s = playback.clipCode
        if (Utils.isOffLineMode()) {
            binding.recyclerViewClip.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = clipListAdapter
            }
            // Keep a single placeholder clip (id -1) at the head of the list
            if (playback.clips?.firstOrNull()?.clip_id == -1L) {
                playback.clips?.removeAt(0)
            }

            // The placeholder always goes in at index 0, so [A, B] becomes [-1, A, B], and
            // reopening the sheet removes the old head first and leaves the same list.
            playback.clips?.add(
                0, APIContentsClip.Clip().apply {
                    clip_id = -1L
                }
            )
            // The ?: 0 applies only when clips is null; if no clip code matches, indexOfFirst
            // itself returns -1.
            val index = playback.clips
                ?.indexOfFirst { it.clip_code == PlaybackManager.instance.clipCode } ?: 0
            binding.recyclerViewClip.scrollToPosition(index)
        } else {
            // Asks for clips in older order, centred on the current clip code, with a loading
            // indicator while the call runs.
            APIContentsClip.Request().apply {
                this.order = Common.OrderType.older
                this.content_id = cid
                center_clip_id = s
                showLoading = true
            }.send(requestable, object : APIClient.Result<APIContentsClip.Response> {
                override fun onSuccess(code: Int, response: APIContentsClip.Response?) {
                    // A null context means the fragment is detached, so the binding must not be
                    // touched.
                    if (context == null) return

                    val playback = PlaybackManager.instance
                    val clips =
                        if (response?.clips != null) {
                            response.clips?.filter {
                                // Coming-soon content keeps only preview clips; other content
                                // keeps only clips whose d_day is null or empty.
                                val isFree = if(PlaybackManager.instance.getContentsInfo().is_coming_soon) {
                                    it.is_preview == true
                                } else {
                                    it.d_day == null || it.d_day?.isEmpty() == true // d_day = null - 서비스예정 컨텐츠 제외
                                }
                                isFree
                            }
                        } else {
                            null
                        }

                    // Replaces the shared list with a new ArrayList so the offline branch can add
                    // and remove items later; a response with no clips leaves it null.
                    playback.clips = clips?.let { ArrayList(it) }
                    // Both paging cursors start from the one page just loaded.
                    playback.nextPagination = response?.pagination
                    playback.prevPagination = response?.pagination
                    binding.recyclerViewClip.apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        adapter = clipListAdapter
                    }

                    binding.apply {
                        val index = playback.clips
                            ?.indexOfFirst { it.clip_code == PlaybackManager.instance.clipCode } ?: 0

                        recyclerViewClip.scrollToPosition(index)
                    }
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return Utils.isOffLineMode()
                }
            })
        }
    }

    override fun dismiss() {
        super.dismiss()
        (ActivityManager.shared.currentActivity as? PlayerActivity)?.setOriginScreen()
    }

    /**
     * Dismisses first, so setOriginScreen on the activity runs before the listener acts on the
     * comment id.
     */
    override fun onCommentClick(commentId: Long) {
        dismiss()
        onItemClickListener?.onCommentClick(commentId)
    }

    override fun onStart() {
        super.onStart()
        // Clears the dim so the player stays fully visible behind the sheet.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val playback = PlaybackManager.instance

        bind {
            lifecycleOwner = viewLifecycleOwner
            textViewTitle.text = playback.getContentsInfo().title
            textViewClipTitle.text = playback.clips?.getOrNull(selectedPosition)?.title
            buttonClose.setOnClickListener { dismiss() }
            recyclerViewClip.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // A finger coming down on the list turns sheet dragging off so the touch
                    // scrolls the list; any later event turns it back on. Returning false lets the
                    // list still handle every event.
                    behaviour?.isDraggable = e.action != MotionEvent.ACTION_DOWN
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }

            })

            // When nothing is blurred behind the sheet, an opaque solid colour is used as the
            // background instead.
            if (blurView == null) {
                layoutBackground.setBackgroundColor(0xFF595A57.toInt())
            }
        }

        // Clips load before the immersive flags are set. The dismiss listener restores the
        // activity screen even when the dialog closes without going through dismiss().
        loadClip()
        setOriginScreen()
        dialog?.setOnDismissListener { (ActivityManager.shared.currentActivity as? PlayerActivity)?.setOriginScreen() }
    }

    private fun setOriginScreen() {
        // Only landscape or other non-portrait layouts get a full-screen window with sticky hidden
        // system bars; portrait is left as it is.
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )

            @Suppress("DEPRECATION")
            dialog?.window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * Only stores the values for later reads, such as updateClipList; it does not redraw the
     * header or the list.
     */
    fun setData(contentType: Common.ContentType, selectedIndexClip: Int) {
        this.contentType = contentType
        this.selectedPosition = selectedIndexClip
    }

    interface OnItemClickListener {
        fun onItemClick(clipCode: String)
        fun onCommentClick(commentId: Long)
    }

    fun setTabClickListener(onItemClickListener: ClipListBottomDialog.OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun isDraggable(): Boolean {
        return true
    }

    override fun onItemClick(clipCode: String) {
        dismiss()
        onItemClickListener?.onItemClick(clipCode)
    }

    /**
     * Requires playback.clips to be non-null, since the !! throws otherwise. An index outside the
     * list does nothing: with 5 clips, a selectedPosition of 5 fails the check.
     */
    fun updateClipList() {
        val playback = PlaybackManager.instance
        val clipCount = playback.clips!!.size
        if (selectedPosition >= 0 && selectedPosition < clipCount) {
            binding.textViewTitle.text =
                playback.getContentsInfo().title
            binding.textViewClipTitle.text =
                playback.clips?.get(selectedPosition)?.title
            // Fetches play info for the group code and stores it in the shared playback state
            // before asking the adapter to redraw around selectedPosition; a failure changes
            // nothing.
            APIPlayContentsInfo.Request().apply {
                contentCode = playback.groupCode
            }.send(
                PlaybackManager.instance,
                object : APIClient.Result<PlayInfoData> {
                    override fun onSuccess(code: Int, data: PlayInfoData?) {
                        PlaybackManager.instance.playInfo = data
                        clipListAdapter?.updateList(selectedPosition)
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        return false
                    }
                }
            )
        }
    }
}
