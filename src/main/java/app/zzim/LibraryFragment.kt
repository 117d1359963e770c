/*
 * Shows one library page for a single connect type and content type. onCreateView chooses the
 * source by connectType. For network sources it sends one request, and the matching result handler
 * later fills binding.listView or calls showEmptyMessage. For zzim, ZzimResult and BannerResult
 * set zzimAdapter and bannerAdapter and then call setupList. For downloads, the list is built
 * locally with a DownloadAdapter and kept current by view-model LiveData observers and the toolbar
 * buttons. binding must be assigned in onCreateView before any handler or button touches it.
 */
package app.zzim

import app.databinding.ButtonGridBinding
import app.databinding.ButtonGroupBinding
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.detail4.OfflineLibraryViewModel
import app.search.SearchAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendation
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzim
import kr.co.quasanex.youngkangapp.connection.request.APIPlayPurchased
import kr.co.quasanex.youngkangapp.connection.request.APIPlayRecent
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import app.browse.DownloadAdapter
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import playback.PlaybackController

class LibraryFragment (val connectType: Common.ConnectType, val contentType: Common.ContentType) : Fragment(), Requestable {

    lateinit var binding: ButtonGridBinding
    /**
     * Set by ZzimResult, and it must be non-null whenever setupList runs.
     */
    var zzimAdapter: ZzimAdapter? = null
    /**
     * Set by ZzimResult (member path) or BannerResult; it is only dereferenced when
     * setupList(true) is called.
     */
    var bannerAdapter: SearchAdapter? = null
    var concatAdapter: ConcatAdapter? = null
    
    /**
     * Only created on the download path, so on other pages every downloadAdapter?. call does
     * nothing.
     */
    var downloadAdapter: DownloadAdapter? = null
    
    val viewModel: OfflineLibraryViewModel by viewModels()
    
    /**
     * A null id opens the detail page for 0. The host activity must be a WelaaaBaseActivity, or
     * the cast throws ClassCastException.
     */
    fun showPopup(contentId: Int?) {
        (requireActivity() as WelaaaBaseActivity).pushFragment(
            DetailFragment(contentId?: 0, contentType, null)
        )
    }
    
    /**
     * Starts a download sync for this content type, then registers observers tied to the view
     * lifecycle, so they stop when the view is destroyed.
     */
    fun setupDownloadObservers() {
        val ctx = requireActivity()
        viewModel.syncDownloads(ctx, contentType, false)

        when (contentType) {
            Common.ContentType.audiobook -> {
                viewModel.localClipsState.observe(viewLifecycleOwner) { clips ->
                    downloadAdapter?.updateClips(clips)
                }
                // Only content returned by getContentIfNotHandled reaches the adapter, so an event
                // it has already handed out is not applied twice.
                viewModel.errorState.observe(viewLifecycleOwner) { event ->
                    (event as? Event<*>)?.getContentIfNotHandled()?.let { errorId ->
                        downloadAdapter?.updateErrors(errorId)
                    }
                }
                // The size value itself is ignored; any change redraws the whole list.
                viewModel.totalSizeState.observe(viewLifecycleOwner) {
                    downloadAdapter?.notifyDataSetChanged()
                }
            }

            Common.ContentType.klass -> {
                // Only a true value refreshes history; null or false leave the list as it is.
                viewModel.playHistoryState.observe(viewLifecycleOwner) { clearHistory ->
                    if (clearHistory != null && clearHistory == true) {
                        downloadAdapter?.updateHistory()
                    }
                }
                // The delivered file id lets the adapter update only that entry's history.
                viewModel.deleteState.observe(viewLifecycleOwner) { event ->
                    (event as? Event<*>)?.getContentIfNotHandled()?.let { fileId ->
                        downloadAdapter?.updateHistory(fileId)
                    } 
                }
                viewModel.bookmarkState.observe(viewLifecycleOwner) { event ->
                    (event as? Event<*>)?.getContentIfNotHandled()?.let { bookmark ->
                        downloadAdapter?.updateBookmark(bookmark)
                    }
                }
            }

            // These types register no observers, although the sync above still ran for them.
            Common.ContentType.webNovel, Common.ContentType.eBook -> {}
        }
    }
    
    // Puts the banner header above the zzim list when withBanner is set
    fun setupList(withBanner: Boolean) {
        val keepListType = withBanner

        // A new layout manager and ConcatAdapter are built on every call, replacing whatever the
        // list showed before.
        val lm = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Default config: child view types are isolated, and stable ids are not used.
        val config = ConcatAdapter.Config.Builder().build()

        // With a banner, the header rows come first, followed by the zzim rows. The !! throws
        // NullPointerException if the needed adapter was never set.
        concatAdapter = if (keepListType) {
            ConcatAdapter(config, bannerAdapter!!, zzimAdapter!!)
        } else {
            ConcatAdapter(config, zzimAdapter!!)
        }

        binding.listView.layoutManager = lm
        binding.listView.adapter = concatAdapter
    }

    /**
     * Makes the footer visible and picks its text from the connect type and content type. zzim and
     * download use one message whatever the content type. A pair not matched here leaves the
     * footer visible with its existing text.
     */
    fun showEmptyMessage() {
        binding.footerText.visibility = View.VISIBLE
        if (connectType == Common.ConnectType.zzim) {
            binding.footerText.text = getString(2131886715)
        } else if (connectType == Common.ConnectType.recentPlay && contentType == Common.ContentType.audiobook) {
            binding.footerText.text = getString(2131886710)
        } else if (connectType == Common.ConnectType.recentPlay && contentType == Common.ContentType.klass) {
            binding.footerText.text = getString(2131886711)
        } else if (connectType == Common.ConnectType.recommended && contentType == Common.ContentType.audiobook) {
            binding.footerText.text = getString(2131886712)
        } else if (connectType == Common.ConnectType.recommended && contentType == Common.ContentType.klass) {
            binding.footerText.text = getString(2131886713)
        } else if (connectType == Common.ConnectType.buy && contentType == Common.ContentType.audiobook) {
            binding.footerText.text = getString(2131886707)
        } else if (connectType == Common.ConnectType.buy && contentType == Common.ContentType.klass) {
            binding.footerText.text = getString(2131886708)
        } else if (connectType == Common.ConnectType.download) {
            binding.footerText.text = getString(2131886709)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, 2131558708, container, false)
        (binding as ButtonGroupBinding).run { listOf(toolbar, tabLayout, viewPager).forEach { it.visibility = View.GONE } }  // ContentFragment's bar, tabs and pager of fragment_content
        
        val view = DataBindingUtil.inflate<ButtonGridBinding>(inflater, 2131558708, null, false)

        // Every network branch returns at once, and the list is filled later by the result handler
        // passed to send.
        when (connectType) {
            Common.ConnectType.zzim -> {
                // Only the first page is requested.
                APILorsaVioZzim.Request().apply {
                    page = 1
                    type = contentType
                }.send(this, ZzimResult(this))
            }

            Common.ConnectType.recentPlay -> {
                APIPlayRecent.Request().apply{
                    page = 1
                    type = contentType
                }.send(this, RecentPlayResult(this))
            }

            Common.ConnectType.recommended -> {
                // The request carries no content type, so RecommendedResult shows whatever is
                // returned.
                APIContentsRecommendation.Request().send(
                    this,
                    RecommendedResult(this))
            }

            Common.ConnectType.buy -> {
                APIPlayPurchased.Request().apply {
                    type = contentType
                }.send(this, PurchasedResult(this))
            }

            Common.ConnectType.download -> {
                binding.secondFrame.visibility = View.VISIBLE

                // The static DetailFragment flags are set before showPopup constructs the page. A
                // non-numeric test id becomes null and so opens content 0.
                binding.fourthButton.setOnClickListener {
                    DetailFragment.SHOW_LEARNING_PAGE = false
                    DetailFragment.SHOW_AFTER_STUDY = false
                    DetailFragment.SHOW_SSAFY_HELP = true
                    DetailFragment.SHOW_AFTER_STUDY_NOT_ENOUGH_PACKAGE = false
                    showPopup(Common.CommonInfo.Data_TestKlassContentId.toIntOrNull())
                }

                binding.secondButton.setOnClickListener {
                }

                // Toggles from the button's current state. For example, with the button
                // unselected, every row gets isDelete = true and the button becomes selected. Each
                // item must be a DownloadData, or the cast throws.
                binding.firstButton.setOnClickListener {
                    val currentList = downloadAdapter?.items
                    val selectAll = !binding.firstButton.isSelected
                    currentList?.forEach { (it as DownloadData).isDelete = selectAll }
                    downloadAdapter?.notifyDataSetChanged()
                    binding.firstButton.isSelected = selectAll
                }

                binding.thirdButton.setOnClickListener {
                    refreshDownloads()
                }
                
                // Starts empty and is filled through the observers and refreshDownloads. The
                // fragment is its listener, so row actions come back here.
                downloadAdapter = DownloadAdapter().apply {
                    items = ArrayList()
                    listener = this@LibraryFragment
                }

                binding.listView.adapter = downloadAdapter
                // With no item animator, the frequent notifyDataSetChanged calls redraw without
                // change animations.
                binding.listView.itemAnimator = null

                // Called after downloadAdapter is assigned, so the observer callbacks find it
                // non-null.
                setupDownloadObservers()
            }
        }

        return binding.root
    }

    /**
     * Deletes contents for this type, then asks the view model for the list based on the current
     * items. The select-all button and the empty message are then recomputed from the adapter's
     * items as they stand after those calls. The list adapter must be a DownloadAdapter, which
     * holds only on the download page.
     */
    fun refreshDownloads() {
        viewModel.deleteContentsByType(contentType, false)
        viewModel.getDownloadList(downloadAdapter?.items ?: emptyList(), contentType)

        val adapter = binding.listView.adapter as DownloadAdapter
        // For example, 3 items all marked isDelete give true. 0 items give false, and the empty
        // message is shown.
        val isAllSelected =
            adapter.items.isNotEmpty() && (binding.listView.adapter as DownloadAdapter).items
                .filter { (it as DownloadData).isDelete }.size == (binding.listView.adapter as DownloadAdapter).items.size
        binding.firstButton.isSelected = isAllSelected
        if ((binding.listView.adapter as DownloadAdapter).items.isEmpty()) showEmptyMessage()
    }
    
    /**
     * Opens a download row: a group row (no play time) plays the group from its default clip, as
     * the group's play button does; a clip row opens the player on that clip, cleared first when
     * it is the current one, as the clip's click does.
     */
    fun openItem(item: DownloadData) {
        // A null cid becomes an empty code for both branches.
        val code = item.cid ?: ""
        if (item.play_time.isEmpty()) {
            PlaybackController.instance.playGroupDefaults(code, callback = DownloadCallback(this, 3))
        } else {
            val controller = PlaybackController.instance
            // Both group and clip codes are cleared, not just the clip code.
            if (controller.clipCode == code) {
                controller.groupCode = ""
                controller.clipCode = ""
            }
            CommonLogic.showPlayerActivity(requireContext(), code, true)
        }
    }

    /**
     * Requests sent with this fragment are not tracked. requestObjects returns a new empty list
     * each time, and requestCancelAll has nothing to cancel.
     */
    override fun addRequestObject(requestObject: BaseRequestObject) {
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {
    }

    override fun requestObjects(): ArrayList<BaseRequestObject> {
        return ArrayList()
    }

    override fun requestCancelAll() {
    }

    /** Back to the plain download list: the delete bar gives way to the edit bar and rows are not selectable. */
    fun initViews() {
        binding.layoutDownloadDelete.visibility = View.GONE
        binding.layoutDownloadEdit.visibility = View.VISIBLE
        // Redrawing after selectMode is turned off removes the selection state from every visible
        // row.
        downloadAdapter?.apply {
            selectMode = false
            notifyDataSetChanged()
        }
    }
}
