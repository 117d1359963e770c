package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import databinding.EpubMainBinding
import databinding.ExpandTabletDialogBinding
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubSearchContentBottomSheetDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar
import kr.co.quasanex.youngkangapp.R.string as StringResources
class EpubMainFragment : WelaaaBaseFragment(), EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener, EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener,
    ViewerBottomMenuLayout.ViewerBottomMenuListener, NoticeAlertView.OnNoticeAlertViewListener,
    OnKeyDownListener, PermissionCallback {
    private var _binding: EpubMainBinding? = null

    private class NextBookInfoDialogListener(private val fragment: EpubMainFragment) :
        TotalDialogUtil.OnTwoButtonTextDialogListener {
        override fun onClickPositive(view: View?) {
        }
    }

    private fun onNextBookInfoClick(view: View) {
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val darkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(activity).twoButtonTitleTextDialog(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            getString(StringResources.nextBookDialogTitle),
            getString(StringResources.nextBookDialogMessage),
            getString(StringResources.nextBookDialogButton),
            getString(StringResources.dialogCancel),
            isCancelable = true,
            listener = NextBookInfoDialogListener(this)).show(false)
    }

    fun bindPlayCircleView() {
        val shape = GradientDrawable()
        // If the binding is gone, the colour resource id falls back to 0, and
        // ContextCompat.getColor would then be asked for resource 0.
        val colorId = ContextCompat.getColor(requireContext(),
            _binding?.colorSet()
                ?.vText100 ?: 0)
        shape.shape = GradientDrawable.OVAL
        shape.setColor(colorId)
        val view = _binding?.viewPlayCircle
        // This replaces the existing layout params with plain ViewGroup.LayoutParams of 32dp by
        // 32dp, so any constraint or margin settings held in the previous params are lost.
        view?.layoutParams = ViewGroup.LayoutParams(DPIUtil.shared.dp2px(32f).toInt(),
            DPIUtil.shared.dp2px(32f).toInt())
        view?.background = shape
    }

    private fun bindPreview() {
        // The dialog appears only when touch exploration is on and the book is a preview. In every
        // other case this returns without doing anything.
        if (!acManager.isTouchExplorationEnabled || !epubViewerViewModel.isPreview) {
            return
        }
        TotalDialogUtil(activity).oneButtonTitleTextDialog(if (context?.isDarkMode() == true) Common.Mode.DarkMode else Common.Mode.LightMode,
            title = getString(StringResources.previewDialogTitle),
            text = getString(StringResources.previewDialogMessage),
            buttonText = getString(StringResources.dialogConfirm),
            listener = null).show(true)
    }

    fun bindSameTimeTooltip() {
        if (!epubViewerViewModel.isSameTimePlay || !Pref.isSameTimeTooltip) return

        _binding?.linearLayoutSameTooltip?.visibility = View.VISIBLE

        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener { updated ->
            bind {
                linearLayoutSameTooltip.alpha = updated.animatedValue as Float
                // This registers another end listener on every animation frame, so several copies
                // run when the fade ends. Each one only hides the same view.
                animator.doOnEnd { linearLayoutSameTooltip.isVisible = false }
            }
        }
        animator.duration = 1000L
        // The tooltip stays fully opaque for 5 seconds, then fades from alpha 1 to 0 over 1 second
        // and is hidden when the fade ends.
        animator.startDelay = 5000L
        animator.start()

        // Anchor positions arrive in pixels and are converted to dp before the 16dp comparison.
        // The listener fires on every relayout, but it only acts while the tooltip is still
        // visible.
        _binding?.viewSameTimeAnchor?.addOnLayoutChangeListener { _, left, _, _, _, _, _, _, _ ->
            val leftDp = DPIUtil.shared.px2dp(left).toInt()
            bind {
                if (linearLayoutSameTooltip.isVisible) {
                    // at a left edge of 16dp the tooltip points from the left, otherwise from the right
                    if (leftDp == 16) {
                        imageViewArrowBottomLeft.isVisible = true
                        imageViewArrowBottomRight.isVisible = false
                    } else {
                        imageViewArrowBottomLeft.isVisible = false
                        imageViewArrowBottomRight.isVisible = true
                    }
                    linearLayoutSameTooltip.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // A bias of 0 pins the tooltip to the start of its constraints and 1 to
                        // the end, which matches the arrow chosen above.
                        horizontalBias = if (leftDp == 16) 0f else 1f
                    }
                }
            }
        }

        // The flag is cleared as soon as the tooltip is scheduled, so it is shown at most once
        // even if the fragment closes before the fade finishes.
        Pref.isSameTimeTooltip = false
    }

    private fun bindSearchContent() {
        bind {
            if (epubViewerViewModel.isPreview) {
                imageViewSearchContent.isVisible = false
            }
            with(BindingUtils) {
                imageViewSearchContent.setOneClickListener {
                    (activity as? WelaaaBaseActivity)?.applyDarkMode()
                    // Analytics are logged only when the app is online.
                    if (!Utils.isOffLineMode()) TrackingLogic.logAnalyticsLogEvent("Viewer_search_book_click",
                        TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem))

                    val text = epubViewerViewModel.searchQuery.value
                    // The search runs only when a query exists and page extraction has finished.
                    // Otherwise the dialog opens with the query but no new search is started.
                    if (text.isNotEmpty() && pageExtractor.pageExtractStatus.value) {
                        // The coroutine is tied to the view lifecycle, so it is cancelled if the
                        // view is destroyed while the search is still running.
                        viewLifecycleOwner.lifecycleScope.launch {
                            epubViewerViewModel.searchContent(context, pageExtractor.allBookData, text)
                        }
                    }

                    val dialog: WelaaaExpandTabletDialogFragment<ExpandTabletDialogBinding> =
                        EpubSearchContentBottomSheetDialogFragment(searchQuery = text,
                            moveToPage = { searchResult -> moveToPageIncludeContent(searchResult) },
                            listener = SearchContentDialogListener(this@EpubMainFragment))
                    // The tag identifies the dialog inside childFragmentManager, so it belongs to
                    // this fragment.
                    dialog.show(childFragmentManager, "dialog_search_content")
                }
            }
        }
    }

    fun bindSeekBarProgress(total: Int) {
        fun ViewerSeekBar.bindSeekBarBinding() {
            val seekBarText = "${getString(StringResources.seekBarDescription)}, ${getString(StringResources.seekBarHint)}"
            contentDescription = seekBarText
            setOnTouchListener { view, ev -> onSeekBarTouch(this, view, ev) }
            // The seek bar range runs from 0 to total, so progress values map directly to page
            // indices up to total.
            max = total
            setOnSeekBarChangeListener(SeekBarChangeListener(this@EpubMainFragment))
        }

        bind {
            // Rebinding sets new touch and change listeners and replaces the old ones, so calling
            // this again when total changes is enough to update max.
            viewerSeekBar.run { bindSeekBarBinding() }
        }
    }

    // The seek bar takes no touches while the TTS listening view is shown; lifting the finger explains why.
    private fun onSeekBarTouch(seekBar: ViewerSeekBar, view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            if (_binding?.viewTTSListening?.isVisible == true) {
                (activity as? WelaaaBaseActivity)?.applyDarkMode()
                val darkMode = seekBar.context?.isDarkMode() ?: false
                WelaaaSnackBar.make(StringResources.seekBarLockedWhileListening)
                    .show(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
            }
        }

        // Returning true consumes the event, so the seek bar ignores every touch while the TTS
        // listening view is visible. The snackbar appears only on ACTION_UP, which shows it once
        // per gesture instead of on every move event.
        return _binding?.viewTTSListening?.isVisible == true
    }

    private class SeekBarChangeListener(private val fragment: EpubMainFragment) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    private class SearchContentDialogListener(private val fragment: EpubMainFragment) :
        EpubSearchContentBottomSheetDialogFragment.OnEpubSearchContentDialogListener {
        override fun updateEpubSearchContent(isEnable: Boolean) {
        }
    }

    private fun bindTTSDownload() {
        fun EpubMainBinding.onTTSDownloadCancelClick(view: View) {
            epubViewerViewModel.ttsFileCancel()
            frameLayoutDownloadBackground.isVisible = false
            // The label and bar are reset to 0 along with hiding the overlay, so the next download
            // starts from an empty display.
            textViewDownloadPercent.text = getString(StringResources.ttsDownloadProgress, "0")
            progressIndicatorDownload.progress = 0
        }

        _binding?.run {
            viewDownloadCancel.setOnClickListener { onTTSDownloadCancelClick(it) }
            frameLayoutDownloadBackground.setOnClickListener { onTTSDownloadBackgroundClick(it) }
        }
    }

    private fun bindTTSListening() {
        _binding?.viewTTSListening?.contentDescription =
            "${getString(StringResources.ttsListeningDescription)}, ${getString(StringResources.ttsListeningHint)}"
        _binding?.viewTTSListening?.setOnClickListener { onTTSListeningClick(it) }
        _binding?.viewTTSTooltip?.contentDescription =
            "${getString(StringResources.ttsTooltipDescription)}, ${getString(StringResources.ttsTooltipHint)}"
        _binding?.viewTTSTooltip?.setOnClickListener { onTTSTooltipClick(it) }
    }
}
