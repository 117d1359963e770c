/*
 * A full-screen bottom sheet that shows the reading record for one content item in a single
 * RecyclerView, with a detail section (cover, rating, reading summary) stacked above a paged
 * history list. When the view is created it starts four view-model loads, observes their LiveData,
 * sizes itself to the screen, wires the buttons and then builds the adapters; each observer pushes
 * non-null values into the matching adapter. Rating changes go through updateRating to the view
 * model and are echoed to an optional external listener and a snackbar. Status edits and sharing
 * open child bottom sheets on the activity's fragment manager, and status actions are logged to
 * analytics.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.reading_record

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.CardRecyclerBinding2 as ReadingRecordBottomDialogBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.ReviewRatingAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.PrivaDexViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * contentId keys every load, rating and status call; fragment is only handed on to the share
 * dialog.
 */
class PrivaDexBottomDialog(
    private val contentId: Int,
    private val contentType: Common.ContentType,
    private val fragment: WelaaaBaseFragment
) : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: ReadingRecordBottomDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * Optional outside listener, set through setOnReviewListener, told about rating changes before
     * the view model is called.
     */
    private var _listener: ReviewRatingAdapter.OnReviewRatingListener? = null

    private val viewModel by viewModels<PrivaDexViewModel>()

    /**
     * The adapters stay null until setupRecyclerView runs, so every use of them goes through ?.
     */
    private var readingHistoryAdapter: PrivaDexHistoryAdapter? = null
    private var privaDexDetailAdapter: PrivaDexDetailAdapter? = null
    private var concatAdapter: ConcatAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets data-binding expressions in the layout observe LiveData with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        // Observers are registered before the adapters exist; this works because LiveData only
        // delivers once the view lifecycle reaches STARTED, after onViewCreated has returned.
        initLoad()
        initObserve()
        setupDialogHeight()
        setupListener()
        setupRecyclerView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Dim is zeroed at creation, and the dim flag is also cleared once the sheet is shown.
        window?.setDimAmount(0f)
        dialog.setOnShowListener { dialogInterface ->
            // 바텀시트 다이얼로그
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // 화면에 활성되어 있는 바텀시트..
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

            // If the sheet view is not found, the behavior keeps its defaults.
            if(bottomSheet != null) {
                // Peek height is set to the sheet's measured height and the state to expanded, so
                // the sheet opens fully instead of half-collapsed.
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.apply {
                    // 높이는 Height 로 설정
                    peekHeight = bottomSheet.height
                    // 바텀시트 펼쳐진 상태로 설정
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            val window = dialog.window
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ReadingRecordBottomDialogBinding.inflate(inflater, container, true)

        // Bottom padding is the system bar height plus the status bar height, e.g. 48 + 24 = 72
        // px, so the last rows can scroll clear of the bars.
        var height = DPIUtil.shared.getSystemBarHeight(requireActivity())
        height += DPIUtil.shared.getStatusBarHeight(requireContext())

        _binding?.recyclerView?.setPadding(0, 0, 0, height)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // The status bar takes the "open" colour while the sheet is visible and is restored in
        // onStop.
        setStatusBarColor(true)
    }

    override fun onStop() {
        super.onStop()

        setStatusBarColor(false)
    }

    private fun initLoad() {
        // Only page 1 of the history is requested here; later pages come from the history
        // adapter's callback.
        viewModel.loadReadingHistory(this.contentId.toLong(), 1)
        viewModel.loadDetailContent(this.contentType, this.contentId)
        viewModel.loadRating(this.contentId)
        viewModel.loadReadingSummary(this.contentId)
    }

    private fun initObserve() {
        viewModel.readingHistory.observe(viewLifecycleOwner) {
            // A null emission is skipped through return@observe, leaving the adapter's current
            // data in place.
            readingHistoryAdapter?.setReadingHistory(it ?: return@observe)
        }

        viewModel.contentDetail.observe(viewLifecycleOwner) {
            privaDexDetailAdapter?.setCoverImage(it?.bestUrl ?: return@observe)
        }

        viewModel.rating.observe(viewLifecycleOwner) {
            privaDexDetailAdapter?.setRating(it ?: return@observe)
        }

        viewModel.readingSummary.observe(viewLifecycleOwner) {
            privaDexDetailAdapter?.setReadingSummary(it ?: return@observe)
        }
    }

    private fun setupDialogHeight() {
        // Dialog 높이를 화면 높이로 설정
        val displayMetrics = resources.displayMetrics
        val deviceHeight = displayMetrics.heightPixels
        // Casts on the assumption that the root's parent lays it out with FrameLayout params; any
        // other parent type throws ClassCastException.
        val layoutParams = binding.root.layoutParams as FrameLayout.LayoutParams

        // The sheet's height becomes the full display height in pixels, so it covers the screen.
        layoutParams.height = deviceHeight
        binding.root.layoutParams = layoutParams
    }

    /**
     * 함수
     * 리스너 등록
     */
    private fun setupListener() {
        binding.btnPrivaDexHelp.setOnClickListener { showPrivaDexPopup() }

        binding.btnBack.setOnClickListener { dismiss() }

        // 공유하기 버튼 클릭시 팝업 띄워줌
        binding.btnShare.setOnClickListener { onPrivaDexShare() }
    }

    /**
     * 함수
     * 리사이클러뷰 설정
     */
    private fun setupRecyclerView() {
        // 상단 리뷰에 대한 어댑터 설정
        privaDexDetailAdapter = PrivaDexDetailAdapter(
            getContext() ?: requireContext(),
            {
                // 별점 삭제
                updateRatingSnackBarDismiss()
            },
            {
                // The outside listener is told first, then the server update runs, then a snackbar
                // shows the saved value formatted into the string.
                this._listener?.rating(it)

                // 별점 등록 or 업데이트
                updateRating(it.toDouble())

                val snackBarMsg = getContext()?.getString(R.string.review_rating_snack_bar_save, it) ?: ""
                WelaaaSnackBar.make(snackBarMsg, binding.root.rootView).show()
            },
            {
                // The sheet is dismissed before the detail screen is pushed; the cast requires the
                // host context to be a WelaaaBaseActivity.
                this.dismiss()
                val baseActivity = getContext() as WelaaaBaseActivity
                baseActivity.pushFragment(DetailFragment(this.contentId, this.contentType))
            },
            {
                // 감상 상태 분기하는 곳
                onReadingStatus()

                // The eBook type gets its own event name; every other type shares the generic one.
                val eventName = if (contentType == Common.ContentType.eBook) {
                    "Detail_e_play_history_status_click"
                } else {
                    "Detail_play_history_status_click"
                }

                // A missing summary or activity counts as "reading", not finished.
                val isFinished = viewModel.readingSummary.value?.activity?.is_finished == true
                val contentStatus = if (isFinished) {
                    getContext()?.getString(R.string.reading_record_status_complete)
                } else {
                    getContext()?.getString(R.string.reading_record_status_reading)
                }

                // An empty DetailData stands in when detail has not loaded, so the event is still
                // sent.
                val detailData = viewModel.contentDetail.value ?: APIDetailContent.DetailData()
                val logParams: HashMap<String, Any?> = TrackingLogic.getContentsProperties(detailData)
                logParams["status"] = contentStatus ?: ""

                TrackingLogic.logAnalyticsLogEvent(eventName, logParams)
            }
        )

        // 아래 감상 목록에 대한 어댑터
        // 최초 1, 이후 콜백을 통해 추가해줘야함
        var page = 1
        // page is captured by the lambda and incremented before each request, so the first
        // callback asks for page 2, the next for page 3, and so on.
        readingHistoryAdapter = PrivaDexHistoryAdapter(getContext() ?: requireContext()) {
            page++
            viewModel.loadReadingHistory(this.contentId.toLong(), page)
        }

        // 동시에 합치는 어댑터
        concatAdapter = ConcatAdapter(
            privaDexDetailAdapter,
            readingHistoryAdapter,
        )

        binding.rvPrivaDex.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = concatAdapter
        }
    }

    /**
     * OnReviewRatingAdapter
     * delete
     */
    private fun updateRatingSnackBarDismiss() {
        // The listener is told first, then updateRating(0.0) sends the request down the delete
        // path, then a delete snackbar is shown.
        _listener?.delete()

        // 별점 삭제
        updateRating(0.0)

        // 스낵바 추가
        val snackBarMsg = getContext()?.getString(R.string.review_rating_snack_bar_delete) ?: ""
        WelaaaSnackBar.make(snackBarMsg, binding.root.rootView).show()
    }

    /**
     * 함수
     * 읽독 기록 확인한느 곳
     */
    private fun showPrivaDexPopup() {
        // 읽독 기록 내역 확인 하는 도움말 팝업
        TotalDialogUtil(requireActivity())
            .oneButtonTextDialog(
                getString(R.string.reading_record_message_help),
                listener = object : TotalDialogUtil.DialogClickListener {
                    // Both buttons do nothing, so the popup only displays the help text.
                    override fun okClick() {}

                    override fun cancelClick() {}
                }).show(true)
    }

    /**
     * 함수
     * 감상 상태 설정하는 곳
     */
    private fun onReadingStatus() {
        val readingSummary = viewModel.readingSummary.value
        // If the summary or its activity has not loaded yet, no status dialog opens.
        val activity = readingSummary?.activity ?: return

        // The callback's flag picks the call: true marks the content finished, false puts it back
        // in progress; the completion event is logged either way.
        val privaDexUpdateStatusDialog = PrivaDexUpdateStatusDialog(activity) { isFinished ->
            if (isFinished) {
                viewModel.updateFinished(contentId)
            } else {
                viewModel.updateProgress(contentId)
            }

            val eventName = if (contentType == Common.ContentType.eBook) {
                "Detail_e_play_history_status_complete"
            } else {
                "Detail_play_history_status_complete"
            }
            val contentStatus = if (isFinished) {
                getContext()?.getString(R.string.reading_record_status_complete)
            } else {
                getContext()?.getString(R.string.reading_record_status_reading)
            }

            val detailData = viewModel.contentDetail.value ?: APIDetailContent.DetailData()
            val logParams: HashMap<String, Any?> = TrackingLogic.getContentsProperties(detailData)
            logParams["status"] = contentStatus ?: ""

            TrackingLogic.logAnalyticsLogEvent(eventName, logParams)
        }
        privaDexUpdateStatusDialog.apply {
            // Shown on the activity's fragment manager, so it is not a child of this sheet.
            show(this@PrivaDexBottomDialog.requireActivity().supportFragmentManager, "bottomSheetPrivaDexUpdateStatus")
        }
    }

    /**
     * 함수
     * 공유하기
     */
    private fun onPrivaDexShare() {
        // Sharing needs summary, rating and detail all loaded; if any is missing the tap is
        // ignored without feedback.
        val shareProgress = viewModel.readingSummary.value ?: return
        val shareRating = viewModel.rating.value ?: return
        val shareContent = viewModel.contentDetail.value ?: return

        PrivaDexShareDialog(shareProgress, shareRating, shareContent, fragment).apply {
            show(this@PrivaDexBottomDialog.requireActivity().supportFragmentManager, "bottomSheetPrivaDexShare")
        }
    }

    /**
     * 함수
     * 상태바 색상 설정
     */
    private fun setStatusBarColor(isOpen: Boolean) {
        requireActivity().window.statusBarColor = ContextCompat.getColor(
            requireContext(),
            if (isOpen) R.color.statusBarOpen else R.color.statusBarDefault
        )
    }

    /**
     * 함수
     * 별점 업데이트
     */
    private fun updateRating(newRating: Double) {
        // 별점 삭제인 경우 delete api 호출
        if (newRating == 0.0) {
            // A rating of 0.0 is treated as removal and never reaches registerRating.
            viewModel.deleteRating(this.contentId)
            return
        }

        // 별점 업데이트
        viewModel.registerRating(contentId, newRating.toInt())
    }

    /**
     * 인터페이스
     * OnReviewRatingListener
     */
    fun setOnReviewListener(listener: ReviewRatingAdapter.OnReviewRatingListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        _listener = listener
    }

}
