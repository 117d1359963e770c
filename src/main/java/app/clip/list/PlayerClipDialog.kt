/*
 * Bottom sheet that lists the clips of the content being played. Online, it requests a clip list
 * centred on the controller's current clip and leaves filling the list to ClipListLoadCallback.
 * Offline, it binds the adapter at once to the controller's clipList, puts a placeholder clip with
 * id -1 at index 0, and scrolls to the playing clip. Choosing a row goes through playClip, which
 * either resumes the current clip or stops playback and loads the chosen one through the
 * controller. clipIndex holds the marked row and is changed by updatePosition.
 */
package app.clip.list

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerLayoutBinding
import app.dialog.PlayerDismissListener
import app.epub.highlight.AchievedCountBinder
import app.navigation.BlurBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import app.player.PlayerResultCallback
import app.player.PlayerUtils
import playback.PlaybackController
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip

class PlayerClipDialog(
    val contentId: Int,
    val requestable: Requestable?,
    contentType: Common.ContentType,
    var clipIndex: Int,
    val playFromStart: Boolean
) : BlurBottomSheetDialog(R.layout.recycler_layout), ClipItemListener {

    var listener: PlayerActivity? = null
    /**
     * Lazy, so the adapter is built only when it is first read. It needs a non-null requestable
     * and registers this dialog as its clip listener, so row choices reach playClip.
     */
    val adapterLazy = lazy<ClipListAdapter?> { ClipListAdapter(requestable!!, playFromStart).also { it.clipListener = this } }
    override fun isFullWidth() = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val controller = PlaybackController.instance
        AchievedCountBinder(21, this, controller).invoke(binding!!)
        val clipCode = controller.clipCode
        if (AppUtil.isOfflineMode()) {
            // set list
            val layout = LinearLayoutManager(requireContext())
            with(binding as RecyclerLayoutBinding) {
                recyclerView.layoutManager = layout
                recyclerView.adapter = adapterLazy.value
            }

            // shoud remove temp clip item
            if (controller.clipList?.getOrNull(0)?.clip_id?.let {
                    it == -1L
                } == true) {
                controller.clipList?.removeAt(0)
            }

            // add new clip item
            val currentClip = APIContentsClip.Clip()
            currentClip.clip_id = -1
            controller.clipList?.add(0, currentClip)

            // scroll to current clip
            val nextIndex = controller.clipList?.indexOfFirst {
                it.clip_code == PlaybackController.instance.clipCode
            } ?: 0
            (binding as RecyclerLayoutBinding).recyclerView.scrollToPosition(nextIndex)
        } else {
            val request = APIContentsClip.Request().apply {
                order = Common.OrderType.older
                content_id = contentId
                center_clip_id = clipCode
                showLoading = true
            }
            request.send(requestable!!, ClipListLoadCallback(this))
        }
        // In landscape, the window may draw past the screen limits, and sticky immersive mode
        // hides the navigation and status bars.
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            val decorView = dialog?.window?.decorView
            decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        dialog?.setOnDismissListener(PlayerDismissListener(1))
    }

    override fun playClip(clipCode: String) {
        dismiss()

        // dismiss has already run, so the sheet closes even when no PlayerActivity listener is set
        // and nothing is played.
        val activity = listener as PlayerActivity? ?: return
        // set clip position
        with(PlaybackController.instance) {
            // If the chosen clip is the controller's current one, it is not reloaded: it is
            // rewound to 0 when near its end, resumed if paused, and the play permission is
            // checked.
            if (clipCode == clipList?.getOrNull(currentIndex)?.clip_code) {
                if (isNearEnd()) {
                    mediaControls?.seekTo(0L)
                }
                if (!isPlaying()) {
                    mediaControls?.play()
                }
                PlayerUtils.checkPlayPermission(activity)
                return
            }
            // start new playback of the selected clip
            stopPlayback()
            // The clip is loaded by code with loading shown, and the result goes to
            // PlayerResultCallback for this activity.
            loadClip(
                clipCode, true,
                showLoading = true,
                PlayerResultCallback(activity, 1)
            )
        }

        activity.m_playerClipDialog?.dismiss()
    }

    override fun dismiss() {
        super.dismiss()

        (ActivityManager.shared.currentActivity as? PlayerActivity)?.removeBlurEffect()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /** The index of the clip marked as current in the list. */
    val currentIndex: Int get() = clipIndex

    /** Moves the current mark to the given clip and redraws the list. */
    fun updatePosition(contentType: Common.ContentType, index: Int) {
        // Only the index and the redraw change here; the contentType argument is not read.
        clipIndex = index
        adapterLazy.value?.notifyDataSetChanged()
    }
}
