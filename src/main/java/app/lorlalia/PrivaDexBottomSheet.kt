/*
 * Shows a full-height bottom sheet for one content id, with a summary card followed by paged
 * reading history. When the view is created, it sends four requests: reading history page 1,
 * content detail, rating info and reading summary. Each request reports into
 * ReviewDetailViewModel, and the LiveData observers copy the results into the adapters and refresh
 * them. A rating chosen on the card goes through changeRating, which either deletes or registers
 * it. onViewCreated sets the root to screen height, and the dialog's show listener later copies
 * that height onto the sheet container.
 */
package app.lorlalia

import androidx.core.content.ContextCompat
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.BaseFragment
import app.databinding.CardRecyclerBinding2 as CardListBinding
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingHistory
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingSummary
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewRatingDelete
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewRatingInfo
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewRatingRegister
import app.home.adapter.MultiTypeAdapter
import app.detail4.DetailCallback
import app.detail4.RatingCallback
import app.detail4.RatingInfoCallback
import app.detail4.ReadingHistoryCallback
import app.detail4.ReadingSummaryCallback2
import app.detail4.ReviewDetailViewModel
import app.detail4.ReviewRatingCallback

class PrivaDexBottomSheet(
    val contentId: Int,
    val contentType: Common.ContentType,
    private val fragment: androidx.fragment.app.Fragment,
) : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    /**
     * Lives only between onCreateView and onDestroyView; the show listener reads it with safe
     * calls so a null binding skips the resize.
     */
    var binding: CardListBinding? = null
    private var adapter: ConcatAdapter? = null
    private var summaryAdapter: ReadingSummaryAdapter? = null
    /**
     * Receives the history rows after the summary card and asks for further pages through the
     * lambda built in onViewCreated.
     */
    private var ratingAdapter: MultiTypeAdapter? = null

    var helper: DetailFragment? = null

    val viewModel: ReviewDetailViewModel by viewModels()



    /**
     * A rating of exactly 0.0 deletes the user's rating and any other value registers it, so a
     * cleared rating bar maps to a delete. Both requests answer into viewModel.
     */
    fun changeRating(r: Double) {
        when (r) {
            0.0 -> {
                APIReviewRatingDelete.Request().send(
                    contentId = contentId,
                    lifecycle = viewModel,
                    receiver = RatingCallback(viewModel)
                )
            }
            else -> {
                // The rating is truncated, not rounded: 3.7 is sent as 3.
                APIReviewRatingRegister.Request().send(
                    contentId = contentId,
                    my_rating = r.toInt(),
                    lifecycle = viewModel,
                    receiver = ReviewRatingCallback(viewModel)
                )
            }
        }
    }



    /**
     * Runs before onCreateView, so the height cannot be read here. It is read in the show
     * listener, after onViewCreated has set it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
            .apply {
                window?.setDimAmount(0.0f) // 배경 dim 제거
            }

        // The cast throws ClassCastException if the base dialog is not com.google.android.material.bottomsheet.BottomSheetDialog.
        val bottomSheetDialog = dialog as com.google.android.material.bottomsheet.BottomSheetDialog
        dialog.setOnShowListener {
            // binding 에 적용된 height 를 bottom sheet 에도 적용
            val height = binding?.root?.layoutParams?.height ?: return@setOnShowListener
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                it.layoutParams.height = height
                it.requestLayout()
                // opened at that full height, as the kr layer's sheet (PrivaDexBottomDialog) is, not collapsed below the screen
                bottomSheetDialog.behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is true, and the returned root is what the dialog hosts.
        binding = CardListBinding.inflate(
            inflater,
            container,
            true
        )

        // Both bar heights are added to the bottom padding, so the last list rows can scroll clear
        // of the system bars.
        val topPadding = DPIUtil.shared.getSystemBarHeight(requireActivity())
        val bottomPadding = DPIUtil.shared.getStatusBarHeight(requireContext())
        binding?.recyclerView?.setPadding(0, 0, 0, bottomPadding + topPadding)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped so the fragment holds no views after its view is gone; every later use goes
        // through a null check or happens while the view exists.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // The status bar colour is changed while the sheet is started, and onStop sets it to
        // another colour when the sheet is no longer visible.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorFillPrimary)
    }

    override fun onStop() {
        super.onStop()

        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.color1CC0C0C0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            // Lets the layout's data-binding expressions follow the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }

        // The viewModel is passed both as the lifecycle for each request and as the target of each
        // callback, so results land in its LiveData fields.
        viewModel.apply {
            // 독서 기록 조회
            APIReadingHistory.Request().send(
                cid = contentId.toLong(),
                page = 1,
                lifecycle = this,
                receiver = ReadingHistoryCallback(this)
            )

            // 컨텐츠 정보 조회
            APIDetailContent.Request().run {
                this.contentType = this@PrivaDexBottomSheet.contentType
                id = contentId
                // this@apply is the viewModel, not the request object that run made the receiver.
                send(this@apply, DetailCallback(this@apply))
            }

            // 별점 정보 조회
            APIReviewRatingInfo.Request().send(
                contentId = contentId,
                lifecycle = this,
                receiver = RatingInfoCallback(this)
            )

            // 독서 기록 요약 정보 조회
            APIReadingSummary.Request().send(
                cid = contentId.toLong(),
                lifecycle = this,
                receiver = ReadingSummaryCallback2(this)
            )

        }

        // The observers use safe calls because summaryAdapter and ratingAdapter are only assigned
        // further down this method.
        viewModel.apply {
            detailState.observe(viewLifecycleOwner) {
                summaryAdapter?.notifyDataSetChanged()
            }
            ratingState.observe(viewLifecycleOwner) {
                summaryAdapter?.ratingInfo = it
                summaryAdapter?.notifyDataSetChanged()
            }
            readingHistory.observe(viewLifecycleOwner) {
                ratingAdapter?.notifyDataSetChanged()
            }
            summaryState.observe(viewLifecycleOwner) {
                summaryAdapter?.readingSummary = it
                summaryAdapter?.imageUrl = it?.cover_image_url  // the title card's cover, as the summary's answer names it
                summaryAdapter?.notifyDataSetChanged()
            }

        }

        // 루트 높이를 화면 높이로 지정
        binding!!.root.run {
            this@PrivaDexBottomSheet.resources.displayMetrics.heightPixels.let {
                // The cast assumes the root's parent uses FrameLayout params; any other type
                // throws ClassCastException.
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    height = it
                }
            }
        }

        binding!!.run {
            container.setOnClickListener { dismiss() }
            icon.setOnClickListener { dismiss() }
            // The empty listener makes the card consume its own taps, so a tap on the card does
            // not dismiss the sheet the way container and icon do.
            cardView.setOnClickListener {  }
        }

        val context: Context = getContext() ?: requireContext()

        summaryAdapter = ReadingSummaryAdapter(
            context,
            onReadingClick = { isFold: Boolean? ->
            },
            onRatingTap = {
                if (Common.isTablet(requireContext())) {
                    // On tablets, a tap on the rating closes the sheet; on phones it does nothing
                    // here.
                    dismiss()
                }
            },
            onRatingChange = { rating: Float? ->
                changeRating(rating?.toDouble() ?: 0.0)
            },
            onHeaderClick = { }
        )

        // 독서 기록 다음 페이지 번호
        var page = 1
        ratingAdapter = MultiTypeAdapter(
            getContext() ?: requireContext(),
            {
                // Page 1 is already requested above, so the first load-more asks for page 2, then
                // 3, and so on. The counter is local, so it starts again at 1 whenever the view is
                // recreated.
                page++
                APIReadingHistory.Request().send(
                    cid = contentId.toLong(),
                    page = page,
                    lifecycle = viewModel,
                    receiver = ReadingHistoryCallback(viewModel)
                )
            },
            1
        )

        // The summary adapter comes first, so the card is position 0 and the history rows follow
        // it.
        adapter = ConcatAdapter(summaryAdapter, ratingAdapter)

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            setHasFixedSize(true)
            // The qualifier is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@PrivaDexBottomSheet.adapter
        }
    }
}
