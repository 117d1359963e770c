/*
 * Shows a paged list of one user's reviews, or a block message in place of the list, and handles
 * the actions the rows send back. onViewCreated builds the RecyclerView, wires the buttons, passes
 * userId and isOfficial to ProfileContentsViewModel, then observes reviewPaging and orderType. An
 * orderType emission requests page 1, and each reviewPaging emission fills the adapter or shows an
 * empty or block message. Row actions (delete, like, report, update, comment, open) come in
 * through ProfileReviewListener. They reach the view model through success and failure lambdas,
 * whose results patch, remove or replace the row at the given adapter position.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.review

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.databinding.RecyclerListBinding as FragmentProfileReviewBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.DetailReviewBottomFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.DetailReviewWriteFragment
import app.myactivity.MyLibraryFragment as LorsaVioContentsFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.profile.ProfileContentsViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * Profile screen listing one user's reviews. userId and isOfficial are kept in the arguments, so a
 * fragment the system recreates (with no appBarLayout) lists the same user's reviews.
 */
class ProfileReviewFragment(
    userId: Int? = null,
    private val appBarLayout: AppBarLayout? = null,
    isOfficial: Boolean? = null
) : Fragment(), ProfileReviewListener
{
    // With no userId the arguments are left untouched, so a recreated fragment keeps the bundle
    // the system restored; isOfficial may go into the bundle as null.
    init { if (userId != null) arguments = bundleOf("userId" to userId, "isOfficial" to isOfficial) }
    // A missing key reads back as null, and then bindEmptyList always takes its else branch
    // because no Int equals null.
    private val userId: Int? get() = arguments?.get("userId") as Int?
    private val isOfficial: Boolean? get() = arguments?.get("isOfficial") as Boolean?
    private val vm: ProfileContentsViewModel by viewModels()
    // Set in onCreateView and cleared in onDestroyView; binding throws if read outside that
    // window, for example from a view model callback that arrives after the view is destroyed.
    private var _binding: FragmentProfileReviewBinding? = null
    private val binding: FragmentProfileReviewBinding
        get() = _binding!!
    // Replaced in setRecyclerView on every onViewCreated, so a new view never reuses the rows of
    // an old one.
    private var adapter: ProfileReviewAdapter? = null
    // Null when the host activity is not a WelaaaBaseActivity; every push through it then does
    // nothing.
    private var baseActivity: WelaaaBaseActivity? = null

    private fun bindBlock()
    {
        // The block message reuses the empty-state text view, and the container stays visible so
        // that message shows.
        binding.listContainer.visibility = View.VISIBLE
        binding.textViewEmpty.text = getString(R.string.profile_block_message)
    }

    private fun bindEmptyList()
    {
        // Compares the signed-in id with the shown user's id. For example, a stored id of "15"
        // with userId 15 gives the own-profile message and the link to recent contents; userId 16
        // or null hides that link.
        when (Pref.welaaaUserId.toInt())
        {
            userId ->
            {
                binding.textViewEmpty.text = getString(R.string.empty_message_my_profile_content_review)
                binding.textViewMoveRecent.visibility = View.VISIBLE
            }
            else ->
            {
                binding.textViewEmpty.text = getString(R.string.empty_message_profile_content_review)
                binding.textViewMoveRecent.visibility = View.GONE
            }
        }
        binding.listContainer.visibility = View.VISIBLE
    }

    private fun bindReviewEmpty(position: Int)
    {
        // The row is removed first and the size checked afterwards, so the check sees the list
        // without the deleted review.
        adapter?.notifyItemDelete(position)
        // Elvis binds tighter than <=, so this reads (size ?: 0) <= 1; a null adapter or list
        // counts as 0 and also clears to the empty state.
        if(adapter?.dataList?.size ?: 0 <= 1) {
            adapter?.removeAllData()
            bindEmptyList()
        }
    }

    private fun initLoad()
    {
        vm.setUserId(userId)
        vm.setOfficial(isOfficial)

        // A blocked profile never sets an order type here, so this call triggers no first page
        // load.
        if (vm.isBlockView)
        {
            bindBlock()
        }
        else
        {
            vm.setOrderType(Common.OrderType.newer)
        }
    }

    private fun initObserver()
    {
        // The block flag is checked again on each page, so a page that arrives for a blocked
        // profile still shows only the block message.
        vm.reviewPaging.observe(viewLifecycleOwner) { response ->
            if (vm.isBlockView)
            {
                bindBlock()
            }
            else
            {
                // An empty page shows the empty state only when the adapter holds no rows, so a
                // later empty page leaves the listed reviews in place.
                if (!response.items.isNullOrEmpty())
                {
                    adapter?.setData(response)
                }
                else if ((adapter?.dataList?.size ?: 0) == 0)
                {
                    bindEmptyList()
                }
            }
        }

        vm.orderType.observe(viewLifecycleOwner) {
            // Each emission restarts at page 1, whether it comes from initLoad, newer() or
            // older(); later pages come only through more(page).
            vm.getProfileCommentList(1)
        }
    }

    private fun notFoundErrorDialog(position: Int)
    {
        TotalDialogUtil(requireActivity())
            .oneButtonTitleTextDialog(
                Common.Mode.LightMode,
                title = getString(R.string.welaaa),
                message = getString(R.string.data_not_found),
                okTitle = getString(R.string.ok),
                listener = object : TotalDialogUtil.DialogClickListener
                {
                    override fun okClick()
                    {
                        // The row goes away only when the user taps OK; cancelling leaves the
                        // stale row in place.
                        adapter?.removeData(position)
                    }

                    override fun cancelClick()
                    {
                    }
                })
            .show(true)
    }

    private fun onScrollToTop()
    {
        binding.recyclerView.smoothScrollToPosition(0)
        // After recreation appBarLayout is null, so only the list scrolls.
        appBarLayout?.setExpanded(true, true)
    }

    private fun setClickListener()
    {
        binding.textViewMoveRecent.setOnClickListener {
            baseActivity?.pushFragment(LorsaVioContentsFragment(Common.LorsaVioEntryPointType.RECENT))
        }
        binding.iconImage.setOnClickListener { onScrollToTop() }
    }

    private fun setRecyclerView()
    {
        adapter = ProfileReviewAdapter(context ?: requireContext())
        // This fragment becomes the adapter's listener, so row taps and "load more" requests
        // arrive in the overrides below.
        adapter?.setReviewListener(this)

        val layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener()
        {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
            {
                // dy of 0 falls into the upward branch. Scrolling down with rows 0–4 visible gives
                // a last position of 4 > 3, which shows the icon. Scrolling up with first position
                // 2 gives 2 <= 2, which hides it.
                if (dy > 0)
                {
                    binding.iconImage.visibility = when
                    {
                        ((recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0) <= 3 -> View.GONE

                        else -> View.VISIBLE
                    }
                }
                else
                {
                    binding.iconImage.visibility = when
                    {
                        ((recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0) <= 2 -> View.GONE

                        else -> View.VISIBLE
                    }
                }
            }
        })
    }

    private fun showDeleteCompleted()
    {
        TotalDialogUtil(requireActivity())
            .oneButtonTitleTextDialog(
                Common.Mode.LightMode,
                title = getString(R.string.welaaa),
                message = getString(R.string.profile_comment_items_removed),
                okTitle = getString(R.string.ok),
                listener = object : TotalDialogUtil.DialogClickListener
                {
                    override fun okClick()
                    {
                    }

                    override fun cancelClick()
                    {
                    }
                })
            .show(true)
    }

    private fun showDialogServiceExpire()
    {
        TotalDialogUtil(requireActivity())
            .oneButtonTitleTextDialog(
                Common.Mode.LightMode,
                title = getString(R.string.inventory_dialog_already_expire_title),
                message = getString(R.string.inventory_dialog_already_expire_content),
                okTitle = getString(R.string.confirm),
                listener = object : TotalDialogUtil.DialogClickListener
                {
                    override fun okClick()
                    {
                    }

                    override fun cancelClick()
                    {
                    }
                })
            .show(true)
    }

    /**
     * 리뷰 영역
     */
    override fun delete(position: Int, item: ReviewListType.Review)
    {
        // Null contents or a null flag count as unavailable, just as false does, and show the
        // expiry dialog instead of deleting.
        if (item.contents?.is_available != true) return showDialogServiceExpire()

        TotalDialogUtil(requireActivity())
            .twoButtonTitleTextDialog(
                Common.Mode.LightMode,
                title = getString(R.string.welaaa),
                message = getString(R.string.do_you_remove_this_comment),
                okTitle = getString(R.string.ok),
                cancelTitle = getString(R.string.cancel),
                listener = object : TotalDialogUtil.DialogClickListener
                {
                    override fun okClick()
                    {
                        // A null id is sent as -1L, along with the adapter's original item count.
                        // Success removes the row and may switch to the empty state before
                        // confirming; failure offers to drop the row.
                        vm.delete(item.id ?: -1L, adapter?.getOriginItemCount(), {
                            bindReviewEmpty(position)
                            showDeleteCompleted()
                        },
                            {
                                notFoundErrorDialog(position)
                            }
                        )
                    }

                    override fun cancelClick()
                    {
                    }
                })
            .show(true)
    }

    override fun like(position: Int, item: ReviewListType.Review)
    {
        if (item.contents?.is_available != true) return showDialogServiceExpire()

        // The success lambda receives the new like count, and the row is redrawn from a copy of
        // the tapped item with is_liked set to true.
        vm.like(item.id ?: -1L,
            { data ->
                adapter?.notifyItemChanged(position, item.copy(is_liked = true, like_count = data))
            },
            {
                notFoundErrorDialog(position)
            }
        )
    }

    override fun more(page: Int)
    {
        // Called by the adapter with the page it wants, under the order type that is current.
        vm.getProfileCommentList(page)
    }

    override fun newer()
    {
        vm.setOrderType(Common.OrderType.newer)
    }

    override fun older()
    {
        vm.setOrderType(Common.OrderType.older)
    }

    override fun onCommentClick(position: Int, item: ReviewListType.Review)
    {
        if (item.contents?.is_available != true) return showDialogServiceExpire()

        // The bottom sheet gets two callbacks. The first receives a comment id and refetches that
        // comment. The second drops the row.
        baseActivity?.noAnimationFragment(DetailReviewBottomFragment(item.content_id ?: -1L, item.id ?: -1L, { commentId ->
            vm.getComment(item.content_id ?: -1L, commentId, {
                // A refetched comment marked deleted removes the row. Otherwise the row is
                // replaced by the fetched comment, forced to type Comment and given the spoiler
                // flag (null becomes false) and contents of the tapped item.
                if (it.is_deleted == true)
                {
                    adapter?.removeData(position)
                }
                else
                {
                    adapter?.notifyItemChanged(position, it.copy(type = ReviewListType.ReviewType.Comment, is_spoiler = item.is_spoiler ?: false, contents = item.contents))
                }
            }, {
                adapter?.removeData(position)
            })
        }, {
            adapter?.removeData(position)
        }))

        // The event is logged even when baseActivity is null and no sheet opened.
        TrackingLogic.logAnalyticsLogEvent("Lorsavio_myhistory_review_reply_click", mapOf(), false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        _binding = FragmentProfileReviewBinding.inflate(inflater, container, false)
        // Read once per view creation; it stays null if the host activity has a different type.
        baseActivity = activity as? WelaaaBaseActivity

        return binding.root
    }

    override fun onDestroyView()
    {
        _binding = null
        super.onDestroyView()
    }

    override fun onItemClick(item: ReviewListType.Review)
    {
        if (item.contents?.is_available != true) return showDialogServiceExpire()

        // Matches the server string against enum names. "klass" gives klass, while null or any
        // unmatched name opens the item as eBook.
        val contentType = when (item.contents?.content_type)
        {
            Common.ContentType.webNovel.name -> Common.ContentType.webNovel
            Common.ContentType.eBook.name -> Common.ContentType.eBook
            Common.ContentType.klass.name -> Common.ContentType.klass
            Common.ContentType.audiobook.name -> Common.ContentType.audiobook
            else -> Common.ContentType.eBook
        }
        // A missing contents id opens DetailFragment with id 0.
        baseActivity?.pushFragment(DetailFragment(item.contents?.id ?: 0, contentType))

        TrackingLogic.logAnalyticsLogEvent("Lorsavio_myhistory_review_contents_click", TrackingLogic.getContentsProperties(item.contents ?: ContentData()), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        // The adapter must exist before initObserver, because the reviewPaging observer writes
        // into it; initLoad also runs before the observers are registered.
        setRecyclerView()
        setClickListener()
        initLoad()
        initObserver()
    }

    @SuppressLint("not used")
    override fun profile(position: Int, review: ReviewListType.Review)
    {
        // do nothing
    }

    // On success a snackbar confirms and the row is redrawn from a copy flagged is_reported;
    // failure offers to drop the row.
    override fun report(position: Int, item: ReviewListType.Review)
    {
        TotalDialogUtil(requireActivity())
            .twoButtonTitleTextDialog(
                Common.Mode.LightMode,
                title = getString(R.string.report),
                message = getString(R.string.do_you_report_this_comment),
                okTitle = getString(R.string.accusation),
                cancelTitle = getString(R.string.cancel),
                listener = object : TotalDialogUtil.DialogClickListener
                {
                    override fun okClick()
                    {
                        vm.report(item.id ?: -1L,
                            {
                                WelaaaSnackBar.make(R.string.report_completed_message).show()
                                adapter?.notifyItemChanged(position, item.copy(is_reported = true))
                            },
                            {
                                notFoundErrorDialog(position)
                            }
                        )
                    }

                    override fun cancelClick()
                    {
                    }
                }
            )
            .show(true)
    }

    override fun unlike(position: Int, item: ReviewListType.Review)
    {
        // This mirrors like(), setting is_liked to false with the count returned.
        vm.unlike(item.id ?: -1L,
            { data ->
                adapter?.notifyItemChanged(position, item.copy(is_liked = false, like_count = data))
            },
            {
                notFoundErrorDialog(position)
            }
        )
    }

    override fun update(position: Int, item: ReviewListType.Review)
    {
        if (item.contents?.is_available != true) return showDialogServiceExpire()

        // A review with no clip_id targets its content. For example, clip_id 42 gives targetId 42
        // and isContent false, and clip_id null with content_id 7 gives targetId 7.
        val isContents = item.clip_id == null
        val targetId = if(isContents) item.content_id ?: -1L else item.clip_id ?: -1L

        // After an edit, the returned item gets the original contents attached before it replaces
        // the row, and a delete made from the editor removes the row.
        baseActivity?.pushUpFragment(
            DetailReviewWriteFragment(
                contentId = targetId,
                commentId = item.id ?: -1L,
                position = position,
                isContent = isContents,
                isUpdate = true,
                updateCallback = { viewItem ->
                    viewItem.contents = item.contents
                    adapter?.notifyItemChanged(position, viewItem)
                },
                deleteCallback = {
                    adapter?.removeData(position)
                }
            )
        )
    }

    @SuppressLint("not used")
    override fun deleteClip(position: Int, item: ReviewListType.Review)
    {
    }
}
