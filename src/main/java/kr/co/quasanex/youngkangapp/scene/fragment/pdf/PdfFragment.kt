/*
 * Shows one PDF page, or a two-page spread, as bitmaps in image views, and turns touch gestures
 * into page turns, taps, zoom resets and brightness changes. onViewCreated runs a fixed sequence:
 * it finds the parent's pager, starts the loading overlay, installs the touch handler and starts
 * rendering. Rendering draws each page through the activity-scoped viewer model's renderer, waits
 * briefly and then calls loaded(), which hides the overlay and cancels any loading job still
 * pending. Page turns and the last-read page are reported through OnPdfFragmentListener, and the
 * parent ViewPager2's swipe input is switched off during touches and restored when loading
 * finishes.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import epubcheck.EpubCheckManager
import app.databinding.LottieZoomLayoutBinding as FragmentPdfBinding
import kr.co.quasanex.youngkangapp.R
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs

import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.extensions.renderAndClose
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfFileManager
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfSettingManager
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfFragmentViewModel
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel

/**
 * pageNumber is the pager position, not always a PDF page index: in spread mode it addresses pages
 * pageNumber*2 and nearby. A null listener makes taps and swipes change nothing beyond zoom.
 */
class PdfFragment(
    private val pageCount: Int,
    private val pageNumber: Int,
    private val listener: OnPdfFragmentListener?,
    private val onLoaded: () -> Unit,
    private val isFirstPageVisible: Boolean,
    private val bothSide: Boolean,
) : Fragment() {
    // 좌우 양쪽에 보여줄지 유무
    private val isBothSide
        get() = when (isFirstPageVisible) {
            // When the first page is shown on its own, position 0 never forms a spread. Example:
            // pageCount 10, pageNumber 3, bothSide true gives true, since 10 >= 6.
            true -> pageNumber != 0 && bothSide && pageCount >= pageNumber * 2
            false -> bothSide && pageCount >= pageNumber * 2
        }

    /**
     * Spread positions map to twice the pager index. For example, pageNumber 3 gives 6;
     * single-page mode uses pageNumber as it is.
     */
    private val currentPage
        get() = if (isBothSide) pageNumber * 2
        else pageNumber

    /**
     * This model is shared with the activity and supplies the renderer, the total page count, the
     * book id, the anchoring page and the live settings.
     */
    private val pdfViewerViewModel: PdfViewerViewModel by activityViewModels()
    /**
     * Stays null when the parent is not a PdfMainFragment, which makes every pager-input toggle in
     * this class a no-op.
     */
    private var vp: ViewPager2? = null
    /**
     * Holds the coroutine that shows the loading overlay, so that loaded() can cancel it if
     * rendering finishes first.
     */
    private var loadingJob: Job? = null
    /**
     * A hand-written factory is needed because the view model takes three constructor
     * dependencies. The touch handler reads its settings to choose scroll or page handling.
     */
    private val pdfFragmentViewModel: PdfFragmentViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return PdfFragmentViewModel(
                    PdfFileManager.getInstance(WelaaaApplication.appContext),
                    EpubCheckManager,
                    PdfSettingManager
                ) as T
            }

        }
    }

    /**
     * These callbacks are invoked only from the touch handler: onPage asks for navigation,
     * saveLatestPage records a position, and onClick reports a centre tap.
     */
    interface OnPdfFragmentListener {
        fun saveLatestPage(page: Int)
        fun onClick()
        fun onPage(page: Int)
    }

    private var _binding: FragmentPdfBinding? = null
    /**
     * The non-null accessor throws between onDestroyView and the next onCreateView, so code that
     * can run after the view is gone goes through _binding instead.
     */
    internal val binding get() = _binding!!

    private var startTouchTime = 0L
    private var _startX = -1f
    private var _startY = -1f
    /**
     * Set once a vertical fling has changed brightness during the current gesture; it stops the
     * following UP from also turning a page.
     */
    private var _brightnessMode = false
    /**
     * Obtained on ACTION_DOWN and recycled on UP/CANCEL or in onDestroyView. A DOWN that finds a
     * leftover tracker clears it instead of obtaining another.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * Set by the gesture detector's long-press callback and reset on each ACTION_DOWN. While it is
     * set, brightness changes are skipped and UP returns before any page handling.
     */
    private var _isLongPressed = false

    /**
     * Every event goes to the zoomable view and the gesture detector first. Pinches and zoomed
     * states are then consumed so the pager cannot steal them. Only at 1x zoom is the gesture read
     * as a tap or swipe, with different rules for scroll and page turning.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindImageViewTouchListener() {
        val gestureDetector = GestureDetector(requireContext(), object: GestureDetector.SimpleOnGestureListener() {
            // Returns to 1x on a double tap; returning false keeps the event from counting as
            // consumed by the detector.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                binding.pdfView.zoomTo(1f, true)
                return false
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                _isLongPressed = true
            }

        })
        binding.pdfView.setOnTouchListener { view, motionEvent ->
            // 두 개 이상의 터치 이벤트가 발생한 경우하 viewPager의 Touch 이벤트를 차단
            if (motionEvent.pointerCount > 1) {
                // Multi-touch is passed to the zoom view and consumed, so pinches never reach the
                // pager or the page-turn logic.
                view.onTouchEvent(motionEvent)
                return@setOnTouchListener true
            }

            // Pager swiping is disabled for every single-pointer event. It is re-enabled in
            // loaded() and by the loading overlay's listener, not here.
            vp?.isUserInputEnabled = false
            view.onTouchEvent(motionEvent)
            gestureDetector.onTouchEvent(motionEvent)

            // 줌이 1배가 아닐 경우 (줌을 할 경우)
            when (binding.pdfView.engine.zoom in 0.99999993..1.0100002) {
                // The small range counts values slightly off 1x as unzoomed. Panning is then
                // disabled so swipes turn pages instead of moving the image.
                true -> {
                    binding.pdfView.setHorizontalPanEnabled(false)
                    binding.pdfView.setVerticalPanEnabled(false)
                }

                // While zoomed, panning is enabled and the event is consumed, so no page turn or
                // tap is processed until the zoom returns to 1x.
                false -> {
                    binding.pdfView.setHorizontalPanEnabled(true)
                    binding.pdfView.setVerticalPanEnabled(true)
                    return@setOnTouchListener true
                }
            }

            // Chooses the mode from the fragment view model's settings, while the page-mode branch
            // below re-checks the method through the shared viewer model's setting manager.
            when (pdfFragmentViewModel.getSettings().method is ViewerPageTurningMethod.Scroll) {
                true -> {
                    when (motionEvent.action) {
                        // Only the starting Y is needed in scroll mode; X is ignored.
                        MotionEvent.ACTION_DOWN -> {
                            _startY = motionEvent.y
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            val gapY = motionEvent.y - _startY
                            // Vertical travel under 30dp counts as a tap: the click is reported
                            // and the current position is saved without navigating.
                            if (abs(gapY) < DPIUtil.shared.dp2px(30f)) {
                                listener?.onClick()
                                // 최신 페이지를 저장
                                listener?.saveLatestPage(pageNumber)
                                return@setOnTouchListener false
                            }

                            // A swipe up (negative gapY) advances and a swipe down goes back,
                            // clamped between 0 and totalPageSize.
                            var page =
                                if (gapY < 0) {
                                    (pageNumber + 1).coerceAtMost(pdfViewerViewModel.totalPageSize)
                                } else {
                                    (pageNumber - 1).coerceAtLeast(0)
                                }
                            // 최신 페이지를 저장
                            listener?.saveLatestPage(page)
                            listener?.onPage(page)
                        }
                    }
                    return@setOnTouchListener false
                }

                false -> {
                    // 터치가 시작
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        // Resets all per-gesture state so that flags from the previous touch
                        // cannot affect this one.
                        _brightnessMode = false
                        _startX = motionEvent.x
                        _startY = motionEvent.y
                        startTouchTime = System.currentTimeMillis()
                        _isLongPressed = false  // 롱탭 여부 초기화

                        // velocityTracker 인스턴스가 없다면 새로운 객체를 생성합니다.
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain()
                        } else {
                            // 초기화하기 위해 이전에 기록된 터치 이벤트 정보를 지웁니다.
                            velocityTracker?.clear()
                        }

                        // VelocityTracker 에 현재 터치 이벤트를 추가합니다.
                        velocityTracker?.addMovement(motionEvent)
                    } else if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                        // 터치가 움직이고, 롱탭 상태가 아닌 경우
                        val absY = abs(motionEvent.y - _startY)

                        // 페이지 넘김 모드이면서 y축 움직임의 절대값이 90dp 이상일 때만 속도를 계산
                        if (!_isLongPressed &&
                            pdfViewerViewModel.settingManager.method.value is ViewerPageTurningMethod.Page &&
                            absY >= DPIUtil.shared.dp2px(90f)
                        ) {
                            // Movement is added to the tracker only after the finger has travelled
                            // 90dp vertically, so the velocity reflects only the later part of the
                            // drag.
                            velocityTracker?.addMovement(motionEvent)
                            velocityTracker?.computeCurrentVelocity(1000) // 단위를 픽셀/초로 설정

                            val velocityY =
                                velocityTracker?.yVelocity ?: 0f // y축 속도를 구합니다. 양수면 아래로, 음수면 위로 움직이는 것입니다.
                            // 특정 속도 이상일 때만 이벤트 처리를 합니다. (Sensitivity)
                            val speedThreshold = 1000
                            // 페이지 설정 방법
                            if (abs(velocityY) >= speedThreshold &&
                                pdfViewerViewModel.settingManager.method.value is ViewerPageTurningMethod.Page &&
                                pdfViewerViewModel.settingManager.controlBrightnessGesture.value
                            ) {
                                // Each qualifying MOVE event changes brightness by one step, so a
                                // long fast drag applies many ±2 steps.
                                changeBrightness(velocityY.toInt())
                                _brightnessMode = true
                            }
                        }
                    } else if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                        // A long press ends without a page turn or click, and the tracker is left
                        // to the next DOWN or onDestroyView.
                        if (_isLongPressed) return@setOnTouchListener false
                        // The tracker is released at the end of every non-long-press gesture; the
                        // next DOWN obtains a fresh one.
                        velocityTracker?.recycle()
                        velocityTracker = null

                        // 밝기 조절 모드가 아닌 경우
                        if (!_brightnessMode) {
                            // When the gesture changed brightness, all of this is skipped and the
                            // listener ends by returning true.
                            val gapX = motionEvent.x - _startX
                            val absX = abs(gapX)
                            // Horizontal travel under 30dp is a tap, and where it lands decides
                            // the action.
                            if (absX < DPIUtil.shared.dp2px(30f)) {
                                // The left fifth and the right fifth of the screen are page-turn
                                // zones. For example, a width of 1080px gives left taps at x ≤ 216
                                // and right taps at x ≥ 864.
                                val leftClickMaxX = DPIUtil.shared.widthPixels / 5f
                                val rightClickMinX = DPIUtil.shared.widthPixels * 0.8f
                                if (motionEvent.x <= leftClickMaxX) {
                                    val page = (pageNumber - 1).coerceAtLeast(0)
                                    listener?.onPage(page)
                                    // 최신 페이지를 저장
                                    listener?.saveLatestPage(page)
                                    return@setOnTouchListener false
                                } else if (motionEvent.x >= rightClickMinX) {
                                    // Unlike the bounds check in bindPage, this allows
                                    // totalPageSize itself as a target.
                                    val page = (pageNumber + 1).coerceAtMost(pdfViewerViewModel.totalPageSize)
                                    listener?.onPage(page)
                                    // 최신 페이지를 저장
                                    listener?.saveLatestPage(page)
                                    return@setOnTouchListener false
                                } else {
                                    // Only a real UP counts as a centre tap; a cancelled gesture
                                    // in the middle zone does nothing.
                                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                                        listener?.onClick()
                                        // 최신 페이지를 저장
                                        listener?.saveLatestPage(pageNumber)
                                    }
                                }
                                return@setOnTouchListener false
                            } else {
                                // 모션 이벤트가 UP 일때만 이벤트 발생
                                if (motionEvent.action == MotionEvent.ACTION_UP) {
                                    // A leftward swipe (negative gapX) goes to the next page and a
                                    // rightward swipe to the previous one. Cancelled swipes do not
                                    // navigate.
                                    val page = if (gapX < 0) {
                                        (pageNumber + 1).coerceAtMost(pdfViewerViewModel.totalPageSize)
                                    } else {
                                        (pageNumber - 1).coerceAtLeast(0)
                                    }
                                    // 최신 페이지를 저장
                                    listener?.saveLatestPage(page)
                                    listener?.onPage(page)
                                }
                                return@setOnTouchListener false
                            }
                        }
                    } else {
                        return@setOnTouchListener false
                    }

                    // Reached after DOWN, MOVE, or an UP that changed brightness; these events are
                    // consumed.
                    return@setOnTouchListener true
                }
            }
        }
    }

    /**
     * Indices outside 0 until totalPageSize, a missing renderer or a page that fails to open all
     * leave the view unchanged. This lets the spread code ask for index -1 or past the end without
     * checks. The bitmap is rendered at the given width.
     */
    internal suspend fun bindPage(
        view: ImageView,
        pageNumber: Int,
        width: Int,
    ) {
        coroutineScope {
            // number 입력값이 실제 페이지 범위에 있을 경우만 실행
            if (pageNumber in 0..<pdfViewerViewModel.totalPageSize) {
                // The page is closed by renderAndClose after drawing, so each call opens and
                // releases its own page.
                pdfViewerViewModel.renderer.value?.let { renderer ->
                    renderer.openPage(pageNumber)?.let { page ->
                        val bitmap = page.renderAndClose(width)
                        view.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    /**
     * The pager reference is used only to switch its user input on or off around touches and
     * loading.
     */
    private fun bindViewPager2() {
        val pdfMainFragment: PdfMainFragment? = parentFragment as? PdfMainFragment
        vp = pdfMainFragment?.let { pdfMainFragment.viewPager2 }
    }

    /**
     * Changes brightness by a fixed step rather than in proportion to the velocity; only the sign
     * of velocityY matters. The base value is the system brightness or the viewer's own, depending
     * on isDeviceBright. Each read casts the setting to ViewerBrightness, and that cast throws for
     * any other type.
     */
    private fun changeBrightness(velocityY: Int) {
        val brightness =
            when ((pdfViewerViewModel.settingManager.brightness.value as ViewerBrightness).isDeviceBright) {
                true -> (pdfViewerViewModel.settingManager.brightness.value as ViewerBrightness).systemBrightness
                false -> (pdfViewerViewModel.settingManager.brightness.value as ViewerBrightness).brightness
            }


        // 양수 속도(아래로)는 밝기 감소, 음수 속도(위로)는 밝기 증가
        val brightnessChange = if (velocityY > 0) -2 else 2
        // Example: a base of 100 and a downward fling (positive velocity) gives 98; values stay
        // within 0..255.
        val newBrightness = (brightness + brightnessChange).coerceIn(0..255) // 현재 밝기에 변화량 적용
        // 밝기 설정
        if ((pdfViewerViewModel.settingManager.brightness.value as ViewerBrightness).isDeviceBright) {
            // Writing Settings.System requires the app to hold the write-settings permission.
            Settings.System.putInt(
                requireContext().contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                newBrightness
            )
            // 현재 윈도우의 밝기 설정을 업데이트하려면
            val window = ActivityManager.shared.currentActivity?.window
            val layoutParams = window?.attributes
            // Window brightness is a fraction from 0 to 1, so 98 becomes about 0.384.
            layoutParams?.screenBrightness = newBrightness.toFloat() / 255
            window?.attributes = layoutParams
        }
        // Stored in both modes, so the viewer's own brightness setting follows the gesture even
        // when the device value was not written.
        pdfViewerViewModel.settingManager.setBrightness(newBrightness)
    }

    /**
     * PDF 뷰 로딩 완료
     */
    private fun loaded() {
        // Cancels the loading job, so an info lookup that finishes late cannot show the overlay
        // again over pages that are already rendered.
        loadingJob?.cancel()
        binding.linearLayoutLoading.visibility = View.GONE
        when(isBothSide) {
            true -> binding.imageViewPdfLeft.visibility = View.VISIBLE
            false -> {}
        }
        // The right image exists only if its index is within pageCount. The index matches the one
        // openPage() renders so visibility stays consistent.
        val rightIndex = if (isBothSide && !isFirstPageVisible) currentPage + 1 else currentPage
        // Example in spread mode with the first page shown alone and pageNumber 3: the right index
        // is 6, which is shown when pageCount is above 6.
        if (rightIndex < pageCount) {
            binding.imageViewPdfRight.visibility = View.VISIBLE
        }
        // Pager swiping comes back only for the anchored page; other preloaded pages leave it off.
        vp?.isUserInputEnabled = pdfViewerViewModel.currentAnchoringPage == pageNumber

        (parentFragment as? PdfMainFragment)?.loaded()
        onLoaded()
    }

    /**
     * PDF 뷰 로딩 시작
     */
    private fun loading() {
        // Looks up the book's info before showing the overlay, so the message can say whether this
        // is a preview. If the info is null, no overlay is shown.
        loadingJob?.cancel()
        // Bound to the view lifecycle, so the job is cancelled when the view is destroyed.
        loadingJob = viewLifecycleOwner.lifecycleScope.launch {
            val value = EpubCheckManager.epubInfoUseCase.invoke(pdfViewerViewModel.bookId)
            if (value == null) {
                return@launch
            }

            // The UI work runs on the main dispatcher and goes through _binding in case the view
            // has been destroyed before the lookup returns.
            withContext(Dispatchers.Main) {
                setLoadingView(value.isPreview)
                _binding?.linearLayoutLoading?.visibility = View.VISIBLE
                when(isBothSide) {
                    true -> _binding?.imageViewPdfLeft?.visibility = View.GONE
                    false -> {}
                }
                if (currentPage < pageCount) {
                    _binding?.imageViewPdfRight?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Draws the page or spread at a width that depends on the screen. After both bitmaps are bound
     * it waits, then calls loaded(). The anchored page waits 800ms and the others 100ms.
     */
    private fun openPage() {
        val delayTime = if (pdfViewerViewModel.currentAnchoringPage == pageNumber) 800L else 100L
        viewLifecycleOwner.lifecycleScope.launch {
            // API 26 미만의 태블릿이 아닌 기기에서는 Bitmap 크기를 절반으로 줄인다.
            val widthDependCount = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Before Android O, non-tablets render at half width.
                if (!Common.isTablet(requireContext())) {
                    2
                } else {
                    1
                }
            } else {
                1
            }
            // 비트맵의 크기를 화면 폭에 따라 결정한다
            val pageInfo = when(isBothSide) {
                // The right page is the one at index currentPage (+1 when the first page is not
                // shown alone), and the left page is the one before it. Example: on a 1080px
                // screen on API 26 or later, each half of the spread is 540px wide.
                true -> {
                    listOf(
                        pageNumber * 2 + when (isFirstPageVisible) {
                            true -> 0
                            false -> 1
                        },
                        DPIUtil.shared.widthPixels / (widthDependCount * 2)
                    )
                }
                false -> {
                    listOf(pageNumber, DPIUtil.shared.widthPixels / widthDependCount)
                }
            }

            // pageInfo packs [page index, bitmap width] into a list and is read back by position.
            val page = pageInfo[0]
            val width = pageInfo[1]
            if (isBothSide) {
                // Each async result is awaited at once, so the left page is drawn fully before the
                // right one starts.
                val leftPage = async {
                    bindPage(binding.imageViewPdfLeft, page - 1, width)
                }
                leftPage.await()
            }
            if (page < pageCount) {
                val rightPage = async { bindPage(binding.imageViewPdfRight, page, width) }
                rightPage.await()
            }

            // Keeps the overlay on screen briefly after rendering; a longer delay is used for the
            // page the pager is anchored on.
            delay(delayTime)

            // Runs only if the view lifecycle is still active, because the coroutine is cancelled
            // with the view.
            loaded()
        }
    }

    /**
     * Sets the overlay's message, colours and Lottie animation from the preview flag and the
     * current colour set. The casts throw if the colour setting is not a ViewerColorSet.
     */
    @SuppressLint("ClickableViewAccessibility")
    internal fun setLoadingView(isPreview: Boolean) {
        _binding?.messageText?.let { textView ->
            val textId =
                when (isPreview) {
                    true -> R.string.pdf_loading_preview

                    false -> R.string.pdf_loading
                }
            textView.text = getString(textId)
        }
        // Both the overlay tint and the text colour come from the same UI state, so they always
        // match the chosen theme.
        val pdfColorState =
            ViewerColorSetUiState.convertColorSetToColorUiState(pdfViewerViewModel.settingManager.colorSet.value as ViewerColorSet)

        _binding?.linearLayoutLoading?.let { layout ->
            layout.backgroundTintList =
                ColorStateList.valueOf(
                    requireContext().getColor(pdfColorState.loadingBackgroundColor)
                )
        }
        _binding?.messageText?.let { textView ->
            textView.setTextColor(requireContext().getColor(pdfColorState.vText100))
        }

        _binding?.animationView?.let { lottieView ->
            lottieView.setAnimation(pdfColorState.loadingLottieForPdf)
        }

        _binding?.animationView?.let { lottieView -> lottieView.playAnimation() }

        _binding?.linearLayoutLoading?.let {
            // Pager swiping is blocked while a finger is on the overlay and allowed again on UP or
            // CANCEL. Returning false leaves the event unconsumed.
            it.setOnTouchListener { v, event ->
                vp?.isUserInputEnabled = event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL
                return@setOnTouchListener false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here and read through the non-null binding property until
        // onDestroyView.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf, container, false)

        return binding.root
    }

    /**
     * Clears both image views and drops the binding so that the views and their bitmaps are no
     * longer referenced by this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding?.imageViewPdfRight?.setImageBitmap(null)
        _binding?.imageViewPdfLeft?.setImageBitmap(null)
        _binding = null
        // The tracker is recycled and its reference dropped here.
        velocityTracker?.recycle()
        velocityTracker = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        bindViewPager2()
        loading()

        bindImageViewTouchListener()

        openPage()
    }
}
