/*
 * Shows a bottom sheet listing the episodes of the series that contains content `cid`, and lets
 * the user turn episode auto-play on or off. After the views are bound, `loadSeries` fetches the
 * series and fills the header, the accessibility text and the list, then scrolls to the current
 * episode. Tapping an episode closes the sheet and asks `PlaybackManager` to play it. The
 * auto-play switch is changed only through `setAutoPlay`, and its checked-change listener is the
 * single place that shows the snack bar, logs the off event and saves `Pref.isNextSeries`.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view.dialog

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToggleListBinding as DialogPlayListBinding
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APISeriesList
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.R
/**
 * Passes itself to the adapter as the item click listener, so taps on episodes come back to
 * `onItemClick`.
 */
class PlayListBottomDialog(
    private val cid: Int,
    private val requestable: Requestable
) : WelaaaBaseBottomSheetDialog<DialogPlayListBinding>(R.layout.bottom_sheet_play_list), PlayListAdapter.OnItemClickListener {

    override fun isDraggable(): Boolean = true

    private fun loadSeries() {
        val request = APISeriesList.Request()
        request.id = cid
        request.send(requestable, object : APIClient.Result<APISeriesList.Response> {
            override fun onSuccess(code: Int, response: APISeriesList.Response?) {
                // The reply can arrive after the sheet is detached; returning here keeps the
                // callback from touching the views.
                if (context == null) return
                response?.let {
                    binding.titleView.text = it.series?.title
                    binding.subtitleView.text = it.series?.contents?.size.toString()

                    val adapter = PlayListAdapter(mContext ?: requireContext(), it.series?.contents ?: arrayListOf(), cid)
                    adapter.setTabClickListener(this@PlayListBottomDialog)
                    binding.recyclerList.adapter = adapter
                    binding.recyclerList.layoutManager = LinearLayoutManager(mContext)
                    // Falls back to row 0 only when the series or its contents are null.
                    val currentPosition =  it.series?.contents?.indexOfFirst { content -> cid == content.id }
                    binding.recyclerList.scrollToPosition(currentPosition ?: 0)
                    binding.seriesInfoLayout.contentDescription = it.series?.title + getString(R.string.play_list_count_description, it.series?.contents?.size.toString())
                }
            }

            // On failure the header and the list are left unfilled.
            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
        removeBlur()
    }

    /**
     * The sheet is dismissed first and playback is started after it. The background and `play()`
     * run only when `playGroupDefaults` reports success. If the current activity is not a
     * `PlayerActivity`, the safe cast yields null and only playback starts.
     */
    override fun onItemClick(code: String, coverImage: String) {
        dismiss()
        PlaybackManager.instance.playGroupDefaults(code) {
            if (it) {
                (ActivityManager.shared.currentActivity as? PlayerActivity)?.setAudioModeBackgroundLayout(coverImage)
                PlaybackManager.instance.mediaControls?.play()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by `onStart`, so clearing the dim flag here leaves the screen behind
        // the sheet undimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind {
            autoPlaySwitch.apply {
                // The switch starts from the saved preference. Setting it here, before the
                // listener is attached, neither saves nor shows anything.
                isChecked = Pref.isNextSeries
                // Returning true keeps the switch from toggling itself; setAutoPlay runs once per tap
                // and sets the state, possibly after a confirmation dialog.
                setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) setAutoPlay()
                    true
                }
                // Fires only when the checked value actually changes. For example, the cancel path
                // sets false on a switch that is already false, so no snack bar appears and
                // nothing is saved.
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        WelaaaSnackBar.make(R.string.snack_player_episode_auto_on_msg)
                            .show()
                    } else {
                        TrackingLogic.logAnalyticsLogEvent(
                            "Player_auto_off_click",
                            TrackingLogic.getContentsProperties(PlaybackManager.instance.getContentsInfo())
                        )
                        WelaaaSnackBar.make(R.string.snack_player_episode_auto_off_msg)
                            .show()
                    }
                    Pref.isNextSeries = isChecked
                }
            }
            closeButton.setOnClickListener {
                dismiss()
            }
            playListRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Turns dragging off on ACTION_DOWN and on for every other action; returning
                    // false never steals the list's touches.
                    behaviour?.isDraggable = !(e.action == MotionEvent.ACTION_DOWN)

                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

            })

            // Without a blur view, a solid background colour is used instead.
            if(blurView == null) backgroundLayout.setBackgroundColor(
                0xFF595A57.toInt())
        }

        // Runs after `bind` so the views the reply fills are ready.
        loadSeries()
    }


    /**
     * Turning auto-play off happens at once. Turning it on needs the confirmation dialog, and only
     * `okClick` checks the switch.
     */
    private fun setAutoPlay() {
        // isChecked is read from inside the touch listener, which keeps the touch from toggling
        // the switch, so it is the state the user is leaving.
        if (!binding.toggleSwitch.isChecked) {
            TotalDialogUtil(
                requireActivity()
            ).twoButtonTitleTextDialog(
                Common.Mode.LightMode,
                getString(R.string.dialog_list_auto_play_on_title),
                getString(R.string.dialog_player_audio_notice),
                okTitle = getString(R.string.dialog_common_btn_confirm),
                cancelTitle = getString(R.string.dialog_common_btn_cancel),
                listener = object :
                    TotalDialogUtil.DialogClickListener {
                    override fun cancelClick() {
                        binding.toggleSwitch.isChecked = false
                    }

                    override fun okClick() {
                        binding.toggleSwitch.isChecked = true
                    }
                }).show(true)
        } else{
            binding.toggleSwitch.isChecked = false
        }
    }
}
