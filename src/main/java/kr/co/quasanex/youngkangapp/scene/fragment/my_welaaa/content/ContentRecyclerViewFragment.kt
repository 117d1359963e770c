/*
 * Shows one per-user list for a single content type in one RecyclerView: saved (zzim), recently
 * played, recommended, purchased or downloaded items. The list is chosen from connectType when the
 * view is created. The network loaders send their request with this fragment as the Requestable. A
 * non-empty reply installs one of the inner adapters, and an empty reply shows a message picked
 * from connectType and contentType instead. The saved list is a ConcatAdapter of an optional
 * one-row banner over ZzimAdapter. The download list instead comes from a LocalViewModel scoped to
 * the parent fragment, whose LiveData observers refill DownloadAdapter and its texts, while this
 * fragment answers that adapter's callbacks.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.SimpleLabelBinding as BannerItemBinding
import app.databinding.PressableItemBinding2 as BuyContentItemBinding
import app.databinding.ButtonGroupBinding as ContentRecyclerViewBinding
import app.databinding.PressableRowBinding as RecentContentItemBinding
import app.databinding.PressableItemBinding as RecommendContentItemBinding
import app.databinding.TeacherCardBinding as ZzimContentItemBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendation
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioPromoBanner
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioRecentAudiobookDelete
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioRecentKlassDelete
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzim
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimAdd
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimDelete
import kr.co.quasanex.youngkangapp.connection.request.APIPlayPurchased
import kr.co.quasanex.youngkangapp.connection.request.APIPlayRecent
import kr.co.quasanex.youngkangapp.connection.request.RecentData
import kr.co.quasanex.youngkangapp.connection.request.RecommendData
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.offline.DownloadAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.LocalViewModel
import logging.Logger
import kr.co.quasanex.youngkangapp.R
/**
 * contentType selects the audiobook or klass variant of every request, text and endpoint below.
 * connectType selects which single list this instance loads; it is read once in onCreateView and
 * again in messageNonContent. The class implements Requestable so it can be passed to
 * request.send, and implements the DownloadAdapter listener so the download rows can call back
 * into expand, collapse, playback and text refresh.
 */
class ContentRecyclerViewFragment(val contentType: Common.ContentType, private val connectType: Common.ConnectType):
    Fragment(), Requestable, DownloadAdapter.OnDownloadAdapterActionListener {

    /**
     * Assigned in onCreateView; every loader callback and adapter bind reaches its views through
     * this, so none of them may run before the view is created.
     */
    private lateinit var binding: ContentRecyclerViewBinding

    /**
     * Each of these adapters is set only by the loader for its own connectType and stays null
     * otherwise. Calls such as downloadAdapter?.setDeleteMode therefore do nothing on the other
     * list types.
     */
    private var concatAdapter: ConcatAdapter? = null
    private var zzimAdapter: ZzimAdapter? = null
    private var bannerAdapter: BannerAdapter? = null
    private var downloadAdapter: DownloadAdapter? = null

    /**
     * Built lazily, on the first access. That first access happens inside the view model factory
     * below, so only the instance that first creates the LocalViewModel builds a repository.
     */
    val repository: EpubLocalRepositoryImpl by lazy {
        EpubLocalRepositoryImpl(LocalDataSource.getInstance(WelaaaApplication.appContext))
    }
    /**
     * The owner lambda scopes the view model to the parent fragment's store, so the factory runs
     * only when that store has no LocalViewModel yet. Every ContentRecyclerViewFragment under the
     * same parent then shares one instance, along with its downloaded lists, sizes and delete
     * counts.
     */
    private val vm: LocalViewModel by viewModels({ requireParentFragment() }) {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return LocalViewModel(repository) as T
            }
        }
    }

    private var hasNext: Boolean? = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContentRecyclerViewBinding.inflate(inflater, container, false)
        listOf(binding.toolbar, binding.tabLayout, binding.viewPager).forEach { it.visibility = View.GONE }  // ContentFragment's, over its pages
        ContentRecyclerViewBinding.inflate(inflater)
        // Exactly one loader runs, chosen by connectType. The load starts here rather than in
        // onCreate, so each recreation of the view sends its request again and rebuilds the
        // adapter from the new reply.
        when(connectType) {
            Common.ConnectType.zzim -> loadZzim()
            Common.ConnectType.recentPlay -> loadRecent()
            Common.ConnectType.recommended -> loadRecommend()
            Common.ConnectType.buy -> loadBuyContents()
            Common.ConnectType.download -> loadDownloadContents()
        }

        return binding.root
    }

    /**
     * Registers observers for the download screen only. They are tied to viewLifecycleOwner, so
     * they stop when the view is destroyed and are registered again by the next
     * loadDownloadContents. Content types other than audiobook and klass register nothing, so
     * their download list never fills.
     */
    private fun initDownloadObserver() {
        when(contentType) {
            Common.ContentType.audiobook -> {
                // Each emitted list replaces the adapter's whole list, leaves delete mode and
                // swaps the bottom bar back to Edit. Whatever produced the new list, the screen
                // returns to browse mode with no selection visible.
                vm.downloadedAudiobookList.observe(viewLifecycleOwner) {
                    downloadAdapter?.let { adapter ->
                        adapter.downloadList = it.toMutableList()
                        adapter.setDeleteMode(false)
                        binding.layoutDownloadDelete.visibility = View.GONE
                        binding.layoutDownloadEdit.visibility = View.VISIBLE
                        // This runs before notifyDataSetChanged but after downloadList is
                        // replaced, so the select-all state and the empty check read the new list.
                        settingDownloadText()
                        adapter.notifyDataSetChanged()
                    }
                }
                // Only the second value of the pair is put into the total-size text.
                vm.totalAudiobookFileInfo.observe(viewLifecycleOwner) {
                    binding.tvTotalSize.text = getString(R.string.download_total_size, it.second)
                }
                vm.audiobookDeleteCount.observe(viewLifecycleOwner) {
                    // The count is passed through Utils.formatNumberComma before being placed into
                    // the delete-count string resource.
                    binding.tvDeleteCount.text = getString(R.string.download_delete_count, Utils.formatNumberComma(it))
                }
            }
            Common.ContentType.klass -> {
                vm.downloadedKlassList.observe(viewLifecycleOwner) {
                    downloadAdapter?.let { adapter ->
                        adapter.downloadList = it.toMutableList()
                        adapter.setDeleteMode(false)
                        binding.layoutDownloadDelete.visibility = View.GONE
                        binding.layoutDownloadEdit.visibility = View.VISIBLE
                        settingDownloadText()
                        adapter.notifyDataSetChanged()
                    }
                }
                vm.totalKlassFileInfo.observe(viewLifecycleOwner) {
                    binding.tvTotalSize.text = getString(R.string.download_total_size, it.second)
                }
                vm.klassDeleteCount.observe(viewLifecycleOwner) {
                    binding.tvDeleteCount.text = getString(R.string.download_delete_count, Utils.formatNumberComma(it))
                }
            }
            else -> { }
        }
    }

    /**
     * Makes the message visible but does not clear or hide the list. Saved and download lists use
     * one text for every content type. A recentPlay, recommended or buy list whose contentType is
     * neither audiobook nor klass shows the message view with whatever text it already had.
     */
    private fun messageNonContent() {
        binding.tvEmptyMessage.visibility = View.VISIBLE
        if(connectType == Common.ConnectType.zzim) {
            binding.tvEmptyMessage.text = this.getString(R.string.empty_zzim)
        } else if(connectType == Common.ConnectType.recentPlay && contentType == Common.ContentType.audiobook) {
            binding.tvEmptyMessage.text = this.getString(R.string.empty_recent_audiobook)
        } else if(connectType == Common.ConnectType.recentPlay && contentType == Common.ContentType.klass) {
            binding.tvEmptyMessage.text = this.getString(R.string.empty_recent_klass)
        } else if(connectType == Common.ConnectType.recommended && contentType == Common.ContentType.audiobook) {
            binding.tvEmptyMessage.text = this.getString(R.string.empty_recommend_audiobook)
        } else if(connectType == Common.ConnectType.recommended && contentType == Common.ContentType.klass) {
            binding.tvEmptyMessage.text = this.getString(R.string.empty_recommend_klass)
        } else if(connectType == Common.ConnectType.buy && contentType == Common.ContentType.audiobook) {
            binding.tvEmptyMessage.text = this.getString(R.string.empty_buy_audiobook)
        } else if(connectType == Common.ConnectType.buy && contentType == Common.ContentType.klass) {
            binding.tvEmptyMessage.text = this.getString(R.string.empty_buy_klass)
        } else if(connectType == Common.ConnectType.download) {
            binding.tvEmptyMessage.text = this.getString(R.string.empty_download)
        }
    }

    /**
     * Opens the detail page through the host activity, which must be a WelaaaBaseActivity or the
     * cast throws. A null idx becomes 0.
     */
    private fun onDetail(idx: Int?, cid: String?) {
        (requireActivity() as WelaaaBaseActivity).pushFragment(DetailFragment(idx ?: 0, contentType))
    }

    /**
     * Requests page 1 of saved items for contentType. A null reply leaves the screen blank, and an
     * empty item list shows the empty message. Otherwise the whole response object becomes
     * ZzimAdapter's backing data, which sendMoreRequest later extends in place. Whether the list
     * appears at once or after a second request depends on membership.
     */
    private fun loadZzim() {
        val request = APILorsaVioZzim.Request()
        request.page = 1
        request.type = contentType
        request.send(this, object : APIClient.Result<APILorsaVioZzim.Response> {
            override fun onSuccess(code: Int, response: APILorsaVioZzim.Response?) {
                response?.let { data ->
                    if (data.items.isEmpty()) {
                        messageNonContent()
                    } else {
                        // When the fragment is already detached, context is null and the
                        // application context is used.
                        zzimAdapter = ZzimAdapter(response, context ?: WelaaaApplication.appContext)
                        when {
                            data.items.size > 0 -> {
                                // Members get a banner with no image URL right away. Non-members
                                // wait for the promo banner request, so their list appears only
                                // after that second call returns.
                                if (Common.isMembership) {
                                    // The count is the server's total across all pages, not the
                                    // size of page 1. For example, 45 saved items with 20 on this
                                    // page puts 45 into the label, and 0 is used when pagination
                                    // is absent.
                                    bannerAdapter = BannerAdapter(context ?: requireContext(), "",
                                        response.pagination?.total ?: 0)
                                    setZzimRecyclerViewConcat(true)

                                } else {
                                    loadPromoBanner(response.pagination?.total ?: 0)
                                }
                            }
                            else -> setZzimRecyclerViewConcat(false)
                        }
                    }
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Builds a new ConcatAdapter and installs it, with a new LinearLayoutManager, on the list.
     * When called with true, both bannerAdapter and zzimAdapter must already be set. Called with
     * false, the saved list appears with no banner row above it.
     */
    private fun setZzimRecyclerViewConcat(isImageBanner: Boolean) {
        // With isolated view types, the banner's and saved list's view type ids are kept apart. A
        // holder created by one child adapter is then never handed to the other, even if both
        // report the same id.
        val concatAdapterConfig = ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build()
        val layoutManager = LinearLayoutManager(requireContext())
        concatAdapter = when (isImageBanner) {
            true -> {
                ConcatAdapter(
                    concatAdapterConfig,
                    bannerAdapter,
                    zzimAdapter
                )
            }
            else -> ConcatAdapter(
                concatAdapterConfig,
                zzimAdapter
            )
        }
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = concatAdapter
    }

    /**
     * zzimCount is passed through to the banner text. If the promo request fails or returns null,
     * the saved list is attached without a banner.
     */
    private fun loadPromoBanner(zzimCount: Int) {
        // This request is made only for non-members, and only after the first saved-items page
        // came back non-empty. Every one of its outcomes ends in setZzimRecyclerViewConcat, so the
        // saved list is shown whatever happens to the banner.
        val request = APILorsaVioPromoBanner.Request()
        request.send(this, object : APIClient.Result<APILorsaVioPromoBanner.Request.Response> {
            override fun onSuccess(code: Int, response: APILorsaVioPromoBanner.Request.Response?) {
                response?.let { data ->
                    bannerAdapter = BannerAdapter(context ?: requireContext(), data.image_info.url, zzimCount)
                    setZzimRecyclerViewConcat(true)
                } ?: setZzimRecyclerViewConcat(false)
            }

            override fun onFailure(code: Int, message: String): Boolean {
                setZzimRecyclerViewConcat(false)
                return false
            }
        })
    }

    /**
     * Requests purchased items for contentType with no page number. The whole reply is shown at
     * once by BuyContentAdapter, which never asks for more. The adapter replaces the list's
     * adapter directly, with no ConcatAdapter or banner.
     */
    private fun loadBuyContents() {
        val request = APIPlayPurchased.Request()
        request.type = contentType
        request.send(this, object : APIClient.Result<ArrayList<APIPlayPurchased.Response>> {
            override fun onSuccess(code: Int, response: ArrayList<APIPlayPurchased.Response>?) {
                response?.let { data ->
                    if(data.isEmpty()) {
                        messageNonContent()
                    } else {
                        binding.listView.adapter = BuyContentAdapter(response)
                    }
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Requests page 1 of recently played items. A non-empty reply becomes RecentAdapter's data,
     * and that adapter fetches page 2 onward itself. A null reply leaves the screen blank.
     */
    private fun loadRecent() {
        val request = APIPlayRecent.Request()
        request.page = 1
        request.type = contentType
        request.send(this, object : APIClient.Result<ArrayList<RecentData>> {
            override fun onSuccess(code: Int, response: ArrayList<RecentData>?) {
                response?.let { data ->
                    if(data.size > 0) {
                        binding.listView.adapter = RecentAdapter(response)
                    } else if (data.isEmpty()) {
                        messageNonContent()
                    }
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Requests recommendations once, with no type or page; the adapter never asks for more.
     * afterParse runs on each item before display. map returns the same item objects, so the
     * adapter holds the already parsed items.
     */
    private fun loadRecommend() {
        val request = APIContentsRecommendation.Request()
        request.send(this, object : APIClient.Result<RecommendData> {
            override fun onSuccess(code: Int, response: RecommendData?) {
                response?.let { data ->
                    if (data.items.isEmpty()) {
                        messageNonContent()
                    } else {
                        binding.listView.adapter =
                            RecommendAdapter(data.items.map { it.afterParse(); it } as ArrayList<ContentData>)
                    }
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Sets up the download screen: it shows the download bar, wires the edit, cancel, select-all
     * and delete buttons, and installs an empty DownloadAdapter with this fragment as its
     * listener. The list itself arrives later, through the observers.
     */
    private fun loadDownloadContents() {
        binding.layoutDownload.visibility = View.VISIBLE

        // Edit swaps the bottom bar to the delete controls and lets rows be flagged for deletion.
        binding.btnEdit.setOnClickListener {
            binding.layoutDownloadDelete.visibility = View.VISIBLE
            binding.layoutDownloadEdit.visibility = View.GONE
            downloadAdapter?.setDeleteMode(true)
        }
        // Cancel leaves delete mode and clears the select-all button. It then passes that cleared
        // state to onAllSelected, so the adapter is asked to unflag every row as well.
        binding.btnEditCancel.setOnClickListener {
            binding.layoutDownloadDelete.visibility = View.GONE
            binding.layoutDownloadEdit.visibility = View.VISIBLE
            downloadAdapter?.setDeleteMode(false)
            binding.btnAllSelect.isSelected = false
            downloadAdapter?.onAllSelected(binding.btnAllSelect.isSelected)
        }
        binding.btnAllSelect.setOnClickListener {
            // Toggles the button's own selected state and sends the new value to the adapter, so
            // one button both selects and clears all rows.
            binding.btnAllSelect.isSelected = !binding.btnAllSelect.isSelected
            downloadAdapter?.onAllSelected(binding.btnAllSelect.isSelected)
        }
        binding.btnDelete.setOnClickListener {
            downloadDelete()
        }

        downloadAdapter = DownloadAdapter()
        downloadAdapter?.setDownloadAdapterActionListener(this)
        binding.listView.adapter = downloadAdapter
        // With no item animator, the full redraws from notifyDataSetChanged and the expand and
        // collapse changes appear without animation.
        binding.listView.itemAnimator = null

        // The adapter and listener are in place before the list is requested. A newly registered
        // LiveData observer receives the latest value already held, so registering the observers
        // after this call still delivers a list posted in between.
        vm.getLocalContentListByContentType(contentType)
        initDownloadObserver()
    }

    /**
     * Collects the rows flagged with isDelete. With none flagged, it shows a one-button notice.
     * Otherwise it asks for confirmation with the flagged count, for example "2" when 2 of 3 rows
     * are flagged.
     */
    private fun downloadDelete() {
        val deleteList = downloadAdapter?.downloadList?.filterTo(arrayListOf()) { it.isDelete }
        if(deleteList != null && deleteList.isEmpty()) {
            // The notice is launched on lifecycleScope after a 100 ms delay, so it is dropped if
            // the fragment is destroyed during the wait.
            lifecycleScope.launch {
                delay(100)
                val dialog = TotalDialogUtil(requireActivity() as WelaaaBaseActivity).oneButtonTitleTextDialog(
                    Common.Mode.LightMode,
                    title = getString(R.string.dialog_title),
                    message = getString(R.string.download_delete_not_selected),
                    listener = object : TotalDialogUtil.DialogClickListener {
                        override fun cancelClick() {
                        }

                        override fun okClick() {
                        }
                    })
                dialog.show(true)
            }
        } else {
            val dialog = TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
                Common.Mode.LightMode,
                this.getString(R.string.dialog_title),
                this.getString(R.string.download_delete_confirm, deleteList?.size.toString()),
                listener = object : TotalDialogUtil.DialogClickListener {
                    override fun cancelClick() {
                        // Declining runs the same path as tapping Cancel after 100 ms: delete mode
                        // ends and every flag is cleared.
                        WelaaaScope.onMainDelay(100) {
                            binding.btnEditCancel.performClick()
                        }
                    }

                    override fun okClick() {
                        // Passes a copy of the whole list rather than deleteList. Within that
                        // copy, the isDelete flag on each item is the only record of which rows
                        // were chosen.
                        vm.deleteDownloadList(downloadAdapter?.downloadList?.toMutableList() ?: mutableListOf(), contentType, false)
                    }
                })
            dialog.show(true)
        }
    }

    /**
     * Adapter callback; it recomputes the same texts and select-all state that are refreshed after
     * a list change.
     */
    override fun invalidateText() {
        settingDownloadText()
    }

    /**
     * Asks the view model to recompute the total-size and delete-count values, which reach the
     * screen through the observers. It then sets select-all from the current list. The casts
     * assume the list's adapter is the DownloadAdapter, so this runs only on the download screen.
     */
    private fun settingDownloadText() {
        vm.invalidateTotalText(contentType, false)
        vm.invalidateDeleteText(downloadAdapter?.downloadList ?: emptyList(), contentType, false)

        // Select-all is on only when the list is non-empty and every row is flagged. For example,
        // 3 of 3 flagged turns it on, 2 of 3 turns it off, and an empty list turns it off.
        binding.btnAllSelect.isSelected = (binding.listView.adapter as DownloadAdapter).downloadList.isNotEmpty() && (binding.listView.adapter as DownloadAdapter).downloadList.filter { it.isDelete }.size == (binding.listView.adapter as DownloadAdapter).downloadList.size
        if((binding.listView.adapter as DownloadAdapter).downloadList.isEmpty()) {
            messageNonContent()
        }
    }

    /**
     * Forwards the adapter's expand and collapse requests to the view model, adding this
     * fragment's contentType.
     */
    override fun collapse(expandList: List<DownloadData>) {
        vm.collapse(contentType, expandList)
    }

    override fun expand(
        contentKey: String,
        expand: Boolean
    ) {
        vm.expand(contentType, contentKey, expand, false)
    }

    /**
     * Asks the player to start the content by key. The player screen opens, with the player's
     * current groupCode, only when the completion reports true.
     */
    override fun clickContent(contentKey: String) {
        PlaybackManager.instance.playContentCode(contentKey, completion = {
            if (it) {
                CommonLogic.showPlayerActivity(requireContext(), PlaybackManager.instance.groupCode)
            }
        })
    }

    override fun clickClip(clipCode: String) {
        // When the clip is already the player's current group, the player's content and clip codes
        // are cleared before the player screen is opened for that clip.
        if (PlaybackManager.instance.groupCode == clipCode) {
            PlaybackManager.instance.setContentCode("")
            PlaybackManager.instance.setClipCode("")
        }
        CommonLogic.showPlayerActivity(requireContext(), clipCode, true)
    }

    /**
     * Null-tolerant visibility helpers. The saved-list rows use them in pairs, so that exactly one
     * of the on and off icons is visible.
     */
    fun bindImageView(v: ImageView?) {
        v?.visibility = View.VISIBLE
    }

    fun removeImageView(v: ImageView?) {
        v?.visibility = View.GONE
    }

    override fun requestObjects(): ArrayList<BaseRequestObject> = arrayListOf()

    override fun addRequestObject(requestObject: BaseRequestObject) {
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {
    }

    override fun requestCancelAll() {
    }

    /**
     * Single-row header placed above the saved list. It shows the promo image, plus a label with
     * the total saved count taken from the first page's pagination. It is an inner class, so
     * getString, requireActivity and contentType refer to the fragment.
     */
    inner class BannerAdapter(
        private val context: Context,
        private val imageBanner: String,
        private val zzimCount: Int
    ) : RecyclerView.Adapter<BannerAdapter.ViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // Inflating with no parent drops the root's layout parameters from the XML. They are
            // therefore set here so the row fills the list's width and wraps its height.
            val binding = BannerItemBinding.inflate(LayoutInflater.from(parent.context))
            binding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            holder.bind(imageBanner, context)
        }

        override fun getItemCount(): Int = 1

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
        }

        inner class ViewHolder(private val binding: BannerItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(imageBanner: String, context: Context) {
                Glide.with(context).load(imageBanner).into(binding.image)
                binding.label.text = getString(R.string.zzim_membership_count, zzimCount.toString())
                binding.image.setOnClickListener {
                    // The analytics event_type is "class" for klass, "audio" for audiobook, and
                    // "web" for any other content type.
                    val eventType = when (contentType) {
                        Common.ContentType.klass -> "class"
                        Common.ContentType.audiobook -> "audio"
                        else -> "web"
                    }
                    Logger.d("event Type: $eventType")
                    TrackingLogic.logAnalyticsLogEvent("Lorsavio_zzim_membership_click",
                        mapOf("event_type" to eventType))
                    // The completion receives the fragment to show, which is pushed through the
                    // host activity; the host must be a WelaaaBaseActivity.
                    CommonLogic.membershipJoinCheckPromotionDevice(completion = {
                        (requireActivity() as WelaaaBaseActivity).pushFragment(
                            it
                        )
                    })
                }
            }
        }

    }

    /**
     * Saved-items adapter. It reports the server's total as its item count, so the list has a row
     * for every saved item even before later pages load. Rows past the loaded items bind a null
     * item. Removing an item from the saved list keeps its row and only swaps the icon, with the
     * removed ids kept in isDeleted.
     */
    inner class ZzimAdapter(data: APILorsaVioZzim.Response, private val context: Context) : WelaaaRecyclerViewAdapter<ZzimContentItemBinding>() {
        /**
         * Holds the first page's response. sendMoreRequest appends later pages to its items and
         * replaces its pagination, so getOriginItemCount grows while getItemCount keeps following
         * pagination.total.
         */
        @JvmField var zzimData: APILorsaVioZzim.Response = data
        /**
         * Ids removed from the saved list during this screen. Rebinding a row reads this list, so
         * its icon stays off after it scrolls away and back.
         */
        @JvmField var isDeleted = arrayListOf<Int>()

        fun getZzimData() = zzimData
        fun isDeleted() = isDeleted

        /**
         * Worked case: with total 45 and 20 items loaded, the list has 45 rows, and rows 20 to 44
         * are blank until more pages arrive. A missing pagination gives 0 rows even when items
         * were loaded.
         */
        override fun getItemCount(): Int {
            return zzimData.pagination?.total ?: 0
        }

        override fun getOriginItemCount(): Int {
            return zzimData.items.size
        }

        override fun getCreateView(parent: ViewGroup): View {
            return ZzimContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        }

        override fun isShowProgress() = false

        /**
         * More pages exist only while pagination.next is a non-empty string. A null pagination or
         * a null or empty next means none.
         */
        override fun isMore(): Boolean {
            return zzimData.pagination?.next.isNullOrEmpty().not()
        }

        override fun onBindHolder(
            holder: BindingViewHolder<ZzimContentItemBinding>,
            position: Int
        ) {
            if(position < zzimData.items.size) {
                holder.binding?.titleText?.text = zzimData.items[position].titleWithImage(context)
                holder.binding?.ivTag?.visibility =
                    if (zzimData.items[position].main_category == Common.MainType.WEBNOVEL) View.VISIBLE else View.GONE
                holder.binding?.item = zzimData.items[position]

                (if (isDeleted.find { it == zzimData.items[position].id } == null) {
                    bindImageView(holder.binding?.zzimOn)
                    removeImageView(holder.binding?.zzimOff)
                } else {
                    bindImageView(holder.binding?.zzimOff)
                    removeImageView(holder.binding?.zzimOn)
                })

                // Only is_coming_soon == true hides the member image; false and null both show it.
                when(zzimData.items[position].is_coming_soon) {
                    true -> holder.binding?.ivMemberImage?.visibility = View.GONE
                    else -> holder.binding?.ivMemberImage?.visibility = View.VISIBLE
                }

                holder.binding?.root?.setOnClickListener {
                    onDetail(zzimData.items[position].id, zzimData.items[position].cid)
                }

                holder.binding?.zzimOn?.setOnClickListener {
                    // The id is marked as deleted and the icon changes only when the request
                    // reports success.
                    onZzimDelete(zzimData.items[position].id, holder)
                }

                // Re-adding an item to the saved list takes one of three paths. A user who agreed
                // to content push gets the request at once. Otherwise, while
                // Pref.isBindDialogZzimAdd is true, a dialog appears and both of its buttons send
                // the request; its cancel button also sets the pref to false, so the dialog is not
                // shown again. In every path the id leaves isDeleted at once, and the icon changes
                // only when the reply says is_zzim.
                holder.binding?.zzimOff?.setOnClickListener {
                    val lorsaVioInfoApiResponse = Common.userInfo
                    if (lorsaVioInfoApiResponse?.content_push_agree == true) {
                        onZzimAdd(zzimData.items[position].id, holder)
                        isDeleted.remove(zzimData.items[position].id)
                    } else if (Pref.isBindDialogZzimAdd) {
                        val dialogUtil = TotalDialogUtil(context as Activity)
                        dialogUtil.twoButtonTextVerticalDialog(
                            message = context.getString(R.string.zzim_push_dialog_text),
                            okTitle = context.getString(R.string.zzim_push_dialog_ok),
                            cancelTitle = context.getString(R.string.zzim_push_dialog_cancel),
                            listener = object: TotalDialogUtil.DialogClickListener {
                                override fun cancelClick() {
                                    Pref.isBindDialogZzimAdd = false
                                    onZzimAdd(zzimData.items[position].id, holder)
                                    isDeleted.remove(zzimData.items[position].id)
                                }

                                override fun okClick() {
                                    onZzimAdd(zzimData.items[position].id, holder)
                                    isDeleted.remove(zzimData.items[position].id)
                                }
                            }).show(true)

                    } else {
                        onZzimAdd(zzimData.items[position].id, holder)
                        isDeleted.remove(zzimData.items[position].id)
                    }
                }
                holder.binding?.playIcon?.setOnClickListener {
                    // Coming-soon items show a notice instead of playing; all others open the
                    // player by cid.
                    when(zzimData.items[position].is_coming_soon) {
                        true -> {
                            val dialog = TotalDialogUtil(requireActivity() as WelaaaBaseActivity).oneButtonTitleTextDialog(
                                Common.Mode.LightMode,
                                title = getString(R.string.dialog_title),
                                message = getString(R.string.coming_soon_message),
                                listener = object : TotalDialogUtil.DialogClickListener {
                                    override fun cancelClick() {
                                    }

                                    override fun okClick() {
                                    }
                                })
                            dialog.show(true)
                        } else -> {
                            CommonLogic.showPlayerActivity(context, zzimData.items[position].cid ?: "")
                        }
                    }
                }

                holder.binding?.btnMembership?.apply {
                    BindingUtils.setPressedAlpha(this, true)
                    setOnClickListener {
                        // The new local val shadows the fragment's contentType, but its
                        // initializer still reads the fragment's value, because a local is not in
                        // scope inside its own initializer. Audiobook gives "audio" and everything
                        // else gives "class", so the tag becomes "audio_banner_alert_ok" or
                        // "class_banner_alert_ok".
                        val contentType = if (contentType == Common.ContentType.audiobook) {
                            "audio"
                        } else {
                            "class"
                        }
                        CommonLogic.membershipJoinCheckPromotionDevice("${contentType}_banner_alert_ok", completion = {
                            (requireActivity() as WelaaaBaseActivity).pushFragment(it)
                        })
                    }
                }
            } else {
                // Placeholder rows past the loaded items get a null item and keep whatever
                // listeners their recycled views had.
                holder.binding?.item = null
            }
        }

        /**
         * Fetches pagination.next_page for the same contentType; nothing is sent when pagination
         * is null. New items get afterParse, are appended, and the pagination is replaced, so
         * isMore and the next request follow the newest page. The whole list is then redrawn.
         */
        override fun sendMoreRequest(position: Int) {
            zzimData.pagination?.let {
                val request = APILorsaVioZzim.Request()
                request.page = it.next_page
                request.type = contentType
                request.send(this@ContentRecyclerViewFragment, object : APIClient.Result<APILorsaVioZzim.Response> {
                    override fun onFailure(code: Int, message: String): Boolean = false
                    override fun onSuccess(
                        code: Int,
                        response: APILorsaVioZzim.Response?
                    ) {
                        response?.let { data ->
                            data.items.forEach { item -> item.afterParse() }
                            zzimData.items.addAll(data.items)
                            zzimData.pagination = data.pagination
                            this@ZzimAdapter.notifyDataSetChanged()
                        }
                    }
                })
            }
        }

        /**
         * On a non-null reply, the id is recorded in isDeleted and the icons are swapped on the
         * holder that was tapped. A null reply or a failure leaves both unchanged.
         */
        private fun onZzimDelete(idx: Int, holder: BindingViewHolder<ZzimContentItemBinding>) {
            val request = APILorsaVioZzimDelete.Request()
            request.id = idx
            request.send(this@ContentRecyclerViewFragment, object : APIClient.Result<APILorsaVioZzim.Response> {
                override fun onFailure(code: Int, message: String): Boolean = false
                override fun onSuccess(
                    code: Int,
                    response: APILorsaVioZzim.Response?
                ) {
                    if(response != null) {
                        isDeleted.add(idx)
                        this@ContentRecyclerViewFragment.bindImageView(holder.binding?.zzimOff)
                        removeImageView(holder.binding?.zzimOn)
                    }
                }
            })
        }

        /**
         * The on icon comes back only when the reply has is_zzim == true. A failure or any other
         * reply leaves the off icon showing.
         */
        fun onZzimAdd(idx: Int, holder: BindingViewHolder<ZzimContentItemBinding>) {
            val request = APILorsaVioZzimAdd.Request()
            request.id = idx
            request.send(this@ContentRecyclerViewFragment, object : APIClient.Result<APILorsaVioZzimAdd.Response> {
                override fun onFailure(code: Int, message: String): Boolean = false
                override fun onSuccess(
                    code: Int,
                    response: APILorsaVioZzimAdd.Response?
                ) {
                    if(response?.is_zzim == true) {
                        this@ContentRecyclerViewFragment.bindImageView(holder.binding?.zzimOn)
                        removeImageView(holder.binding?.zzimOff)
                    }
                }
            })
        }
    }

    /**
     * Shows the whole purchase list from one reply, with no paging. Every field is read through
     * safe calls on data, so a missing data object leaves the row's texts and image unset.
     */
    inner class BuyContentAdapter(dataList: ArrayList<APIPlayPurchased.Response>) :
        WelaaaRecyclerViewAdapter<BuyContentItemBinding>() {
        private var buyList: ArrayList<APIPlayPurchased.Response> = dataList

        override fun getOriginItemCount(): Int {
            return buyList.size
        }

        override fun getCreateView(parent: ViewGroup): View {
            return BuyContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        }

        override fun sendMoreRequest(position: Int) = Unit

        override fun isMore() = false

        override fun onBindHolder(
            holder: BindingViewHolder<BuyContentItemBinding>,
            position: Int
        ) {
            holder.binding?.leftImageView?.visibility = if(buyList[position].data?.main_category == Common.MainType.WEBNOVEL) View.VISIBLE else View.GONE
            holder.binding?.tvTitle?.text = buyList[position].data?.titleWithImage(context?: requireContext())
            holder.binding?.tvLevel?.text = buyList[position].data?.meta?.star_average.toString()
            holder.binding?.tvReviewCount?.text = buyList[position].data?.meta?.comment_count.toString()
            holder.binding?.tvTeacherName?.text = buyList[position].data?.teacher?.name
            holder.binding?.ivThumbnail?.let {
                BindingUtils.loadUrl(it, buyList[position].data?.bestUrl, 4)
            }
            holder.binding?.root?.setOnClickListener {
                onDetail((buyList[position].data?.id), buyList[position].data?.cid)
            }
        }
    }

    /**
     * Recently played adapter. Each page is appended to recentDataList, and rows can be removed
     * one at a time through the delete button.
     */
    inner class RecentAdapter(dataList: ArrayList<RecentData>) : WelaaaRecyclerViewAdapter<RecentContentItemBinding>(
    ) {
        @JvmField var recentDataList: ArrayList<RecentData> = dataList
        /**
         * Advanced after each page loads, so every further request asks for the following page.
         */
        @JvmField var nextPage: Int = 2

        fun getRecentDataList() = recentDataList
        fun getNextPage() = nextPage
        fun setNextPage(int: Int) { nextPage = int }

        override fun getOriginItemCount(): Int {
            return recentDataList.size
        }

        override fun getCreateView(parent: ViewGroup): View {
            return RecentContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        }

        /**
         * Paging continues while the last loaded element's pagination.has_next is true; an empty
         * list or a missing flag stops it.
         */
        override fun isMore(): Boolean {
            return recentDataList.lastOrNull()?.pagination?.has_next ?: false
        }

        override fun onBindHolder(
            holder: BindingViewHolder<RecentContentItemBinding>,
            position: Int
        ) {
            holder.binding?.ivTag?.visibility = if(recentDataList[position].data?.main_category == Common.MainType.WEBNOVEL) View.VISIBLE else View.GONE
            holder.binding?.titleText?.text = recentDataList[position].data?.titleWithImage(context ?: requireContext())
            holder.binding?.tvTeacherName?.text = recentDataList[position].data?.teacher?.name
            // Played time and duration are converted from seconds, with 0 used when missing, and
            // both go into one string, such as played time of total time.
            val playedTime = Utils.timeSecondToHourMinute(recentDataList[position].data?.played_time_in_sec?.toInt() ?: 0)
            val duration = Utils.timeSecondToHourMinute(recentDataList[position].data?.duration_in_sec?.toInt() ?: 0)
            holder.binding?.tvDuration?.text = getString(R.string.recent_play_time, playedTime, duration)
            holder.binding?.ivThumbnail?.let {
                BindingUtils.loadUrl(it, recentDataList[position].bestUrl, 4)
            }
            holder.binding?.root?.setOnClickListener {
                onDetail((recentDataList[position].data?.id), recentDataList[position].data?.cid)
            }

            // After confirmation, the delete endpoint is chosen by contentType: klass uses the
            // class endpoint and every other type uses the audiobook one. A null id is sent as 0.
            holder.binding?.btnDelete?.setOnClickListener {
                val dialog = TotalDialogUtil(requireActivity() as WelaaaBaseActivity).twoButtonTitleTextDialog(
                    Common.Mode.LightMode,
                    getString(R.string.dialog_title),
                    getString(R.string.recent_delete_confirm),
                    listener = object: TotalDialogUtil.DialogClickListener {
                        override fun cancelClick() {
                            // no-op
                        }

                        override fun okClick() {
                            if(contentType == Common.ContentType.klass) {
                                onRecentPlayKlassDelete(recentDataList[position].data?.id ?: 0, position)
                            } else {
                                onRecentPlayAudiobookDelete(recentDataList[position].data?.id ?: 0, position)
                            }
                        }
                    })
                dialog.show(true)
            }
        }

        /**
         * On success, the row at the position captured when it was bound is removed and the list
         * is redrawn. The empty message appears once the last row is gone, while a failure leaves
         * the list unchanged.
         */
        fun onRecentPlayAudiobookDelete(id: Int?, position: Int?) {
            val request = APILorsaVioRecentAudiobookDelete.Request()
            request.id = id ?: 0
            request.send(this@ContentRecyclerViewFragment, object : APIClient.Result<APILorsaVioRecentAudiobookDelete.Response> {
                override fun onFailure(code: Int, message: String): Boolean = false
                override fun onSuccess(code: Int, response: APILorsaVioRecentAudiobookDelete.Response?) {
                    position?.let { recentDataList.removeAt(it) }
                    this@RecentAdapter.notifyDataSetChanged()

                    if(recentDataList.isEmpty()) {
                        messageNonContent()
                    }
                }
            })
        }

        fun onRecentPlayKlassDelete(id: Int?, position: Int?) {
            val request = APILorsaVioRecentKlassDelete.Request()
            request.id = id ?: 0
            request.send(this@ContentRecyclerViewFragment, object : APIClient.Result<APILorsaVioRecentKlassDelete.Response> {
                override fun onFailure(code: Int, message: String): Boolean = false
                override fun onSuccess(code: Int, response: APILorsaVioRecentKlassDelete.Response?) {
                    position?.let { recentDataList.removeAt(it) }
                    this@RecentAdapter.notifyDataSetChanged()

                    if(recentDataList.isEmpty()) {
                        messageNonContent()
                    }
                }
            })
        }

        /**
         * Requests nextPage for the same contentType, appends the reply, then advances nextPage. A
         * failure only logs the message and returns true, unlike the other handlers here, and
         * leaves nextPage unchanged, so the next attempt asks for the same page.
         */
        override fun sendMoreRequest(position: Int) {
            val request = APIPlayRecent.Request()
            request.page = nextPage
            request.type = contentType
            request.send(this@ContentRecyclerViewFragment, object: APIClient.Result<ArrayList<RecentData>> {
                override fun onSuccess(
                    code: Int,
                    response: ArrayList<RecentData>?
                ) {
                    recentDataList.addAll(response as ArrayList<RecentData>)
                    nextPage++
                    this@RecentAdapter.notifyDataSetChanged()
                }

                override fun onFailure(
                    code: Int,
                    message: String
                ): Boolean {
                    Logger.d(message)
                    return true
                }
            })
        }
    }

    /**
     * Shows the one list of recommendations, already parsed by loadRecommend, with no paging:
     * isMore is false and sendMoreRequest does nothing.
     */
    inner class RecommendAdapter(dataList: ArrayList<ContentData>) :
        WelaaaRecyclerViewAdapter<RecommendContentItemBinding>() {
        private var recommendDataList: ArrayList<ContentData> = dataList
        override fun getCreateView(parent: ViewGroup): View {
            return RecommendContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        }

        override fun getOriginItemCount(): Int {
            return recommendDataList.size
        }

        override fun sendMoreRequest(position: Int) = Unit

        override fun onBindHolder(
            holder: BindingViewHolder<RecommendContentItemBinding>,
            position: Int
        ) {
            holder.binding?.icon?.visibility = if(recommendDataList[position].main_category == Common.MainType.WEBNOVEL) View.VISIBLE else View.GONE
            holder.binding?.tvTitle?.text = recommendDataList[position].titleWithImage(context ?: requireContext())
            holder.binding?.tvLevel?.text = recommendDataList[position].meta?.star_average.toString()
            holder.binding?.tvReviewCount?.text = recommendDataList[position].meta?.comment_count.toString()
            holder.binding?.ivThumbnail?.let {
                BindingUtils.loadUrl(it, recommendDataList[position].bestUrl, 4)
            }
            holder.binding?.root?.setOnClickListener {
                onDetail((recommendDataList[position].id), recommendDataList[position].cid)
            }
        }

        override fun isMore() = false
    }
}
