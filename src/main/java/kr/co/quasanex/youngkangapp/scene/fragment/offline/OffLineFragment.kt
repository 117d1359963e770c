/*
 * Shows the device's downloaded offline content for one content type, chosen by the string passed
 * to newInstance and read back from the fragment arguments. On view creation it builds the
 * recycler view, parses the type, observes the matching download list and file-info LiveData on
 * the activity-scoped LocalViewModel, then asks the view model to load the local list. Adapter
 * callbacks go back to the view model with that same type. Clip and content taps first resolve a
 * popup type, and checkPlayable decides whether to show a blocking dialog or open the player.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.offline

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListPageBinding as FragmentOfflineBinding
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.BottomMarginDecoration
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.DownloadAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.LocalViewModel
import kr.co.quasanex.youngkangapp.R
class OffLineFragment : Fragment(), DownloadAdapter.OnDownloadAdapterActionListener {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, so reading binding
     * outside that window throws a NullPointerException.
     */
    private var _binding: FragmentOfflineBinding? = null
    private val binding: FragmentOfflineBinding
        get() = _binding!!

    /**
     * Set by initType, and reading it before that throws UninitializedPropertyAccessException, so
     * initObserver, loadContent and every adapter callback depend on initType having run.
     */
    private lateinit var type: Common.ContentType

    private var downloadAdapter: DownloadAdapter? = null

    private val vm: LocalViewModel by activityViewModels()


    companion object {
        // The value must be the exact name of a Common.ContentType constant, such as "audiobook"
        // or "klass", because initType turns it back into the enum with valueOf.
        fun newInstance(value: String): OffLineFragment {
            val offlineFragment = OffLineFragment()
            val bundle = Bundle()
            bundle.putString("content_type", value)
            offlineFragment.arguments = bundle
            return offlineFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentOfflineBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the destroyed view hierarchy be released while the
        // fragment instance itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        // Order matters: the adapter must exist before the observers write into it through
        // downloadAdapter?, which would silently skip the update if it were null, and initType
        // must run before initObserver and loadContent read type.
        bindRecyclerView()
        initType()

        initObserver()

        loadContent()

        bindEdit()
    }

    private fun bindEdit() {
        // Tapping the list label only shows an informational dialog, and both button callbacks are
        // empty.
        binding.linearListLabel.setOnClickListener {
            val okText = getString(R.string.confirm)
            val title = getString(R.string.offline_edit_title)
            val text = getString(R.string.offline_edit_message)
            val dialog =
                TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
                    Common.Mode.DarkMode,
                    title = title,
                    message = text,
                    okTitle = okText,
                    listener = object : TotalDialogUtil.DialogClickListener {
                        override fun okClick() {
                        }

                        override fun cancelClick() {

                        }
                    }
                )
            dialog.show(false)
        }
    }

    private fun bindRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        downloadAdapter = DownloadAdapter()
        downloadAdapter?.setDownloadAdapterActionListener(this)
        binding.recyclerView.adapter = downloadAdapter

        // Adds a bottom margin decoration of 63f to the list items.
        binding.recyclerView.addItemDecoration(BottomMarginDecoration(63f))
    }

    override fun invalidateText() {
    }

    private fun checkOnline() {
        // When no network is available, a one-button dialog with a custom view explains this.
        // Otherwise the view model's play time is synchronised.
        if (Utils.getNetworkType(requireContext()) == NetworkCheckReceiver.Type.disable) {
            val view =
                LayoutInflater.from(WelaaaApplication.appContext).inflate(R.layout.dialog_network_state, null)
            view.findViewById<ImageView>(R.id.image_view_icon).setImageResource(R.drawable.ic_network_disabled)
            view.findViewById<TextView>(R.id.text_view_title)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.dialog_title))
            view.findViewById<TextView>(R.id.text_view_message)
                .apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.dialog_message))
                    text = getString(R.string.network_disabled_message)
                }
            val dialog = TotalDialogUtil(requireActivity()).oneButtonDialog(
                Common.Mode.DarkMode,
                view,
                getString(R.string.network_dialog_button),
                object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {

                    }

                    override fun cancelClick() {

                    }
                }
            )
            dialog.show(false)
        } else {
            vm.synchronizePlayTime()
        }
    }

    /**
     * The pair's first value says whether playback may start, and its second value selects the
     * message. Example: (false, kids_19) shows the adult_19 title and message and returns false,
     * while (false, None) maps to an empty title and returns true, so the player opens.
     */
    private fun checkPlayable(type: Pair<Boolean, Common.PopupType>): Boolean {
        //재생 가능
        if (type.first) return true
        else if (type.second == Common.PopupType.OffLineExpired) {
            val title = getString(R.string.expired_dialog_button)
            val okText = getString(R.string.confirm)
            val text = getString(R.string.offline_expired_title)
            val subText = getString(R.string.offline_expired_message)
            val dialog =
                TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
                    Common.Mode.DarkMode,
                    text,
                    subText,
                    title,
                    okText,
                    listener = object : TotalDialogUtil.DialogClickListener {
                        // 확인은 디바이스에 네트워크가 동작하는지 확인한다.
                        override fun okClick() {
                            checkOnline()
                        }

                        override fun cancelClick() {

                        }
                    }
                )
            dialog.show(false)
            return false
        } else {
            // Used as an expression, this when must cover every PopupType constant, so adding a
            // constant to Common.PopupType requires adding a branch here.
            val (title, subText) = when (type.second) {
                Common.PopupType.OffLineExpired -> {
                    listOf(getString(R.string.offline_expired_title), getString(R.string.offline_expired_message))
                }

                Common.PopupType.ContentDisabled,
                Common.PopupType.ContentDisabled_ServiceExpired,
                    -> listOf(getString(R.string.content_disabled_title), getString(R.string.content_disabled_message))

                Common.PopupType.AdultIdentification_15,
                Common.PopupType.kids_15,
                Common.PopupType.Unknown_15,
                    -> listOf(getString(R.string.adult_15_title), getString(R.string.adult_15_message))

                Common.PopupType.AdultIdentification_19,
                Common.PopupType.kids_19,
                Common.PopupType.Unknown_19,
                    -> listOf(getString(R.string.adult_19_title), getString(R.string.adult_19_message))

                Common.PopupType.ServiceClose -> listOf(getString(R.string.service_close_title), getString(R.string.service_close_message))

                Common.PopupType.None -> listOf("", "")
            }
            // Only None yields an empty title, and that case counts as playable.
            if (title.isEmpty()) {
                return true
            }
            val okText = getString(R.string.confirm)
            val dialog =
                TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
                    Common.Mode.DarkMode,
                    Gravity.CENTER_HORIZONTAL,
                    title,
                    subText,
                    okTitle = okText,
                    listener = object : TotalDialogUtil.DialogClickListener {
                        override fun okClick() {
                        }

                        override fun cancelClick() {

                        }

                    }
                )
            dialog.show(false)

            return false
        }
    }

    private fun initType() {
        // Falls back to "audiobook" when no argument was set. valueOf throws
        // IllegalArgumentException for a string that is not a constant name.
        val type = arguments?.getString("content_type") ?: "audiobook"
        this.type = Common.ContentType.valueOf(type)
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun initObserver() {
        // Only audiobook and klass register observers, each wiring its own list and
        // total-file-info LiveData to the same views.
        when (type) {
            Common.ContentType.audiobook -> {
                vm.downloadedAudiobookList.observe(viewLifecycleOwner) {
                    // An empty list hides the file info and label and shows linearListContainer
                    // instead. Example: a list of three items shows the info and label, hides the
                    // container and enables nested scrolling.
                    binding.textViewFileInfo.isVisible = it.isNotEmpty()
                    binding.linearListLabel.isVisible = it.isNotEmpty()
                    binding.linearListContainer.isVisible = it.isEmpty()
                    binding.recyclerView.isNestedScrollingEnabled = it.isNotEmpty()
                    // The adapter gets a fresh mutable copy, so later edits inside the adapter do
                    // not touch the LiveData's list. The full refresh that follows redraws every
                    // row.
                    downloadAdapter?.downloadList = it.toMutableList()
                    downloadAdapter?.notifyDataSetChanged()
                    // After each list update the view model is asked to recompute the audiobook
                    // total, which then arrives through totalAudiobookFileInfo.
                    vm.invalidateTotalText(Common.ContentType.audiobook, true)
                }

                vm.totalAudiobookFileInfo.observe(viewLifecycleOwner) {
                    // Only the pair's second value is formatted into the downloaded_file_info
                    // string.
                    binding.textViewFileInfo.text =
                        getString(R.string.downloaded_file_info, it.second)
                }
            }

            Common.ContentType.klass -> {
                vm.downloadedKlassList.observe(viewLifecycleOwner) {
                    binding.textViewFileInfo.isVisible = it.isNotEmpty()
                    binding.linearListLabel.isVisible = it.isNotEmpty()
                    binding.linearListContainer.isVisible = it.isEmpty()
                    binding.recyclerView.isNestedScrollingEnabled = it.isNotEmpty()
                    downloadAdapter?.downloadList = it.toMutableList()
                    downloadAdapter?.notifyDataSetChanged()

                    vm.invalidateTotalText(Common.ContentType.klass, true)
                }
                vm.totalKlassFileInfo.observe(viewLifecycleOwner) {
                    binding.textViewFileInfo.text =
                        getString(R.string.downloaded_file_info, it.second)
                }
            }

            Common.ContentType.eBook -> {
            }
            Common.ContentType.webNovel -> {

            }
        }
    }

    //region ### adapter 이벤트

    private fun loadContent() {
        // Results arrive through the LiveData observed in initObserver for the same type.
        vm.getLocalContentListByContentType(contentType = type, isShowLoading = true)
    }

    override fun collapse(list: MutableList<DownloadData>) {
        // Collapse and expand are forwarded with this fragment's content type so the view model
        // updates the right list. Expand shows a loading indicator.
        vm.collapse(type, list)
    }

    override fun expand(contentKey: String, isDeleteFlag: Boolean) {
        vm.expand(type, contentKey, isDeleteFlag, isShowLoading = true)
    }

    override fun clickClip(clipCode: String, contentType: Common.ContentType?) {
        // Runs in the view lifecycle scope, so the work is cancelled if the view is destroyed
        // before the popup check finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            // Play info for the clip is set up before its popup type is queried, and the player
            // opens only when checkPlayable allows it.
            vm.settingPlayInfo(clipCode, true)
            val type = vm.getPopUpType(clipCode)
            if (checkPlayable(type)) {
                CommonLogic.showPlayerActivity(requireContext(), clipCode)
            }
        }
    }

    override fun clickContent(contentCode: String, contentType: Common.ContentType, playable: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            // settingContent resolves the content to a clip code. A null result ends the coroutine
            // without showing any dialog or opening the player.
            val clipCode = vm.settingContent(contentCode, true) ?: return@launch
            val type = vm.getPopUpType(clipCode)
            if (checkPlayable(type)) {
                CommonLogic.showPlayerActivity(requireContext(), clipCode)
            }
        }
    }
    //endregion
}
