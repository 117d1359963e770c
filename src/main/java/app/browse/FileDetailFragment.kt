/*
 * Shows the downloaded items of one content type as a list and starts offline playback from it.
 * onViewCreated reads the type from the arguments and binds a DownloadAdapter that reports its
 * actions back to this fragment. It then registers observers on the activity-scoped
 * OfflineLibraryViewModel and asks that model to sync the downloads. Adapter callbacks become
 * view-model calls: expanding a group loads its clips, and collapsing pushes the trimmed list
 * back. Clicks resolve a playable code and pass it through checkPopupAndProceed; the player opens
 * only if that check allows it.
 */
package app.browse

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.badge.ViewClickHandler
import app.codec.ConfirmAction
import app.core.Adapter
import app.databinding.LinearListBinding
import app.detail4.OfflineLibraryViewModel
import app.offline.OfflineLibraryViewModelFactory
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.DownloadAdapter.OnDownloadAdapterActionListener as DownloadActionListener
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.DownloadAdapter
import app.profile.ProfileObserverAdapter
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.BottomMarginDecoration
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.model.DownloadData

class FileDetailFragment : Fragment(), DownloadActionListener {

    /**
     * Set only in onViewCreated, so expand and collapse throw UninitializedPropertyAccessException
     * if the adapter calls them before that.
     */
    private lateinit var type: Common.ContentType
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance; the
     * factory builds it from the fragment's context.
     */
    internal val viewModel by activityViewModels<OfflineLibraryViewModel> { OfflineLibraryViewModelFactory(requireContext()) }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    internal var binding: LinearListBinding? = null

    internal var adapter: DownloadAdapter? = null

    /**
     * The last argument, true, differs from the false that GroupToggleClickListener passes when it
     * loads a group.
     */
    override fun expand(cid: String, isDeleting: Boolean) {
        viewModel.loadContent(type, cid,isDeleting, true)
    }

    override fun invalidateText() {

    }

    /**
     * The launch is tied to the view lifecycle, so the work is cancelled if the view is destroyed
     * before the suspend calls return.
     */
    override fun clickContent(cid: String, type: Common.ContentType, isHls: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A null clip code ends the click silently, with no popup and no player.
            val clipCode = viewModel.clearPlayData(cid,true) ?: return@launch
            val popupType = viewModel.getContentTypeAndPlayable(clipCode) as Pair<Boolean, Common.PopupType>
            if(!checkPopupAndProceed(popupType))return@launch
            CommonLogic.showPlayerActivity(requireContext(), clipCode)
        }
    }

    /**
     * Receives the list after its child rows have been removed and hands it to the view model for
     * this fragment's type.
     */
    override fun collapse(items: MutableList<DownloadData>) {
        viewModel.notifyContentChange(type, items as ArrayList<DownloadData>)
    }


    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the fragment framework attaches the returned root.
        binding = LinearListBinding.inflate(inflater, null, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them while it has no view.
        binding =null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            lifecycleOwner = viewLifecycleOwner

            val linearLayoutManager = LinearLayoutManager(requireContext())
            val recyclerView = recyclerView
            linearLayoutManager.also { recyclerView.layoutManager = it }
            val adapter = DownloadAdapter(null).apply {
                setDownloadAdapterActionListener(this@FileDetailFragment)
            }
            this@FileDetailFragment.adapter = adapter
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(BottomMarginDecoration(63f))

            // A missing argument falls back to audiobook; a value that names no ContentType
            // constant makes enumValueOf throw IllegalArgumentException.
            val content_type = arguments?.getString("content_type") ?: "audiobook"
            type = enumValueOf(content_type)

            // Only audiobook and klass register observers, each with two ListStateObserver
            // instances keyed by different numbers. webNovel and eBook observe nothing, although
            // they still sync.
            when(type){
                Common.ContentType.audiobook->{ // 오디오북 콘텐츠리스트
                    viewModel.localClipsState.observe(viewLifecycleOwner, ProfileObserverAdapter(invoke = ListStateObserver(this@FileDetailFragment, 0)))
                    viewModel.errorState.observe(viewLifecycleOwner, ProfileObserverAdapter(invoke = ListStateObserver(this@FileDetailFragment, 1)))
                }
                Common.ContentType.klass -> {
                    viewModel.playHistoryState.observe(viewLifecycleOwner, ProfileObserverAdapter(invoke = ListStateObserver(this@FileDetailFragment, 2)))
                    viewModel.deleteState.observe(viewLifecycleOwner, ProfileObserverAdapter(invoke = ListStateObserver(this@FileDetailFragment, 3)))
                }
                Common.ContentType.webNovel ->{
                }
                Common.ContentType.eBook->{

                }
            }
            // Called after the observers are attached, so state changes produced by the sync reach
            // them.
            viewModel.syncDownloads(requireContext(), type, true)
            (firstText.setOnClickListener(ViewClickHandler(this@FileDetailFragment,4)))
        }
    }

    override fun clickClip(contentCode: String, contentType: Common.ContentType?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike clickContent, the code is never null-checked: the content code itself is
            // checked and played.
            viewModel.refreshClip(contentCode,true)

           val popupType = viewModel.getContentTypeAndPlayable(contentCode) as Pair<Boolean, Common.PopupType>
            if(!checkPopupAndProceed(popupType))return@launch

            CommonLogic.showPlayerActivity(requireContext(), contentCode)
        }
    }

    // 재생할 수 없으면 안내 팝업을 띄우고 false를 반환
    private fun checkPopupAndProceed(popupType: Pair<Boolean, Common.PopupType>):Boolean{
        // A first value of true means playable, and the method returns true without showing any
        // dialog.
        if (!popupType.first) {
            // An expired download gets a titled two-button dialog and stops playback here, before
            // the generic mapping below is reached.
            if (popupType.second == Common.PopupType.OffLineExpired) {
                CommonDialog(requireActivity())
                    .also { it.showTitledMessage(Common.Mode.DarkMode,
                        this@FileDetailFragment.getString(R.string.downloadExpired_General_main),
                        this@FileDetailFragment.getString(R.string.downloadExpired_General_sub),
                        this@FileDetailFragment.getString(R.string.common_btn_close),
                        this@FileDetailFragment.getString(R.string.common_btn_ok),
                        Adapter(this, 13)
                    ) }.showDialog(false)
                return false
            }

            // Maps each blocking reason to a title and description. For example, Pair(false,
            // ContentDisabled) shows the playing_impossible strings and returns false.
            when (popupType.second) {
                Common.PopupType.OffLineExpired ->  listOf(this@FileDetailFragment.getString(R.string.downloadExpired_General_main),this@FileDetailFragment.getString(R.string.downloadExpired_General_sub))
                Common.PopupType.ContentDisabled,Common.PopupType.ContentDisabled_ServiceExpired-> listOf(this@FileDetailFragment.getString(R.string.playing_impossible_title),this@FileDetailFragment.getString(R.string.playing_impossible_desc))
                Common.PopupType.AdultIdentification_19,Common.PopupType.Unknown_19,Common.PopupType.kids_19-> listOf(this@FileDetailFragment.getString(R.string.popup19_title_main),this@FileDetailFragment.getString(R.string.popup19_title_sub))
                Common.PopupType.AdultIdentification_15,Common.PopupType.Unknown_15,Common.PopupType.kids_15-> listOf(this@FileDetailFragment.getString(R.string.popup_15_title_main),this@FileDetailFragment.getString(R.string.popup_15_title_sub))
                Common.PopupType.ServiceClose-> listOf(this@FileDetailFragment.getString(R.string.systeminspection_contents_title_sub),this@FileDetailFragment.getString(R.string.systeminspection_contents_title_main))
                // None yields an empty list, so no dialog is shown and the method falls through to
                // return true even though playback was marked not playable.
                Common.PopupType.None->  emptyList()
            }.apply {
                // Each non-empty list holds a title followed by a description.
                if(isNotEmpty() && this[0].isNotEmpty()){
                    CommonDialog(requireActivity())
                        .also { it.showGravityMessage(Common.Mode.DarkMode,Gravity.CENTER_HORIZONTAL,this[0],this[1],this@FileDetailFragment.getString(R.string.common_btn_ok),ConfirmAction(10)) }
                        .showDialog(false)
                    // Returns from the whole method, not just from the apply block, so the caller
                    // stops before opening the player.
                    return@checkPopupAndProceed false
                }
            }
        }
        return true
    }

}
