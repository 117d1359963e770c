/*
 * Shows a paged list of reviews for one content id, with sort buttons, a "my reviews" filter, a
 * scroll-to-top button and an empty state. Loading is handed to DetailReviewListViewModel, whose
 * reviewMeta and paging LiveData feed the title and the adapter. The fragment is also the
 * adapter's ReviewListener, so every row action (delete, edit, report, like, replies, profile,
 * next page) comes back here and usually ends by replacing or removing one row. The binding exists
 * only from onCreateView to onDestroyView, and onViewCreated runs initLayout, which configures the
 * view model before any request is made.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.review

import app.databinding.ToolbarLayoutBinding as FragmentDetailReviewListBinding
import kr.co.quasanex.youngkangapp.R
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.ProfileFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.DetailReviewListViewModel

/**
 * contentId and isContent are copied into the view model on setup; onDismiss is used only when
 * closing inside EpubTabletDialogActivity, and onUpdate receives the latest review count when
 * leaving.
 */
class DetailReviewListFragment @SuppressLint("ValidFragment") constructor(private val contentId: Long,
	private val isContent: Boolean, private val contentData:ContentData? = null,
								private val onDismiss: (() -> Unit)? = null,
								private val onUpdate: ((Int) -> Unit)? = null
) : WelaaaBaseFragment(), ReviewListener {
	/**
	 * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
	 * because of the !! below.
	 */
	private var _binding: FragmentDetailReviewListBinding? = null
	private val binding: FragmentDetailReviewListBinding
		get() = _binding!!
	private val vm: DetailReviewListViewModel by viewModels()

	/**
	 * Setting the adapter to null before attaching a fresh one throws away every loaded row, so a
	 * sort or filter change starts from an empty list; each new adapter gets contentData and this
	 * fragment as its listener.
	 */
	private val newInstanceAdapter: (FragmentDetailReviewListBinding) -> Unit = {
		it.recyclerView.adapter = null
		it.recyclerView.adapter = DetailReviewListAdapter().apply {
			this.contentData = this@DetailReviewListFragment.contentData
			setReviewListener(this@DetailReviewListFragment)
		}
	}

	/**
	 * Yields null once the view is destroyed or if another adapter type is attached, so the
	 * adapter?. calls in callbacks then do nothing.
	 */
	private val adapter: DetailReviewListAdapter?
		get() = _binding?.recyclerView?.adapter as? DetailReviewListAdapter

	/**
	 * contentId and isContent must reach the view model before initLoad sends the first requests,
	 * and bindUI must install the observers, layout manager and adapter before data arrives.
	 */
	private fun initLayout() {
		vm.contentId = contentId
		vm.isContent = isContent
		bindUI()
		bindScrollListener()
		bindToolbar()
		initLoad()
	}

	private fun bindUI() {
		initUI()
		bindReviewTitle()
		bindLeaveReview()
		bindTopSetting()
		bindReviews()
	}

	private fun bindLeaveReview() {
		binding.actionButton.setOnClickListener {
			// -1L as the first argument means a new review, whereas update passes an existing
			// review id; a finished write comes back through writeCallback.
			pushUpFragment(DetailReviewWriteFragment(-1L, vm.contentId, isContent = vm.isContent, writeCallback = this@DetailReviewListFragment::writeCallback))

			val prop = TrackingLogic.getContentsProperties(contentData?:APIDetailContent.DetailData())
			// For e-book content the event is "Detail_e_reviewpage_write_click", otherwise
			// "Detail_reviewpage_write_click"; with no contentData the properties come from an
			// empty DetailData.
			TrackingLogic.logAnalyticsLogEvent("${if(contentData?.bookType== Common.BookType.EBOOK) "Detail_e_" else "Detail_"}reviewpage_write_click", prop, false)
		}
	}

	private fun bindReviewTitle() {
		// Runs on every meta emission; a null comment_count is shown as 0, formatted in Korean
		// count units, and the highlight string is bolded.
		vm.reviewMeta.observe(viewLifecycleOwner, Observer {
			binding.titleView.text = with(BindingUtils) {
				getString(R.string.review_count_title, Utils.formatNumberCountKoreanUnit(it.comment_count ?: 0))
						.applySpan(getString(R.string.review_count_highlight), StyleSpan(Typeface.BOLD))
			}
		})
	}

	private fun bindTopSetting() {
		with(BindingUtils) {
			// The chosen button turns green and the other dark grey, the list is reset, and then
			// orderType is set; unlike the checkbox listener, no getReviews call is made here.
			binding.textViewOrderByRecent.setOneClickListener {
				binding.textViewOrderByRecent.setTextColor(Color.parseColor("#00c73c"))
				binding.textViewOrderByShare.setTextColor(Color.parseColor("#222222"))
				newInstanceAdapter(binding)
				vm.orderType = Common.ReviewOrderType.newer

				val prop = TrackingLogic.getContentsProperties(contentData?:APIDetailContent.DetailData())
				TrackingLogic.logAnalyticsLogEvent("${if(contentData?.bookType== Common.BookType.EBOOK) "Detail_e_" else "Detail_"}reviewpage_sort_click",
						prop.apply {
							// The event records the visible label of the chosen sort button under
							// "sort".
							put("sort", binding.textViewOrderByRecent.text.toString())
						}, false)
			}

			binding.textViewOrderByShare.setOneClickListener {
				binding.textViewOrderByRecent.setTextColor(Color.parseColor("#222222"))
				binding.textViewOrderByShare.setTextColor(Color.parseColor("#00c73c"))
				newInstanceAdapter(binding)
				vm.orderType = Common.ReviewOrderType.hot

				val prop = TrackingLogic.getContentsProperties(contentData?:APIDetailContent.DetailData())
				TrackingLogic.logAnalyticsLogEvent("${if(contentData?.bookType== Common.BookType.EBOOK) "Detail_e_" else "Detail_"}reviewpage_sort_click",
						prop.apply {
							put("sort", binding.textViewOrderByShare.text.toString())
						}, false)
			}
		}

		// Fires on user taps and also when writeCallback checks the box in code; it resets the
		// list, sets the filter to "is_mine" or clears it, and reloads page 1 with 20 items,
		// logging only when checked.
		binding.checkBoxLeaveMyReview.setOnCheckedChangeListener { _, isChecked ->
			newInstanceAdapter(binding)
			vm.setIsFilters(if (isChecked) "is_mine" else null)
			vm.getReviews(20, 1)

			if (isChecked) {
				val prop = TrackingLogic.getContentsProperties(contentData?:APIDetailContent.DetailData())
				TrackingLogic.logAnalyticsLogEvent("${if(contentData?.bookType== Common.BookType.EBOOK) "Detail_e_" else "Detail_"}reviewpage_myreview_click", prop, false)
			}
		}
	}

	private fun bindReviews() {
		// A null paging value is ignored; a null paging block makes total null, which is not 0, so
		// the list stays visible rather than the empty view.
		vm.paging.observe(viewLifecycleOwner, Observer {
			it?.let {
				adapter?.submit(it)

				emptyView(it.paging?.total == 0)
			}
		})

		// The layout manager is set before the first adapter is attached.
		binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
		newInstanceAdapter(binding)
	}

	private fun bindScrollListener() {
		// Local flag shared by the button click and the app bar listener; it stays set until the
		// app bar reports offset 0.
		var scrollRequested = false
		// Expands the app bar and stops any fling, then lets the offset listener finish the
		// scroll.
		binding.imageView.setOnClickListener {
			binding.appBarLayout.setExpanded(true)
			binding.recyclerView.stopScroll()
			scrollRequested = true
		}

		binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
			appBarLayout?.apply {
				// Skips the fully collapsed state: with totalScrollRange 300 and offset -300, 300
				// - 300 = 0 and nothing happens.
				if (abs(verticalOffset) - this.totalScrollRange == 0) return@apply

				// Once fully expanded (offset 0) the list is scrolled to the top and the request
				// cleared; while still expanding and the list is idle, it is nudged up 760 px at a
				// time.
				if (scrollRequested && verticalOffset == 0) {
					binding.recyclerView.smoothScrollToPosition(0)
					binding.recyclerView.smoothScrollBy(0, -this.totalScrollRange)
					scrollRequested = false
				} else if (scrollRequested && binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
					binding.recyclerView.smoothScrollBy(0, -760)
				}
			}
		})

		binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				// Scrolling down shows the button once the last visible position is 3 or more;
				// scrolling up hides it when the first visible position drops below 2, e.g. first
				// visible 1 hides it; no LinearLayoutManager counts as 0 and hides it.
				if (dy > 0) {
					val lastPosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
					binding.imageView.visibility = if ((lastPosition ?: 0) < 3) View.GONE else View.VISIBLE
				} else {
					val firstPosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
					binding.imageView.visibility = if ((firstPosition ?: 0) < 2) View.GONE else View.VISIBLE
				}
			}
		})
	}

	private fun bindToolbar() {
		// Clears the toolbar's padding on all four sides.
		binding.toolbar.setPadding(0, 0, 0, 0)
	}

	/**
	 * Loads the header count and the first page: 20 items, page 1.
	 */
	private fun initLoad() {
		vm.getReviewMeta()
		vm.getReviews(20, 1)
	}

	/**
	 * The sort and filter controls start hidden; emptyView shows them after the first paging
	 * result.
	 */
	private fun initUI() {
		binding.apply {
			textViewOrderByRecent.visibility = View.GONE
			textViewOrderByShare.visibility = View.GONE
			viewDivider.visibility = View.GONE
			checkBoxLeaveMyReview.visibility = View.GONE
		}
	}

	/**
	 * visible means the list has no reviews; the empty text and the list always take opposite
	 * visibilities.
	 */
	private fun emptyView(visible: Boolean) {
		binding.textViewEmpty.visibility = when (visible) {
			true -> View.VISIBLE
			false -> View.GONE
		}

		binding.recyclerView.visibility = when (visible) {
			true -> View.GONE
			false -> View.VISIBLE
		}

		// The controls hide only when the list is empty and the "my reviews" filter is off, so a
		// user whose filtered list is empty can still uncheck it.
		binding.textViewOrderByShare.visibility = when (visible && !binding.checkBoxLeaveMyReview.isChecked) {
			true -> View.GONE
			false -> View.VISIBLE
		}

		binding.textViewOrderByRecent.visibility = if (visible && !binding.checkBoxLeaveMyReview.isChecked) View.GONE else View.VISIBLE

		binding.viewDivider.visibility = if (visible && !binding.checkBoxLeaveMyReview.isChecked) View.GONE else View.VISIBLE

		binding.checkBoxLeaveMyReview.visibility = if (visible && !binding.checkBoxLeaveMyReview.isChecked) View.GONE else View.VISIBLE

		// With the controls showing, the top margin is 60 plus the app bar height converted from
		// px to dp, then converted back to px; otherwise it is just 60 dp in px.
		val params = binding.textViewEmpty.layoutParams as ConstraintLayout.LayoutParams
		params.topMargin = if (binding.textViewOrderByShare.visibility == View.VISIBLE) DPIUtil.shared.dp2px(60f + DPIUtil.shared.px2dp(binding.appBarLayout.height.toFloat())).toInt() else DPIUtil.shared.dp2px(60f).toInt()
		binding.textViewEmpty.layoutParams = params
	}

	/**
	 * Refreshes the count and re-fetches one review; on success the row at position becomes a
	 * Comment-type item keeping the caller's spoiler flag, on failure the row is removed.
	 */
	private fun getComment(commentId: Long, position: Int, isSpoiler: Boolean) {
		vm.getReviewMeta()
		vm.getComment(commentId, callback = { item ->
			adapter?.notifyItemChanged(position, item.copy(type = ReviewListType.ReviewType.Comment, is_spoiler = isSpoiler))
		}, onFailure = {
			adapter?.notifyItemRemoved(position, null)

			emptyView(adapter?.itemCount?.minus(1) == 0)
		})
	}

	/**
	 * Public because DetailReviewWriteFragment receives it as a method reference; it refreshes the
	 * count and logs with type "review_page", falling back to an empty ContentData.
	 */
	fun writeCallback(item: ReviewListType.Review) {
		vm.getReviewMeta()

		val prop = TrackingLogic.getContentsProperties(contentData?:ContentData())
		prop["type"] = "review_page"

		TrackingLogic.logAnalyticsLogEvent("Detail_${if(contentData?.bookType== Common.BookType.EBOOK) "e_" else ""}review_complete", prop, true)

		// If the filter is already on, the list is reset and page 1 reloaded; otherwise checking
		// the box fires the checkbox listener, which does the reset and reload, and the filter is
		// then set again.
		if (binding.checkBoxLeaveMyReview.isChecked) {
			newInstanceAdapter(binding)
			vm.getReviews(20, 1)
		} else {
			binding.checkBoxLeaveMyReview.isChecked = true
			vm.setIsFilters("is_mine")
		}
	}

	/**
	 * Its single OK button re-fetches the review through getComment, which updates the row or
	 * removes it; a null id is sent as -1.
	 */
	private fun notFoundErrorDialog(position: Int, item: ReviewListType.Review) {
		val isDarkMode = context?.isDarkMode() ?: false

		TotalDialogUtil(this.requireActivity()).oneButtonTitleTextDialog(mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
			title = getString(R.string.dialog_title),
			message = getString(R.string.review_not_found_message),
			okTitle = getString(R.string.confirm),
			listener = object : TotalDialogUtil.DialogClickListener {
				override fun okClick() {
					getComment(item.id ?: -1, position, item.is_spoiler ?: false)
				}

				override fun cancelClick() {}
			})
			.show(true)
	}

	/**
	 * The callback runs only when OK is pressed.
	 */
	private fun showDeleteCompleted(callback: () -> Unit) {
		val isDarkMode = context?.isDarkMode() ?: false

		TotalDialogUtil(this.requireActivity()).oneButtonTitleTextDialog(mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
			title = getString(R.string.dialog_title),
			message = getString(R.string.review_delete_completed_message),
			okTitle = getString(R.string.confirm),
			listener = object : TotalDialogUtil.DialogClickListener {
				override fun okClick() {
					callback.invoke()
				}

				override fun cancelClick() {}
			})
			.show(true)
	}

	// 삭제
	override fun delete(position: Int, item: ReviewListType.Review) {
		// After confirmation vm.delete runs; on success the completion dialog's OK refreshes the
		// count and re-fetches the row through getComment, and on failure the not-found dialog
		// appears.
		val isDarkMode = context?.isDarkMode() ?: false

		TotalDialogUtil(this.requireActivity()).twoButtonTitleTextDialog(mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
			title = getString(R.string.dialog_title),
			message = getString(R.string.review_delete_confirm_message),
			okTitle = getString(R.string.confirm),
			cancelTitle = getString(R.string.cancel),
			listener = object : TotalDialogUtil.DialogClickListener {
				override fun okClick() {
					vm.delete(item.id ?: -1, callback = {
						showDeleteCompleted {
							vm.getReviewMeta()

							getComment(item.id ?: -1, position, item.is_spoiler ?: false)
						}
					}, onFailure = { notFoundErrorDialog(position, item) })
				}

				override fun cancelClick() {}
			})
			.show(true)
	}

	/**
	 * Inside EpubTabletDialogActivity only onDismiss runs, with no super call and no count report;
	 * elsewhere super runs first, then onUpdate gets the count, 0 if meta never loaded.
	 */
	override fun onBackClick() {
		if (ActivityManager.shared.currentActivity is EpubTabletDialogActivity) {
			onDismiss?.invoke()
		} else {
			super.onBackClick()

			onUpdate?.invoke(vm.reviewMeta.value?.comment_count ?: 0)
		}
	}

	/**
	 * Reports the count before the base class handles the press.
	 */
	override fun onBackPressed(): Boolean {
		onUpdate?.invoke(vm.reviewMeta.value?.comment_count ?: 0)
		return super.onBackPressed()
	}

	// 수정
	override fun update(position: Int, item: ReviewListType.Review) {
		// This local contentId holds the review's own id and shadows the field.
		val contentId = item.id ?: -1L
		// A review with clip_id uses it as the book id and is not content; otherwise content_id is
		// used; missing ids become -1.
		val bookId = if (item.clip_id != null) item.clip_id
				?: -1L else item.content_id ?: -1L
		val isContent = item.clip_id == null

		// An edit replaces the row but keeps the original spoiler flag; a delete from the editor
		// refreshes the count and removes the row; a new review goes through writeCallback.
		pushUpFragment(DetailReviewWriteFragment(contentId,
			bookId,
			position,
			isContent,
			true,
			updateCallback = {
				adapter?.notifyItemChanged(position, it.copy(is_spoiler = item.is_spoiler
						?: false))
			},
			writeCallback = this@DetailReviewListFragment::writeCallback,
			deleteCallback = {
				vm.getReviewMeta()

				adapter?.notifyItemRemoved(position, item)
			}))
	}

	// 신고
	override fun report(position: Int, item: ReviewListType.Review) {
		val isDarkMode = context?.isDarkMode() ?: false

		TotalDialogUtil(this.requireActivity()).twoButtonTitleTextDialog(mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
			title = getString(R.string.review_report_title),
			message = getString(R.string.review_report_message),
			okTitle = getString(R.string.report),
			cancelTitle = getString(R.string.cancel),
			listener = object : TotalDialogUtil.DialogClickListener {
				override fun okClick() {
					// On success a snackbar in the same light/dark mode appears and the row is
					// marked reported; failure opens the not-found dialog.
					vm.report(item.id ?: -1, callback = {
						WelaaaSnackBar.make(R.string.review_report_completed_message)
								.show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)

						adapter?.notifyItemChanged(position, item.copy(is_reported = true))
					}, onFailure = { notFoundErrorDialog(position, item) })
				}

				override fun cancelClick() {}
			})
			.show(true)
	}

	override fun onCommentClick(position: Int, item: ReviewListType.Review) {
		// Opened without animation; both callbacks refresh this row, the first with the id the
		// bottom sheet passes back, the second with this review's id.
		noAnimationFragment(DetailReviewBottomFragment(vm.contentId, item.id ?: -1,
			{ getComment(it, position, item.is_spoiler ?: false) },
			{ getComment(item.id ?: -1, position, item.is_spoiler ?: false) }))

		val prop = TrackingLogic.getContentsProperties(contentData?:APIDetailContent.DetailData())
		TrackingLogic.logAnalyticsLogEvent("${if(contentData?.bookType== Common.BookType.EBOOK) "Detail_e_" else "Detail_"}reviewpage_reply_click", prop, false)
	}

	override fun like(position: Int, item: ReviewListType.Review) {
		// it is the like count from the view model; the row is redrawn as liked with that count.
		vm.like(item.id ?: -1, callback = {
			adapter?.notifyItemChanged(position, item.copy(is_liked = true, like_count = it))
		}, onFailure = {
			notFoundErrorDialog(position, item)
		})
	}

	override fun unlike(position: Int, item: ReviewListType.Review) {
		// Same as like, but the row is redrawn as not liked.
		vm.unlike(item.id ?: -1, callback = {
			adapter?.notifyItemChanged(position, item.copy(is_liked = false, like_count = it))
		}, onFailure = {
			notFoundErrorDialog(position, item)
		})
	}

	/**
	 * The adapter's argument is passed as the page number, with the view model's default page
	 * size.
	 */
	override fun more(position: Int) {
		vm.getReviews(page = position)
	}

	override fun setContent() {}

	@SuppressLint("unused")
	override fun deleteClip(position: Int, item: ReviewListType.Review) {}

	override fun profile(position: Int, review: ReviewListType.Review) {
		// Profiles are not opened while either e-book viewer activity is current.
		if (ActivityManager.shared.currentActivity is EpubTabletDialogActivity
				|| ActivityManager.shared.currentActivity is ViewerMainActivity) {
			return
		}

		// When the profile screen calls back, the row is re-fetched (null id sent as 0) and
		// replaced as returned, without a type or spoiler override; failures are ignored.
		pushFragment(ProfileFragment(review.user?.id, review.user?.is_blocked, {
			vm.getComment(review.id ?: 0, callback = { item -> adapter?.notifyItemChanged(position, item) }) {
			}
		}))

		val prop = TrackingLogic.getContentsProperties(contentData?:APIDetailContent.DetailData())
		TrackingLogic.logAnalyticsLogEvent("${if(contentData?.bookType== Common.BookType.EBOOK) "Detail_e_" else "Detail_"}reviewpage_profile_click",
				prop, false)
	}

	/**
	 * Inflates fragment_detail_review_list, keeps the binding and gives its root to the base
	 * class's setContentView before returning it.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
			DataBindingUtil.inflate<FragmentDetailReviewListBinding>(inflater, R.layout.fragment_detail_review_list, container, false).apply {
				_binding = this
				setContentView(inflater, this.root)
			}.root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Lets data-bound expressions in the layout follow the view lifecycle; the observers here
		// also use viewLifecycleOwner, so they stop when the view is destroyed.
		binding.lifecycleOwner = viewLifecycleOwner

		initLayout()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Cleared after super so nothing keeps the destroyed view alive; later callbacks see a
		// null adapter.
		_binding = null
	}
}
