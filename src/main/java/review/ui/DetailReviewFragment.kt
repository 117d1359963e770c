/*
 * Shows a paged list of reviews for one content item, with state kept in ReviewClipViewModel.
 * onViewCreated hides the sort and filter controls, then binds the view model's meta and
 * reviewList LiveData to the layout, and finally clears and loads page 1. Row actions arrive
 * through the ReviewActionListener callbacks. These open dialogs, push a profile screen or call
 * the view model, and they redraw single rows through getReviewAdapter. Writing a review switches
 * the list into the "is_mine" mode. Leaving the screen reports the latest comment count through
 * onCommentCountChanged.
 */
package review.ui

import review.ui.ReviewDetailFragment
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import app.navigation.BaseFragment
import app.dialog.CommonDialog
import app.detail4.ReviewClipViewModel
import app.dispatch3.ScrollVisibilityListener
import app.ui.actions.ClickActionDispatcher
import app.profile.ProfileFragment
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import app.databinding.ToolbarLayoutBinding as ReviewListBinding
import kr.co.quasanex.youngkangapp.R

/**
 * contentId, allowWrite and content come only from this constructor call, not from fragment
 * arguments.
 */
class DetailReviewFragment(
    private val contentId: Long,
    private val allowWrite: Boolean,
    val content: ContentData?,
    private val onBackCallback: (() -> Unit)? = null,
    private val onCommentCountChanged: ((Int) -> Unit)? = null
) : BaseFragment(), ReviewActionListener {

    /**
     * _binding is non-null only between onCreateView and onDestroyView. Reading binding outside
     * that window throws, so late callbacks reach rows through getReviewAdapter instead.
     */
    private var _binding: ReviewListBinding? = null
    val binding get() = _binding!!

    val viewModel: ReviewClipViewModel by viewModels()
    /**
     * False when content is null; it picks the "Detail_e_" analytics event names over the plain
     * ones.
     */
    private val isEbook get() = content?.bookType == Common.BookType.EBOOK

    // Attaches a fresh review adapter to the list
    private val setupAdapter: (ReviewListBinding) -> Unit = {
        it.recyclerView.adapter = ReviewListAdapter(this)
    }

    /**
     * Left empty; all view setup happens in onViewCreated, once the binding exists.
     */
    override fun initViews() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail_review_list, container, false)
        setupView(inflater, binding.root)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes getReviewAdapter return null for callbacks that finish
        // after the view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data-bound expressions in the layout follow LiveData on the view lifecycle rather
        // than the fragment lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        // clipId must be set before the loadPage(1) call at the end of this method and before any
        // dialog reads it.
        viewModel.clipId = contentId
        viewModel.offline = allowWrite

        // All four sort and filter controls start hidden; updateVisibility shows them once meta
        // arrives.
        binding.textViewOrderByRecent.visibility = View.GONE
        binding.textViewOrderByShare.visibility = View.GONE
        binding.viewDivider.visibility = View.GONE
        binding.checkBoxLeaveMyReview.visibility = View.GONE

        // A null meta or a null comment_count counts as zero, which shows the empty text and hides
        // the list.
        viewModel.meta.observe(viewLifecycleOwner, Observer { meta ->
            updateVisibility((meta?.comment_count ?: 0) == 0)
        })

        binding.writeButton.setOnClickListener(ClickActionDispatcher(this, 18))
        with(BindingUtils) {
            // The two order labels act as a pair: selecting one deselects the other. These
            // listeners change only the selection state and the analytics; they trigger no reload.
            // A null content is logged as an empty DetailData.
            binding.textViewOrderByRecent.setOneClickListener {
                binding.textViewOrderByRecent.isSelected = true
                binding.textViewOrderByShare.isSelected = false

                TrackingLogic.logAnalyticsLogEvent(
                    if (isEbook) "Detail_e_reviewpage_order_recent_click"
                    else "Detail_reviewpage_order_recent_click",
                    TrackingLogic.getContentsProperties(content ?: APIDetailContent.DetailData()),
                    false
                )
            }

            binding.textViewOrderByShare.setOneClickListener {
                binding.textViewOrderByRecent.isSelected = false
                binding.textViewOrderByShare.isSelected = true

                TrackingLogic.logAnalyticsLogEvent(
                    if (isEbook) "Detail_e_reviewpage_order_good_click"
                    else "Detail_reviewpage_order_good_click",
                    TrackingLogic.getContentsProperties(content ?: APIDetailContent.DetailData()),
                    false
                )
            }
        }

        // Changing the filter resets paging with clear and then reloads from page 1, so pages from
        // the old mode never mix with the new one.
        binding.checkBoxLeaveMyReview.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.mode = "is_mine"
            } else {
                viewModel.mode = ""
            }
            viewModel.clear()
            viewModel.loadPage(1)
        }

        // Each page that arrives is appended to the list; a cleared list restarts on a fresh adapter.
        viewModel.reviewList.observe(viewLifecycleOwner, Observer {
            // A null list signals a cleared list, so a new adapter replaces the old one instead of
            // receiving more rows.
            if (it == null) setupAdapter(binding) else ReviewPageCallback(this, 4).invoke(it)
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // An adapter is in place before the first page arrives.
        setupAdapter(binding)

        // Last vertical offset of the app bar, shared by the button and the offset listener
        var appBarOffset = 0

        binding.sortButton.setOnClickListener {
            // Expands the app bar only when it is collapsed (negative offset), then jumps to the
            // first row.
            if (appBarOffset != 0) {
                binding.appBar.setExpanded(true)
            }
            binding.recyclerView.scrollToPosition(0)
        }

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            appBarOffset = verticalOffset
        })

        binding.recyclerView.addOnScrollListener(ScrollVisibilityListener(this, 4))

        binding.toolbar.setPadding(0, 0, 0, 0)

        // clear comes before loadPage(1) so paging starts from a reset state.
        viewModel.clear()
        viewModel.loadPage(1)
    }

    override fun onReviewHide(position: Int, item: ReviewListType.Review) {
        // A missing review id becomes -1. The first callback redraws the row and the second shows
        // the review alert.
        val dialog = ReviewDetailFragment(
            viewModel.clipId, item.id ?: -1L,
            { getReviewAdapter()?.notifyItemChanged(position) },
            { showReviewAlert(position, item) }
        )

        dialog.show(childFragmentManager, "dialog_detail_review")

        TrackingLogic.logAnalyticsLogEvent(
            if (isEbook) "Detail_e_reviewpage_reply_click"
            else "Detail_reviewpage_reply_click",
            TrackingLogic.getContentsProperties(content ?: APIDetailContent.DetailData()),
            false
        )
    }

    override fun onReviewSelect(position: Int, item: ReviewListType.Review) {
        // The target id prefers clip_id, then content_id, then -1. The flag argument is true
        // exactly when clip_id is null; for example, clip_id null with content_id 42 gives 42 and
        // true.
        val dialog = ReviewEditDialog(
            item.id ?: -1L,
            item.clip_id ?: item.content_id ?: -1L,
            position,
            item.clip_id == null,
            true,
            { getReviewAdapter()?.updateItem(position, it) },
            ::writeCallback,
            { reload(position, item.id ?: -1L, false) }
        )

        dialog.show(childFragmentManager, "dialog_detail_review_write")
    }

    override fun onReviewUnlike(position: Int, review: ReviewListType.Review) {
        // Inside the two viewer activities, profile navigation and its analytics event are both
        // skipped.
        if (ActivityManager.shared.currentActivity is EpubTabletDialogActivity ||
                ActivityManager.shared.currentActivity is ViewerMainActivity)
            return

        // When the profile screen calls back, the review is fetched again and its row redrawn.
        pushFragment(ProfileFragment(review.user?.id, review.user?.is_blocked) {
            reload(position, review.id ?: -1L, false)
        })
        TrackingLogic.logAnalyticsLogEvent(
            if (isEbook) "Detail_e_reviewpage_profile_click"
            else "Detail_reviewpage_profile_click",
            TrackingLogic.getContentsProperties(content ?: APIDetailContent.DetailData()),
            false
        )
    }

    /**
     * The removed row's position is passed to loadPage as the page number.
     */
    override fun onReviewRemoved(position: Int) {
        viewModel.loadPage(position)
    }

    override fun onReviewDelete(position: Int, item: ReviewListType.Review) {
        // The dialog theme follows dark mode; a detached fragment (null context) falls back to
        // light mode.
        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(requireActivity())
        val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
        val title = getString(2131886400)
        val contents = getString(2131886360)
        val buttonText
                = getString(2131886888)
        val cancelLabel
                = getString(R.string.cancel)

        // The delete confirmation action receives the row position and the item.
        val ack = ReviewDeleteConfirm(position, this, item)
        dialog.setTwoButtonDialog(mode,title,contents,buttonText,cancelLabel, null,null,null,null, ack)
        dialog.showDialog(true)
    }

    override fun onReviewSpoiler(position: Int, item: ReviewListType.Review) {
        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(requireActivity())
        val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
        val title = getString(R.string.notice)
        val contents = getString(R.string.alert_review_spoiler_confirm)
        val buttonText
                = getString(R.string.report)
        val cancelLabel
                = getString(R.string.cancel)

        // The report confirmation also receives the dark mode flag.
        val ack = ReviewReportConfirm(this, item, isDarkMode, position)
        dialog.setTwoButtonDialog(mode,title,contents,buttonText,cancelLabel, null,null,null,null, ack)
        dialog.showDialog(true)
    }

    /**
     * A one-button alert, used as the second callback of the like calls and of
     * ReviewDetailFragment.
     */
    fun showReviewAlert(position: Int, review: ReviewListType.Review) {
        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(requireActivity())
        val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
        val title = getString(2131886400)
        val contents = getString(2131887309)
        val buttonText
                = getString(2131886888)

        val ack = ReviewAlertConfirm(position, this, review)
        dialog.setOneButtonDialog(mode, Gravity.NO_GRAVITY, title, contents, buttonText, ack)
        dialog.showDialog(true)
    }

    override fun onReviewLikeCancel(position: Int, item: ReviewListType.Review) {
        // The first lambda redraws the row as liked with one more like; a null like_count counts
        // as 0, so it becomes 1, and 5 becomes 6.
        viewModel.like(
            item.id ?: -1L, true,
            { getReviewAdapter()?.updateItem(position, item.copy(is_liked = true, like_count = (item.like_count ?: 0) + 1)) },
            { showReviewAlert(position, item) }
        )
    }

    override fun onReviewLike(position: Int, item: ReviewListType.Review) {
        // A null like_count counts as 1 here, so the row shows 0 likes; 3 becomes 2.
        viewModel.like(
            item.id ?: -1L, false,
            { getReviewAdapter()?.updateItem(position, item.copy(is_liked = false, like_count = (item.like_count ?: 1) - 1)) },
            { showReviewAlert(position, item) }
        )
    }

    override fun onBackClick() {
        // In EpubTabletDialogActivity, only onBackCallback runs and no count is reported.
        // Elsewhere the fragment goes back first and then reports the count, or 0 when meta is
        // missing.
        if (ActivityManager.shared.currentActivity is EpubTabletDialogActivity) {
            onBackCallback?.invoke()
        } else {
            super.onBackClick()

            onCommentCountChanged?.invoke(viewModel.meta.value?.comment_count ?: 0)
        }
    }

    override fun isBackAllowed(): Boolean {
        // Reports the count on every check and always allows going back.
        onCommentCountChanged?.invoke(viewModel.meta.value?.comment_count ?: 0)
       return true
    }

    fun reload(position: Int, id: Long, spoilerHidden: Boolean) {
        // Both callbacks redraw the same row, so the row refreshes on either outcome of the
        // request.
        viewModel.requestReview(
            id,
            { getReviewAdapter()?.notifyItemChanged(position) },
            { getReviewAdapter()?.notifyItemChanged(position) }
        )
    }

    fun writeCallback(review: ReviewListType.Review) {
        viewModel.clear()

        // Adds type "review_page" to the content properties. This event passes true as the last
        // argument, unlike the other events here.
        TrackingLogic.getContentsProperties(content ?: ContentData()).apply {
            put("type", "review_page")
        }.also {
            TrackingLogic.logAnalyticsLogEvent(
                if (isEbook) "Detail_e_review_complete"
                else "Detail_review_complete", it, true
            )
        }

        // When the checkbox is already checked, setting it again would not fire its listener. So
        // the adapter is reset and page 1 is loaded here directly. Otherwise, checking the box
        // runs the listener, which sets the mode, clears and loads page 1.
        if (binding.checkBoxLeaveMyReview.isChecked) {
            setupAdapter(binding)
            viewModel.loadPage(1)
            return
        }
        binding.checkBoxLeaveMyReview.isChecked = true
        viewModel.mode = "is_mine"
    }

    fun updateVisibility(isEmpty: Boolean) {
        binding.textViewEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // The sort labels, divider and checkbox stay visible while the filter is checked, even
        // with no results, so the filter can still be unchecked.
        binding.textViewOrderByShare.visibility =
                if (!isEmpty || binding.checkBoxLeaveMyReview.isChecked) View.VISIBLE else View.GONE
        binding.textViewOrderByRecent.visibility =
                if (!isEmpty || binding.checkBoxLeaveMyReview.isChecked) View.VISIBLE else View.GONE
        binding.viewDivider.visibility =
                if (!isEmpty || binding.checkBoxLeaveMyReview.isChecked) View.VISIBLE else View.GONE
        binding.checkBoxLeaveMyReview.visibility =
                if (!isEmpty || binding.checkBoxLeaveMyReview.isChecked) View.VISIBLE else View.GONE

        val layoutParams = (binding.textViewEmpty.layoutParams as ConstraintLayout.LayoutParams)
        // With the sort row visible, the margin is the app bar height in dp plus 60dp, converted
        // back to pixels. For example, 168px at density 3 gives 56dp + 60 = 116dp, which is 348px.
        // With the sort row hidden, the margin is 60dp.
        layoutParams.topMargin = if (binding.textViewOrderByShare.visibility == View.VISIBLE)
            DPIUtil.shared.dp2px(DPIUtil.shared.px2dp(binding.appBar.height.toFloat()) + 60).toInt()
        else
            DPIUtil.shared.dp2px(60f).toInt()

        binding.textViewEmpty.layoutParams = layoutParams
    }

    fun getReviewAdapter(): ReviewListAdapter? {
        // Returns null once the view is destroyed or when the attached adapter is not a
        // ReviewListAdapter, so callers use ?. on the result.
        return _binding?.recyclerView?.adapter as? ReviewListAdapter
    }

    /** Attaches a fresh review adapter to the list (ReviewPageCallback's sort changes). */
    fun initList(binding: ReviewListBinding) = setupAdapter(binding)
}
