package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import databinding.EpubMainBinding
import java.text.SimpleDateFormat
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.player.playback.PlaybackManager
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideHorizontalBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideUiState
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.DetailReviewListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubRecordFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import resources.DrawableRes
import resources.StringResources
import logging.Logger
import epubcheck.EpubCheckManager

class EpubMainFragment(
) : WelaaaBaseFragment(),
    EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener,
    EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener,
    ViewerBottomMenuLayout.ViewerBottomMenuListener,
    NoticeAlertView.OnNoticeAlertViewListener,
    OnKeyDownListener,
    PermissionCallback {

    private var _binding: EpubMainBinding? = null

    /**
     * 동일시간 player 로그 전송
     */
    private fun sendSameTimeEvent(action: String) {
        val contentData = PlaybackManager.getInstance().getCurrentContentData()
        // Without current ebook contents nothing is logged.
        val contentsData = EpubCheckManager.getCurrentContents() ?: return

        val properties = TrackingLogic.getContentsProperties(contentsData)
        properties["audio_con_class"] = contentData.con_class
        properties["audio_content_title"] = contentData.title
        properties["audio_content_code"] = contentData.code
        properties["audio_content_id"] = contentData.id
        // A null category list is sent as an empty list, not null.
        properties["audio_category_id_list"] =
            contentData.category_codes ?: arrayListOf<String>()
        // The action tells which player event happened while the ebook was open.
        properties["player"] = action
        TrackingLogic.logAnalyticsLogEvent(
            "Same_time_player", properties
        )
    }

    private fun sendEventToAmplitude(
        event: String,
        properties: Map<String, Any?> = TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem),
        isEnableBraze: Boolean = false,
    ) {
        TrackingLogic.logAnalyticsLogEvent(
            event,
            properties,
            isEnableBraze
        )
    }

    private fun sendEventToFireBase(
        event: String,
        properties: Map<String, Any> = emptyMap()
    ) {
        TrackingLogic.sendFirebaseEvent(requireContext(), event, properties)
    }

    private fun setOrientation() {
        if (epubViewerViewModel.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val text = epubViewerViewModel.shareText
            val contentTitle = epubViewerViewModel.currentLink.value.title ?: ""
            pushUpFragment(
                ShareByImageFragment(
                    shareText = text,
                    contentTitle = contentTitle,
                    percentText = epubViewerViewModel.totalPercent,
                    contentItem = epubViewerViewModel.contentItem,
                    referrer = "share_highlight"
                ) {
                    epubViewerViewModel.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    (requireActivity() as WelaaaBaseActivity).requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            )

            // Portrait is locked while the share fragment is open. Its close callback puts both
            // the view model value and the activity back to SCREEN_ORIENTATION_UNSPECIFIED.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Phones keep the layout as inflated. Only tablets are adjusted.
     */
    private fun setTabletBottomLayout() {
        val tablet = Common.isTablet(requireContext())
        when (tablet) {
            true -> bind { setTabletBottomLayoutBinding() }
            false -> {}
        }
    }
    /**
     * On tablets the bottom bar becomes a single 80dp horizontal row. These casts assume the
     * parent types used in the layout and throw ClassCastException if those change.
     */
    private fun EpubMainBinding.setTabletBottomLayoutBinding() {
        linearLayoutBottomBar.apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = DPIUtil.shared.dp2px(80f).toInt()
            }
        }

        constraintLayoutBottom.apply {
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                // Width 0 with weight 1 on both halves makes the LinearLayout split the row
                // equally between them.
                width = 0
                weight = 1f
            }
        }

        frameLayoutBottom.apply {
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                width = 0
                weight = 1f
            }
        }

        // The bottom padding stays 0 so the content sits flush with the row's bottom edge.
        layoutBottomContent.setPadding(
            DPIUtil.shared.dp2px(12f).toInt(),
            DPIUtil.shared.dp2px(12f).toInt(),
            DPIUtil.shared.dp2px(12f).toInt(),
            0
        )

        imageViewSleepTimer.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = 0
                topMargin = 0
            }
        }

        textViewCurrentPercent.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = DPIUtil.shared.dp2px(15f).toInt()
            }
        }

        textViewPage.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                marginEnd = DPIUtil.shared.dp2px(15f).toInt()
            }
        }

        epubSeekBarProgress.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = DPIUtil.shared.dp2px(0f).toInt()
                marginStart = DPIUtil.shared.dp2px(10f).toInt()
                marginEnd = DPIUtil.shared.dp2px(10f).toInt()
            }
        }
    }

    private fun setVisibleTopBar(){
        // Does nothing when the view is already destroyed.
        _binding?.constraintLayoutTopBar?.run {
            setOnVisibilityChangedListener { visibility ->
                Logger.debug("visibility: $visibility")

                if (visibility == View.VISIBLE) {
                    // open bar
                    releaseBarVisibleJob()
                    startBarVisibleJob()

                    (activity as? WelaaaBaseActivity)?.showStatusBar()

                    // 최상단 화면이 기록/리뷰/핫하이라이트 목록이면 시스템 바 노출
                    val top = (activity as? WelaaaBaseActivity)?.getTopFragment()
                    // These list screens sit above the viewer and need the system bar. Leaving it
                    // hidden would cover their content.
                    if (top is EpubRecordFragment || top is DetailReviewListFragment || top is EpubHotHighlightListFragment) {
                        (activity as? WelaaaBaseActivity)?.showSystemBar()
                    }
                } else {
                    releaseBarVisibleJob()

                    // The system bar is hidden only when this fragment is on top. A list screen
                    // pushed above it keeps its bar.
                    if ((activity as? WelaaaBaseActivity)?.getTopFragment() is EpubMainFragment) {
                        (activity as? WelaaaBaseActivity)?.hideSystemBar()
                    }
                }
                // 접근성
                bindAccessibilityNavigationText(visibility == View.VISIBLE)
                // 접근성 바로듣기
                bindEbookPlayNow(visibility == View.VISIBLE)
            }
        }
    }

    internal fun settingStatusBar(){
        // Status-bar icon contrast is set only on API 35 and above. Below that, the icons are left
        // as they are.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            val view = requireActivity().window
            when(epubViewerViewModel.settingManager.getColorSet().value) {
                /**
                 * ## statusBar 아이콘 light mode로 설정
                 */
                is ViewerColorSet.White, is ViewerColorSet.Beige -> {
                    // Light backgrounds need dark icons, which is what isAppearanceLightStatusBars
                    // = true gives.
                    WindowInsetsControllerCompat(view, view.decorView).isAppearanceLightStatusBars = true
                }
                /**
                 * ## statusBar 아이콘 dark mode로 설정
                 */
                is ViewerColorSet.Black, is ViewerColorSet.Chalk -> {
                    // Dark backgrounds need light icons.
                    WindowInsetsControllerCompat(view, view.decorView).isAppearanceLightStatusBars = false
                }
            }
        }
    }

    internal fun showCoachPopup(isDiff: Boolean) {
        val coachList = listOf(
            CoachGuideUiState.Image(
                title = getString(StringResources.coachEpubFirstTitle),
                contents = getString(StringResources.coachEpubFirstContents),
                drawable = DrawableRes.coachEpubFirst
            ),
            CoachGuideUiState.Image(
                title = getString(StringResources.coachEpubSecondTitle),
                contents = getString(StringResources.coachEpubSecondContents),
                drawable = DrawableRes.coachEpubSecond
            ),
            CoachGuideUiState.Image(
                title = getString(StringResources.coachEpubThirdTitle),
                contents = getString(StringResources.coachEpubThirdContents),
                drawable = DrawableRes.coachEpubThird
            )
        )

        val tablet = Common.isTablet(requireContext())
        // Tablets always get the vertical bottom sheet, whatever the orientation. Phones get the
        // horizontal variant only in landscape.
        val modal = when (tablet) {
            true -> CoachGuideBottomSheetDialog(coachList, 0).apply {
                setCoachBottomSheetDialogListener(CoachBottomSheetTabletListener(isDiff, this@EpubMainFragment))
            }
            false -> when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> CoachGuideHorizontalBottomSheetDialog(coachList).apply {
                    setCoachHorizontalBottomSheetDialogListener(CoachHorizontalListener(isDiff, this@EpubMainFragment))
                }
                else -> CoachGuideBottomSheetDialog(
                    coachList,
                    0,
                ).apply {
                    setCoachBottomSheetDialogListener(
                        CoachBottomSheetPhoneListener(
                            isDiff,
                            this@EpubMainFragment
                        )
                    )
                }
            }
        }
        modal.show(parentFragmentManager, "coach_epub")
        // The coach version is stored as soon as show is requested, whether or not the user steps
        // through the guide.
        Pref.epubCoachVersion = 1
    }

    internal fun screenViewCapture(): Bitmap? {
        _binding?.let { mainBinding ->
            val encodedString = "${Pref.welaaaUserId},${epubViewerViewModel.clipCode},${SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(System.currentTimeMillis())}"
                .toByteArray(Charsets.UTF_8)
            val secString =
                Base64.encodeToString(encodedString, Base64.DEFAULT)

            mainBinding.viewWatermark.setLogoBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    DrawableRes.watermarkLogo
                )
            )
            // The watermark is visible only while frameLayout2 draws into the canvas and is hidden
            // again right after. The captured bitmap carries it, but the screen never shows it.
            mainBinding.viewWatermark.isVisible = true
            mainBinding.viewWatermark.run {
                setWatermarkText(secString)
            }

            // The bitmap takes frameLayout2's current width and height. Bitmap.createBitmap throws
            // if either is zero, so this capture only works after the view has been laid out.
            val bitmap = Bitmap.createBitmap(mainBinding.frameLayout2.width, mainBinding.frameLayout2.height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                mainBinding.frameLayout2.draw(this)
            }

            mainBinding.viewWatermark.isVisible = false
            return bitmap
        }
        // Returns null when the binding is already gone, so callers must handle a missing capture.
        return null
    }
}

private class CoachBottomSheetTabletListener(
    private val isDiff: Boolean,
    private val fragment: EpubMainFragment
) : CoachGuideBottomSheetDialog.CoachBottomSheetDialogListener {
    override fun onBindCoachBottomSheetDialogActionOption(businessProcess: CoachGuideBottomSheetDialog.CoachBottomSheetDialogBusinessProcess) {
        when (businessProcess) {
            is CoachGuideBottomSheetDialog.CoachBottomSheetDialogBusinessProcess.Done -> {
                // Only Done leads on, and only when isDiff is set, to the review coach guide on
                // the same fragment manager. Other actions are ignored.
                if (isDiff) DetailReviewWelaaaCoachFragment
                    .showWelaaaCoach(fragment.parentFragmentManager)
            }
            else -> {}
        }
    }

}

private class CoachBottomSheetPhoneListener(
    private val isDiff: Boolean,
    private val fragment: EpubMainFragment
) : CoachGuideBottomSheetDialog.CoachBottomSheetDialogListener {
    override fun onBindCoachBottomSheetDialogActionOption(businessProcess: CoachGuideBottomSheetDialog.CoachBottomSheetDialogBusinessProcess) {
        when (businessProcess) {
            is CoachGuideBottomSheetDialog.CoachBottomSheetDialogBusinessProcess.Done -> {
                // Same rule as the tablet listener: only Done with isDiff opens the review coach
                // guide.
                if (isDiff) DetailReviewWelaaaCoachFragment
                    .showWelaaaCoach(fragment.parentFragmentManager)
            }
            else -> {}
        }
    }
}

private class CoachHorizontalListener(
    private val isDiff: Boolean,
    private val fragment: EpubMainFragment
) : CoachGuideHorizontalBottomSheetDialog.CoachHorizontalBottomSheetDialogListener {
    override fun onBindCoachHorizontalBottomSheetDialogActionOption(businessProcess: CoachGuideHorizontalBottomSheetDialog.CoachHorizontalBottomSheetDialogBusinessProcess) {
        when (businessProcess) {
            is CoachGuideHorizontalBottomSheetDialog.CoachHorizontalBottomSheetDialogBusinessProcess.Done -> {
                // Same rule for the horizontal sheet: only Done with isDiff opens the review coach
                // guide.
                if (isDiff) DetailReviewWelaaaCoachFragment
                    .showWelaaaCoach(fragment.parentFragmentManager)
            }
            else -> {}
        }
    }
}
