package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.support.v4.media.MediaMetadataCompat
import android.view.GestureDetector
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import kotlinx.coroutines.Job
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.attribute.PaddingValue
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.AlertState
import kr.co.quasanex.youngkangapp.common.view.AlertType
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.player.playback.PlaybackManager
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubViewerViewModel
import resources.DrawableResourceIds
import resources.ColorRes
import resources.StringResources
import databinding.EpubMainBinding
import epubcheck.EpubCheckManager
import player.PlayerListener

class EpubMainFragment : WelaaaBaseFragment(),
    EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener, EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener,
    ViewerBottomMenuLayout.ViewerBottomMenuListener, NoticeAlertView.OnNoticeAlertViewListener,
    OnKeyDownListener, PermissionCallback {

    private var _binding: EpubMainBinding? = null
    private var _isPaused = false
    private var barVisibleJob: Job? = null
    private var gestureDetector: GestureDetector? = null

    var isStopTouch = false

    /**
     * The list is lazy because building it needs requireContext(). Reading it before the fragment
     * is attached would throw.
     */
    private val alertItems: List<AlertState> by lazy {
        listOf(
            AlertState(
                AlertType.Alert,
                requireContext().getString(StringResources.noticeAlertTitle),
                ColorRes.noticeAlertText,
                requireContext().getString(StringResources.noticeAlertMessage),
                ColorRes.noticeAlertText,
                DrawableResourceIds.icNoticeAlert,
                PaddingValue(12.0f, 11.0f, 12.0f, 12.0f),
                requireContext().getString(StringResources.noticeAlertConfirm),
                ColorRes.noticeAlertText,
                backgroundColor = ColorRes.noticeAlertBackground,
            )
        )
    }

    /**
     * The adapter is created with the fragment and registers the fragment as its listener up
     * front.
     */
    private val ttsBoxAdapter = EpubTTSBoxAdapter().apply {
        setOnEpubTTSBoxAdapterListener(this@EpubMainFragment)
    }

    private val epubViewerViewModel: EpubViewerViewModel by activityViewModels()
    private val timerDialog by lazy { EpubTimerDialogFragment(this) }
    private val tooltipAdapter by lazy { TooltipAdapter() }
    private val manager by lazy { requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private val acManager by lazy { requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager }
    private val pageExtractor by lazy { PageExtractor(requireContext()) }

    private val callback = object : OnPageCallback() {
        override fun onPageChanged(
            isLocatorLoading: Boolean,
            current: Int,
            total: Int
        ) {
            // Page-change notifications to the view model are skipped while the locator is still
            // loading, so only settled page moves are reported.
            if (isLocatorLoading.not()) epubViewerViewModel.onPageChanged()

            // The outer check lets the binding be skipped entirely when touch exploration is off.
            // Inside it the condition is already true, so the label only ever becomes visible on
            // this path.
            if (acManager.isTouchExplorationEnabled) {
                bind {
                    it.textViewNavigationVisibility.visibility =
                        if (acManager.isTouchExplorationEnabled) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private val playbackListener = object : PlayerListener {
        override fun onReady(resetPosition: Boolean) = Unit
        override fun onTick(currentSeconds: Long) = Unit
        override fun onPause() {
            bind { it.imageViewAudioPlay.setImageResource(DrawableResourceIds.icAudioPlay) }
        }

        override fun onPlay() {
            if (PlaybackManager.playbackManager.isContentBookIdle()) {
                bind { it.imageViewAudioPlay.setImageResource(DrawableResourceIds.icAudioPause) }
            }
        }
        override fun onStop() {
            bind { it.imageViewAudioPlay.setImageResource(DrawableResourceIds.icAudioPlay) }
        }
        override fun onComplete() {
            bind { it.imageViewAudioPlay.setImageResource(DrawableResourceIds.icAudioPlay) }
        }

        override fun onDataChanged(metadata: MediaMetadataCompat) = Unit
    }

    /**
     * Every view access goes through this helper. When the binding is null, for example after the
     * view is destroyed, the block is dropped silently instead of crashing.
     */
    private fun bind(block: (binding: EpubMainBinding) -> Unit) {
        _binding?.also {
            block(it)
        }
    }

    private fun bindAccessibilityNavigationController() = bind {
        it.textViewNavigationVisibility.visibility = if (acManager.isTouchExplorationEnabled) View.VISIBLE else View.GONE

        // The navigation label is placed before the anchor view in accessibility traversal order,
        // so screen readers reach it first.
        it.textViewNavigationVisibility.accessibilityTraversalBefore = it.viewTraversalAnchor.id
        // accessibility navigation 텍스트 및 간격 조정
        bindAccessibilityNavigationText(it.constraintLayoutTopBar.isVisible)

        // accessibility enable/disable 이벤트 리스너
        acManager.addAccessibilityStateChangeListener { enable ->
            bind { binding ->
                binding.textViewNavigationVisibility.visibility =
                    if (enable && binding.constraintLayoutTopBar.isVisible) View.VISIBLE else View.GONE
            }
        }

        // 텍스트 클릭 시 onClickHtml 과 동일하게 처리
        it.textViewNavigationVisibility.setOnClickListener { onClickHtml() }
    }

    private fun bindAccessibilityNavigationText(visible: Boolean) = bind {
        it.textViewNavigationVisibility.text = if (visible) getString(StringResources.accessibilityNavigationMenuVisible) else getString(StringResources.accessibilityNavigationMenuHidden)

        // The margin is 8dp while the menu is visible and 24dp while it is hidden, converted to
        // pixels here.
        it.textViewNavigationVisibility.updateLayoutParams<ConstraintLayout.LayoutParams> {
            w =
                DPIUtil.shared.dp2px(if (visible) 8.0f else 24.0f).toInt()
        }
    }

    private fun bindAlertButton() = bind {
        // The alarm button is hidden in two cases: TTS is active on "restricted_19" content, or
        // the content is a preview. Otherwise it is shown.
        it.imageViewAlarmButton.visibility =
            if (epubViewerViewModel.getTtsManager()
                    .isActive() && EpubCheckManager.loadData()?.content_age_restrict_type == "restricted_19"
            ) View.GONE else if (epubViewerViewModel.isPreview()) View.GONE else View.VISIBLE

        it.noticeAlertView.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // A click action is added so screen readers announce the notice view as
                // actionable.
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            }
        }

        it.imageViewAlarmButton.contentDescription =
            if (it.constraintLayoutNoticeParent.isVisible) getString(StringResources.alarmButtonNoticeShown) else getString(
                StringResources.alarmButtonNoticeHidden
            )

        // The button is first drawn from the inverse of the stored read flag.
        changeAlertButton(!getHaveRead(), false)

        // Each tap shows the notice when the stored flag is true and hides it otherwise, then
        // stores the inverted flag. Repeated taps therefore toggle the notice.
        it.imageViewAlarmButton.setOnClickListener { _ ->
            val isRead = getHaveRead()
            it.constraintLayoutNoticeParent.visibility = if (isRead) View.VISIBLE else View.GONE
            // The second argument passes whether the TTS exit control is currently visible.
            changeAlertButton(isRead, it.textViewTtsExit.isVisible)

            // The description is recomputed after the visibility change so it matches the new
            // state.
            it.imageViewAlarmButton.contentDescription =
                if (it.constraintLayoutNoticeParent.isVisible) getString(StringResources.alarmButtonNoticeShown) else getString(
                    StringResources.alarmButtonNoticeHidden
                )
            updateHaveRead(!isRead)
        }
    }

    private fun bindAlertView() = bind {
        it.noticeAlertView.accessibilityTraversalBefore = it.viewNoticeTraversalAnchor.id
        it.constraintLayoutNoticeParent.visibility = if (isVisibleAlert()) View.VISIBLE else View.GONE
        it.constraintLayoutNoticeParent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // In landscape or on a tablet the notice takes half the screen width; for example, a
            // 2000px wide screen gives 1000px. Otherwise it uses MATCH_CONSTRAINT and fills its
            // constraints.
            width = with(requireContext()) {
                when {
                    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> DPIUtil.shared.widthPixels / 2
                    Common.isTablet(this) -> DPIUtil.shared.widthPixels / 2
                    else -> ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                }
            }
            // This uses the same landscape-or-tablet condition as the width above, so the two
            // settings change together.
            F =
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    || Common.isTablet(requireContext())
                ) 1f else 0f
        }
        // alertItems holds exactly one entry, so index 0 is always present.
        it.noticeAlertView.setState(alertItems[0])
        it.noticeAlertView.setOnClickListener(this@EpubMainFragment)
    }

    fun bindAudioController() = bind { binding ->

    }

}
