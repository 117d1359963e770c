/*
 * Shows a profile section listing reviews, backed by a view model shared with the parent fragment.
 * On view creation it builds a RecyclerView adapter whose row callbacks come back to this
 * fragment, writes the constructor's user id and expanded flag into the view model, then observes
 * the review list and the sort order; each order value triggers a load whose result arrives
 * through the review observer. Row actions call the view model with success and failure callbacks
 * that change the adapter's list in place and notify single positions. The binding exists only
 * between onCreateView and onDestroyView.
 */
package review

import app.databinding.ListSectionBinding
import app.dialog.CommonDialog
import app.navigation.FragmentStackActivity
import app.profile.ProfileObserverAdapter
import app.profile3.ProfileDetailViewModel
import review.ui.ReviewActionListener
import review.ui.ReviewDetailFragment
import review.ui.ReviewEditDialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * userId is compared with the stored user id to pick the section title, expandedState is copied
 * into the view model as isMyProfile, and appBarLayout is expanded whenever the list is scrolled
 * back to its top.
 */
class ReviewListFragment(
    private val userId: Int?,
    val appBarLayout: AppBarLayout,
    private val expandedState: Boolean?,
) : Fragment(), ReviewActionListener{
    var adapter: ReviewListAdapter? = null
    private var _binding: ListSectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!
    /**
     * Scoped to the parent fragment, so every fragment that asks the same parent gets this one
     * instance, including the memberId and isMyProfile values written below.
     */
    val viewModel: ProfileDetailViewModel by viewModels({requireParentFragment()})
    var listener : FragmentStackActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_tab, container, false)
        // Null when the host activity is not a FragmentStackActivity; the add-button handler then
        // does nothing, and the "more" handler skips only the go() call.
        listener = activity as? FragmentStackActivity
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        adapter = ReviewListAdapter(context ?: requireContext()).apply {
            // Inside apply the adapter is the nearer receiver, so this assigns the adapter's
            // listener, not this fragment's listener field.
            listener = this@ReviewListFragment
        }
        binding.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ReviewListFragment.adapter
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is false only when the list cannot move further up,
                // meaning the first row is fully shown.
                if (!recyclerView.canScrollVertically(-1)) appBarLayout.setExpanded(true)
            }
        })

        binding.textViewMoveRecent.setOnClickListener {
            listener?.go()
            TrackingLogic.logAnalyticsLogEvent("Lorsavio_myhistory_review_more_click", emptyMap(), false)
            when{
                // Both branches pass the same nickname and user id extras and differ only in which
                // activity they start.
                viewModel.isOtherUser()-> {
                    Intent(activity, OtherReviewListActivity::class.java).also { intent ->
                        intent.putExtra("nickName", viewModel.profileInfo.nickname)
                        intent.putExtra("targetUserId", viewModel.profileInfo.user_id)
                        startActivity(intent)
                    }
                }
                else->{
                    Intent(activity, ReviewListActivity::class.java).also { intent ->
                        intent.putExtra("nickName", viewModel.profileInfo.nickname)
                        intent.putExtra("targetUserId", viewModel.profileInfo.user_id)
                        startActivity(intent)
                    }
                }
            }
        }

        binding.iconImage.setOnClickListener {
            TrackingLogic.logAnalyticsLogEvent("Lorsavio_myhistory_review_addbutton_click", emptyMap(), false)
            if(listener != null){
                if(viewModel.isMyProfile == false) return@setOnClickListener //내 프로필 아닌데 댓글 작성 버튼 클릭 방지

                // The -1 ids and position with true open the dialog for writing a new review; its
                // onRemove asks to remove the row at position 0 through showRemoveDialog.
                ReviewEditDialog(
                    -1,
                    -1,
                    -1,
                    true,
                    onRemove = {
                        showRemoveDialog(0)
                    })
                    .show(childFragmentManager, "dialog_detail_review_write")
            }
        }

        // Written on every view creation, so they replace whatever the shared view model held from
        // an earlier fragment.
        viewModel.memberId = userId
        viewModel.isMyProfile = expandedState

        // For another user the empty layout and alternate title are shown and no order is set
        // here; only the own-profile branch sets an order, which starts a load through the order
        // observer.
        if(viewModel.isOtherUser()){
            binding.linearLayoutEmpty.visibility = View.VISIBLE
            binding.titleText.text = getString(R.string.profile_text_7)
        }else{
            viewModel.setOrder(Common.OrderType.newer)
        }

        // A non-empty list first copies the view model's reviewPage into the adapter and then the
        // items; null or empty clears the items, and both paths refresh the title and empty view.
        viewModel.stars.observe(viewLifecycleOwner, ProfileObserverAdapter() { list ->
            if (list != null && (list as List<*>).isNotEmpty()) {
                adapter?.response = viewModel.reviewPage
                adapter?.items = list as List<ReviewListType.Review>
                updateEmptyView()
            } else {
                adapter?.items = listOf()
                updateEmptyView()
            }
        })

        viewModel.order.observe(viewLifecycleOwner, ProfileObserverAdapter() { order ->
            // Each order set (newest first from the start above) loads the reviews from page 1.
            viewModel.getReviews(true, order as Common.OrderType)
        })

    }

    /**
     * Chooses the title by comparing userId with the stored id parsed by toInt, which throws if
     * the stored text is not a number. For example, userId 42 with stored "42" gives the
     * own-reviews title and shows the "more" link; userId null or 7 gives the other-user title and
     * hides the link.
     */
    fun updateEmptyView() {
        val currentUserId = Pref.welaaaUserId.toInt()
        when {
            userId == null || currentUserId != userId -> {
                binding.titleText.text = getString(R.string.section_title_6_your_activity_reviews_other)
                binding.textViewMoveRecent.visibility = View.GONE
            }
            else -> {
                binding.titleText.text = getString(R.string.section_title_6_your_activity_reviews)
                binding.textViewMoveRecent.visibility = View.VISIBLE
            }
        }
        binding.linearLayoutEmpty.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // Cleared before super so no binding reference outlives the view; any later binding access
        // throws.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Unavailable content shows a warning and stops. Otherwise a detail dialog opens, and its
     * callbacks update the row at the position captured now.
     */
    override fun onReviewHide(position: Int, review: ReviewListType.Review) {
        if(review.contents?.is_available != true){
            showUnavailableDialog()
            return
        }
        ReviewDetailFragment(
            review.content_id ?: -1,
            review.id ?: -1,
            onLike = { clip_id, like ->
                adapter?.items?.find { it.id == clip_id }?.let {
                    // A like drops a standing dislike and adds one like; an unlike removes one
                    // like only if the row was liked. For example, like_cnt 3 with is_like true
                    // and like false gives 2 and is_like false.
                    if(like){
                        if(it.is_dislike){
                            it.dislike_cnt--
                        }
                        it.like_cnt++
                    }else{
                        if(it.is_like){
                            it.like_cnt--
                        }
                    }
                    it.is_dislike = false
                    it.is_like = like
                    // The Diff payload lets the adapter rebind just the changed fields instead of
                    // the whole row.
                    adapter?.notifyItemChanged(position, Diff(listOf(it)))
                }
            },
            onRemove = {
                adapter?.run {
                    // After removal, an empty adapter switches the section to its empty state.
                    currentList.removeAt(position)
                    notifyItemRemoved(position)
                    if(isEmpty) updateEmptyView()
                }
            }).show(childFragmentManager, "dialog_detail_review")
        TrackingLogic.logAnalyticsLogEvent("Lorsavio_myhistory_review_reply_click", emptyMap(), false)
    }

    override fun onReviewLike(position: Int, review: ReviewListType.Review) {
        if(review.contents?.is_available != true){
            showUnavailableDialog()
            return
        }
        // Success flips is_like rather than setting it to true and leaves the counts as they are.
        // Failure rebinds the row without a payload so it shows the item's unchanged state again.
        viewModel.likeReview(
            review.id ?: -1,
            true,
            onSuccess = {
                review.is_like = !review.is_like
                adapter?.notifyItemChanged(position, Diff(listOf(review)))
            },
            onFailed = { _, _ -> adapter?.notifyItemChanged(position) }
        )
    }

    /**
     * Dislikes from this list are ignored.
     */
    override fun onReviewDisLike(position: Int, review: ReviewListType.Review) {}

    /**
     * Unlike has no availability check; success flips is_like the same way as like.
     */
    override fun onReviewUnlike(position: Int, review: ReviewListType.Review) {
        viewModel.likeReview(
            review.id ?: -1,
            false,
            onSuccess = {
                review.is_like = !review.is_like
                adapter?.notifyItemChanged(position, Diff(listOf(review)))
            },
            onFailed = { _, _ -> adapter?.notifyItemChanged(position) }
        )
    }

    override fun onReviewSpoiler(position: Int, review: ReviewListType.Review) {
        showSpoilerDialog(position, review)
    }

    override fun onReviewSelect(position: Int, review: ReviewListType.Review) {
        if(review.contents?.is_available != true){
            showUnavailableDialog()
            return
        }
        val reviewId = review.id ?: -1
        val subContentId: Long
        val isClip: Boolean
        // a review without a clip belongs to the content itself
        if(review.clip_id != null){
            isClip = false
            subContentId = review.clip_id ?: -1
        }else{
            isClip = true
            subContentId = review.content_id ?: -1
        }
        ReviewEditDialog(
            reviewId, subContentId, position, isClip,
            onEditFinished = { review ->
                adapter?.run {
                    // The edited review replaces the item at the captured position, and the
                    // payload rebinds only that row.
                    currentList[position] = review
                    adapter?.notifyItemChanged(position, Diff(listOf(review)))
                }
            },
            onRemove = {
                adapter?.run {
                    currentList.removeAt(position)
                    notifyItemRemoved(position)
                    if(isEmpty) updateEmptyView()
                }
            })
            .show(childFragmentManager, "dialog_detail_review_write")
    }

    override fun onReviewRemoved(position: Int) {
        // Only hands the position to the view model's loadComments; the list is not touched here.
        viewModel.loadComments(position)
    }

    override fun onReviewReport(position: Int, review: ReviewListType.Review) {
        if(review.contents?.is_available != true){
            showUnavailableDialog()
            return
        }
        // Reporting needs a confirmation; after OK and a successful report, showRemoveDialog asks
        // about removing the same row, and report failures are ignored.
        val dialog = CommonDialog(requireActivity())
        dialog.showDetailedDialog(
            Common.Mode.LightMode,
            title = getString(R.string.Alert_02),
            message = getString(R.string.activity_review_19),
            btnOkTitle = getString(R.string.Alert_24),
            btnCancelTitle = getString(R.string.Alert_13),
            onDialogCallback = {
                viewModel.reportReview(
                    review.id ?: -1,
                    onSuccess = {
                        showRemoveDialog(position)
                    },
                    onFailed = { _, _ -> }
                )
            }
        )
        dialog.showDialog(true)
    }

    /**
     * On confirm, the row's item is looked up now rather than passed in, and spoilerReview is sent
     * with setSpoiler false; only a successful call removes the row, and failures leave the list
     * as it is.
     */
    fun showRemoveDialog(position: Int) {
        val dialog = CommonDialog(requireActivity())
        dialog.showGravityMessage(
            Common.Mode.LightMode,
            title = getString(R.string.Alert_02),
            message = getString(R.string.activirty_report_text_menu_2),
            btnText = getString(R.string.Alert_24),
            onDialogCallback = {
                adapter?.getItem(position)?.also { review ->
                    viewModel.spoilerReview(
                        review.id ?: -1,
                        setSpoiler = false,
                        onSuccess = {
                            adapter?.run {
                                currentList.removeAt(position)
                                notifyItemRemoved(position)
                                if(isEmpty) updateEmptyView()
                            }
                        },
                        onFailed = { _, _ -> }
                    )
                }
            }
        )
        dialog.showDialog(true)
    }

    /**
     * Asks for confirmation before marking the review as a spoiler through the view model.
     */
    private fun showSpoilerDialog(position: Int, review: ReviewListType.Review) {
        val dialog = CommonDialog(requireActivity())
        dialog.showDetailedDialog(
            Common.Mode.LightMode,
            title = getString(R.string.reivew_detail_1_spoil_title),
            message = getString(R.string.activity_review_39),
            btnOkTitle = getString(R.string.more_info_verify_1),
            btnCancelTitle = getString(R.string.Alert_13),
            onDialogCallback = {
                viewModel.spoilerReview(
                    review.id ?: -1,
                    setSpoiler = true,
                    onSuccess = {
                        adapter?.run {
                            review.run {
                                // A null is_spoiler counts as false, so null becomes true.
                                // spoiler_cnt rises by one on each success, for example from 0 to
                                // 1.
                                is_spoiler = is_spoiler != true
                                spoiler_cnt++
                            }
                            notifyItemChanged(position, Diff(listOf(review)))
                        }
                    },
                    onFailed = { errCode, errMsg ->
                        if (errCode == 409) {
                            showToastMsg(errMsg)
                        }
                    }
                )
            }
        )
        dialog.showDialog(true)
    }

    /**
     * An information-only dialog whose button does nothing else; every handler that checks
     * availability shows it for unavailable content.
     */
    fun showUnavailableDialog(){
        val dialog = CommonDialog(requireActivity())
        dialog.showGravityMessage(
            Common.Mode.LightMode,
            title = getString(R.string.activity_review_00_warning),
            message = getString(R.string.activity_review_42),
            btnText = getString(R.string.TakeOver_07),
            onDialogCallback = {}
        )
        dialog.showDialog(true)
    }

    /**
     * A short toast tied to the fragment's context; it throws if the fragment is no longer
     * attached.
     */
    private fun showToastMsg(message: String) =
        android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()
}
