/*
 * Shows a user's bookmarked contents as a list, with data held in ProfileContentsViewModel. When
 * the view is created, initLoad passes the user id to the view model and picks newest-first order
 * before initObserve attaches observers, so the orderType observer receives the value already set
 * and loads page 1. Each bookmark emission fills the adapter, or shows a blocked or empty message
 * instead. The adapter calls back through ProfileBookmarkListener for paging, sort order and item
 * taps, and taps push further fragments on the hosting activity.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.bookmark

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.databinding.RecyclerListBinding as ProfileBookmarkBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.myactivity.MyLibraryFragment as LorsaVioContentsFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.profile.ProfileContentsViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * userId is the profile being viewed and may be null; appBarLayout, when given, is expanded again
 * on scroll-to-top.
 */
class ProfileBookmarkFragment(
    private val userId: Int?,
    private val appBarLayout: AppBarLayout?
) : Fragment(), ProfileBookmarkListener {

    private var _binding: ProfileBookmarkBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: ProfileBookmarkBinding get() = _binding!!

    private val viewModel: ProfileContentsViewModel by viewModels()

    private var baseActivity: WelaaaBaseActivity? = null

    // adapter
    private var profileBookmarkAdapter: ProfileBookmarkAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileBookmarkBinding.inflate(inflater, container, false)
        // Stays null if the host is not a WelaaaBaseActivity, in which case every pushFragment
        // call below is skipped.
        baseActivity = activity as? WelaaaBaseActivity
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        initLoad()
        initObserve()
        setupRecyclerView()
        setClickListener()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * For a blocked profile this returns before setting the order type, so no first load is
     * started from here.
     */
    private fun initLoad() {
        viewModel.setUserId(userId)

        if (viewModel.isBlockView) {
            bindBlock()
            return
        }
        viewModel.setOrderType(Common.OrderType.newer)
    }

    private fun initObserve() {
        // The blocked check runs again on every emission, so a blocked profile never shows items
        // even if data arrives.
        viewModel.bookmark.observe(viewLifecycleOwner) {
            if (viewModel.isBlockView) {
                bindBlock()
            } else {
                if (!it.items.isNullOrEmpty()) {
                    profileBookmarkAdapter?.setData(it)
                } else {
                    bindEmptyList()
                }
            }

            // Page 1 means a fresh or re-sorted list, so it jumps to the top; later pages keep the
            // current scroll position.
            if (it.page == 1) {
                binding.recyclerView.scrollToPosition(0)
            }
        }

        // Every change of order type restarts the list from page 1, discarding earlier pages.
        viewModel.orderType.observe(viewLifecycleOwner) {
            viewModel.loadBookmark(1)
        }
    }

    private fun bindBlock() {
        with(binding) {
            linearLayoutEmpty.visibility = View.VISIBLE
            textViewEmpty.text = getString(R.string.emptyBlockedText)
        }
    }

    /**
     * The own-profile empty text and the link to recent contents appear only when the viewed
     * userId equals the signed-in user's id; for other users the layout's default empty text
     * stays.
     */
    private fun bindEmptyList() {
        val myUserId = Pref.welaaaUserId.toInt()
        with(binding) {
            if (userId != null && myUserId == userId) {
                textViewEmpty.text = getString(R.string.emptyMyBookmarkText)
                textViewMoveRecent.visibility = View.VISIBLE
            }

            linearLayoutEmpty.visibility = View.VISIBLE
        }
    }

    private fun onScrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
        // Expanding the app bar with animation makes the header visible again along with the first
        // item.
        appBarLayout?.setExpanded(true, true)
    }

    private fun setClickListener() {
        with(binding) {
            textViewMoveRecent.setOnClickListener {
                baseActivity?.pushFragment(
                    LorsaVioContentsFragment(Common.LorsaVioEntryPointType.RECENT)
                )
            }

            imageViewScrollTop.setOnClickListener {
                onScrollToTop()
            }
        }
    }

    private fun setupRecyclerView() {
        profileBookmarkAdapter = ProfileBookmarkAdapter(requireContext()).apply {
            setContentsListener(this@ProfileBookmarkFragment)
        }
        binding.recyclerView.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // the scroll-to-top button shows only once the list has left its first items
                    var pastVisibleItems = 0
                    // Scrolling down uses the last visible position with a threshold of 3,
                    // scrolling up the first visible position with a threshold of 2; for example,
                    // moving down with item 4 as the last visible one shows the icon, and moving
                    // up with item 2 as the first visible one hides it.
                    if (dy > 0) {
                        val manager = recyclerView.layoutManager as? LinearLayoutManager
                        pastVisibleItems = manager?.findLastVisibleItemPosition() ?: 0

                        binding.iconImage.visibility =
                            if (pastVisibleItems > 3) View.VISIBLE else View.GONE
                    } else {
                        val manager = recyclerView.layoutManager as? LinearLayoutManager
                        pastVisibleItems = manager?.findFirstVisibleItemPosition() ?: 0

                        binding.iconImage.visibility =
                            if (pastVisibleItems > 2) View.VISIBLE else View.GONE
                    }
                }
            })
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
            setHasFixedSize(true)
            adapter = profileBookmarkAdapter
        }
    }

    private fun showDialogServiceExpire() {
        // A single-button notice; both callbacks do nothing, so the dialog only informs.
        TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
            Common.Mode.LightMode,
            Gravity.NO_GRAVITY,
            getString(R.string.serviceExpireDialogTitle),
            getString(R.string.serviceExpireDialogText),
            null,
            getString(R.string.serviceExpireDialogButton),
            object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {

                }

                override fun cancelClick() {

                }
            }
        ).show(true)
    }

    /**
     * Called by the adapter when it needs another page of the current order.
     */
    override fun more(page: Int) {
        viewModel.loadBookmark(page)
    }

    /**
     * These only change the order type; the reload comes from the orderType observer.
     */
    override fun newer() {
        viewModel.setOrderType(Common.OrderType.newer)
    }

    override fun older() {
        viewModel.setOrderType(Common.OrderType.older)
    }

    override fun onItemClick(item: ActivityItem) {
        // A null or false availability flag counts as unavailable and shows the expiry notice
        // instead of opening details.
        if (item.content?.is_available != true) {
            showDialogServiceExpire()
            return
        }
        val contentId = item.content?.id
        // The service type is matched in lowercase, so "AudioBook" maps to audiobook; a null or
        // unknown type falls back to eBook.
        val contentType = when (item.content?.service_type?.run {
            lowercase()
        }) {
            "webnovel" -> Common.ContentType.webNovel
            "ebook" -> Common.ContentType.eBook
            "klass" -> Common.ContentType.klass
            "audiobook" -> Common.ContentType.audiobook
            else -> Common.ContentType.eBook
        }
        // A missing content id is passed on as 0.
        baseActivity?.pushFragment(DetailFragment(contentId ?: 0, contentType))
    }
}
